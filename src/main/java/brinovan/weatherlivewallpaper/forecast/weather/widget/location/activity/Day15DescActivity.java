/*
 * Shows one group of daily forecast entries as a vertical list. The launching intent supplies a
 * day count for the toolbar title, a position, and a nested list of LocationInfo groups. initViews
 * picks the inner list at that position and hands it to DailyForecastAdapter. The toolbar's up
 * arrow closes the screen.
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

import app.weather.forecast.DailyForecastAdapter;
import app.weather.model.LocationInfo;

import java.util.ArrayList;

import brinovan.weatherlivewallpaper.forecast.weather.widget.location.R;

public class Day15DescActivity extends AppCompatActivity {

    public Toolbar toolbar;
    public TextView titleView;
    public RecyclerView recyclerView;
    /**
     * dayCount only shapes the title text; position chooses which inner list the screen shows.
     */
    public int dayCount, position;
    public ArrayList<ArrayList<LocationInfo>> dayDescList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_day15_desc);

        initViews();
    }

    public void initViews() {
        Intent intent = getIntent();
        // Both int extras fall back to 0 when missing, so a missing count gives the title "Next 0
        // Days".
        dayCount = intent.getIntExtra("count",0);
        position = intent.getIntExtra("position",0);
        // The cast is unchecked and assumes the sender stored a nested ArrayList under this key.
        // Without this extra the field is null and the get call further down fails.
        dayDescList = (ArrayList<ArrayList<LocationInfo>>) intent.getSerializableExtra("mainDay15DescArray");
        toolbar = findViewById(R.id.toolbar);
        titleView = toolbar.findViewById(R.id.tvTitle);
        titleView.setText("Next "+dayCount+" Days");
        // The getSupportActionBar calls below depend on this toolbar being installed as the action
        // bar first.
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorBlackTransparent)));

        recyclerView = findViewById(R.id.rv15DaysDesc);
        recyclerView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        // position must be a valid index into the outer list; for example, position 2 shows the
        // third inner list.
        DailyForecastAdapter dailyForecastAdapter = new DailyForecastAdapter(this,dayDescList.get(position));
        recyclerView.setAdapter(dailyForecastAdapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the up arrow enabled in initViews; finishing returns to the
        // previous screen, and any other item goes to the superclass.
        switch(item.getItemId()){
            case android.R.id.home:
                finish();
                return true;

                default:
                    return super.onOptionsItemSelected(item);

        }
    }
}
