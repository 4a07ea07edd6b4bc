/*
 * Shows one group of hourly forecast entries in a vertical list, under a fixed "next 72 hours"
 * title from string resources. The launching intent supplies a position, a time zone name and a
 * nested list of HourDesc72Model groups. initViews selects the inner list at that position and
 * passes it, with the time zone name, to Hour72Adapter. The up arrow finishes the activity.
 */
package brinovan.weatherlivewallpaper.forecast.weather.widget.location.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import app.weather.forecast.Hour72Adapter;
import brinovan.weatherlivewallpaper.forecast.weather.widget.location.model.HourDesc72Model;

import java.util.ArrayList;

import brinovan.weatherlivewallpaper.forecast.weather.widget.location.R;

public class Hours72DescActivity extends AppCompatActivity {

    public Toolbar toolbar;
    public TextView titleView;
    public RecyclerView recyclerView;
    public int position;
    public String timeZoneName;
    public ArrayList<ArrayList<HourDesc72Model>> hourDescList;
    /**
     * The layout manager is kept in a field, unlike in the daily screen, so it stays reachable
     * after setup.
     */
    public LinearLayoutManager layoutManager;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window background is set to black before the content view is inflated.
        getWindow().setBackgroundDrawableResource(R.color.colorBlack);
        setContentView(R.layout.activity_hours72_desc);

        initViews();
    }

    public void initViews() {
        toolbar = findViewById(R.id.toolbar);
        titleView = toolbar.findViewById(R.id.tvTitle);
        titleView.setText(getResources().getString(R.string.title_next72Hour));
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorBlackTransparent)));

        // Unlike the daily screen, the toolbar is configured before the intent extras are read, so
        // the title does not depend on them.
        Intent intent = getIntent();
        position = intent.getIntExtra("position",0);
        // This is null when the extra is absent, and it is passed to the adapter unchanged.
        timeZoneName = intent.getStringExtra("timeZoneName");
        // This is an unchecked cast to the nested list stored under this key. If the extra is
        // missing, the get call below has no list to index.
        hourDescList = (ArrayList<ArrayList<HourDesc72Model>>) intent.getSerializableExtra("mainHour72Array");
        recyclerView = findViewById(R.id.rv72HoursDesc);
        layoutManager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(layoutManager);
        // position defaults to 0 when absent, so the first inner list is shown by default.
        Hour72Adapter hour72Adapter = new Hour72Adapter(this,hourDescList.get(position),timeZoneName);
        recyclerView.setAdapter(hour72Adapter);



    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the up arrow is handled here; other menu items go to the superclass.
        switch(item.getItemId()){
            case android.R.id.home:
                finish();
                return true;

                default:
                    return super.onOptionsItemSelected(item);

        }
    }
}
