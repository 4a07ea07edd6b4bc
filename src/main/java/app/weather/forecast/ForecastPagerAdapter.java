package app.weather.forecast;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.PieChart;
import com.hadiidbouk.charts.ChartProgressBar;

import app.weather.model.CurrentCondition;
import app.weather.model.ForecastList;
import brinovan.weatherlivewallpaper.forecast.weather.widget.location.model.HourDesc72Model;
import app.weather.model.LocationInfo;
import app.weather.model.Measure;
import app.weather.model.Place;
import app.weather.model.WeatherData;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

import org.eazegraph.lib.charts.ValueLineChart;

import brinovan.weatherlivewallpaper.forecast.weather.widget.location.R;
import brinovan.weatherlivewallpaper.forecast.weather.widget.location.activity.Day15DescActivity;
import brinovan.weatherlivewallpaper.forecast.weather.widget.location.activity.Hours72DescActivity;

/**
 * Pager adapter with one page per entry of cityList. It also routes taps on the hourly and daily
 * sections to their detail screens.
 */
public class ForecastPagerAdapter extends androidx.viewpager.widget.PagerAdapter implements View.OnClickListener {
    public Activity activity;
    public int dayCount;
    public ArrayList<Measure> dayDetailList;
    public ArrayList<ArrayList<LocationInfo>> day15Arrays=new ArrayList<>();
    public ArrayList<ArrayList<HourDesc72Model>> hour72Arrays=new ArrayList<>();

    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public Hour24Adapter hourDetail;

    public ImageView iconA, iconB, iconC, iconD, iconE;
    public LinearLayout hourLayout, dayLayout, linearContainer;
    public TextView dateText, dayNameText, highText, lowText, cityText;
    public TextView tempText, feelsLikeText, dewPointText, conditionText, descriptionText, visibilityText, pressureText,
            humidityText, cloudText, uvText, windText, rainText, snowText, sunriseText, sunsetText;
    public TextView nextDayLabel, todayLabel, dateLabel, hourTitle, totalRainText, minTempText, maxTempText,
            windDirectionText, updateTimeText, timeZoneText;
    public String highValue, lowValue;
    public PieChart precipitationChart;
    public ChartProgressBar progressBar;
    public ValueLineChart temperatureChart;
    public TextClock clockView;
    public WebView webView;
    public View dividerView;
    public String timePattern;
    public String timeZoneId;


    public ArrayList<Object> itemList;
    public ArrayList<LocationInfo> day15List;
    public ArrayList<CurrentCondition> conditionList;
    public ArrayList<Place> placeList;
    public ArrayList<WeatherData> cityList;
    public ForecastList hourModel;
    public String minuteText;
    public int pagePosition;
    public int selectedPage = 0;
    public String location, cityName;

    public ForecastPagerAdapter(Activity activity,ArrayList<WeatherData> cityList) {
        this.activity = activity;
        this.cityList=cityList;
    }

    public void setAllData(ArrayList<WeatherData> list) {
        cityList = list;
        notifyDataSetChanged();
    }

    // Empties only the per-page detail caches before the pages are rebuilt; cityList stays.
    public void clearData() {
        day15Arrays.clear();
        hour72Arrays.clear();
    }

    // POSITION_NONE, so pages are recreated whenever the data changes
    @Override
    public int getItemPosition(Object object) {
        return -2;
    }

    public String yearText, monthText, dayText, yearValue, monthValue, dayValue, dateOnly, dateOnlyCopy, timeOnly, hourText;
    public SimpleDateFormat outputFormat;
    public long currentMillis, lastUpdateMillis;
    public Date parsedDate;
    public String formattedDate;

    /**
     * Expects text shaped like yyyy-MM-ddThh:mm:ss+offset; for a time part "14:30:05+05:30" this
     * gives hourText "14" and minuteText "30".
     */
    public final void splitDate(String DATE) {
        // Nothing here is caught, so a null string, a missing "T", or fewer than three date or
        // time parts throws to the caller.
        String dates[] = DATE.split("T");
        dateOnlyCopy = dates[0];
        String[] yearMonthDay = dateOnlyCopy.split("-");
        yearValue = yearMonthDay[0];
        monthValue = yearMonthDay[1];
        dayValue = yearMonthDay[2];

        //time only
        String[] hoursMin = dates[1].split("\\+")[0].split(":");
        hourText = hoursMin[0];
        minuteText = hoursMin[1];
        String seconds = hoursMin[2];

    }


    @Override
    public int getCount() {
        // The page count is the number of cities, so cityList must be non-null before the pager
        // asks for it.
        return cityList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page object is its own root view, so identity comparison is enough.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast relies on every page object being the View that was added to container.
        container.removeView((View) object);

    }

    public String inputPattern, outputPattern;
    public SimpleDateFormat timeFormat;
    public String requiredTime;

    // Formats DATE from the input pattern into the output pattern and splits it into date and time parts
    public final void formatDate(String DATE, String input, String output) {
        // Any failure is logged and swallowed, whether a string that does not match input or too
        // few parts. Fields assigned before the failure keep their new values, and the rest keep
        // their old ones.
        try {
            // New formatters are built on every call, using the default locale and time zone.
            timeFormat = new SimpleDateFormat(input);
            outputFormat = new SimpleDateFormat(output);

            parsedDate = timeFormat.parse(DATE);
            formattedDate = outputFormat.format(parsedDate);

            String dates[] = DATE.split("T");
            dateOnly = dates[0];
            String[] yearMonthDay = dateOnly.split("-");
            yearText = yearMonthDay[0];
            monthText = yearMonthDay[1];
            dayText = yearMonthDay[2];

            //time only
            timeOnly = dates[1].split("\\+")[0];
            String[] hoursMin = timeOnly.split(":");
            String hours = hoursMin[0];
            String minutes = hoursMin[1];
            String seconds = hoursMin[2];

        } catch (Exception e) {
            e.printStackTrace();
            Log.e("TAG", "ERROR on formateDate()" + e.getMessage());
        }
    }

    public String formattedTime;

    /**
     * timePattern and timeZoneId must be set first. An unknown zone id falls back to GMT, and on a
     * parse failure formattedTime keeps its previous value.
     */
    public void convertTimeZone(String date) {
        try {
            Log.e("TAG - comingDate => ", date);
            SimpleDateFormat sdf = new SimpleDateFormat(timePattern);
            Date parsed = sdf.parse(date);
            // Parsing happens before the zone is set, so the input is read in the device zone and
            // only the output is shifted.
            TimeZone tz = TimeZone.getTimeZone(timeZoneId);
            sdf.setTimeZone(tz);
            formattedTime = sdf.format(parsed);
            System.out.println(sdf.format(parsed));
        } catch (ParseException e) {
            Log.e("TAG", "Time Zone Conversion problem => " + e.getMessage());
            e.printStackTrace();
        }
    }



    @Override
    public void onClick(View v) {
        int i = v.getId();

        Intent intent = null;
        int position;

        if (i == R.id.llMain24Hour) {
            position = (int) v.getTag();

            intent = new Intent(activity, Hours72DescActivity.class);
            intent.putExtra("position", position);
            intent.putExtra("timeZoneName", timeZoneId);
            // The nested list goes through the Serializable overload, so every element it holds
            // must be serializable.
            intent.putExtra("mainHour72Array", hour72Arrays);


        } else if (i == R.id.ll15DayDesc) {
            position = (int) v.getTag();
            intent = new Intent(activity, Day15DescActivity.class);
            intent.putExtra("count", dayCount);
            intent.putExtra("position", position);
            intent.putExtra("mainDay15DescArray", day15Arrays);
        } else if (i == R.id.llTitle24Hour) {
            position = (int) v.getTag();
            intent = new Intent(activity, Hours72DescActivity.class);
            intent.putExtra("position", position);
            intent.putExtra("timeZoneName", timeZoneId);
            intent.putExtra("mainHour72Array", hour72Arrays);
        } else if (i == R.id.llTitleNext7Days) {
            position = (int) v.getTag();
            intent = new Intent(activity, Day15DescActivity.class);
            intent.putExtra("count", dayCount);
            intent.putExtra("position", position);
            intent.putExtra("mainDay15DescArray", day15Arrays);
        } else {
            return;
        }
        activity.startActivity(intent);


    }
}
