/*
 * Fetches weather for the first saved place and turns it into a status-bar notification, alongside
 * small helpers for preferences, weather icons, a daily alarm and connectivity. Starting a
 * LocationTask runs a chain of four AsyncTasks: each fetches in the background, parses on the main
 * thread, and each of the first three starts the next only after its own parse succeeds, so any
 * failed parse ends the chain. The steps hand data on through static fields: locationKey and the
 * shared weatherFetcher from the first step, then the hourly and daily results, and finally
 * weatherEntries, which the notification methods read. Every preference helper opens the one
 * private file "DailyWeatherPreferences" and stores it in the static preferences field.
 */
package app.network;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;
import android.widget.RemoteViews;

import app.weather.model.CurrentCondition;
import app.weather.model.ForecastList;
import app.weather.model.Place;
import app.weather.model.WeatherData;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import brinovan.weatherlivewallpaper.forecast.weather.widget.location.R;
import brinovan.weatherlivewallpaper.forecast.weather.widget.location.activity.MainActivity;
import brinovan.weatherlivewallpaper.forecast.weather.widget.location.notification.ForegroundEnablingService;
import brinovan.weatherlivewallpaper.forecast.weather.widget.location.notification.MyReceiver;

public class WeatherWidgetManager {

    /**
     * Each completed chain replaces the one entry the notifications read.
     */
    public static ArrayList<WeatherData> weatherEntries = new ArrayList<>();
    /**
     * Set together with alarmTime, alarmIntent and alarmPendingIntent by scheduleDailyAlarm; they
     * hold the alarm scheduled last.
     */
    public static AlarmManager alarmManager = null;
    public static Calendar alarmTime = null;
    /**
     * Written, with locationKey, timeZoneCode and timeZoneName, by LocationTask.onPostExecute; the
     * later steps build their request URLs from locationKey, so they must run after it.
     */
    public static String localizedCityName = null;
    /**
     * Replaced by CurrentConditionsTask on each run with a newly parsed list rather than edited in
     * place.
     */
    public static ArrayList<CurrentCondition> currentConditions = new ArrayList<>();
    /**
     * Replaced by DailyForecastTask on each run with the object Gson builds from the whole
     * response.
     */
    public static ForecastList dailyForecast = new ForecastList();
    /**
     * 30 * 60 * 1000 = 1,800,000 ms, thirty minutes; getPreferenceInt returns it for any int key
     * that was never saved.
     */
    public static int refreshInterval = 30 * 60 * 1000;
    /**
     * Holds the address forecastUrlFor chose last.
     */
    public static String forecastUrl = "";
    /**
     * Created in LocationTask.onPreExecute and reused by the three later tasks, so those tasks can
     * fetch only after a LocationTask has started.
     */
    public static HttpRequest weatherFetcher;
    /**
     * Last drawable chosen by loadWeatherIcon; an id with no matching case returns it unchanged.
     */
    public static Drawable weatherIcon = null;
    /**
     * Filled by HourlyForecastTask; entries are whatever Gson builds for Object, so JSON objects
     * arrive as maps rather than model classes.
     */
    public static ArrayList<Object> hourlyForecasts = new ArrayList<>();
    public static Intent alarmIntent = null;
    public static String locationKey = null;
    /**
     * Copied from the first saved place just before the location search.
     */
    public static Double latitude = null, longitude = null;
    public static NotificationManager notificationManager = null;
    public static PendingIntent alarmPendingIntent = null;
    /**
     * Last resource chosen by iconResource, returned again for ids that match no case.
     */
    public static int iconResId = 0;
    /**
     * Request code and notification id for the "normal" mode; it stays 0 unless other code changes
     * it.
     */
    public static int notificationId = 0;
    /**
     * Built only while "isNotifyOnGoingOn" is true; showOngoingNotification fills it and hands it
     * to the service.
     */
    public static RemoteViews stickyRemoteViews = null;
    /**
     * Reassigned by every preference helper just before use.
     */
    public static SharedPreferences preferences = null;
    /**
     * Each URL and JSON pair holds the last request its task built and the raw body it got back,
     * and stays set after the task ends.
     */
    public static String currentConditionsJson = null, currentConditionsUrl = null,
            dailyJson = null, dailyUrl = null,
            hourlyJson = null, hourlyUrl = null,
            locationJson = null, locationUrl = null, timeZoneCode = null, timeZoneName = null;
    /**
     * Overwritten by each parsing step with its own token's type just before its Gson call.
     */
    public static Type listType = null;
    public static ArrayList<Place> locationHistory = new ArrayList<>();
    /**
     * The list LocationTask last read from the "locationlatlong" key.
     */
    public static ArrayList<Place> savedLocations = null;
    /**
     * HourlyForecastTask both logs and fetches through this getter, so both use the URL its
     * doInBackground has just built.
     */
    public static String getHourlyUrl() {
        return hourlyUrl;
    }

    /**
     * Precondition: the list is non-empty and its first entry has at least one current condition;
     * otherwise get(0) throws. requestCode is also the notification id, and FLAG_UPDATE_CURRENT
     * updates an existing intent with the same code instead of adding another.
     */
    public static void showNotification(Context context, int requestCode, ArrayList<WeatherData> dailyDataList) {
        long when = System.currentTimeMillis();
        @SuppressLint("WrongConstant") NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // With CLEAR_TOP, if MainActivity is already in the task, the activities above it are
        // closed and it comes forward instead of a new copy stacking on top.
        Intent notificationIntent = new Intent(context, MainActivity.class);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        PendingIntent intent = PendingIntent.getActivity(context, requestCode, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        // On Android 8 and later the channel's sound applies and this builder sound is ignored;
        // below that it plays on each post.
        Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // The unit chosen on the units screen.
        String temperature;
        // A missing "isFerenhit" key reads as false, so Celsius is the default; Math.round rounds
        // halves up, so 21.5 becomes "22°C" and -2.5 becomes "-2°C".
        if (getBoolean(context, "isFerenhit")) {
            temperature = Math.round(dailyDataList.get(0).currentConditions.get(0).getTemperature().imperial.value) + "°F";
        } else {
            temperature = Math.round(dailyDataList.get(0).currentConditions.get(0).getTemperature().metric.value) + "°C";
        }
        // The same first condition supplies the small icon through iconResource and the text after
        // the temperature, giving for example "22°C  Sunny" with two spaces between.
        CurrentCondition condition = dailyDataList.get(0).currentConditions.get(0);
        Notification notification = notificationBuilder(context, notificationManager)
                .setSmallIcon(iconResource(condition.weatherIcon))
                .setContentTitle(dailyDataList.get(0).cityName)
                .setContentText(temperature + "  " + condition.weatherText)
                .setWhen(when)
                .setContentIntent(intent)
                .setSound(alarmSound)
                .setAutoCancel(true)
                .build();
        // Posting with an id that is already showing replaces that notification rather than adding
        // a second one.
        notificationManager.notify(requestCode, notification);
    }

    /**
     * From Android 8 a notification needs a channel: the one ForegroundEnablingService names.
     */
    public static Notification.Builder notificationBuilder(Context context, NotificationManager manager) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists adds no second channel, so calling this
            // before every notification still leaves one.
            manager.createNotificationChannel(new NotificationChannel("com.top.myradar.noaa.weather.tracker.ANDROID",
                    context.getString(R.string.notification_channel_name), NotificationManager.IMPORTANCE_DEFAULT));
            return new Notification.Builder(context, "com.top.myradar.noaa.weather.tracker.ANDROID");
        }
        // Below Android 8 the builder takes no channel id.
        return new Notification.Builder(context);
    }

    /**
     * Builds the persistent notification on the custom sticky layout and hands it to
     * ForegroundEnablingService instead of posting it here; the list needs a first entry holding
     * at least one current condition.
     */
    public static void showOngoingNotification(Context context, int requestCode, ArrayList<WeatherData> dailyDataList) {
        long when = System.currentTimeMillis();
        Calendar currentTime = Calendar.getInstance();
        currentTime.setTimeInMillis(when);

        // Hour and minute come from the moment of the call, not from the weather data: a call at
        // 9:05 passes 9 and 5 to the sticky_updated string.
        int hour = currentTime.get(Calendar.HOUR_OF_DAY);
        int minute = currentTime.get(Calendar.MINUTE);
        if (getBoolean(context, "isNotifyOnGoingOn")) {
            // The layout is created before the data is read and filled only after the second check
            // below.
            stickyRemoteViews = new RemoteViews(context.getPackageName(), R.layout.layout_sticky_notification);
            stickyRemoteViews.setImageViewResource(R.id.ivWeatherIcon, iconResource(dailyDataList.get(0).currentConditions.get(0).weatherIcon));
        }
        // Unlike showNotification, this keeps the manager in the static field.
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        Intent notificationIntent = new Intent(context, MainActivity.class);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // requestCode only keys this PendingIntent; the notification itself is posted by the
        // service started below.
        PendingIntent intent = PendingIntent.getActivity(context, requestCode, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        String temperature;
        if (getBoolean(context, "isFerenhit")) {
            temperature = Math.round(dailyDataList.get(0).currentConditions.get(0).getTemperature().imperial.value) + "°F";
        } else {
            temperature = Math.round(dailyDataList.get(0).currentConditions.get(0).getTemperature().metric.value) + "°C";
        }
        // The switch may have been turned off while the data loaded.
        if (!getBoolean(context, "isNotifyOnGoingOn")) return;
        CurrentCondition condition = dailyDataList.get(0).currentConditions.get(0);
        // The four text views and the icon set here are the whole content of the custom layout
        // passed to setContent.
        stickyRemoteViews.setTextViewText(R.id.tvCityName, dailyDataList.get(0).cityName);
        stickyRemoteViews.setTextViewText(R.id.tvTemperature, temperature);
        stickyRemoteViews.setTextViewText(R.id.tvWeatherText, condition.weatherText);
        stickyRemoteViews.setTextViewText(R.id.tvUpdateTime, context.getString(R.string.sticky_updated, hour, minute));
        Notification notification = notificationBuilder(context, notificationManager)
                .setSmallIcon(iconResource(condition.weatherIcon))
                .setContent(stickyRemoteViews)
                .setWhen(when)
                .setContentIntent(intent)
                .setSound(alarmSound)
                .setOngoing(true)
                .build();
        // ForegroundEnablingService posts it as notification 1 through startForeground.
        context.startService(new Intent(context, ForegroundEnablingService.class).putExtra("note", notification));
    }


    /**
     * Reads a JSON list of places stored under key by saveLocations and never returns null.
     */
    public static ArrayList<Place> loadLocations(Context context, String key) {
        preferences = context.getSharedPreferences("DailyWeatherPreferences", Context.MODE_PRIVATE);
        String json = preferences.getString(key, "");
        // Gson returns null for the empty default of a missing key, which the next line turns into
        // an empty list; malformed JSON throws from this call instead.
        ArrayList<Place> arrayItems = (new Gson()).fromJson(json, new TypeToken<ArrayList<Place>>() {
        }.getType());
        if (arrayItems == null) arrayItems = new ArrayList<>();
        return arrayItems;
    }
    /**
     * Maps a numeric weather icon id to a drawable resource and also keeps it in iconResId. Ids
     * without a case, such as 9, 10, 27 or 28, leave iconResId as it was, so the previous lookup's
     * resource comes back, or 0 if no lookup has matched yet.
     */
    public static int iconResource(int weatherId) {
        switch (weatherId) {
            case 1:
                iconResId = R.drawable.ic_01_s;
                break;
            case 2:
                iconResId = R.drawable.ic_02_ms;
                break;
            case 3:
                iconResId = R.drawable.ic_03_ps;
                break;
            case 4:
                iconResId = R.drawable.ic_04_ic;
                break;
            case 5:
                iconResId = R.drawable.ic_05_hs;
                break;
            case 6:
                iconResId = R.drawable.ic_06_mc;
                break;
            case 7:
                iconResId = R.drawable.ic_07_c;
                break;
            case 8:
                iconResId = R.drawable.ic_08_o;
                break;
            case 11:
                iconResId = R.drawable.ic_11_f;
                break;
            case 12:
                iconResId = R.drawable.ic_12_shower;
                break;
            case 13:
                iconResId = R.drawable.ic_13_mc_shower;
                break;
            case 14:
                iconResId = R.drawable.ic_14_ps_shower;
                break;
            case 15:
                iconResId = R.drawable.ic_15_t_storm;
                break;
            case 16:
                iconResId = R.drawable.ic_16_mc_t_storm;
                break;
            case 17:
                iconResId = R.drawable.ic_17_ps_t_storm;
                break;
            case 18:
                iconResId = R.drawable.ic_18_r;
                break;
            case 19:
                iconResId = R.drawable.ic_19_f;
                break;
            case 20:
                iconResId = R.drawable.ic_20_mc_f;
                break;
            case 21:
                iconResId = R.drawable.ic_21_ps_f;
                break;
            case 22:
                iconResId = R.drawable.ic_22_snow;
                break;
            case 23:
                iconResId = R.drawable.ic_23_mc_snow;
                break;
            case 24:
                iconResId = R.drawable.ic_24_ice;
                break;
            case 25:
                iconResId = R.drawable.ic_25_sleet;
                break;
            case 26:
                iconResId = R.drawable.ic_26_freez_rain;
                break;
            case 29:
                iconResId = R.drawable.ic_29_r_snow;
                break;
            case 30:
                iconResId = R.drawable.ic_30_hot;
                break;
            case 31:
                iconResId = R.drawable.ic_31_cold;
                break;
            case 32:
                iconResId = R.drawable.ic_32_windy;
                break;
            case 33:
                iconResId = R.drawable.ic_33_ni8_clear;
                break;
            case 34:
                iconResId = R.drawable.ic_34_ni8_m_clear;
                break;
            case 35:
                iconResId = R.drawable.ic_35_ni8_pc;
                break;
            case 36:
                iconResId = R.drawable.ic_36_ni8_ic;
                break;
            case 37:
                iconResId = R.drawable.ic_37_ni8_h_moonlight;
                break;
            case 38:
                iconResId = R.drawable.ic_38_ni8_mc;
                break;
            case 39:
                iconResId = R.drawable.ic_39_mi8_pc_shower;
                break;
            case 40:
                iconResId = R.drawable.ic_40_ni8_mc_shower;
                break;
            case 41:
                iconResId = R.drawable.ic_41_ni8_pc_t_storm;
                break;
            case 42:
                iconResId = R.drawable.ic_42_ni8_mc_t_storm;
                break;
            case 43:
                iconResId = R.drawable.ic_43_ni8_mc_f;
                break;
            case 44:
                iconResId = R.drawable.ic_44_ni8_mc_snow;
                break;
        }
        return iconResId;
    }
    /**
     * Uses the same id-to-image table as iconResource but loads the Drawable through the context's
     * resources and keeps it in weatherIcon; an unlisted id returns the previous drawable, or null
     * before any match. The two switches have to be edited together to stay in step.
     */
    public static Drawable loadWeatherIcon(Context context, int weatherIconId) {

        switch (weatherIconId) {
            case 1:
                weatherIcon = context.getResources().getDrawable(R.drawable.ic_01_s);
                break;
            case 2:
                weatherIcon = context.getResources().getDrawable(R.drawable.ic_02_ms);
                break;
            case 3:
                weatherIcon = context.getResources().getDrawable(R.drawable.ic_03_ps);
                break;
            case 4:
                weatherIcon = context.getResources().getDrawable(R.drawable.ic_04_ic);
                break;
            case 5:
                weatherIcon = context.getResources().getDrawable(R.drawable.ic_05_hs);
                break;
            case 6:
                weatherIcon = context.getResources().getDrawable(R.drawable.ic_06_mc);
                break;
            case 7:
                weatherIcon = context.getResources().getDrawable(R.drawable.ic_07_c);
                break;
            case 8:
                weatherIcon = context.getResources().getDrawable(R.drawable.ic_08_o);
                break;
            case 11:
                weatherIcon = context.getResources().getDrawable(R.drawable.ic_11_f);
                break;
            case 12:
                weatherIcon = context.getResources().getDrawable(R.drawable.ic_12_shower);
                break;
            case 13:
                weatherIcon = context.getResources().getDrawable(R.drawable.ic_13_mc_shower);
                break;
            case 14:
                weatherIcon = context.getResources().getDrawable(R.drawable.ic_14_ps_shower);
                break;
            case 15:
                weatherIcon = context.getResources().getDrawable(R.drawable.ic_15_t_storm);
                break;
            case 16:
                weatherIcon = context.getResources().getDrawable(R.drawable.ic_16_mc_t_storm);
                break;
            case 17:
                weatherIcon = context.getResources().getDrawable(R.drawable.ic_17_ps_t_storm);
                break;
            case 18:
                weatherIcon = context.getResources().getDrawable(R.drawable.ic_18_r);
                break;
            case 19:
                weatherIcon = context.getResources().getDrawable(R.drawable.ic_19_f);
                break;
            case 20:
                weatherIcon = context.getResources().getDrawable(R.drawable.ic_20_mc_f);
                break;
            case 21:
                weatherIcon = context.getResources().getDrawable(R.drawable.ic_21_ps_f);
                break;
            case 22:
                weatherIcon = context.getResources().getDrawable(R.drawable.ic_22_snow);
                break;
            case 23:
                weatherIcon = context.getResources().getDrawable(R.drawable.ic_23_mc_snow);
                break;
            case 24:
                weatherIcon = context.getResources().getDrawable(R.drawable.ic_24_ice);
                break;
            case 25:
                weatherIcon = context.getResources().getDrawable(R.drawable.ic_25_sleet);
                break;
            case 26:
                weatherIcon = context.getResources().getDrawable(R.drawable.ic_26_freez_rain);
                break;
            case 29:
                weatherIcon = context.getResources().getDrawable(R.drawable.ic_29_r_snow);
                break;
            case 30:
                weatherIcon = context.getResources().getDrawable(R.drawable.ic_30_hot);
                break;
            case 31:
                weatherIcon = context.getResources().getDrawable(R.drawable.ic_31_cold);
                break;
            case 32:
                weatherIcon = context.getResources().getDrawable(R.drawable.ic_32_windy);
                break;
            case 33:
                weatherIcon = context.getResources().getDrawable(R.drawable.ic_33_ni8_clear);
                break;
            case 34:
                weatherIcon = context.getResources().getDrawable(R.drawable.ic_34_ni8_m_clear);
                break;
            case 35:
                weatherIcon = context.getResources().getDrawable(R.drawable.ic_35_ni8_pc);
                break;
            case 36:
                weatherIcon = context.getResources().getDrawable(R.drawable.ic_36_ni8_ic);
                break;
            case 37:
                weatherIcon = context.getResources().getDrawable(R.drawable.ic_37_ni8_h_moonlight);
                break;
            case 38:
                weatherIcon = context.getResources().getDrawable(R.drawable.ic_38_ni8_mc);
                break;
            case 39:
                weatherIcon = context.getResources().getDrawable(R.drawable.ic_39_mi8_pc_shower);
                break;
            case 40:
                weatherIcon = context.getResources().getDrawable(R.drawable.ic_40_ni8_mc_shower);
                break;
            case 41:
                weatherIcon = context.getResources().getDrawable(R.drawable.ic_41_ni8_pc_t_storm);
                break;
            case 42:
                weatherIcon = context.getResources().getDrawable(R.drawable.ic_42_ni8_mc_t_storm);
                break;
            case 43:
                weatherIcon = context.getResources().getDrawable(R.drawable.ic_43_ni8_mc_f);
                break;
            case 44:
                weatherIcon = context.getResources().getDrawable(R.drawable.ic_44_ni8_mc_snow);
                break;
        }


        return weatherIcon;
    }

    /**
     * Chooses one of several stock JSON addresses from the condition text and keeps it in
     * forecastUrl. Matching is exact and case-sensitive except for haze, which is a substring
     * test: "Hazy sunshine" gets the fog address, while lower-case "sunny" matches nothing and
     * falls to the clear-day default. A null argument throws on the first equals call.
     */
    public static String forecastUrlFor(String currentCondition) {
        if (currentCondition.equals("Sunny") || currentCondition.equals("Clear")) {
            forecastUrl = "http://stock.todayweather.co/afternoon/clear-day/stock.json";
        } else if (currentCondition.equals("Partly cloudy") ||
                currentCondition.equals("Mostly sunny") ||
                currentCondition.equals("Fair")) {
            forecastUrl = "http://stock.todayweather.co/afternoon/partly-cloudy-day/stock.json";
        } else if (currentCondition.equals("Mostly cloudy") ||
                currentCondition.equals("Partly sunny") ||
                currentCondition.equals("Clouds and sun") ||
                currentCondition.equals("Cloudy") ||
                currentCondition.equals("Overcast")) {
            forecastUrl = "http://stock.todayweather.co/afternoon/cloudy/stock.json";
        } else if (currentCondition.equals("Thunderstorm"))
            forecastUrl = "http://stock.todayweather.co/afternoon/thunderstorm/stock.json";
        else if (currentCondition.contains("Haze") || currentCondition.contains("Hazy"))
            forecastUrl = "http://stock.todayweather.co/afternoon/fog/stock.json";
        else if (currentCondition.equals("Rain") ||
                currentCondition.equals("Heavy rain") ||
                currentCondition.equals("Light rain"))
            forecastUrl = "http://stock.todayweather.co/afternoon/rain/stock.json";
        else if (currentCondition.equals("Hailstorm"))
            forecastUrl = "http://stock.todayweather.co/afternoon/hail/stock.json";
        else
            forecastUrl = "http://stock.todayweather.co/afternoon/clear-day/stock.json";


        return forecastUrl;
    }


    /**
     * apply updates the in-memory copy at once and writes to disk in the background, so a read
     * right after this call already sees the value.
     */
    public static void savePreferenceInt(Context context, String keyName, int value) {
        preferences = context.getSharedPreferences("DailyWeatherPreferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(keyName, value);
        editor.apply();
    }

    @SuppressLint("WrongConstant")
    public static void scheduleDailyAlarm(Context context, int hour, int minute) {
        Date currentDate = new Date();
        Calendar currentCal = Calendar.getInstance();
        currentCal.setTime(currentDate);

        // A new Calendar starts at the current time, so only the hour, minute and second are
        // changed to form today's trigger time.
        alarmTime = Calendar.getInstance();
        alarmTime.set(Calendar.HOUR_OF_DAY, hour);
        alarmTime.set(Calendar.MINUTE, minute);
        alarmTime.set(Calendar.SECOND, 0);

        // At 14:30 a request for 9:00 gives today 09:00, which is already past, so it moves to
        // 09:00 tomorrow; a request for 18:00 stays today.
        if (alarmTime.before(currentCal))
            alarmTime.add(Calendar.DATE, 1);

        alarmIntent = new Intent(context, MyReceiver.class);
        // Request code 0 with FLAG_UPDATE_CURRENT yields the same PendingIntent on every call, and
        // setRepeating with an equal PendingIntent replaces the earlier alarm instead of adding
        // another.
        alarmPendingIntent = PendingIntent.getBroadcast(context, 0, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        // RTC_WAKEUP fires at wall-clock time and wakes the device; INTERVAL_DAY repeats every 24
        // hours after the first trigger.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
                alarmTime.getTimeInMillis(), AlarmManager.INTERVAL_DAY, alarmPendingIntent);
        Log.e("TAG", "Alarm setted.");
    }

    public static void saveString(Context context, String keyName, String value) {
        preferences = context.getSharedPreferences("DailyWeatherPreferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(keyName, value);
        editor.apply();
    }

    /**
     * Stores the whole list as one JSON string under key, the format loadLocations reads back.
     */
    public static void saveLocations(Context context, String key, ArrayList<Place> places) {
        preferences = context.getSharedPreferences("DailyWeatherPreferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        Gson gson = new Gson();
        // If serialization throws, nothing is put, so the apply below leaves the old value under
        // key in place.
        try {
            editor.putString(key, gson.toJson(places));
        } catch (Exception e) {
            e.printStackTrace();
        }

        editor.apply();
    }

    public static void saveBoolean(Context context, String keyName, boolean value) {
        preferences = context.getSharedPreferences("DailyWeatherPreferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(keyName, value);
        editor.apply();
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, which reads as unavailable
        // here.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Missing keys read as false, so flags such as "isFerenhit" and "isNotifyOnGoingOn" start off.
     */
    public static boolean getBoolean(Context context, String key) {
        preferences = context.getSharedPreferences("DailyWeatherPreferences", Context.MODE_PRIVATE);
        return preferences.getBoolean(key, false);
    }


    /**
     * A missing key returns refreshInterval, 1,800,000, whatever the key is.
     */
    public static int getPreferenceInt(Context context, String keyName) {
        preferences = context.getSharedPreferences("DailyWeatherPreferences", Context.MODE_PRIVATE);
        return preferences.getInt(keyName, refreshInterval);
    }

    /**
     * A missing key returns the empty string.
     */
    public static String getString(Context context, String keyName) {
        preferences = context.getSharedPreferences("DailyWeatherPreferences", Context.MODE_PRIVATE);
        return preferences.getString(keyName, "");
    }

    /**
     * First step of the chain; mode, "normal" or "ongoing", is passed unchanged to every later
     * task and picks the notification at the end.
     */
    public static class LocationTask extends AsyncTask<String, String, String> {
        public Context context;
        public String mode;

        public LocationTask(Context context, String mode) {
            this.context = context;
            this.mode = mode;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Runs on the main thread before doInBackground, so the shared fetcher exists before
            // this or any later step fetches.
            weatherFetcher = new HttpRequest(context);
        }

        @Override
        public String doInBackground(String... strings) {
            // Only the first saved place is used: latitude 51.5 and longitude -0.12 give the query
            // "q=51.5,-0.12" for the geoposition search.
            savedLocations = loadLocations(context, "locationlatlong");
            if (savedLocations != null && savedLocations.size() > 0) {
                latitude = savedLocations.get(0).latitude;
                longitude = savedLocations.get(0).longitude;

                locationUrl = "https://api.accuweather.com/locations/v1/cities/geoposition/search.json?q="
                        + latitude + "," + longitude + "&apikey=YOUR_ACCUWEATHER_API_KEY";

                // Runs on the background thread; the raw body is kept in locationJson as well as
                // returned.
                locationJson = weatherFetcher.fetch(locationUrl);
                return locationJson;
            }
            // With no saved place the empty string reaches onPostExecute, where parsing it throws,
            // so the chain stops without a notification.
            return "";
        }

        @Override
        public void onPostExecute(String response) {
            super.onPostExecute(response);

            Log.e("TAG", "onPostExecute() Map Data : " + response);
            try {
                // Expects one JSON object with "Key", "LocalizedName" and a "TimeZone" object
                // holding "Code" and "Name"; any missing field throws before the next task is
                // started.
                JSONObject mainObj = new JSONObject(response);

                locationKey = mainObj.getString("Key");
                localizedCityName = mainObj.getString("LocalizedName");
                JSONObject timeZoneObj = mainObj.getJSONObject("TimeZone");
                timeZoneCode = timeZoneObj.getString("Code");
                timeZoneName = timeZoneObj.getString("Name");
                // Started only after every field above is set, because the next request is built
                // from locationKey.
                new HourlyForecastTask(context, mode).execute();
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("TAG-OnPostExecute() err", e.getMessage());
            }
        }
    }

    /**
     * Second step: fetches the 72-hour hourly forecast for locationKey and stores it in
     * hourlyForecasts.
     */
    public static class HourlyForecastTask extends AsyncTask<String, String, String> {
        public Context context;
        public String mode;

        public HourlyForecastTask(Context context, String mode) {
            this.context = context;
            this.mode = mode;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        public String doInBackground(String... voids) {
            // The daily and current-conditions requests end with the same query parameters.
            hourlyUrl = "https://api.accuweather.com/forecasts/v1/hourly/72hour/" + locationKey
                    + ".json?apikey=YOUR_ACCUWEATHER_API_KEY"
                    + "&details=true&language=en";
            // the API key is masked before the URL is logged
            Log.e("TAG", "Hourly URL : " + getHourlyUrl().replaceAll("apikey=[^&]*", "apikey=***"));
            hourlyJson = weatherFetcher.fetch(getHourlyUrl());

            return hourlyJson;
        }

        @Override
        public void onPostExecute(String response) {

            try {
                Log.e("TAG", "Hourly Data : " + response);

                // Parsing with JSONArray first rejects any body that is not a top-level array,
                // such as a JSON object, before Gson runs; the catch then ends the chain.
                JSONArray mainArray = new JSONArray(response);

                listType = new HourlyForecastToken().getType();
                // mainArray.toString() re-serializes the checked array as the text Gson reads.
                hourlyForecasts = new Gson().fromJson(mainArray.toString(), listType);

                // Started only once the hourly list has been stored.
                new DailyForecastTask(context, mode).execute();
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("TAG-Error On Hourly", e.getMessage());
            }
        }
    }

    /**
     * Third step: fetches the 15-day daily forecast and maps the whole response into
     * dailyForecast.
     */
    public static class DailyForecastTask extends AsyncTask<String, String, String> {
        public Context context;
        public String mode;

        public DailyForecastTask(Context context, String mode) {
            this.context = context;
            this.mode = mode;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        public String doInBackground(String... voids) {
            dailyUrl = "https://api.accuweather.com/forecasts/v1/daily/15day/" + locationKey
                    + ".json?apikey=YOUR_ACCUWEATHER_API_KEY"
                    + "&details=true&language=en";
            dailyJson = weatherFetcher.fetch(dailyUrl);
            return dailyJson;
        }

        @Override
        public void onPostExecute(String response) {
            super.onPostExecute(response);
            Log.e("TAG", "Daily Data : " + response);
            try {

                JSONObject mainObj = new JSONObject(response);
                // Throws JSONException when "DailyForecasts" is missing or not an array, ending
                // the chain before Gson runs.
                JSONArray dailyForecastsArray = mainObj.getJSONArray("DailyForecasts");
                listType = new DailyForecastToken().getType();
                // Gson reads the original response rather than the checked array, since
                // ForecastList is built from the top-level object.
                dailyForecast = new Gson().fromJson(response, listType);

                new CurrentConditionsTask(context, mode).execute();
            } catch (JSONException e) {
                e.printStackTrace();
                Log.e("TAG-Error On Daily", e.getMessage());
            }
        }
    }

    /**
     * Last step: fetches current conditions, bundles this run's results into one WeatherData entry
     * and shows the notification that mode asks for.
     */
    public static class CurrentConditionsTask extends AsyncTask<String, String, String> {
        public Context context;
        public String mode;

        public CurrentConditionsTask(Context context, String mode) {
            this.context = context;
            this.mode = mode;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        public String doInBackground(String... voids) {
            currentConditionsUrl = "https://api.accuweather.com/currentconditions/v1/" + locationKey + ".json?apikey=YOUR_ACCUWEATHER_API_KEY" + "&details=true&language=en";

            currentConditionsJson = weatherFetcher.fetch(currentConditionsUrl);

            return currentConditionsJson;
        }

        @Override
        public void onPostExecute(String response) {
            super.onPostExecute(response);

            Log.e("TAG", "Current condition Data : " + response);
            try {

                // The body must be a JSON array; the notification methods later read its first
                // element.
                JSONArray mainArray = new JSONArray(response);
                listType = new CurrentConditionsToken().getType();
                currentConditions = new Gson().fromJson(mainArray.toString(), listType);
                // The notification methods read index 0, so it must hold this run's data.
                weatherEntries.clear();
                weatherEntries.add(
                        new WeatherData(localizedCityName, timeZoneCode, timeZoneName,
                                "",
                                hourlyForecasts, dailyForecast, currentConditions));
                // "normal" posts a dismissible notification under notificationId, "ongoing" goes
                // through the foreground service with request code 1, and any other mode stores
                // the data but shows nothing.
                if (mode.equals("normal")) {
                    showNotification(context, notificationId, weatherEntries);
                } else if (mode.equals("ongoing"))
                    showOngoingNotification(context, 1, weatherEntries);

            } catch (JSONException e) {
                e.printStackTrace();
                Log.e("TAG-Error On Current", e.getMessage());
            }
        }
    }

}
