/*
 * Runs the launch screen: it asks for location and storage permissions, needs a network connection
 * and a GPS fix, and on a first run with no saved places looks up the city for the fix in the
 * background and saves it. Permission answers (onRequestPermissionsResult) and the return from
 * location settings (onActivityResult) both re-enter loadLocation, which retries itself every
 * second until the tracker reports nonzero coordinates. Once a fix is in hand, openMainAfterSetup
 * stores first-run defaults and a daily alarm, then opens MainActivity after four seconds without
 * waiting for the lookup. The fields hold the state that the UI thread and the lookup tasks share.
 */
package brinovan.weatherlivewallpaper.forecast.weather.widget.location.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import brinovan.weatherlivewallpaper.forecast.weather.widget.location.R;
import app.network.HttpRequest;
import app.network.PrefKeys;
import app.network.WeatherWidgetManager;
import app.weather.model.Place;
import brinovan.weatherlivewallpaper.forecast.weather.widget.location.utils.GPSTracker;

public class SplashActivity extends AppCompatActivity {
    /**
     * Rebuilt on every loadLocation call; its being null tells onRequestPermissionsResult that
     * loading has not begun.
     */
    public GPSTracker gpsTracker;
    /**
     * requestUrl and responseBody are written on a task's background thread, cityName in its
     * onPostExecute, and the alarm pair by openMainAfterSetup.
     */
    public String requestUrl, responseBody, cityName, alarmHour, alarmMinute;
    /**
     * Boxed and null until loadLocation gets a fix; the lookup tasks read them to build the query.
     */
    public Double latitude, longitude;
    public HttpRequest apiClient;
    /**
     * Built only when no places are saved; the lookup tasks give it a name and save it.
     */
    public Place location;
    public ArrayList<Place> savedLocations;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash123);
        // On Android 6.0 and up, if any one of the four permissions is missing, all four are asked
        // for under request code 10; checkLocationPermissions then runs at once without waiting
        // for that answer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
            ActivityCompat.requestPermissions(SplashActivity.this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 10);
        }
        checkLocationPermissions();
    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked, for request codes 10 and 1 alike; an empty array, as
        // when the request is interrupted, loads nothing. Nor does an answer that comes after
        // loading started with the location permissions already held (gpsTracker set).
        if (gpsTracker == null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadLocation();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Back from the location settings GpsSettingsListener opened: the settings screen gives no
        // result code, so loading starts again and checks the providers itself.
        if (requestCode == 199) {
            loadLocation();
        }
    }

    /**
     * Returns true when loading starts straight away (before Android 6.0, or with both location
     * permissions held); otherwise it asks for the missing location permissions under request code
     * 1 and returns false, leaving loadLocation to onRequestPermissionsResult.
     */
    public boolean checkLocationPermissions() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            loadLocation();
            return true;
        } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            loadLocation();
            return true;
        } else {
            // permissionsList gets each missing permission, permissionsNeeded a label for each
            // missing one with no rationale to show; e.g. fine missing and never asked, coarse
            // held gives [FINE] and ["Location"]. Both branches below make the same request, so
            // the labels only pick the log line.
            List<String> permissionsNeeded = new ArrayList<>();
            final List<String> permissionsList = new ArrayList<>();
            if (!requestPermissionIfDenied(permissionsList, Manifest.permission.ACCESS_FINE_LOCATION)) {
                permissionsNeeded.add("Location");
            }
            if (!requestPermissionIfDenied(permissionsList, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                permissionsNeeded.add("corse Location");
            }
            if (permissionsList.size() > 0) {
                if (permissionsNeeded.size() > 0) {
                    for (int i = 0; i < 1; i++) {
                        Log.e("forloop0", "forloop");
                    }
                    requestPermissions(permissionsList.toArray(new String[permissionsList.size()]), 1);
                } else {
                    Log.e("outsiceforloop0", "forloop");
                    requestPermissions(permissionsList.toArray(new String[permissionsList.size()]), 1);
                }
            }
            return false;
        }
    }

    // Adds a missing permission to the list; false when no rationale should be shown for it.
    @TargetApi(Build.VERSION_CODES.M)
    public final boolean requestPermissionIfDenied(List<String> permissionsList, String permission) {
        if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            permissionsList.add(permission);
            // A permission refused once before gives true here, so it gets no label; one never
            // asked about gives false.
            return shouldShowRequestPermissionRationale(permission);
        }
        return true;
    }

    /**
     * Without a network it shows a toast and stops with no retry, so the splash stays up until a
     * permission answer or a return from settings calls this again.
     */
    public final void loadLocation() {
        if (WeatherWidgetManager.isNetworkAvailable(SplashActivity.this)) {
            gpsTracker = new GPSTracker(SplashActivity.this);
            if (!gpsTracker.isAvailable()) {
                // GPS off: the dialog can't be dismissed with back and offers either the settings
                // screen (request code 199) or closing the activity.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("GPS Settings");
                builder.setMessage("Your GPS seems to be disabled, click 'Yes' to enable it from Location Setting.").setCancelable(false).setPositiveButton("Yes", new GpsSettingsListener(SplashActivity.this)).setNegativeButton("No", new GpsDeclinedListener(SplashActivity.this));
                builder.show();
            } else if (GPSTracker.lastLocation == null || gpsTracker.getLatitude() == 0.0d || gpsTracker.getLongitude() == 0.0d) {
                // No fix yet: try again once the tracker's update may have come in.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Either coordinate being exactly 0.0 counts as no fix, and the retry has
                        // no limit: it repeats every 1000 ms, each time with a fresh tracker,
                        // until both are nonzero.
                        loadLocation();
                    }
                }, 1000);
            } else {
                // A fix: the coordinates go into the fields the lookup tasks read, so they must be
                // set before execute below.
                latitude = gpsTracker.getLatitude();
                longitude = gpsTracker.getLongitude();
                // An empty list under "locationlatlong" means first use, so a Place for this fix
                // is built and its name fetched in the background.
                savedLocations = WeatherWidgetManager.loadLocations(SplashActivity.this, "locationlatlong");
                if (savedLocations.size() == 0) {
                    location = new Place();
                    location.latitude = latitude;
                    location.longitude = longitude;
                    this.apiClient = new HttpRequest(SplashActivity.this);
                    new LocationLookupTask().execute(new String[0]);
                } else {
                    // Saved places become WeatherWidgetManager.locationHistory and no lookup runs.
                    WeatherWidgetManager.locationHistory = savedLocations;
                }
                // Called on both paths right after the lookup starts, so MainActivity can open
                // before the city name is saved.
                openMainAfterSetup();
            }
        } else {
            Toast.makeText(SplashActivity.this, "Network issue, please check connection...!", Toast.LENGTH_SHORT).show();
        }
    }

    public void openMainAfterSetup() {
        // First launch: store the default units and settings.
        if (!WeatherWidgetManager.getBoolean(SplashActivity.this, "isFirstTime")) {
            WeatherWidgetManager.saveString(SplashActivity.this, PrefKeys.speedKey, "kph");
            WeatherWidgetManager.saveString(SplashActivity.this, PrefKeys.pressureKey, "mBar");
            WeatherWidgetManager.saveString(SplashActivity.this, PrefKeys.hourKey, "8");
            WeatherWidgetManager.saveString(SplashActivity.this, PrefKeys.minuteKey, "0");
            // Reading the stored values back gives "8" and "0", so the first-run daily alarm is
            // scheduled for 8:00.
            alarmHour = WeatherWidgetManager.getString(SplashActivity.this, PrefKeys.hourKey);
            alarmMinute = WeatherWidgetManager.getString(SplashActivity.this, PrefKeys.minuteKey);
            // With the flag set, later launches skip this block and leave the stored values as
            // they are.
            WeatherWidgetManager.saveBoolean(SplashActivity.this, "isFirstTime", true);
            WeatherWidgetManager.scheduleDailyAlarm(SplashActivity.this, Integer.parseInt(alarmHour), Integer.parseInt(alarmMinute));
        }
        // Same steps as OpenMainRunnable.run, after 4000 ms; the splash stays shown that long even
        // when setup is done.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                SplashActivity.this.startActivity(new Intent(SplashActivity.this, MainActivity.class));
                SplashActivity.this.finish();
            }
        }, 4000);
    }

    /**
     * Looks up the city for the fix: the request runs off the UI thread, then the name is stored
     * on the UI thread.
     */
    public class LocationLookupTask extends AsyncTask<String, Void, String> {
        @Override
        public String doInBackground(String... urls) {
            // The coordinates are joined with Double.toString, e.g. 12.97 and 77.59 give
            // q=12.97,77.59; they are read when the task runs.
            SplashActivity.this.requestUrl = "https://api.accuweather.com/locations/v1/cities/geoposition/search.json?q=" + SplashActivity.this.latitude + "," + SplashActivity.this.longitude + "&apikey=" + "YOUR_ACCUWEATHER_API_KEY";

            // The URL and body also land in the activity's shared fields, not only in the returned
            // value.
            responseBody = apiClient.fetch(requestUrl);

            return responseBody;
        }

        @Override
        public void onPostExecute(String response) {
            super.onPostExecute(response);
            Log.e("TAG", "onPostExecute() Map Data : " + response);
            try {
                // An empty response starts the lookup again; loadLocation would also schedule the
                // forecast screen a second time.
                if (response.equals("")) {
                    new LocationLookupTask().execute(new String[0]);
                    return;
                }
                // Only the top-level "LocalizedName" string is read; a body that is not a JSON
                // object or lacks that key throws, the catch below logs it, and nothing is saved.
                cityName = new JSONObject(response).getString("LocalizedName");
                SplashActivity.this.location.setName(cityName);
                // The named place is appended to the shared history and the whole list is written
                // back under "locationlatlong", so the next launch takes the saved-places path in
                // loadLocation.
                WeatherWidgetManager.locationHistory.add(SplashActivity.this.location);
                WeatherWidgetManager.saveLocations(SplashActivity.this, "locationlatlong", WeatherWidgetManager.locationHistory);
            } catch (Exception ex) {
                ex.printStackTrace();
                Log.e("TAG-OnPostExecute() err", ex.getMessage());
            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }
    }


    /**
     * Same request as LocationLookupTask.
     */
    public class MapDataTask extends AsyncTask<String, Void, String> {
        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public String doInBackground(String... params) {
            requestUrl = "https://api.accuweather.com/locations/v1/cities/geoposition/search.json?q=" + latitude + "," + longitude + "&apikey=YOUR_ACCUWEATHER_API_KEY";
            responseBody = apiClient.fetch(requestUrl);
            return responseBody;
        }

        @Override
        public void onPostExecute(String response) {
            super.onPostExecute(response);
            Log.e("TAG", "onPostExecute() Map Data : " + response);
            try {
                if (response.equals("")) {
                    // Unlike LocationLookupTask, an empty body reruns the whole loadLocation path,
                    // not only the request.
                    SplashActivity.this.loadLocation();
                    return;
                }
                cityName = new JSONObject(response).getString("LocalizedName");
                location.setName(cityName);
                WeatherWidgetManager.locationHistory.add(SplashActivity.this.location);
                WeatherWidgetManager.saveLocations(SplashActivity.this, "locationlatlong", WeatherWidgetManager.locationHistory);
            } catch (Exception ex) {
                ex.printStackTrace();
                Log.e("TAG-OnPostExecute() err", ex.getMessage());
            }
        }
    }
}
