/*
 * Shows the hourly forecast as cards built from Hour24Model entries. Each card holds a temperature
 * with a degree sign, the hour text, a weather icon loaded through Glide and, for higher chances,
 * a precipitation percentage. The first card is highlighted with a darker background and a right
 * margin. Every card shares one click listener and is tagged with the pos value last passed to
 * setAllHourDegreeData, which replaces the list and redraws all cards.
 */
package brinovan.weatherlivewallpaper.forecast.weather.widget.location.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import brinovan.weatherlivewallpaper.forecast.weather.widget.location.R;
import app.network.WeatherWidgetManager;
import brinovan.weatherlivewallpaper.forecast.weather.widget.location.model.Hour24Model;

public class Hour24Adapter extends RecyclerView.Adapter<Hour24Adapter.ViewHolder> {

    private Activity ctx;
    private ArrayList<Hour24Model> hour24Data;
    private View.OnClickListener onClick;
    private int weatherIcon;
    private int pos;
    private String dayStatus;

    public Hour24Adapter(Activity ctx, ArrayList<Hour24Model> hour24Data, View.OnClickListener onClick) {
        this.ctx = ctx;
        this.hour24Data = hour24Data;
        this.onClick = onClick;
    }

    @Override
    public int getItemCount() {
        return hour24Data.size();
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(ctx.LAYOUT_INFLATER_SERVICE);
        ViewHolder viewHolder = new ViewHolder(inflater.inflate(R.layout.layout_next_24_hour, parent, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (hour24Data != null || hour24Data.size() > 0) {

            Log.e("TAG","-----------------------------------Hour24Adapter position : "+position +" -------------------------------");

            holder.tvHourDegree.setText(hour24Data.get(position).getHourDegree() + ctx.getResources().getString(R.string.degree2));
            holder.tvHour.setText(hour24Data.get(position).getTime());

            LinearLayout.LayoutParams paramsMainA = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // Position 0 gets colorGrey900 and a 10 px right margin; every later card gets
            // colorBlackTransparent and no margin. Both branches set the colour and margin, so a
            // recycled holder never keeps the highlight from another position.
            if (position == 0) {
                holder.cv24.setCardBackgroundColor(ctx.getResources().getColor(R.color.colorGrey900));
                paramsMainA.setMargins(0, 0, 10, 0);
            } else {
                holder.cv24.setCardBackgroundColor(ctx.getResources().getColor(R.color.colorBlackTransparent));
                paramsMainA.setMargins(0, 0, 0, 0);
            }
            holder.ll24ItemMain.setLayoutParams(paramsMainA);

            holder.llMain24hour.setOnClickListener(onClick);

            // weatherIcon is a field reused across binds. The model's icon code is passed to
            // WeatherWidgetManager.loadWeatherIcon, and Glide loads whatever that returns into the
            // image view.
            weatherIcon = hour24Data.get(position).getWeatherIcon();

            Glide.with(ctx).load(WeatherWidgetManager.loadWeatherIcon(ctx,weatherIcon)).into(holder.ivDayType);

            // Precipitation shows only at 50 or more. A value of 49 hides the view, while 50 shows
            // it as 50 followed by the percent string. INVISIBLE keeps the view's space in the
            // layout.
            if (hour24Data.get(position).getPrecipitation() >= 50) {
                holder.tv24Precipitation.setVisibility(View.VISIBLE);
                holder.tv24Precipitation.setText(hour24Data.get(position).getPrecipitation() + ctx.getResources().getString(R.string.percent));
            } else {
                holder.tv24Precipitation.setVisibility(View.INVISIBLE);
            }
            // The tag is the adapter-wide pos, not this row's position, so the shared listener
            // reads the same value from any card.
            holder.llMain24hour.setTag(pos);
        }
    }
      /**
       * Replaces the list and the pos value that becomes every card's tag. notifyDataSetChanged
       * then rebinds all visible cards.
       */
      public void setAllHourDegreeData(ArrayList<Hour24Model> hour24Data,int pos) {
        this.hour24Data = hour24Data;
        this.pos = pos;
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvHourDegree, tvHour, tv24Precipitation;
        ImageView ivDayType;
        LinearLayout llMain24hour,ll24ItemMain;
        CardView cv24;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvHourDegree = itemView.findViewById(R.id.tvHourDegree);
            tvHour = itemView.findViewById(R.id.tvHour);
            tv24Precipitation = itemView.findViewById(R.id.tv24Precipitation);
            ivDayType = itemView.findViewById(R.id.ivDayType);
            llMain24hour = itemView.findViewById(R.id.llMain24Hour);
            ll24ItemMain = itemView.findViewById(R.id.ll24ItemMain);
            cv24 = itemView.findViewById(R.id.cv24);
        }
    }
}
