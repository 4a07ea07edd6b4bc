/*
 * Binds a list of LocationInfo entries as daily forecast rows. Each row shows a weather icon, a
 * formatted date, day and night text and a pair of degree values. For each row, convertDate turns
 * the entry's key into the date shown, and convertToday and splitDate build today's date text. The
 * row's date part is compared with today's to choose between Today/Tonight and Day/Night labels.
 * The helpers hand their results back through adapter fields, not return values, so each bind
 * depends on them running first and can see values left by the previously bound row.
 */
package brinovan.weatherlivewallpaper.forecast.weather.widget.location.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import brinovan.weatherlivewallpaper.forecast.weather.widget.location.R;
import app.network.WeatherWidgetManager;
import app.weather.model.LocationInfo;

public class DayDesc15Adapter extends RecyclerView.Adapter<DayDesc15Adapter.ViewHolder> {

    private int iconNumber;
    private String curDate, newDate, todayText, strdate, strdate1, todayYear, todayMonth, todayDay;
    private String newday, newmonth;
    private int currentAPIVersion;
    private String inputFormat;
    private Date inputDate;
    private SimpleDateFormat input, output;
    private Drawable weatherIcon;
    ArrayList<LocationInfo> descData;
    Activity ctx;
    private Calendar cal;
    private String strCurrentDate;
    private String strHour, strMinute, strSecond;
    private int year;
    private int month;
    private int day;

    public DayDesc15Adapter(Activity ctx, ArrayList<LocationInfo> day15DescData) {
        this.ctx = ctx;
        this.descData = day15DescData;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvDate, tvMaxMinDegree, tv15DayDesc, tv15NightDesc;
        ImageView ivDaytype;
        LinearLayout ll15ItemMain;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvDate = itemView.findViewById(R.id.tvDate);
            tvMaxMinDegree = itemView.findViewById(R.id.tvMaxMinDegree);
            tv15DayDesc = itemView.findViewById(R.id.tv15DayDesc);
            tv15NightDesc = itemView.findViewById(R.id.tv15NightDesc);
            ivDaytype = itemView.findViewById(R.id.ivDaytype);
            ll15ItemMain = itemView.findViewById(R.id.ll15ItemMain);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(ctx.LAYOUT_INFLATER_SERVICE);
        ViewHolder holder = new ViewHolder(inflater.inflate(R.layout.layout_15day_desc,parent,false));
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (descData.size() > 0) {
            try {
                LinearLayout.LayoutParams paramsMainA = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                // Every row except the last gets a 10 px bottom margin, so rows are spaced apart
                // with no gap after the final one.
                if (position != descData.size()-1) { paramsMainA.setMargins(0, 0, 0, 10); } else { paramsMainA.setMargins(0, 0, 0, 0); }
                holder.ll15ItemMain.setLayoutParams(paramsMainA);

                // Both branches take the icon number from getPriority. When getActive is null,
                // iconNumber keeps the value set for the previously bound row.
                if (descData.get(position).getActive() != null) {
                    if (descData.get(position).getActive() == true) {
                        iconNumber = descData.get(position).getPriority();
                    } else {
                        iconNumber = descData.get(position).getPriority();
                    }
                }
                Glide.with(ctx).load(WeatherWidgetManager.loadWeatherIcon(ctx,iconNumber)).into(holder.ivDaytype);
                strCurrentDate = descData.get(position).key;
                convertDate(strCurrentDate);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // newDate and strCurrentDate are fields. If the key fails to parse, or something
            // earlier in the try throws, the row shows text left by the last successful bind.
            holder.tvDate.setText(newDate);
            // The date part is everything before the first 'T' of the key. A key shaped
            // yyyy-MM-dd'T'HH:mm:ss plus offset yields yyyy-MM-dd, the same shape as curDate.
            strdate = strCurrentDate.split("T")[0];

            convertToday(new Date());
            splitDate(todayText);

            // Rejoining the three split parts with hyphens gives back todayText in yyyy-MM-dd
            // form, computed in the device's default zone.
            curDate = todayYear+"-"+todayMonth+"-"+todayDay;

            Log.e("------>","currDate => "+curDate+"\nstrDate => "+strdate);

            // The comparison is on plain text. A row counts as today only if its key's date,
            // written in the key's own offset, matches the device's date character for character.
            if (curDate.equals(strdate)) {
                holder.tv15DayDesc.setText("Today - " + descData.get(position).getName());
                holder.tv15NightDesc.setText("Tonight - " + descData.get(position).getTimeZone());
            } else {
                holder.tv15DayDesc.setText("Day - " + descData.get(position).getName());
                holder.tv15NightDesc.setText("Night - " + descData.get(position).getTimeZone());
            }
              holder.tvMaxMinDegree.setText(descData.get(position).countryCode + ctx.getResources().getString(R.string.degree2) + " / " +
                      descData.get(position).regionCode + ctx.getResources().getString(R.string.degree2));
        }
    }

    /**
     * Parses str with an ISO-style pattern, then reformats it as weekday, short month and day
     * (EEEE, MMM d) into newDate. From API level N the XXX pattern reads offsets written with a
     * colon, such as +05:30; older levels use Z, which reads offsets such as +0530. A parse
     * failure is printed and leaves newDate unchanged.
     */
    public void convertDate(String str) {
        try {
            this.currentAPIVersion = android.os.Build.VERSION.SDK_INT;

            if(currentAPIVersion>=android.os.Build.VERSION_CODES.N) {
                this.inputFormat = "yyyy-MM-dd'T'HH:mm:ssXXX";
            } else {
                this.inputFormat = "yyyy-MM-dd'T'HH:mm:ssZ";
            }

            this.input = new SimpleDateFormat(this.inputFormat);
            this.output = new SimpleDateFormat("EEEE, MMM d");
            this.inputDate = input.parse(str);
            this.newDate = output.format(inputDate);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Formats the given date as yyyy-MM-dd in the device's default zone into todayText. Only output
     * is used to produce it.
     */
    public void convertToday(Date date) {
        try {
            this.currentAPIVersion = android.os.Build.VERSION.SDK_INT;

            if(currentAPIVersion>=android.os.Build.VERSION_CODES.N) {
                this.inputFormat = "yyyy-MM-dd'T'HH:mm:ssXXX";
            } else {
                this.inputFormat = "yyyy-MM-dd'T'HH:mm:ssZ";
            }
            this.input = new SimpleDateFormat(this.inputFormat);
            this.output =new SimpleDateFormat("yyyy-MM-dd");
            this.todayText = output.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Expects at least three hyphen-separated parts. Fewer throw ArrayIndexOutOfBoundsException,
     * which is not caught here or in onBindViewHolder.
     */
    private void splitDate(String date) {
        String parts[] = date.split("-");
        todayYear = parts[0];
        todayMonth = parts[1];
        todayDay = parts[2];
    }

    @Override
    public int getItemCount() {
        return descData.size();
    }
}
