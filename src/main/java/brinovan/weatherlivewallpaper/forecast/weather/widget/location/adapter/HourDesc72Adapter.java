/*
 * Binds HourDesc72Model entries as detailed hourly rows. Each row shows an icon, the temperature
 * with RealFeel, a description, the hour, wind as a Beaufort force plus direction, precipitation
 * and an optional day header. On each bind it works out today's and tomorrow's dates and compares
 * each row's header epoch time, converted by formatDate, against them. Type 1 rows are labelled
 * Today, Tomorrow or a weekday date; other rows hide the header. The current time first goes
 * through convertCurrentTimeZoneFormat, which renders it in the zone named by timeZoneName into
 * the convertedFormat field for parsing back.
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
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import brinovan.weatherlivewallpaper.forecast.weather.widget.location.R;
import app.network.WeatherWidgetManager;
import brinovan.weatherlivewallpaper.forecast.weather.widget.location.model.HourDesc72Model;

public class HourDesc72Adapter extends RecyclerView.Adapter<HourDesc72Adapter.ViewHolder> {

    private String receivedDate;
    private double speedVal;
    private String beaufortVal = null;
    private Boolean isOtherFlag = false;

    private String todayAsString, tomorrowAsString, timeZoneName;
    ArrayList<HourDesc72Model> hour72DescData;
    private Boolean isTodayFlag = false, isTomorrowFlag = false;
    private String strdate;
    private int currentAPIVersion;
    private Date inputDate;
    private String inputFormat;
    private SimpleDateFormat input,output;
    private String newDate;
    private String newday;
    private String strCurrentDate;
    private int year;
    private int month;
    private int day;
    private Calendar cal;
    private String newmonth;
    private int weatherIcon;
    Activity ctx;
    private String convertedFormat,curDate;

    public HourDesc72Adapter(Activity ctx, ArrayList<HourDesc72Model> hour72DescData, String timeZoneName) {
        this.ctx = ctx;
        this.hour72DescData = hour72DescData;
        this.timeZoneName = timeZoneName;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvHour72, tvRealFeelTemp, tvHourDesc, tvHeaderDay, tvWindDesc, tvPrecipitation;
        ImageView ivHourType;
        LinearLayout ll72ItemMain;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvHour72 = itemView.findViewById(R.id.tvHour72);
            tvRealFeelTemp = itemView.findViewById(R.id.tvRealFeelTemp);
            tvHourDesc = itemView.findViewById(R.id.tvHourDesc);
            tvHeaderDay = itemView.findViewById(R.id.tvHeaderDay);
            tvWindDesc = itemView.findViewById(R.id.tvWindDesc);
            tvPrecipitation = itemView.findViewById(R.id.tvPrecipitation);
            ivHourType = itemView.findViewById(R.id.ivHourType);
            ll72ItemMain = itemView.findViewById(R.id.ll72ItemMain);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(ctx.LAYOUT_INFLATER_SERVICE);
        ViewHolder holder = new ViewHolder(inflater.inflate(R.layout.layout_next_72_hour_desc,parent,false));
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull HourDesc72Adapter.ViewHolder holder, int position) {
        // Marking the holder not recyclable keeps RecyclerView from putting these views into its
        // recycled pool for reuse at another position.
        holder.setIsRecyclable(false);
        if (hour72DescData.size() > 0) {

            Log.e("TAG","-----------------------------------Hour72Adapter position : "+position +" -------------------------------");

            LinearLayout.LayoutParams paramsMainA = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // Every row except the last gets a 10 px bottom margin.
            if (position != hour72DescData.size()-1) { paramsMainA.setMargins(0, 0, 0, 10); } else { paramsMainA.setMargins(0, 0, 0, 0); }
            holder.ll72ItemMain.setLayoutParams(paramsMainA);

            weatherIcon = hour72DescData.get(position).getWeatherIcon();
            Glide.with(ctx).load(WeatherWidgetManager.loadWeatherIcon(ctx,weatherIcon)).into(holder.ivHourType);

            holder.tvRealFeelTemp.setText(hour72DescData.get(position).getTemp() + " - RealFeel" + ctx.getResources().getString(R.string.register1) + ": " + hour72DescData.get(position).getRealTemp());
            holder.tvHourDesc.setText(hour72DescData.get(position).getHourDesc());
            // Double.parseDouble throws on null or non-numeric text, and nothing in this method
            // catches it.
            speedVal = Double.parseDouble(hour72DescData.get(position).getWindSpeedValue());
            // The bands follow the Beaufort scale's limits in metres per second. Branches are
            // tested in order, so a value exactly on a limit takes the lower force: 1.5 gives 1
            // Beaufort, 5.0 gives 3 and 33 gives 12. A NaN matches no branch, so beaufortVal,
            // being a field, keeps the previous row's text.
            if (speedVal < 0.3) {
                beaufortVal = "0 Beaufort";
            } else if (speedVal >= 0.3 && speedVal <= 1.5) {
                beaufortVal = "1 Beaufort";
            } else if (speedVal >= 1.5 && speedVal <= 3.3) {
                beaufortVal = "2 Beaufort";
            } else if (speedVal >= 3.3 && speedVal <= 5.5) {
                beaufortVal = "3 Beaufort";
            } else if (speedVal >= 5.5 && speedVal <= 8.0) {
                beaufortVal = "4 Beaufort";
            } else if (speedVal >= 8.0 && speedVal <= 10.8) {
                beaufortVal = "5 Beaufort";
            } else if (speedVal >= 10.8 && speedVal <= 13.9) {
                beaufortVal = "6 Beaufort";
            } else if (speedVal >= 13.9 && speedVal <= 17.2) {
                beaufortVal = "7 Beaufort";
            } else if (speedVal >= 17.2 && speedVal <= 20.7) {
                beaufortVal = "8 Beaufort";
            } else if (speedVal >= 20.7 && speedVal <= 24.5) {
                beaufortVal = "9 Beaufort";
            } else if (speedVal >= 24.5 && speedVal <= 28.4) {
                beaufortVal = "10 Beaufort";
            } else if (speedVal >= 28.4 && speedVal <= 32.6) {
                beaufortVal = "11 Beaufort";
            } else if (speedVal >= 32.6) {
                beaufortVal = "12 Beaufort";
            }
            holder.tvWindDesc.setText("Wind : " + beaufortVal + " - " + hour72DescData.get(position).getWindDirection());
            holder.tvHour72.setText(hour72DescData.get(position).getHour());

            // The XXX pattern, available from API level N, writes and reads offsets with a colon
            // such as +05:30; Z uses the +0530 form. The chosen pattern is shared by the
            // formatting below and by convertCurrentTimeZoneFormat.
            currentAPIVersion = android.os.Build.VERSION.SDK_INT;
            if(currentAPIVersion>=android.os.Build.VERSION_CODES.N) {
                inputFormat = "yyyy-MM-dd'T'HH:mm:ssXXX";
            } else {
                inputFormat = "yyyy-MM-dd'T'HH:mm:ssZ";
            }

            Calendar calendar = Calendar.getInstance();

            Date date = null;
            try {
                // The current time is formatted in the device's zone, rewritten in the location's
                // zone, then parsed back. Because the text keeps its offset, the parsed Date
                // stands for the current moment.
                String nowText = new SimpleDateFormat(inputFormat).format(new Date());
                Log.e("TAG","newResultFormat => "+nowText);
                convertCurrentTimeZoneFormat(nowText);

                date = new SimpleDateFormat(inputFormat).parse(convertedFormat);
            } catch (Exception e) {
                e.printStackTrace();
                date = null;
            }

            SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy" );
            SimpleDateFormat monthFormat = new SimpleDateFormat("MM" );
            SimpleDateFormat dayFormat = new SimpleDateFormat("dd" );
            SimpleDateFormat hourFormat = new SimpleDateFormat("HH" );
            SimpleDateFormat minuteFormat = new SimpleDateFormat("mm" );


            String yearText=yearFormat.format(date);
            String monthText=monthFormat.format(date);
            String dayText=dayFormat.format(date);
            String hourText=hourFormat.format(date);
            String minuteText=minuteFormat.format(date);

            calendar.setTime(date);

            // getTime returns a new Date, so this snapshot keeps today's value after calendar.add
            // moves the calendar on by one day.
            Date dayBeforeTomorrow = calendar.getTime();

            // Adding to DAY_OF_YEAR rolls over month and year ends, so the last day of a year
            // gives the first day of the next.
            calendar.add(Calendar.DAY_OF_YEAR, 1);
            Date tomorrow = calendar.getTime();

            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
            // Both strings use yyyy/MM/dd in the device's default zone, the same form and zone
            // that formatDate produces. Plain string equality can therefore decide which header
            // applies.
            todayAsString =  dateFormat.format(dayBeforeTomorrow);
            tomorrowAsString =  dateFormat.format(tomorrow);

            if (formatDate(hour72DescData.get(position).getDayHeaderEpochTime(),"yyyy/MM/dd").equals(todayAsString)) {
                // Only rows of type 1 show a header; any other type sets it GONE so it takes no
                // space.
                if(hour72DescData.get(position).getType() == 1) {
                    holder.tvHeaderDay.setVisibility(View.VISIBLE);
                    holder.tvHeaderDay.setText("Today");
                } else {
                    holder.tvHeaderDay.setVisibility(View.GONE);
                }
            } else if (formatDate(hour72DescData.get(position).getDayHeaderEpochTime(), "yyyy/MM/dd").equals(tomorrowAsString)) {
                if(hour72DescData.get(position).getType() == 1) {
                    holder.tvHeaderDay.setVisibility(View.VISIBLE);
                    holder.tvHeaderDay.setText("Tomorrow");
                } else {
                    holder.tvHeaderDay.setVisibility(View.GONE);
                }
                } else {
                try
                {
                    // Rows beyond tomorrow show the weekday, short month and two-digit day. A
                    // parse failure is logged and leaves the header view untouched.
                    String strDate = formatDate(hour72DescData.get(position).getDayHeaderEpochTime(), "yyyy/MM/dd");
                        this.input = new SimpleDateFormat("yyyy/MM/dd");
                        this.output = new SimpleDateFormat("EEEE, MMM dd");
                        this.inputDate = input.parse(strDate);
                        this.newDate = output.format(inputDate);
                        if(hour72DescData.get(position).getType() == 1) {
                            holder.tvHeaderDay.setVisibility(View.VISIBLE);
                            holder.tvHeaderDay.setText(newDate);
                        } else {
                            holder.tvHeaderDay.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e("Error DayAfterTomorrow",e.getMessage());
                    }
            }

            Log.e("TAG",formatDate(hour72DescData.get(position).getDayHeaderEpochTime(), "yyyy/MM/dd"));

            // At 50 or more the percentage is shown; below that the view is GONE and frees its
            // space.
            if (hour72DescData.get(position).getPrecipitationProbability() >= 50) {
                holder.tvPrecipitation.setVisibility(View.VISIBLE);
                holder.tvPrecipitation.setText(hour72DescData.get(position).getPrecipitationProbability() + ctx.getResources().getString(R.string.percent));
            } else {
                holder.tvPrecipitation.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Parses dateString with inputFormat, then formats the same Date after switching the formatter
     * to timeZoneName, giving that zone's wall-clock time and offset. An unknown zone ID makes
     * TimeZone.getTimeZone return GMT. On a ParseException, convertedFormat keeps its old value,
     * which is null on first use.
     */
    public void convertCurrentTimeZoneFormat(String dateString) {
        try {
            Log.e("TAG - comingDate => ",dateString);
            SimpleDateFormat format = new SimpleDateFormat(inputFormat);
            Date date = format.parse(dateString);
            format.setTimeZone(TimeZone.getTimeZone(timeZoneName));
            this.convertedFormat = format.format(date);
            System.out.println(format.format(date));
        } catch (ParseException e) {
            Log.e("TAG", "Time Zone Conversion problem => " + e.getMessage());
            e.printStackTrace();
        }
    }

    // convert UNIX timestamp (seconds) to the given date format
    private String formatDate(long dateTimeStamp, String dateFormat) {
        final SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        Calendar calendar = Calendar.getInstance();
        // Seconds become milliseconds in long arithmetic, so 86400 becomes 86,400,000 without int
        // overflow. The Calendar only carries this instant on to sdf.
        calendar.setTimeInMillis(dateTimeStamp*1000);
        // This replaces the UTC zone set above, so the result is the timestamp's calendar date in
        // the device's default zone.
        sdf.setTimeZone(TimeZone.getDefault());
        receivedDate = sdf.format(calendar.getTime());
        return receivedDate;
    }

    /**
     * Keeps the given list reference as is and rebinds every visible row.
     */
    public void addAllData(ArrayList<HourDesc72Model> hour72DescData) {
        this.hour72DescData = hour72DescData;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return hour72DescData.size();
    }
}
