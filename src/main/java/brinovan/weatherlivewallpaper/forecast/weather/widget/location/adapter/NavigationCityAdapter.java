/*
 * Feeds a RecyclerView from a list of CityData: each row inflates layout_nav_city, shows two text
 * fields, loads a background image and a weather icon with Glide, and routes taps on the card and
 * on its options image to one listener supplied by the caller, with the row position stored as the
 * view tag. setCities swaps the whole list and redraws every row.
 */
package brinovan.weatherlivewallpaper.forecast.weather.widget.location.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

import brinovan.weatherlivewallpaper.forecast.weather.widget.location.R;
import app.network.WeatherWidgetManager;
import app.weather.model.CityData;

public class NavigationCityAdapter extends RecyclerView.Adapter<NavigationCityAdapter.ViewHolder> {
    Activity ctx;
    ArrayList<CityData> cityData;
    View.OnClickListener onClick;
    /**
     * Scratch value for the icon of the row being bound; each bind overwrites it, so it only holds
     * the value of the last bound row.
     */
    int weatherIcon;

    public NavigationCityAdapter(Activity ctx, ArrayList<CityData> cityData, View.OnClickListener onClick) {
        this.ctx = ctx;
        // The caller's list is kept by reference, not copied, so later edits to it show only after
        // a notify call such as the one in setCities.
        this.cityData = cityData;
        this.onClick = onClick;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is false because RecyclerView adds the row to its parent itself.
        View view = inflater.inflate(R.layout.layout_nav_city, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if(cityData.size() > 0)
        {
            holder.tvCityName.setText(cityData.get(position).key);
            holder.tvCityTemp.setText(cityData.get(position).type);
            // The name field is used as the image source, scaled to 500 by 500 pixels, with a
            // placeholder shown while loading and an error drawable on failure.
            Glide.with(ctx).load(cityData.get(position).name).apply(new RequestOptions().override(500,500).placeholder(R.drawable.ic_placeholder)
                    .error(R.drawable.ic_error)).into(holder.ivNavCityBG);
            weatherIcon = cityData.get(position).rank;

            // rank is turned into an icon source by WeatherWidgetManager.loadWeatherIcon, and
            // Glide loads whatever that returns.
            Glide.with(ctx)
                    .load(WeatherWidgetManager.loadWeatherIcon(ctx,weatherIcon))
                    .into(holder.ivWeatherIcon);
            // Both views share one listener, so the row position goes in the tag for the listener
            // to read back.
            holder.ivNavOptions.setTag(position);
            holder.ivNavOptions.setOnClickListener(onClick);
            holder.cvNavCity.setTag(position);
            holder.cvNavCity.setOnClickListener(onClick);
        }
    }

    @Override
    public int getItemCount() {
        return cityData.size();
    }

    public void setCities(ArrayList<CityData> cityData) {
        this.cityData=cityData;
        // No finer change is known here, so every row is redrawn.
        notifyDataSetChanged();
    }


    public class ViewHolder extends RecyclerView.ViewHolder
    {
        TextView tvCityName, tvCityTemp;
        ImageView ivNavOptions, ivNavCityBG, ivWeatherIcon;
        CardView cvNavCity;

        public ViewHolder(View itemView) {
            super(itemView);
            tvCityName = itemView.findViewById(R.id.tvCityName);
            tvCityTemp = itemView.findViewById(R.id.tvCityTemp);
            ivNavOptions = itemView.findViewById(R.id.ivNavOptions);
            ivNavCityBG = itemView.findViewById(R.id.ivNavCityBG);
            ivWeatherIcon = itemView.findViewById(R.id.ivWeatherIcon);
            cvNavCity = itemView.findViewById(R.id.cvNavCity);
        }
    }
}
