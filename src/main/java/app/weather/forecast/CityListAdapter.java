/*
 * Shows a list of city names in a RecyclerView, one row per string, each row inflated from
 * layout_city. A row's text view carries the city name as both its text and its tag, and every row
 * shares the one click listener given to the constructor, so that listener can tell the tapped
 * city from the view it receives. setCities swaps the whole list and redraws every row.
 */
package app.weather.forecast;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import brinovan.weatherlivewallpaper.forecast.weather.widget.location.R;

public class CityListAdapter extends RecyclerView.Adapter {
    public ArrayList<String> cities;
    public View.OnClickListener clickListener;
    public Activity activity;

    public class CityViewHolder extends RecyclerView.ViewHolder {
        public TextView cityNameText;

        public CityViewHolder(View view) {
            super(view);
            this.cityNameText = view.findViewById(R.id.tvCityName);
        }
    }

    /**
     * The caller's list object itself is kept, not a copy, then notifyDataSetChanged rebinds all
     * rows because no per-item change is known.
     */
    public void setCities(ArrayList<String> arrayList) {
        cities = arrayList;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CityViewHolder cityViewHolder = (CityViewHolder) holder;
        if (cities.size() > 0) {
            cityViewHolder.cityNameText.setText(cities.get(position));
            // The tag holds the name so the shared listener can read which city was tapped.
            cityViewHolder.cityNameText.setTag(cities.get(position));
            cityViewHolder.cityNameText.setOnClickListener(clickListener);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Passing false for attachToRoot leaves attaching the row to RecyclerView.
        return new CityViewHolder(((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_city, viewGroup, false));
    }

    public CityListAdapter(Activity activity, ArrayList<String> arrayList, View.OnClickListener onClickListener) {
        this.activity = activity;
        cities = arrayList;
        clickListener = onClickListener;
    }

    @Override
    public int getItemCount() {
        return cities.size();
    }
}
