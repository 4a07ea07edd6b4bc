/*
 * Lists city names in a RecyclerView, one layout_city row per string in cityData. Each row's text
 * view shows the city and carries the same string as its tag. Every row gets the one click
 * listener passed in, so that listener tells rows apart by reading the view's tag. setCities swaps
 * in a new list and redraws every row.
 */
package brinovan.weatherlivewallpaper.forecast.weather.widget.location.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import brinovan.weatherlivewallpaper.forecast.weather.widget.location.R;

public class CityAdapter extends RecyclerView.Adapter<CityAdapter.ViewHolder> {

    ArrayList<String> cityData;
    Activity ctx;
    View.OnClickListener onClick;

    public CityAdapter(Activity ctx, ArrayList<String> cityData, View.OnClickListener onClick) {
        this.ctx = ctx;
        this.cityData=cityData;
        this.onClick=onClick;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvCityName;

        public ViewHolder(View itemView) {
            super(itemView);
            tvCityName = itemView.findViewById(R.id.tvCityName);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(ctx.LAYOUT_INFLATER_SERVICE);
        // Passing the parent with attachToRoot false gives the row layout params from the parent.
        // RecyclerView then attaches the row itself.
        ViewHolder viewHolder = new ViewHolder(inflater.inflate(R.layout.layout_city,parent,false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
            if (cityData.size() > 0) {
                holder.tvCityName.setText(cityData.get(position));
                // The tag is what the shared onClick listener reads to know which city was tapped.
                holder.tvCityName.setTag(cityData.get(position));
                holder.tvCityName.setOnClickListener(onClick);
            }
    }

    @Override
    public int getItemCount() {
        return cityData.size();
    }

    public void setCities(ArrayList<String> cityData) {
        this.cityData=cityData;
        notifyDataSetChanged();
    }
}
