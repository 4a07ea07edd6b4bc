/*
 * Shows weather for each saved place as pager pages and as drawer cards, and reloads them on a
 * timer. A reload walks the saved places one at a time through a chain of AsyncTasks: a location
 * lookup, then hourly, daily and current-condition requests, then a picture list. Each task starts
 * the next from onPostExecute and passes data through activity fields. loadRandomImage ends each
 * place's chain, builds its card and page, and either moves on to the next place or publishes both
 * lists. An added place (result 101 from the search screen) runs the same chain in "old" mode for
 * the last saved place and appends its entries; removing a place drops the same index from the
 * drawer, pager and saved lists.
 */
package brinovan.weatherlivewallpaper.forecast.weather.widget.location.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.network.HttpRequest;
import app.network.WeatherWidgetManager;
import app.weather.forecast.CityListAdapter2;
import app.weather.forecast.ForecastPagerAdapter;
import app.weather.model.CityData;
import app.weather.model.CurrentCondition;
import app.weather.model.ForecastList;
import app.weather.model.IconUrls;
import app.weather.model.Place;
import app.weather.model.WeatherData;
import app.ui.util.LoadingDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import brinovan.weatherlivewallpaper.forecast.weather.widget.location.R;

/**
 * onClick serves the toolbar buttons, the share icon and the drawer rows cvNavCity and
 * ivNavOptions, which carry their list position as an Integer tag; the drawer adapter is given
 * this activity as both context and third argument.
 */
@SuppressLint("SetTextI18n")
public class MainActivity extends AppCompatActivity implements View.OnClickListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    public RecyclerView cityRecyclerView;
    public ImageView settingsButton;
    public ImageView addButton;
    public ImageView backButton;
    public Button addFragButton;
    public Animation slideDownAnim;
    public Uri screenShotUri;
    public Uri shareUri;
    public ImageView screenShotView;
    public ImageView shareIcon;
    /**
     * Loop variable of LocationSearchTask's background loop, kept as a field.
     */
    public int locationIndex;
    /**
     * Saved-list index of the place being loaded: each timer tick resets it to 0, onActivityResult
     * sets it to the last index, and loadRandomImage advances it once per finished place.
     */
    public int startIndex;
    public BottomSheetBehavior bottomSheet;
    public RelativeLayout noInternetLayout;
    public LinearLayout shareLayout;
    public DrawerLayout drawerLayout;
    /**
     * Fresh copy of the saved list, read only when an "old" lookup compares names.
     */
    public ArrayList<Place> savedLocations;
    /**
     * Saved places as last read; after a full load the drawer and pager lists hold one entry per
     * place at the same index, which the remove action relies on.
     */
    public ArrayList<Place> locationLatLongs;
    public TextView titleView;
    /**
     * Pages gathered during a full "new" load; it becomes pagerData once the last place is done.
     */
    public ArrayList<WeatherData> cityList;
    public CoordinatorLayout coordinatorLayout;
    public LinearLayout subMainLayout;
    /**
     * Drawer cards gathered during a full load, copied into cityItemsCache at the end.
     */
    public ArrayList<CityData> cityItems;
    public InterstitialAd interstitialAd;
    public Toolbar toolbar;
    public CityListAdapter2 cityAdapter;
    public NavigationView navigationView;
    /**
     * Coordinates of the place being looked up, overwritten for each place.
     */
    public Double latitude;
    public Double longitude;
    public String timeZoneCode;
    public String timeZoneName;
    /**
     * Set when a place is added, so that loadRandomImage pages to the new last entry; it clears
     * the flag there.
     */
    public Boolean addedCity = false;
    public ViewPager viewPager;
    public ForecastPagerAdapter pagerAdapter;
    /**
     * Pages given to the pager adapter; a full load replaces it with cityList, and an added place
     * appends to it.
     */
    public ArrayList<WeatherData> pagerData = new ArrayList<WeatherData>();
    public Timer timer;
    public Type responseType;
    public Random random;
    /**
     * Key from the location lookup; the hourly, daily and current-condition URLs are built from
     * it, so it must be set before they run.
     */
    public String locationKey;
    /**
     * The list the drawer adapter was built with, so it is cleared and refilled rather than
     * replaced.
     */
    public ArrayList<CityData> cityItemsCache = new ArrayList<>();
    public ArrayList<CurrentCondition> currConditions = new ArrayList<>();

    public String geoUrl;
    public String hourlyUrl;
    public String dailyUrl;
    public String currentConditionUrl;
    public String imageUrl;
    /**
     * Raw response bodies of the last request of each kind.
     */
    public String geoJson;
    public String currentConditionJson;
    public String dailyJson;
    public String hourlyJson;
    public String imageJson;
    public String fullImageUrl;
    public String thumbnailUrl;

    /**
     * Picture choices for the current conditions; loadRandomImage picks one and needs at least
     * one.
     */
    public ArrayList<IconUrls> imgList = new ArrayList<>();
    public String cityDisplayName;
    public ForecastList dailyForecast = new ForecastList();
    public ArrayList<Object> hourlyForecasts = new ArrayList<>();
    public HttpRequest httpClient;
    /**
     * Loading dialog shown during a reload; the tasks close it through its dialog field.
     */
    public LoadingDialog progressDialog;



    /**
     * Builds the screen and starts the refresh timer, but only while the network is up. It is also
     * called to restart loading after an empty answer, so each online call creates new adapters, a
     * new client and a new dialog.
     */
    public final void initViews() {

        this.noInternetLayout = this.findViewById(R.id.no_internet);
        this.toolbar = this.findViewById(R.id.toolbar);
        this.titleView = this.toolbar.findViewById(R.id.tvTitle);
        this.titleView.setText(this.getResources().getString(R.string.app_name));

        setSupportActionBar(this.toolbar);
        this.getSupportActionBar().setHomeButtonEnabled(false);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        this.getSupportActionBar().setDisplayShowHomeEnabled(true);
        this.getSupportActionBar().setDisplayShowTitleEnabled(false);

        // Offline, only the no-internet view is shown; the drawer, pager, client, dialog and timer
        // stay unset until a later call runs online.
        if (!WeatherWidgetManager.isNetworkAvailable(this)) {
            this.noInternetLayout.setVisibility(View.VISIBLE);
            Toast.makeText(this, "Network issue, please check connection...!", Toast.LENGTH_SHORT).show();
        } else {
            this.noInternetLayout.setVisibility(View.GONE);
            this.drawerLayout = this.findViewById(R.id.drawer_layout);
            // Swipes cannot open the locked drawer; the back and menu buttons open and close it in
            // code.
            this.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            this.navigationView = this.findViewById(R.id.nav_view);
            DisplayMetrics metrics = new DisplayMetrics();
            this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            ViewGroup.MarginLayoutParams layoutParams = (DrawerLayout.LayoutParams) this.navigationView.getLayoutParams();
            // The multiply comes first in integer arithmetic, so the drawer gets the full screen
            // width: 4 * 1080 / 4 gives 1080.
            layoutParams.width = 4 * metrics.widthPixels / 4;
            this.navigationView.setLayoutParams(layoutParams);
            this.navigationView.getHeaderView(0);
            this.cityRecyclerView = this.findViewById(R.id.rvNavCity);
            this.coordinatorLayout = this.findViewById(R.id.layout_coordinator);
            this.shareLayout = this.coordinatorLayout.findViewById(R.id.llShare);
            this.subMainLayout = this.coordinatorLayout.findViewById(R.id.llSubMain);
            this.backButton = this.findViewById(R.id.iv_back);
            this.addButton = this.findViewById(R.id.iv_add);
            this.settingsButton = this.findViewById(R.id.iv_setting);
            this.addFragButton = this.findViewById(R.id.btnAddFrag);
            this.viewPager = this.findViewById(R.id.viewPager);
            this.hourlyForecasts = new ArrayList<>();
            this.dailyForecast = new ForecastList();
            this.currConditions = new ArrayList<>();
            this.cityRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            // Drawer rows are bound from cityItemsCache from the start, even before the first load
            // fills it.
            this.cityAdapter = new CityListAdapter2(this, cityItemsCache, this);
            this.cityRecyclerView.setAdapter(this.cityAdapter);
            this.httpClient = new HttpRequest(this);
            this.progressDialog = new LoadingDialog(this, "");
            this.progressDialog.setCanceledOnTouchOutside(false);
            // A failed request closes the dialog.
            this.httpClient.loadingDialog = this.progressDialog;
            // initViews runs again after an empty answer; stopping the earlier timer leaves one.
            if (timer != null) timer.cancel();
            // Delay 0 runs the first reload at once; later ticks repeat at the freqUpdatePeriod
            // preference in milliseconds, which Timer.schedule requires to be positive.
            timer = new Timer();
            timer.schedule(new TimerTask() {

                @Override
                public void run() {
                    // The tick runs on the timer's own thread: it restarts at the first saved
                    // place and starts new gathering lists, and it reaches the dialog only through
                    // runOnUiThread.
                    startIndex = 0;

                    runOnUiThread(new Runnable() {
                        public void run() {
                            if (progressDialog!=null){
                                progressDialog.show();
                            }

                        }
                    });
                    cityItems = new ArrayList<>();
                    cityList = new ArrayList<>();
                    if (WeatherWidgetManager.isNetworkAvailable(MainActivity.this)) {
                        new LocationSearchTask("new").execute(new String[0]);
                    } else {
                        // Offline, initViews on the UI thread only shows the no-internet view and
                        // does not cancel this timer, so later ticks try again.
                        runOnUiThread(new Runnable() {
                            public void run() {
                                Toast.makeText(MainActivity.this, "Network issue, please check connection...!", Toast.LENGTH_SHORT).show();
                                initViews();
                            }
                        });
                    }


                }
            }, 0,
                    WeatherWidgetManager.getPreferenceInt(this, "freqUpdatePeriod"));

            pagerAdapter = new ForecastPagerAdapter(this, pagerData);
            this.viewPager.setAdapter(this.pagerAdapter);
            // The pager keeps one built page on each side of the current one.
            this.viewPager.setOffscreenPageLimit(1);

            this.addButton.setOnClickListener(this);
            this.backButton.setOnClickListener(this);
            this.settingsButton.setOnClickListener(this);
            this.addFragButton.setOnClickListener(this);

        }
    }


    /**
     * First step of a place's chain: looks up the saved place at startIndex by its coordinates and
     * keeps the returned key, display name and time-zone code and name. requestType "new" marks a
     * full reload and "old" a place just added; every later task receives the same value.
     */
    public class LocationSearchTask extends AsyncTask<String, String, String> {

        public String requestType;

        @Override
        public void onPreExecute() {

            super.onPreExecute();

        }


        public LocationSearchTask(String requestType) {
            this.requestType = requestType;
        }

        @Override
        public String doInBackground(String... params) {
            // The saved list is reread from preferences on every lookup.
            locationLatLongs = WeatherWidgetManager.loadLocations(MainActivity.this, "locationlatlong");
            if (locationLatLongs != null) {
                // Written as a loop, but it returns on the first pass, so only the place at
                // startIndex is requested; with no saved list, or startIndex past its end, nothing
                // is requested and the result is empty.
                for (locationIndex = startIndex; locationIndex < locationLatLongs.size(); locationIndex++) {
                    try {
                        latitude = locationLatLongs.get(locationIndex).latitude;
                        longitude = locationLatLongs.get(locationIndex).longitude;
                        geoUrl = "https://api.accuweather.com/locations/v1/cities/geoposition/search.json?q=" + latitude + "," + longitude + "&apikey=" + "YOUR_ACCUWEATHER_API_KEY";
                        geoJson = httpClient.fetch(geoUrl);
                        return geoJson;
                    } catch (Exception e) {
                        // A failed request logs, closes the dialog and ends the process through
                        // System.exit.
                        Snackbar.make(subMainLayout, "Network is not available, please check internet and try again", Snackbar.LENGTH_LONG);
                        Log.e("TAG", "Network is not available, please check internet and try again");
                        if(progressDialog != null){
                            progressDialog.dialog.dismiss();
                        }
                        System.exit(0);
                    }
                }
            }
            return "";
        }

        @Override
        public void onPostExecute(String data) {
            super.onPostExecute(data);
            Log.e("TAG", "onPostExecute() Map Data : " + data);
            try {
                if (data.equals("")){
                    // No saved place at startIndex, so nothing was requested: the chain ends.
                    if (startIndex >= locationLatLongs.size()) {
                        progressDialog.dialog.dismiss();
                        return;
                    }
                    // A place still exists at startIndex but its answer was empty, so the same
                    // lookup starts again.
                    new LocationSearchTask("new").execute(new String[0]);
                }else{
                    // JSONObject and getString throw when the body is not an object or lacks Key,
                    // LocalizedName or TimeZone, and the catch below closes the dialog.
                    JSONObject jObject = new JSONObject(data);

                    locationKey = jObject.getString("Key");

                    cityDisplayName = jObject.getString("LocalizedName");

                    JSONObject jobjectTimeZone = jObject.getJSONObject("TimeZone");
                    timeZoneCode = jobjectTimeZone.getString("Code");
                    timeZoneName = jobjectTimeZone.getString("Name");
                    // A full reload always goes on to the hourly request.
                    if (requestType.equals("new")){
                        new HourlyTask(this.requestType).execute(new String[0]);
                    }else {
                        // For an added place with pages already shown, one HourlyTask starts for
                        // each saved name found inside the returned display name, so none or
                        // several can start; with no pages yet it goes on once.
                        if (pagerData.size() > 0) {
                            savedLocations = WeatherWidgetManager.loadLocations(MainActivity.this, "locationlatlong");
                            for (int i = 0; i < savedLocations.size(); i++) {
                                if (cityDisplayName.contains(savedLocations.get(i).getName())) {

                                    new HourlyTask(this.requestType).execute(new String[0]);
                                }
                            }
                        } else {
                            new HourlyTask(this.requestType).execute(new String[0]);
                        }
                    }
            }
            } catch (Exception e) {
                 e.printStackTrace();
                Log.e("TAG-OnPostExecute() err", e.getMessage());
                if (progressDialog != null) {
                    progressDialog.dialog.dismiss();
                }
            }
        }

}

    /**
     * Third request, started by DailyTask: fetches current conditions for locationKey into
     * currConditions, then starts ImageListTask with the same requestType.
     */
    public class CurrentConditionTask extends AsyncTask<String, String, String> {
        public String requestType;

        public CurrentConditionTask(String requestType) {
            this.requestType = requestType;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        public String doInBackground(String... params) {
            currentConditionUrl = "https://api.accuweather.com/currentconditions/v1/" + locationKey + ".json?apikey=YOUR_ACCUWEATHER_API_KEY&details=true&language=en";
            try {
                currentConditionJson = httpClient.fetch(currentConditionUrl);
            } catch (Exception e) {
                // a failed request leaves the previous response in place
            }
            return currentConditionJson;
        }

        public void onPostExecute(String data) {
            super.onPostExecute(data);
            Log.e("TAG", "Current condition Data : " + data);
            try {
                if (data.equals("")){
                    // An empty body calls initViews; online, its new timer fires at once and
                    // reloads every place from the first.
                    initViews();
                }else {
                    JSONArray json = new JSONArray(data);
                    // Gson turns the array into CurrentCondition objects, of which ImageListTask
                    // and loadRandomImage read only the first.
                    responseType = new TypeToken<ArrayList<CurrentCondition>>() {}.getType();
                    currConditions = new Gson().fromJson(json.toString(), responseType);
                    new ImageListTask(this.requestType).execute(new String[0]);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                progressDialog.dialog.dismiss();
            }
        }
    }

    /**
     * Second request, started by HourlyTask: fetches the 15-day forecast for locationKey into
     * dailyForecast, then starts CurrentConditionTask.
     */
    public class DailyTask extends AsyncTask<String, String, String> {
        public String requestType;

        public DailyTask(String requestType) {
            this.requestType = requestType;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        public String doInBackground(String... params) {
            dailyUrl = "https://api.accuweather.com/forecasts/v1/daily/15day/" + locationKey + ".json?apikey=YOUR_ACCUWEATHER_API_KEY&details=true&language=en";
            dailyJson = httpClient.fetch(dailyUrl);

            return dailyJson;
        }

        public void onPostExecute(String data) {
            super.onPostExecute(data);
            Log.e("TAG", "Daily Data : " + data);
            try {
                if (data.equals("")){
                    initViews();
                }else {
                    JSONObject json = new JSONObject(data);
                    // getJSONArray throws JSONException when the body has no DailyForecasts array,
                    // so such a body reaches the catch before Gson reads the whole body as a
                    // ForecastList.
                    JSONArray dailyForecasts = json.getJSONArray("DailyForecasts");
                    responseType = new TypeToken<ForecastList>() {}.getType();
                    dailyForecast = new Gson().fromJson(data, responseType);
                    new CurrentConditionTask(this.requestType).execute(new String[0]);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                if (progressDialog != null) {
                    progressDialog.dialog.dismiss();
                }
            }
        }
    }

    /**
     * First forecast request of a place: fetches 72 hours for locationKey into hourlyForecasts,
     * then starts DailyTask with the same requestType.
     */
    public class HourlyTask extends AsyncTask<String, String, String> {

        public String requestType;

        @Override
        public void onPreExecute() {

            super.onPreExecute();

        }

        public HourlyTask(String requestType) {
            this.requestType = requestType;
        }

        @Override
        public String doInBackground(String... params) {
            hourlyUrl = "https://api.accuweather.com/forecasts/v1/hourly/72hour/" + locationKey + ".json?apikey=YOUR_ACCUWEATHER_API_KEY&details=true&language=en";
            // the query carries the API key, so only the path is logged
            Log.e("TAG", "Hourly URL : " + hourlyUrl.split("\\?")[0]);
            hourlyJson = httpClient.fetch(hourlyUrl);

            return hourlyJson;
        }

        @Override
        public void onPostExecute(String data) {
            try {
                if (data.equals("")){
                    initViews();
                }else {
                    Log.e("TAG", "Hourly Data : " + data);

                    JSONArray hourlyArray = new JSONArray(data);
                    // With Object as the element type, Gson gives each hourly entry as a map of
                    // field names to values, not as a typed object.
                    responseType = new TypeToken<ArrayList<Object>>() {}.getType();
                    hourlyForecasts = new Gson().fromJson(hourlyArray.toString(), responseType);
                    new DailyTask(this.requestType).execute(new String[0]);

                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("TAG-Error On Hourly", e.getMessage());
                progressDialog.dialog.dismiss();
            }

        }


    }

    /**
     * Last request of a place: fetches picture choices for the current weather text into imgList,
     * then calls loadRandomImage to finish the place.
     */
    public class ImageListTask extends AsyncTask<String, String, String> {

        public String requestType;

        @Override
        public void onPreExecute() {

            super.onPreExecute();

        }


        public ImageListTask(String requestType) {
            this.requestType = requestType;
        }

        @Override
        public String doInBackground(String... params) {
            // Needs at least one current condition; forecastUrlFor builds the request from the
            // first one's weather text.
            imageUrl = WeatherWidgetManager.forecastUrlFor(currConditions.get(0).weatherText);
            imageJson = httpClient.fetch(imageUrl);
            Log.e("TAG", "Image Data : called");
            return imageJson;
        }

        @Override
        public void onPostExecute(String data) {
            super.onPostExecute(data);
            Log.e("TAG", "Image Data : " + data);
            try {
                if (data.equals("")){
                    initViews();
                }else {
                    JSONArray json = new JSONArray(data);
                    responseType = new TypeToken<ArrayList<IconUrls>>() {}.getType();
                    imgList = new Gson().fromJson(json.toString(), responseType);
                    loadRandomImage(requestType);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Log.e("TAG-Error On Image", e.getMessage());
                progressDialog.dialog.dismiss();
            }
        }
    }

    /**
     * Finishes one place: picks a random picture, builds the drawer card and pager page, advances
     * startIndex, then either starts the next saved place or publishes both lists, pages to an
     * added place and closes the dialog.
     */
    public final void loadRandomImage(String requestType) {
        random = new Random();
        // nextInt(size) returns 0 to size - 1, for example 0 to 4 for five pictures; an empty list
        // makes it throw.
        int index = random.nextInt(imgList.size());
        IconUrls icUrl = imgList.get(index);
        Log.e("Index => ", "" + index);
        fullImageUrl = "http://stock.todayweather.co" + icUrl.stockSmallUrl;
        thumbnailUrl = "http://stock.todayweather.co" + icUrl.stockUrl;
        int weatherIcon = this.currConditions.get(0).weatherIcon;
        Log.e("Image => ", "http://stock.todayweather.co" + icUrl.stockSmallUrl);
        String temperature;
        // The isFerenhit preference picks the imperial reading; Math.round gives a whole number,
        // so a metric 21.6 shows as 22, then the degree string, then C.
        if (WeatherWidgetManager.getBoolean(this, "isFerenhit")) {
            temperature = Math.round(currConditions.get(0).getTemperature().imperial.value) + getResources().getString(R.string.degree2) + "F";
        } else {
            temperature = Math.round(currConditions.get(0).getTemperature().metric.value) + getResources().getString(R.string.degree2) + "C";
        }
        // The drawer card (CityListAdapter2 binds key, type, name and rank) loads the larger image.
        CityData cityData = new CityData();
        cityData.key = cityDisplayName;
        cityData.type = temperature;
        cityData.name = thumbnailUrl;
        cityData.rank = weatherIcon;
        // Each task assigns new objects to the forecast fields rather than filling the old ones,
        // so this page keeps its own data when the next place loads.
        WeatherData weatherData = new WeatherData(cityDisplayName, timeZoneCode, timeZoneName, fullImageUrl, hourlyForecasts, dailyForecast, currConditions);
        // Advanced before the branch, so with two saved places it is 2 after the second one and
        // the test below ends the walk.
        startIndex++;
        if (requestType.equals("new")) {
            cityItems.add(cityData);
            cityList.add(weatherData);
            // The next saved place, or, after the last one, both lists are shown at once.
            if (startIndex < locationLatLongs.size()) {
                new LocationSearchTask("new").execute(new String[0]);
                return;
            }
            // The drawer adapter holds cityItemsCache itself, so it is refilled in place, while
            // pagerData takes the gathered list.
            cityItemsCache.clear();
            cityItemsCache.addAll(cityItems);
            pagerData = cityList;
        } else {
            // An added place appends one entry to each shown list, matching its position as the
            // last saved place.
            cityItemsCache.add(cityData);
            pagerData.add(weatherData);
        }
        cityAdapter.setCities(cityItemsCache);
        pagerAdapter.setAllData(pagerData);
        if (addedCity) {
            viewPager.setCurrentItem(pagerData.size() - 1);
            addedCity = false;
        }
        progressDialog.dialog.dismiss();
    }

    /**
     * Handles the search screen started with request code 101 from the add button; only an OK
     * result that carries data loads a place.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 101) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    // httpClient also gets the new dialog, so a failed request closes this one.
                    progressDialog = new LoadingDialog(this, "");
                    progressDialog.setCanceledOnTouchOutside(false);
                    progressDialog.show();
                    httpClient.loadingDialog = progressDialog;
                    pagerAdapter.clearData();
                    latitude =  data.getDoubleExtra("lat", 0);
                    longitude =  data.getDoubleExtra("long", 0);
                    Log.e("TAG ADDED CITY LOCATION", "lat : " + latitude + "\n" + "long : ");
                    addedCity = true;
                    // The search screen saved the new place last; a removal may have left
                    // startIndex past it.
                    startIndex = WeatherWidgetManager.loadLocations(this, "locationlatlong").size() - 1;
                    // "old" mode makes loadRandomImage append the place instead of rebuilding
                    // every list.
                    new LocationSearchTask("old").execute(new String[0]);
                }
            }
        }
    }


    @Override
    public void onConnectionSuspended(int cause) {

    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {

    }

    @Override
    public void onConnected(Bundle bundle) {

    }


    @Override
    public void onClick(View v) {
        int index;
        switch (v.getId()) {
            case R.id.cvNavCity:
                // A row click closes the drawer and pages to the row's position.
                index = (Integer) v.getTag();
                drawerLayout.closeDrawer(Gravity.END);
                viewPager.setCurrentItem(index);
                break;
            case R.id.ivNavOptions:
                int position = (Integer) v.getTag();
                PopupMenu popup = new PopupMenu(MainActivity.this, v);
                MenuInflater inflater = popup.getMenuInflater();
                inflater.inflate(R.menu.popup_menu, popup.getMenu());
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem menuItem) {
                        // Removal is refused while only one place remains. Otherwise the same
                        // position is dropped from the drawer cards, the pages and the saved list,
                        // keeping all three aligned, and the shorter list is saved and set as the
                        // manager's location history.
                        if (menuItem.getItemId() == R.id.iv_nav_option_remove) {
                            if (locationLatLongs.size() > 1) {
                                drawerLayout.closeDrawer(Gravity.END);
                                progressDialog = new LoadingDialog(MainActivity.this, "");
                                progressDialog.setCanceledOnTouchOutside(false);
                                progressDialog.show();
                                cityItemsCache.remove(position);
                                cityAdapter.setCities(cityItemsCache);
                                pagerData.remove(position);
                                pagerAdapter.setAllData(pagerData);
                                locationLatLongs.remove(position);
                                WeatherWidgetManager.locationHistory = locationLatLongs;
                                WeatherWidgetManager.saveLocations(MainActivity.this, "locationlatlong", locationLatLongs);
                                pagerAdapter.notifyDataSetChanged();
                                progressDialog.dialog.dismiss();
                            } else {
                                Toast.makeText(MainActivity.this, "You need to add new location before remove this item...!", Toast.LENGTH_SHORT).show();

                            }
                        }
                        // Returning false reports the item as not handled by this listener.
                        return false;
                    }
                });
                popup.show();
                break;
            case R.id.iv_back:
                if (drawerLayout.isDrawerOpen(Gravity.END)) {
                    drawerLayout.closeDrawer(Gravity.END);
                } else {
                    drawerLayout.openDrawer(Gravity.END);
                }
                break;
            case R.id.iv_setting:
                drawerLayout.closeDrawer(Gravity.END);
                startActivity(new Intent(this, MySettingsActivity.class));
                break;
            case R.id.iv_add:
                drawerLayout.closeDrawer(Gravity.END);
                // Request code 101 is what onActivityResult checks for.
                startActivityForResult(new Intent( this, SearchLocationsActivity.class), 101);
                break;
            case R.id.ivShare:
                this.shareScreenshot();
            default:
        }
    }

    /**
     * Each resume creates a new interstitial and starts loading it, so onBackPressed can show it
     * once it has loaded.
     */
    public void onResume() {
        super.onResume();

        this.interstitialAd = new InterstitialAd(this, this.getResources().getString(R.string.fb_interstitial2));
        this.interstitialAd.setAdListener(new InterstitialAdListener() {
            public void onInterstitialDisplayed(Ad ad) {
            }

            public void onInterstitialDismissed(Ad ad) {
            }

            public void onError(Ad ad, AdError error) {
            }

            public void onAdLoaded(Ad ad) {
            }

            public void onAdClicked(Ad ad) {
            }

            public void onLoggingImpression(Ad ad) {
            }
        });
        this.interstitialAd.loadAd();
    }

    /**
     * Back closes the drawer first, then the share sheet, and otherwise starts the MainActivity of
     * the parent package and shows the interstitial if it has loaded.
     */
    public void onBackPressed() {
        // Offline, initViews set up neither the drawer nor the share sheet.
        if (this.drawerLayout != null && this.drawerLayout.isDrawerOpen(Gravity.END)) {
            this.drawerLayout.closeDrawer(Gravity.END);
        } else if (this.shareLayout != null && this.shareLayout.getVisibility() == View.VISIBLE) {
            // takeScreenshot sets slideDownAnim and shareIcon before it shows this sheet.
            this.shareLayout.startAnimation(this.slideDownAnim);
            this.shareLayout.setVisibility(View.GONE);
            this.shareLayout.setClickable(false);
            this.shareIcon.setVisibility(View.GONE);
        } else {
            this.startActivity(new Intent(this, brinovan.weatherlivewallpaper.forecast.weather.widget.location.MainActivity.class));
            if (this.interstitialAd != null && this.interstitialAd.isAdLoaded()) {
                this.interstitialAd.show();
            }
        }
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_main123);
        // The fullscreen flags are set after the layout and before initViews starts loading.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.initViews();

    }

    public boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.menu_header, menu);
        menu.findItem(R.id.menu_action_drawer).setVisible(true);
        return true;
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_action_drawer:
                if (this.drawerLayout != null) {
                    if (this.drawerLayout.isDrawerOpen(Gravity.END)) {
                        this.drawerLayout.closeDrawer(Gravity.END);
                    } else {
                        this.drawerLayout.openDrawer(Gravity.END);
                    }
                }
                break;
            case R.id.menu_action_share:
                // The share item takes a screenshot; either item then returns the superclass
                // result.
                this.takeScreenshot();
        }
        return super.onOptionsItemSelected(item);
    }

    public void onDestroy() {
        super.onDestroy();
        // The refresh timer's thread would otherwise outlive the screen.
        if (this.timer != null) {
            this.timer.cancel();
        }
    }

    public void onPause() {
        super.onPause();
        // A showing dialog is closed when the screen is left.
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.dialog.dismiss();
        }

    }


    /**
     * Captures the pager into a JPEG in a DailyWeather_ScreenShots folder on external storage,
     * adds it to the media store and shows it with the capture time in the share sheet; the
     * sheet's share icon then calls shareScreenshot.
     */
    @SuppressLint({"NewApi"})
    public void takeScreenshot() {
        ViewPager pager = this.getWindow().getDecorView().findViewById(R.id.viewPager);
        pager.setDrawingCacheEnabled(true);
        // getDrawingCache builds the bitmap from the pager as drawn at that moment, so this
        // background is part of the capture.
        pager.setBackground(getResources().getDrawable(R.drawable.bg_1));
        Bitmap bitmap = pager.getDrawingCache();
        pager.setBackgroundColor(Color.TRANSPARENT); //To remove the background which we set for screen shot
        String dirPath = Environment.getExternalStorageDirectory() + "/DailyWeather_ScreenShots";
        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }

        // The name changes once a minute; hh is the 12-hour hour and no AM or PM is added.
        @SuppressLint("SimpleDateFormat") SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddhhmm");

        String fileName = "/DailyWeather_" + dateFormat.format(new Date()) + ".jpg";

        try {
            FileOutputStream stream = new FileOutputStream(new File(dir, fileName));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            stream.flush();
            stream.close();
            // insertImage stores another copy in the media store and returns its content URI as a
            // string, which the preview shows.
            this.screenShotUri = Uri.parse(MediaStore.Images.Media.insertImage(this.getContentResolver(), bitmap, "ScreenShot", "ScreenShot"));
            TextView timeView = this.findViewById(R.id.tvScreenShotTime);
            this.shareIcon = this.findViewById(R.id.ivShare);
            this.screenShotView = this.findViewById(R.id.ivScreenShot);
            this.screenShotView.setImageURI(this.screenShotUri);
            this.shareLayout.startAnimation(AnimationUtils.loadAnimation(this, R.anim.anim_bottom_up));
            this.shareLayout.setVisibility(View.VISIBLE);
            this.bottomSheet = BottomSheetBehavior.from(this.shareLayout);
            // A peek height equal to the layout's height makes the collapsed sheet as tall as the
            // whole screen area.
            this.bottomSheet.setPeekHeight(this.coordinatorLayout.getHeight());
            Calendar calendar = Calendar.getInstance();
            int hour = calendar.get(Calendar.HOUR);
            int minute = calendar.get(Calendar.MINUTE);
            int amPm = calendar.get(Calendar.AM_PM);
            // Calendar.HOUR runs 0 to 11, so 0 is shown as 12, and minutes below ten get a leading
            // zero: 00:07 reads 12:07 AM and 13:05 reads 1:05 PM.
            if (hour == 0) {
                hour = 12;
            }

            String minuteText;
            if (minute < 10) {
                minuteText = "0" + minute;
            } else {
                minuteText = String.valueOf(minute);
            }

            if (amPm == Calendar.AM) {
                timeView.setText(hour + ":" + minuteText + " AM");
            } else {
                timeView.setText(hour + ":" + minuteText + " PM");
            }

            this.shareIcon.setVisibility(View.VISIBLE);
            this.shareIcon.setOnClickListener(this);
            this.slideDownAnim = AnimationUtils.loadAnimation(this, R.anim.anim_up_bottom);
            // Dragging the sheet hides it with its icon, expanding hides the sheet alone, and a
            // hidden state is turned back into collapsed.
            this.bottomSheet.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onSlide(View view, float slideOffset) {
                }

                @Override
                public void onStateChanged(View view, int newState) {
                    switch (newState) {
                        case BottomSheetBehavior.STATE_DRAGGING:
                            shareLayout.startAnimation(slideDownAnim);
                            shareLayout.setVisibility(View.GONE);
                            shareLayout.setClickable(false);
                            shareIcon.setVisibility(View.GONE);
                            break;
                        case BottomSheetBehavior.STATE_EXPANDED:
                            shareLayout.startAnimation(slideDownAnim);
                            shareLayout.setVisibility(View.GONE);
                            shareLayout.setClickable(false);
                            break;
                        case BottomSheetBehavior.STATE_HIDDEN:
                            bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
                    }

                }
            });
        } catch (FileNotFoundException e) {
            Log.e("error msg", "" + e.getMessage());
            e.printStackTrace();
        } catch (Exception e) {
            Log.e("error msg1", "" + e.getMessage());
            e.printStackTrace();
        }

    }

    /**
     * Hides the share icon so it stays out of the image, captures the whole coordinator layout
     * with the preview sheet, saves and registers it the way takeScreenshot does, then offers it
     * to other apps through a chooser.
     */
    public void shareScreenshot() {
        this.shareIcon.setVisibility(View.GONE);
        this.coordinatorLayout.setDrawingCacheEnabled(true);
        Bitmap bitmap = this.coordinatorLayout.getDrawingCache();
        String dirPath = Environment.getExternalStorageDirectory() + "/DailyWeather_ScreenShots";
        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }

        @SuppressLint("SimpleDateFormat") SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddhhmm");

        String fileName = "/DailyWeather_" + dateFormat.format(new Date()) + ".jpg";

        try {
            FileOutputStream stream = new FileOutputStream(new File(dir, fileName));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            stream.flush();
            stream.close();
            this.shareUri = Uri.parse(MediaStore.Images.Media.insertImage(this.getContentResolver(), bitmap, "ScreenShot", "ScreenShot"));
            // The icon comes back once the capture is saved.
            this.shareIcon.setVisibility(View.VISIBLE);
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/jpeg");
            intent.putExtra(Intent.EXTRA_STREAM, this.shareUri);
            this.startActivity(Intent.createChooser(intent, "Share via"));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }
}
