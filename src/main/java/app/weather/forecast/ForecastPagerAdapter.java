/*
 * Builds one ViewPager page per WeatherData in cityList. instantiateItem inflates the page, fills
 * its text views through the unit helpers (inUnit, reading, speed, pressure, rain), builds a
 * horizontal 24-hour strip and seven day rows, and stores the page's full hourly and daily lists
 * in hour72Arrays and day15Arrays at the page position. onClick reads the position tag of a tapped
 * section and starts a detail activity with those whole arrays. Many fields are scratch state
 * shared by all pages: splitDate and formatDate write their results into fields, so each call must
 * come right before the read of hourText, minuteText or formattedDate it serves.
 */
package app.weather.forecast;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.github.mikephil.charting.charts.PieChart;
import com.hadiidbouk.charts.ChartProgressBar;

import app.network.PrefKeys;
import app.network.WeatherWidgetManager;
import app.weather.model.CurrentCondition;
import app.weather.model.DayAirQuality;
import app.weather.model.ForecastList;
import brinovan.weatherlivewallpaper.forecast.weather.widget.location.model.HourDesc72Model;
import app.weather.model.LocationInfo;
import app.weather.model.Measure;
import app.weather.model.Place;
import app.weather.model.Temperature;
import app.weather.model.WeatherData;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Map;
import java.util.TimeZone;

import org.eazegraph.lib.charts.ValueLineChart;

import brinovan.weatherlivewallpaper.forecast.weather.widget.location.R;
import brinovan.weatherlivewallpaper.forecast.weather.widget.location.activity.Day15DescActivity;
import brinovan.weatherlivewallpaper.forecast.weather.widget.location.activity.Hours72DescActivity;

public class ForecastPagerAdapter extends androidx.viewpager.widget.PagerAdapter implements View.OnClickListener {
    public Activity activity;
    /**
     * Set from whichever page was built last, not from the page being clicked, since the pager
     * builds neighbouring pages ahead.
     */
    public int dayCount;
    public ArrayList<Measure> dayDetailList;
    /**
     * Indexed by page position; each slot holds that page's daily list once the page has been
     * built.
     */
    public ArrayList<ArrayList<LocationInfo>> day15Arrays=new ArrayList<>();
    /**
     * Indexed by page position like day15Arrays, holding every hourly entry of that page.
     */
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
    /**
     * Read only by convertTimeZone, which needs it set before being called.
     */
    public String timePattern;
    public String timeZoneId;


    public ArrayList<Object> itemList;
    public ArrayList<LocationInfo> day15List;
    public ArrayList<CurrentCondition> conditionList;
    public ArrayList<Place> placeList;
    public ArrayList<WeatherData> cityList;
    public ForecastList hourModel;
    public String minuteText;
    /**
     * Like the other per-page fields, this holds the last page built, which may be a neighbour of
     * the visible one.
     */
    public int pagePosition;
    public int selectedPage = 0;
    public String location, cityName;

    public ForecastPagerAdapter(Activity activity,ArrayList<WeatherData> cityList) {
        this.activity = activity;
        this.cityList=cityList;
    }

    /**
     * Because getItemPosition returns POSITION_NONE, this redraw rebuilds every page from the new
     * list.
     */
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
        return POSITION_NONE;
    }

    /**
     * Written as side results by splitDate and formatDate, and read right after those calls.
     */
    public String yearText, monthText, dayText, yearValue, monthValue, dayValue, dateOnly, dateOnlyCopy, timeOnly, hourText;
    public SimpleDateFormat outputFormat;
    public long currentMillis, lastUpdateMillis;
    public Date parsedDate;
    public String formattedDate;

    /**
     * Splits without parsing, so values are the city's local clock as written: the part before T
     * gives year, month and day, and the part after T is cut at the first plus sign and split on
     * colons. For a time part such as 10:05:00-05:00 there is no plus sign, yet the split still
     * gives hour 10 and minute 05. A string without T or with fewer than three time fields throws.
     */
    public final void splitDate(String DATE) {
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
        return cityList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key, so identity is enough.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Undoes the addView done in instantiateItem.
        container.removeView((View) object);

    }

    public String inputPattern, outputPattern;
    public SimpleDateFormat timeFormat;
    public String requiredTime;

    // Formats DATE from the input pattern into the output pattern and splits it into date and time parts
    public final void formatDate(String DATE, String input, String output) {
        try {
            timeFormat = new SimpleDateFormat(input);
            outputFormat = new SimpleDateFormat(output);

            // DateFormat.parse reads from the start and may stop early, so a yyyy-MM-dd pattern
            // accepts a full date-time text and uses only its date.
            parsedDate = timeFormat.parse(DATE);
            formattedDate = outputFormat.format(parsedDate);

            // formattedDate is already set here, so if the text has no T part the split below
            // throws and is caught, yet the formatted value stays good.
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
            // Any failure is only logged; the fields keep whatever the earlier call left in them.
            e.printStackTrace();
            Log.e("TAG", "ERROR on formateDate()" + e.getMessage());
        }
    }

    public String formattedTime;

    public void convertTimeZone(String date) {
        try {
            Log.e("TAG - comingDate => ", date);
            // Parsing uses the device's default zone, and the same formatter is then switched to
            // the city's zone, so the text is shifted by the gap between the two zones.
            SimpleDateFormat sdf = new SimpleDateFormat(timePattern);
            Date parsed = sdf.parse(date);
            // An ID that TimeZone does not know gives GMT rather than an error.
            TimeZone tz = TimeZone.getTimeZone(timeZoneId);
            sdf.setTimeZone(tz);
            formattedTime = sdf.format(parsed);
            System.out.println(sdf.format(parsed));
        } catch (ParseException e) {
            Log.e("TAG", "Time Zone Conversion problem => " + e.getMessage());
            e.printStackTrace();
        }
    }



    /**
     * Builds the page of cityList[position]: the current conditions, the next 24 hours, today's
     * sun and precipitation and the days, in the units saved on the units screen. It also keeps
     * the page's 72 hours and days at position for the detail screens.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_forecast_page, container, false);
        WeatherData weather = cityList.get(position);
        // These per-page fields are overwritten by every page built; nothing later on the page
        // relies on them after this method returns.
        pagePosition = position;
        cityName = weather.cityName;
        timeZoneId = weather.timeZone;
        conditionList = weather.currentConditions;
        hourModel = weather.forecast;
        // The alerts list is read below as the hourly entries, each an untyped Map.
        itemList = weather.alerts;
        // Needs at least one current condition and one daily forecast; an empty list throws here.
        CurrentCondition current = conditionList.get(0);
        DayAirQuality today = hourModel.dailyForecasts.get(0);
        String degree = activity.getString(R.string.degree2);
        linearContainer = view.findViewById(R.id.llForecastPage);
        cityText = view.findViewById(R.id.tvForecastCity);
        dayNameText = view.findViewById(R.id.tvForecastDayName);
        dateText = view.findViewById(R.id.tvForecastDate);
        tempText = view.findViewById(R.id.tvForecastTemp);
        conditionText = view.findViewById(R.id.tvForecastCondition);
        feelsLikeText = view.findViewById(R.id.tvForecastFeelsLike);
        highText = view.findViewById(R.id.tvForecastHigh);
        lowText = view.findViewById(R.id.tvForecastLow);
        descriptionText = view.findViewById(R.id.tvForecastDescription);
        hourLayout = view.findViewById(R.id.llForecastHours);
        hourTitle = view.findViewById(R.id.tvForecastHourTitle);
        recyclerView = view.findViewById(R.id.rvForecastHours);
        minTempText = view.findViewById(R.id.tvForecastMinTemp);
        maxTempText = view.findViewById(R.id.tvForecastMaxTemp);
        humidityText = view.findViewById(R.id.tvForecastHumidity);
        dewPointText = view.findViewById(R.id.tvForecastDewPoint);
        cloudText = view.findViewById(R.id.tvForecastCloud);
        uvText = view.findViewById(R.id.tvForecastUv);
        visibilityText = view.findViewById(R.id.tvForecastVisibility);
        pressureText = view.findViewById(R.id.tvForecastPressure);
        windText = view.findViewById(R.id.tvForecastWind);
        windDirectionText = view.findViewById(R.id.tvForecastWindDirection);
        todayLabel = view.findViewById(R.id.tvForecastTodayLabel);
        sunriseText = view.findViewById(R.id.tvForecastSunrise);
        sunsetText = view.findViewById(R.id.tvForecastSunset);
        rainText = view.findViewById(R.id.tvForecastRain);
        snowText = view.findViewById(R.id.tvForecastSnow);
        totalRainText = view.findViewById(R.id.tvForecastTotalRain);
        nextDayLabel = view.findViewById(R.id.tvForecastNextDays);
        dayLayout = view.findViewById(R.id.llForecastDays);
        updateTimeText = view.findViewById(R.id.tvForecastUpdateTime);
        clockView = view.findViewById(R.id.tcForecastClock);
        timeZoneText = view.findViewById(R.id.tvForecastTimeZone);

        // The region field is used as the background image source.
        Glide.with(activity).load(weather.region).into(view.findViewById(R.id.ivForecastBG));
        cityText.setText(cityName);
        // Only the date part is parsed, so the names are those of the city's own date.
        formatDate(current.observationTime, "yyyy-MM-dd", "EEEE");
        dayNameText.setText(formattedDate);
        formatDate(current.observationTime, "yyyy-MM-dd", "dd MMM yyyy");
        dateText.setText(formattedDate);
        // reading already appends the degree sign, so this yields a number, the degree sign and
        // then F or C.
        tempText.setText(reading(current.temperature) + (WeatherWidgetManager.getBoolean(activity, "isFerenhit") ? "F" : "C"));
        conditionText.setText(current.weatherText);
        Glide.with(activity).load(WeatherWidgetManager.loadWeatherIcon(activity, current.weatherIcon)).into(view.findViewById(R.id.ivForecastCondition));
        feelsLikeText.setText(activity.getString(R.string.forecast_feels_like, reading(current.realFeelTemperature)));
        // Daily values arrive in Fahrenheit and inUnit converts them to the saved unit.
        highValue = inUnit(today.temperature.maximum.value) + degree;
        lowValue = inUnit(today.temperature.minimum.value) + degree;
        highText.setText(activity.getString(R.string.forecast_high, highValue));
        lowText.setText(activity.getString(R.string.forecast_low, lowValue));
        descriptionText.setText(today.day.longPhrase);
        humidityText.setText(activity.getString(R.string.forecast_humidity, current.relativeHumidity));
        dewPointText.setText(activity.getString(R.string.forecast_dew_point, reading(current.dewPoint)));
        cloudText.setText(activity.getString(R.string.forecast_cloud, current.cloudCover));
        uvText.setText(activity.getString(R.string.forecast_uv, current.uvIndex, current.uvIndexText));
        visibilityText.setText(activity.getString(R.string.forecast_visibility, WeatherWidgetManager.getBoolean(activity, "isMi")
                ? current.visibility.imperial.value + " mi" : current.visibility.metric.value + " km"));
        pressureText.setText(activity.getString(R.string.forecast_pressure, pressure(current.pressure)));
        windText.setText(activity.getString(R.string.forecast_wind, speed(current.wind.speed)));
        windDirectionText.setText(activity.getString(R.string.forecast_wind_direction, current.wind.direction.localized));
        // hourText and minuteText are shared, so each splitDate must come just before the read
        // that uses it.
        splitDate(today.sun.rise);
        sunriseText.setText(activity.getString(R.string.forecast_sunrise, hourText + ":" + minuteText));
        splitDate(today.sun.set);
        sunsetText.setText(activity.getString(R.string.forecast_sunset, hourText + ":" + minuteText));
        rainText.setText(activity.getString(R.string.forecast_rain, rain(today.day.rain.value)));
        snowText.setText(activity.getString(R.string.forecast_snow, rain(today.day.snow.value)));
        totalRainText.setText(activity.getString(R.string.forecast_total_rain, rain(today.day.totalLiquid.value)));
        splitDate(current.observationTime);
        updateTimeText.setText(activity.getString(R.string.forecast_updated, hourText + ":" + minuteText));
        // The TextClock keeps ticking in the city's zone, not the device's.
        clockView.setTimeZone(timeZoneId);
        timeZoneText.setText(timeZoneId + " (" + weather.country + ")");

        // The hourly answer: the first 24 hours for the strip, all 72 for the detail screen.
        dayDetailList = new ArrayList<>();
        ArrayList<HourDesc72Model> hour72List = new ArrayList<>();
        String lastDate = "";
        // Starting at the extremes lets the first hour set both bounds; with no hourly entries
        // they keep these extremes and are shown as such.
        int low = Integer.MAX_VALUE, high = Integer.MIN_VALUE;
        for (int i = 0; i < itemList.size(); i++) {
            Map hour = (Map) itemList.get(i);
            Map wind = (Map) hour.get("Wind");
            splitDate((String) hour.get("DateTime"));
            HourDesc72Model item = new HourDesc72Model();
            item.setHour(hourText + ":" + minuteText);
            item.setTemp(inUnit(value(hour, "Temperature")) + degree);
            item.setRealTemp(inUnit(value(hour, "RealFeelTemperature")) + degree);
            item.setHourDesc((String) hour.get("IconPhrase"));
            // Hour72Adapter's Beaufort table is in m/s; the answer gives mi/h.
            item.setWindSpeedValue(String.valueOf(Math.round(value(wind, "Speed") * 0.44704 * 10) / 10.0));
            item.setWindDirection((String) ((Map) wind.get("Direction")).get("Localized"));
            // Gson reads numbers as Double, hence the cast before longValue.
            item.setDayHeaderEpochTime(((Double) hour.get("EpochDateTime")).longValue());
            // The first hour of each of the city's dates carries the day header.
            item.setType(dateOnlyCopy.equals(lastDate) ? 0 : 1);
            // lastDate starts empty, so the first hour always gets type 1.
            lastDate = dateOnlyCopy;
            item.setWeatherIcon(((Double) hour.get("WeatherIcon")).intValue());
            item.setPrecipitationProbability(((Double) hour.get("PrecipitationProbability")).intValue());
            hour72List.add(item);
            // The Measure fields are reused as they stand: minimum holds the temperature, unit the
            // hour label, maximum the icon code and value the precipitation chance.
            if (i < 24) {
                Measure measure = new Measure();
                measure.minimum = inUnit(value(hour, "Temperature"));
                measure.unit = item.getHour();
                measure.maximum = item.getWeatherIcon();
                measure.value = item.getPrecipitationProbability();
                dayDetailList.add(measure);
                // Both bounds come from the hourly temperature, already in the saved unit.
                low = Math.min(low, measure.minimum);
                high = Math.max(high, measure.minimum);
            }
        }
        minTempText.setText(activity.getString(R.string.forecast_min, low + degree));
        maxTempText.setText(activity.getString(R.string.forecast_max, high + degree));
        // The page adapter is passed as the click listener for the strip's cards.
        hourDetail = new Hour24Adapter(activity, dayDetailList, this);
        // Every card of the strip opens this page's hours.
        hourDetail.tag = position;
        layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(hourDetail);
        // clearData may have emptied the lists, and pages are built in any order.
        while (hour72Arrays.size() <= position) hour72Arrays.add(null);
        // Slots for pages not yet built stay null until their own page is built.
        hour72Arrays.set(position, hour72List);

        // The daily answer: the days for the detail screen, the first 7 as rows here.
        day15List = new ArrayList<>();
        for (int i = 0; i < hourModel.dailyForecasts.size(); i++) {
            DayAirQuality day = hourModel.dailyForecasts.get(i);
            LocationInfo info = new LocationInfo();
            // The LocationInfo fields are reused as they stand: key holds the date, name the day
            // phrase, timeZone the night phrase, priority the day icon, countryCode the high and
            // regionCode the low.
            info.key = day.date;
            info.name = day.day.iconPhrase;
            info.timeZone = day.night.iconPhrase;
            // The list shows the day's icon.
            info.active = true;
            info.priority = day.day.icon;
            info.countryCode = String.valueOf(inUnit(day.temperature.maximum.value));
            info.regionCode = String.valueOf(inUnit(day.temperature.minimum.value));
            day15List.add(info);
            if (i < 7) {
                // The EEE pattern gives the short day name in the default locale, such as Mon.
                formatDate(day.date, "yyyy-MM-dd", "EEE");
                TextView row = new TextView(activity);
                row.setTextColor(Color.WHITE);
                row.setTextSize(15);
                // Padding values are in pixels, not dp.
                row.setPadding(0, 6, 0, 6);
                row.setText(formattedDate + "   " + info.countryCode + degree + " / " + info.regionCode + degree + "   " + info.name);
                dayLayout.addView(row);
            }
        }
        // Shared by all pages, so this holds the day count of the last page built.
        dayCount = day15List.size();
        while (day15Arrays.size() <= position) day15Arrays.add(null);
        day15Arrays.set(position, day15List);

        // The position tag on each section view is what onClick reads to pick the page's lists.
        int[] targets = {R.id.llTitle24Hour, R.id.ll15DayDesc, R.id.llTitleNext7Days};
        for (int i = 0; i < targets.length; i++) {
            view.findViewById(targets[i]).setTag(position);
            view.findViewById(targets[i]).setOnClickListener(this);
        }
        // The pager expects the page to be added here, and the returned view is the key checked in
        // isViewFromObject.
        container.addView(view);
        return view;
    }

    // An hourly entry's {"Value": …} under key; Gson reads every number of the untyped map as Double.
    public static double value(Object entry, String key) {
        // A missing key or a non-map value throws instead of giving a default.
        return (Double) ((Map) ((Map) entry).get(key)).get("Value");
    }

    // Hourly and daily answers are in °F (AccuWeather's default units): whole degrees in the saved unit.
    public int inUnit(double fahrenheit) {
        // For example 50 °F gives (50 - 32) * 5 / 9 = 10, and 33 °F gives 0.56, which rounds to 1.
        return (int) Math.round(WeatherWidgetManager.getBoolean(activity, "isFerenhit") ? fahrenheit : (fahrenheit - 32) * 5 / 9);
    }

    // Current conditions carry both units.
    public String reading(Temperature temperature) {
        // Math.round returns a whole number, so fractional degrees are rounded before the degree
        // sign is added.
        return Math.round(WeatherWidgetManager.getBoolean(activity, "isFerenhit") ? temperature.imperial.value : temperature.metric.value) + activity.getString(R.string.degree2);
    }

    // Wind speed in the unit saved under speedMeasureKey; kph and kmph are both km/h.
    public String speed(Temperature windSpeed) {
        // Any saved value other than mph, mps, beaufort or kmph, including an unset one, falls
        // through to the km/h value labelled kph.
        String unit = WeatherWidgetManager.getString(activity, PrefKeys.speedKey);
        if (unit.equals("mph")) return Math.round(windSpeed.imperial.value) + " mph";
        // For example 18 km/h divided by 3.6 is 5.0; times 10 that is 50, which divided by 10
        // gives 5.0 m/s.
        if (unit.equals("mps")) return Math.round(windSpeed.metric.value / 3.6 * 10) / 10.0 + " m/s";
        if (unit.equals("beaufort")) return beaufort(windSpeed.metric.value / 3.6) + " Beaufort";
        return Math.round(windSpeed.metric.value) + (unit.equals("kmph") ? " km/h" : " kph");
    }

    // The Beaufort number of a speed in m/s, on Hour72Adapter's bounds.
    public static int beaufort(double mps) {
        // bounds[k] is the top of force k. For 5.0 m/s the count starts at 1, passes 1.5 and 3.3
        // and stops at 5.5, giving 3; anything above 32.6 gives 12.
        double[] bounds = {0.3, 1.5, 3.3, 5.5, 8.0, 10.8, 13.9, 17.2, 20.7, 24.5, 28.4, 32.6};
        int number = mps < 0.3 ? 0 : 1;
        while (number < bounds.length && mps > bounds[number]) number++;
        return number;
    }

    // Pressure in the unit saved under pressureMeasureKey.
    public String pressure(Temperature airPressure) {
        String unit = WeatherWidgetManager.getString(activity, PrefKeys.pressureKey);
        // inHg is shown as received; the other units are derived from the metric value in
        // millibars.
        if (unit.equals("inHg")) return airPressure.imperial.value + " inHg";
        // For example 1013 mbar times 0.0145038 is 14.692; times 100 that is 1469.2, which rounds
        // to 1469, giving 14.69 psi.
        if (unit.equals("psi")) return Math.round(airPressure.metric.value * 0.0145038 * 100) / 100.0 + " psi";
        // For example 1013 mbar divided by 1000 gives 1.013 bar.
        if (unit.equals("bar")) return Math.round(airPressure.metric.value) / 1000.0 + " bar";
        if (unit.equals("mmHg")) return Math.round(airPressure.metric.value * 0.750062) + " mmHg";
        return Math.round(airPressure.metric.value) + " mbar";
    }

    // Rain and snow come in inches; millimetres unless miles are chosen.
    public String rain(double inches) {
        // For example 0.1 in times 25.4 is 2.54; times 10 that is 25.4, which rounds to 25, giving
        // 2.5 mm.
        return WeatherWidgetManager.getBoolean(activity, "isMi") ? inches + " in" : Math.round(inches * 25.4 * 10) / 10.0 + " mm";
    }

    @Override
    public void onClick(View v) {
        // Each handled branch reads the page position from the view's tag, so the clicked view
        // must carry an Integer tag.
        int id = v.getId();

        Intent intent = null;
        int position;

        if (id == R.id.llMain24Hour) {
            position = (int) v.getTag();

            intent = new Intent(activity, Hours72DescActivity.class);
            intent.putExtra("position", position);
            intent.putExtra("timeZoneName", cityList.get(position).timeZone);
            // The whole list of pages is sent, and the detail screen picks its slot by position.
            intent.putExtra("mainHour72Array", hour72Arrays);


        } else if (id == R.id.ll15DayDesc) {
            position = (int) v.getTag();
            intent = new Intent(activity, Day15DescActivity.class);
            // dayCount comes from the last page built, not necessarily from the tapped page.
            intent.putExtra("count", dayCount);
            intent.putExtra("position", position);
            intent.putExtra("mainDay15DescArray", day15Arrays);
        } else if (id == R.id.llTitle24Hour) {
            position = (int) v.getTag();
            intent = new Intent(activity, Hours72DescActivity.class);
            intent.putExtra("position", position);
            intent.putExtra("timeZoneName", cityList.get(position).timeZone);
            intent.putExtra("mainHour72Array", hour72Arrays);
        } else if (id == R.id.llTitleNext7Days) {
            position = (int) v.getTag();
            intent = new Intent(activity, Day15DescActivity.class);
            intent.putExtra("count", dayCount);
            intent.putExtra("position", position);
            intent.putExtra("mainDay15DescArray", day15Arrays);
        } else {
            // Clicks on any other view start nothing.
            return;
        }
        activity.startActivity(intent);


    }
}
