/*
 * Binds one row per LocationInfo item as a daily forecast card: a weekday heading, an icon, day
 * and night text and two degree values. The item's key is a timestamp text ending in a UTC offset.
 * formatDayName turns that key into the heading in that offset's zone, and onBindViewHolder
 * compares the key's date part with today's date in the same zone to choose the Today/Tonight or
 * Day/Night prefixes. The date formats, the icon id and the parsed values live in adapter fields
 * that each bind overwrites, and formatDayName writes dayName for onBindViewHolder to read.
 */
package app.weather.forecast;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

import app.weather.model.LocationInfo;
import app.network.WeatherWidgetManager;
import brinovan.weatherlivewallpaper.forecast.weather.widget.location.R;

public class DailyForecastAdapter extends RecyclerView.Adapter {
    public String dateString, todayDate, dayOfMonth, dayName, forecastDate, month, year, forecastDay;
    public ArrayList<LocationInfo> items;
    public Activity activity;
    public int iconId, sdkVersion;
    public String datePattern;
    public SimpleDateFormat inputFormat, dateFormat;
    public Date parsedDate;

    public class DailyViewHolder extends RecyclerView.ViewHolder {
        public TextView dateText, degreeText, dayDescText, nightDescText;
        public ImageView iconView;
        public LinearLayout itemLayout;

        public DailyViewHolder(View view) {
            super(view);
            dateText = view.findViewById(R.id.tvDate);
            degreeText = view.findViewById(R.id.tvMaxMinDegree);
            dayDescText = view.findViewById(R.id.tv15DayDesc);
            nightDescText = view.findViewById(R.id.tv15NightDesc);
            iconView = view.findViewById(R.id.ivDaytype);
            itemLayout = view.findViewById(R.id.ll15ItemMain);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DailyViewHolder dailyViewHolder = (DailyViewHolder) holder;
        if (items.size() > 0) {
            try {
                // Full width. Every row but the last gets a 10 px
                // bottom gap, so the list ends with no trailing space.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                if (position != items.size() - 1)
                    params.setMargins(0, 0, 0, 10);
                else
                    params.setMargins(0, 0, 0, 0);
                dailyViewHolder.itemLayout.setLayoutParams(params);
                // When getActive() is null the icon id is not set here, so the row uses whatever
                // id the previous bind left in the field.
                if (items.get(position).getActive() != null)
                    iconId = items.get(position).getPriority();
                com.bumptech.glide.Glide.with(activity).load(WeatherWidgetManager.loadWeatherIcon(activity, iconId)).into(dailyViewHolder.iconView);
                // formatDayName writes dayName from this key, and the next step shows that name,
                // so it has to run first.
                forecastDate = items.get(position).key;
                formatDayName(forecastDate);
            } catch (Exception e) {
                e.printStackTrace();
            }
            dailyViewHolder.dateText.setText(dayName);
            // The part before 'T' is the forecast's own yyyy-MM-dd date, written in the same
            // offset used for today below, so the two texts can be compared directly.
            String[] dateParts = forecastDate.split("T");
            forecastDay = dateParts[0];
            Date date = new Date();
            try {
                sdkVersion = Build.VERSION.SDK_INT;
                datePattern = sdkVersion >= Build.VERSION_CODES.N ? "yyyy-MM-dd'T'HH:mm:ssXXX" : "yyyy-MM-dd'T'HH:mm:ssZ";
                inputFormat = new SimpleDateFormat(datePattern);
                dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                // Today in the city, whose offset ends the key, e.g. "-10:00".
                dateFormat.setTimeZone(TimeZone.getTimeZone("GMT" + forecastDate.substring(19)));
                dateString = dateFormat.format(date);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            // Splitting and rejoining gives back the same yyyy-MM-dd text: today's date in the
            // city's time zone.
            String[] todayParts = dateString.split("-");
            year = todayParts[0];
            month = todayParts[1];
            dayOfMonth = todayParts[2];
            todayDate = year + "-" + month + "-" + dayOfMonth;
            Log.e("------>", "currDate => " + todayDate + "\nstrDate => " + forecastDay);
            // Equal texts mean the row is the city's current day, which gets the Today and Tonight
            // prefixes; getName() fills the day line and getTimeZone() the night line in either
            // case.
            if (todayDate.equals(forecastDay)) {
                dailyViewHolder.dayDescText.setText("Today - " + items.get(position).getName());
                dailyViewHolder.nightDescText.setText("Tonight - " + items.get(position).getTimeZone());
            } else {
                dailyViewHolder.dayDescText.setText("Day - " + items.get(position).getName());
                dailyViewHolder.nightDescText.setText("Night - " + items.get(position).getTimeZone());
            }
            // countryCode comes first and regionCode second, each followed by the degree2 string,
            // joined by " / ".
            dailyViewHolder.degreeText.setText(items.get(position).countryCode + activity.getResources().getString(R.string.degree2) + " / " + items.get(position).regionCode + activity.getResources().getString(R.string.degree2));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new DailyViewHolder(((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_15day_desc, viewGroup, false));
    }

    public DailyForecastAdapter(Activity activity, ArrayList<LocationInfo> arrayList) {
        this.activity = activity;
        items = arrayList;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Parses the full key with the offset-aware pattern, then formats that instant as weekday,
     * short month and day in the zone named by the key's offset. Index 19 is where the offset
     * starts: yyyy-MM-dd'T'HH:mm:ss formats to 4+1+2+1+2+1+2+1+2+1+2 = 19 characters, so an offset
     * of +05:30 gives the zone id GMT+05:30. Any parse or zone failure is caught and printed, and
     * dayName keeps its earlier value.
     */
    public void formatDayName(String dateText) {
        try {
            sdkVersion = Build.VERSION.SDK_INT;
            // The X offset letter is only chosen from API level N up; below that the pattern uses
            // Z.
            datePattern = sdkVersion >= Build.VERSION_CODES.N ? "yyyy-MM-dd'T'HH:mm:ssXXX" : "yyyy-MM-dd'T'HH:mm:ssZ";
            inputFormat = new SimpleDateFormat(datePattern);
            dateFormat = new SimpleDateFormat("EEEE, MMM d");
            // The city's own date, not the device's.
            dateFormat.setTimeZone(TimeZone.getTimeZone("GMT" + dateText.substring(19)));
            parsedDate = inputFormat.parse(dateText);
            dayName = dateFormat.format(parsedDate);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
