/*
 * Binds one hourly forecast row per HourDesc72Model: icon, temperature and RealFeel line,
 * description, a Beaufort wind label, the hour, an optional precipitation figure and, for header
 * items, a day heading. For the heading, each bind works out the current instant and formats
 * today's and tomorrow's dates in the adapter's time zone. It formats the item's header epoch time
 * the same way, so the three yyyy/MM/dd texts can be compared as strings. convertTimeZone is a
 * helper for that step: it reads datePattern and writes localTime, so onBindViewHolder sets the
 * pattern before calling it and reads the result afterwards.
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

import com.bumptech.glide.Glide;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import brinovan.weatherlivewallpaper.forecast.weather.widget.location.model.HourDesc72Model;
import app.network.WeatherWidgetManager;
import brinovan.weatherlivewallpaper.forecast.weather.widget.location.R;

/**
 * Hourly rows, where only items whose type is 1 show a day header: "Today", "Tomorrow" or a
 * weekday label. Many fields carry values from one bind to the next.
 */
public class Hour72Adapter extends RecyclerView.Adapter {
    public String beaufortLabel = null;
    public Activity activity;
    public double windSpeed;
    public int iconId, sdkVersion;
    public ArrayList<HourDesc72Model> items;
    public String datePattern;
    public SimpleDateFormat inputFormat, dayFormat;
    public Date parsedDate;
    /**
     * timeZoneId is only assigned in the constructor; the other strings are scratch values
     * overwritten during each bind.
     */
    public String dayLabel, tomorrowDate, dateKey, todayDate, localTime, timeZoneId;

    public class Hour72ViewHolder extends RecyclerView.ViewHolder {
        public TextView hourText, realFeelText, hourDescText, headerDayText, windText, precipText;
        public ImageView iconView;
        public LinearLayout itemLayout;

        public Hour72ViewHolder(View view) {
            super(view);
            hourText = view.findViewById(R.id.tvHour72);
            realFeelText = view.findViewById(R.id.tvRealFeelTemp);
            hourDescText = view.findViewById(R.id.tvHourDesc);
            headerDayText = view.findViewById(R.id.tvHeaderDay);
            windText = view.findViewById(R.id.tvWindDesc);
            precipText = view.findViewById(R.id.tvPrecipitation);
            iconView = view.findViewById(R.id.ivHourType);
            itemLayout = view.findViewById(R.id.ll72ItemMain);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Hour72ViewHolder hour72ViewHolder = (Hour72ViewHolder) holder;
        // Marking the holder not recyclable keeps RecyclerView from putting it back in the pool
        // after it scrolls off, so new rows get freshly inflated holders.
        hour72ViewHolder.setIsRecyclable(false);
        if (items.size() > 0) {
            StringBuilder sb = new StringBuilder();
            sb.append("-----------------------------------");
            sb.append("Hour72Adapter position : ");
            sb.append(position);
            sb.append(" -------------------------------");
            Log.e("TAG", sb.toString());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // The last row gets no bottom margin and every other row a 10 px gap, so spacing
            // appears only between rows.
            if (position == items.size() - 1)
                params.setMargins(0, 0, 0, 0);
            else
                params.setMargins(0, 0, 0, 10);
            hour72ViewHolder.itemLayout.setLayoutParams(params);
            iconId = items.get(position).getWeatherIcon();
            Glide.with(activity).load(WeatherWidgetManager.loadWeatherIcon(activity, iconId)).into(hour72ViewHolder.iconView);
            // Reads, for example, "21 - RealFeel" followed by the register1 string, ": " and the
            // real temperature.
            hour72ViewHolder.realFeelText.setText(items.get(position).getTemp() + " - RealFeel" + activity.getResources().getString(R.string.register1) + ": " + items.get(position).getRealTemp());
            hour72ViewHolder.hourDescText.setText(items.get(position).getHourDesc());
            // The speed text is parsed as a double; a non-numeric value throws
            // NumberFormatException out of the bind, since nothing here catches it.
            windSpeed = Double.parseDouble(items.get(position).getWindSpeedValue());
            // Beaufort scale label for the wind speed; the label is left unchanged when no range matches
            if (windSpeed < 0.3) {
                beaufortLabel = "0 Beaufort";
            } else if (!(windSpeed >= 0.3 && windSpeed <= 1.5)) {
                // Each test checks one closed range, lowest first, and neighbouring ranges share
                // their boundaries, so a boundary value takes the lower level: 1.5 gives 1
                // Beaufort and 3.3 gives 2. For example, 4.0 fails every range up to 1.5–3.3 and
                // lands in 3.3–5.5, giving 3 Beaufort.
                if (!(windSpeed >= 1.5 && windSpeed <= 3.3)) {
                    if (!(windSpeed >= 3.3 && windSpeed <= 5.5)) {
                        if (!(windSpeed >= 5.5 && windSpeed <= 8.0)) {
                            if (!(windSpeed >= 8.0 && windSpeed <= 10.8)) {
                                if (!(windSpeed >= 10.8 && windSpeed <= 13.9)) {
                                    if (!(windSpeed >= 13.9 && windSpeed <= 17.2)) {
                                        if (!(windSpeed >= 17.2 && windSpeed <= 20.7)) {
                                            if (!(windSpeed >= 20.7 && windSpeed <= 24.5)) {
                                                if (!(windSpeed >= 24.5 && windSpeed <= 28.4)) {
                                                    if (!(windSpeed >= 28.4 && windSpeed <= 32.6)) {
                                                        // Anything above 32.6 is the top level.
                                                        if (windSpeed > 32.6) {
                                                            beaufortLabel = "12 Beaufort";
                                                        }
                                                    } else {
                                                        beaufortLabel = "11 Beaufort";
                                                    }
                                                } else {
                                                    beaufortLabel = "10 Beaufort";
                                                }
                                            } else {
                                                beaufortLabel = "9 Beaufort";
                                            }
                                        } else {
                                            beaufortLabel = "8 Beaufort";
                                        }
                                    } else {
                                        beaufortLabel = "7 Beaufort";
                                    }
                                } else {
                                    beaufortLabel = "6 Beaufort";
                                }
                            } else {
                                beaufortLabel = "5 Beaufort";
                            }
                        } else {
                            beaufortLabel = "4 Beaufort";
                        }
                    } else {
                        beaufortLabel = "3 Beaufort";
                    }
                } else {
                    beaufortLabel = "2 Beaufort";
                }
            } else {
                beaufortLabel = "1 Beaufort";
            }
            hour72ViewHolder.windText.setText("Wind : " + beaufortLabel + " - " + items.get(position).getWindDirection());
            hour72ViewHolder.hourText.setText(items.get(position).getHour());
            // XXX is picked from API level N up and Z below; the same pattern both writes the
            // current time and reads it back, so either form round-trips.
            sdkVersion = Build.VERSION.SDK_INT;
            datePattern = sdkVersion >= Build.VERSION_CODES.N ? "yyyy-MM-dd'T'HH:mm:ssXXX" : "yyyy-MM-dd'T'HH:mm:ssZ";
            Calendar instance = Calendar.getInstance();
            Date date = null;
            try {
                // The current instant is written in the device's default zone. convertTimeZone
                // then rewrites it with the adapter zone's offset into localTime, and parsing that
                // back yields the same instant, since the offset in the text fixes it.
                String nowText = new SimpleDateFormat(datePattern).format(new Date());
                Log.e("TAG", "newResultFormat => " + nowText);
                convertTimeZone(nowText);
                date = new SimpleDateFormat(datePattern).parse(localTime);
            } catch (Exception e) {
                e.printStackTrace();
            }
            new SimpleDateFormat("yyyy").format(date);
            new SimpleDateFormat("MM").format(date);
            new SimpleDateFormat("dd").format(date);
            new SimpleDateFormat("HH").format(date);
            new SimpleDateFormat("mm").format(date);
            instance.setTime(date);
            Date today = instance.getTime();
            // Calendar works in the device zone, so adding one day of year moves 24 hours ahead
            // except across a device-zone clock change. Formatted in the city zone, that instant
            // gives tomorrow's city date.
            instance.add(Calendar.DAY_OF_YEAR, 1);
            Date tomorrow = instance.getTime();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd");
            // Today and tomorrow are the city's dates, as are the item keys below.
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone(timeZoneId));
            todayDate = simpleDateFormat.format(today);
            tomorrowDate = simpleDateFormat.format(tomorrow);
            // The header epoch time is in seconds. Because seconds is a long, multiplying by 1000
            // happens in long arithmetic and gives milliseconds without int overflow.
            long seconds = items.get(position).getDayHeaderEpochTime();
            SimpleDateFormat itemDateFormat = new SimpleDateFormat("yyyy/MM/dd");
            itemDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            Calendar itemCalendar = Calendar.getInstance();
            itemCalendar.setTimeInMillis(1000 * seconds);
            // This replaces the UTC zone set above before anything is formatted. The item's date
            // key is therefore in the city's zone, the same zone todayDate and tomorrowDate are
            // formatted in.
            itemDateFormat.setTimeZone(TimeZone.getTimeZone(timeZoneId));
            dateKey = itemDateFormat.format(itemCalendar.getTime());
            // dateKey is matched against today, then tomorrow, and otherwise falls back to a
            // weekday label; all three are yyyy/MM/dd texts in the same zone.
            if (dateKey.equals(todayDate)) {
                if (items.get(position).getType() != 1) {
                    // A GONE header takes no space in the row.
                    hour72ViewHolder.headerDayText.setVisibility(View.GONE);
                } else {
                    hour72ViewHolder.headerDayText.setVisibility(View.VISIBLE);
                    hour72ViewHolder.headerDayText.setText("Today");
                }
            } else if (dateKey.equals(tomorrowDate)) {
                if (items.get(position).getType() != 1) {
                    hour72ViewHolder.headerDayText.setVisibility(View.GONE);
                } else {
                    hour72ViewHolder.headerDayText.setVisibility(View.VISIBLE);
                    hour72ViewHolder.headerDayText.setText("Tomorrow");
                }
            } else {
                try {
                    // Both formats use the device's default zone, so parsing dateKey and
                    // formatting the result keep the same calendar day. The label shows the
                    // weekday, short month and two-digit day of dateKey.
                    inputFormat = new SimpleDateFormat("yyyy/MM/dd");
                    dayFormat = new SimpleDateFormat("EEEE, MMM dd");
                    parsedDate = inputFormat.parse(dateKey);
                    dayLabel = dayFormat.format(parsedDate);
                    if (items.get(position).getType() != 1) {
                        hour72ViewHolder.headerDayText.setVisibility(View.GONE);
                    } else {
                        hour72ViewHolder.headerDayText.setVisibility(View.VISIBLE);
                        hour72ViewHolder.headerDayText.setText(dayLabel);
                    }
                } catch (Exception e2) {
                    // A parse failure is logged and the heading is left as it was.
                    e2.printStackTrace();
                    Log.e("Error DayAfterTomorrow", e2.getMessage());
                }
            }
            Log.e("TAG", dateKey);
            // Probabilities of 50 or more are shown with the percent string and the method
            // returns. Lower values fall through and set the text GONE, so it takes no space.
            if (items.get(position).getPrecipitationProbability() >= 50) {
                hour72ViewHolder.precipText.setVisibility(View.VISIBLE);
                hour72ViewHolder.precipText.setText(items.get(position).getPrecipitationProbability() + activity.getResources().getString(R.string.percent));
                return;
            }
            hour72ViewHolder.precipText.setVisibility(View.GONE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new Hour72ViewHolder(((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_next_72_hour_desc, viewGroup, false));
    }

    /**
     * timeZone is an id for TimeZone.getTimeZone; an id Java does not recognise is read as GMT,
     * and that zone then governs every date text in every bind.
     */
    public Hour72Adapter(Activity activity, ArrayList<HourDesc72Model> arrayList, String timeZone) {
        this.activity = activity;
        items = arrayList;
        timeZoneId = timeZone;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    // Re-formats the given date string in the adapter's time zone
    public void convertTimeZone(String dateText) {
        try {
            Log.e("TAG - comingDate => ", dateText);
            // Parsing uses datePattern, so onBindViewHolder must set that field before calling.
            // The offset written in dateText fixes the instant, whatever the format's own zone is.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(datePattern);
            Date parsed = simpleDateFormat.parse(dateText);
            // Only the output zone is changed, and only after parsing, so the same instant comes
            // out with the adapter zone's wall time and offset.
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone(timeZoneId));
            localTime = simpleDateFormat.format(parsed);
            System.out.println(simpleDateFormat.format(parsed));
        } catch (ParseException e) {
            // On a parse failure localTime keeps its previous value, and the caller parses that
            // instead.
            Log.e("TAG", "Time Zone Conversion problem => " + e.getMessage());
            e.printStackTrace();
        }
    }
}
