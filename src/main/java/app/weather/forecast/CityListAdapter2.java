/*
 * Feeds a RecyclerView with one card per CityData in the cities list. Each bind fills the name and
 * temperature text, loads the background image and the weather icon through Glide, and tags the
 * card and its options icon with the row position. One click listener, supplied by the caller, is
 * shared by every card, and it tells rows apart by reading that tag. setCities swaps in a new list
 * and redraws all rows.
 */
package app.weather.forecast;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import app.network.WeatherWidgetManager;
import app.weather.model.CityData;

import java.util.ArrayList;

import brinovan.weatherlivewallpaper.forecast.weather.widget.location.R;

public class CityListAdapter2 extends RecyclerView.Adapter {

    public ArrayList<CityData> cities;
    public Activity activity;
    /**
     * Overwritten on each bind, so it holds the icon code of the most recently bound row, not of
     * any fixed city.
     */
    public int cityCode;
    public View.OnClickListener clickListener;

    /**
     * Keeps the caller's list reference, so later changes to that list show up on the next bind.
     */
    public void setCities(ArrayList<CityData> cityArrayList) {
        this.cities = cityArrayList;
        // notify the adapter's observers that the data changed
        notifyDataSetChanged();
    }

    public CityListAdapter2(Activity activity, ArrayList<CityData> cities, View.OnClickListener clickListener) {
        this.activity = activity;
        this.cities = cities;
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return cities.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CityViewHolder cityViewHolder = (CityViewHolder) holder;

        // With an empty list getItemCount is 0 and no bind happens; the check only skips filling
        // when the list empties between count and bind.
        if (cities.size() > 0) {
            // The CityData fields are used as they stand: key is the label, type the temperature
            // text, name the background image source and rank the weather icon code.
            cityViewHolder.cityNameView.setText(cities.get(position).key);
            cityViewHolder.cityTempView.setText(cities.get(position).type);

            RequestBuilder<Drawable> load = Glide.with(activity).load(cities.get(position).name);
            // The request is decoded at 500 by 500 pixels, with a placeholder while loading and an
            // error drawable if the load fails.
            load.apply(new RequestOptions().override(500, 500).placeholder(R.drawable.ic_placeholder).error(R.drawable.ic_error));
            load.into(cityViewHolder.cityBackgroundView);
            cityCode = cities.get(position).rank;
            Glide.with(activity).load(WeatherWidgetManager.loadWeatherIcon(activity, cityCode)).into(cityViewHolder.weatherIconView);
            // Both tags carry the adapter position, so the shared listener must read the tag to
            // learn which city was tapped.
            cityViewHolder.optionsView.setTag(position);
            cityViewHolder.optionsView.setOnClickListener(clickListener);
            cityViewHolder.cardView.setTag(position);
            cityViewHolder.cardView.setOnClickListener(clickListener);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater comes from the activity, so rows pick up the activity's theme.
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.layout_nav_city, parent, false);
        return new CityViewHolder(view);
    }

    public class CityViewHolder extends RecyclerView.ViewHolder {
        public TextView cityNameView, cityTempView;
        public ImageView weatherIconView, optionsView, cityBackgroundView;
        public CardView cardView;

        public CityViewHolder(View itemView) {
            super(itemView);
            cityNameView = itemView.findViewById(R.id.tvCityName);
            cityTempView = itemView.findViewById(R.id.tvCityTemp);
            optionsView = itemView.findViewById(R.id.ivNavOptions);
            cityBackgroundView = itemView.findViewById(R.id.ivNavCityBG);
            weatherIconView = itemView.findViewById(R.id.ivWeatherIcon);
            cardView = itemView.findViewById(R.id.cvNavCity);
        }
    }
}
