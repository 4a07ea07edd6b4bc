/*
 * Binds a strip of hourly cards, one per Measure, each showing a temperature, an hour label, a
 * weather icon and, when high enough, a percentage. The first card is set apart by its colour and
 * a right margin. Every card's main layout shares the click listener from the constructor and gets
 * the adapter's tag value, so the listener sees the same tag from every card.
 */
package app.weather.forecast;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.weather.model.Measure;
import app.network.WeatherWidgetManager;
import brinovan.weatherlivewallpaper.forecast.weather.widget.location.R;

public class Hour24Adapter extends RecyclerView.Adapter {
    public ArrayList<Measure> hours;
    public Activity activity;
    public View.OnClickListener clickListener;
    public int iconId, tag;

    public class Hour24ViewHolder extends RecyclerView.ViewHolder {
        public TextView degreeText, hourText, precipText;
        public ImageView iconView;
        public CardView cardView;
        public LinearLayout mainLayout, itemLayout;

        public Hour24ViewHolder(View view) {
            super(view);
            degreeText = view.findViewById(R.id.tvHourDegree);
            hourText = view.findViewById(R.id.tvHour);
            precipText = view.findViewById(R.id.tv24Precipitation);
            iconView = view.findViewById(R.id.ivDayType);
            mainLayout = view.findViewById(R.id.llMain24Hour);
            itemLayout = view.findViewById(R.id.ll24ItemMain);
            cardView = view.findViewById(R.id.cv24);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Hour24ViewHolder hour24ViewHolder = (Hour24ViewHolder) holder;
        if (hours != null || hours.size() > 0) {
            StringBuilder sb = new StringBuilder();
            sb.append("-----------------------------------");
            sb.append("Hour24Adapter position : ");
            sb.append(position);
            sb.append(" -------------------------------");
            Log.e("TAG", sb.toString());
            // The degree text is built from minimum plus the degree2 string, and the hour text
            // from unit.
            hour24ViewHolder.degreeText.setText(hours.get(position).minimum + activity.getResources().getString(R.string.degree2));
            hour24ViewHolder.hourText.setText(hours.get(position).unit);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            CardView cardView = hour24ViewHolder.cardView;
            Resources resources = activity.getResources();
            // The first hour is highlighted
            if (position == 0) {
                cardView.setCardBackgroundColor(resources.getColor(R.color.colorGrey900));
                params.setMargins(0, 0, 10, 0);
            } else {
                // The else branch resets colour and margin because RecyclerView reuses holders;
                // without it a row that last showed position 0 would keep the grey background and
                // the 10 px gap.
                cardView.setCardBackgroundColor(resources.getColor(R.color.colorBlackTransparent));
                params.setMargins(0, 0, 0, 0);
            }
            hour24ViewHolder.itemLayout.setLayoutParams(params);
            hour24ViewHolder.mainLayout.setOnClickListener(clickListener);
            // The icon id is the item's maximum value, turned into an image by
            // WeatherWidgetManager.loadWeatherIcon and loaded into the row by Glide.
            iconId = hours.get(position).maximum;
            com.bumptech.glide.Glide.with(activity).load(WeatherWidgetManager.loadWeatherIcon(activity, iconId)).into(hour24ViewHolder.iconView);
            // Values of 50 or more are shown followed by the percent string, so 60 shows as 60
            // plus R.string.percent. Lower values hide the text with INVISIBLE, which, unlike
            // GONE, still reserves its space.
            if (hours.get(position).getValue() >= 50) {
                hour24ViewHolder.precipText.setVisibility(View.VISIBLE);
                hour24ViewHolder.precipText.setText(hours.get(position).getValue() + activity.getResources().getString(R.string.percent));
            } else {
                hour24ViewHolder.precipText.setVisibility(View.INVISIBLE);
            }
            // Every row gets the same value here, the adapter's tag field, which binding never
            // changes.
            hour24ViewHolder.mainLayout.setTag(tag);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new Hour24ViewHolder(((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_next_24_hour, viewGroup, false));
    }

    /**
     * The list is kept by reference, so later changes to it show only after the caller notifies
     * the adapter.
     */
    public Hour24Adapter(Activity activity, ArrayList<Measure> arrayList, View.OnClickListener onClickListener) {
        this.activity = activity;
        hours = arrayList;
        clickListener = onClickListener;
    }

    @Override
    public int getItemCount() {
        return hours.size();
    }
}
