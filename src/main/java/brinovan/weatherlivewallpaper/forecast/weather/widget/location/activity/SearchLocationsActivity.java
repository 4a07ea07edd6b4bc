/*
 * Lets the user type a place, shows autocomplete suggestions, and on a pick turns that place into
 * coordinates and a localized city name, then adds it to the stored location list unless an equal
 * entry is already there. Typing goes through the text watcher to autoComplete, which refills the
 * shared suggestions list shown by the adapter. A click on a suggestion runs geocodeCity, which
 * sets latitude and longitude and then starts LocationLookupTask. That task fetches the name in
 * the background and writes localizedName on the main thread. A delayed runnable reads these three
 * fields to decide whether to save and return the coordinates to the caller.
 */
package brinovan.weatherlivewallpaper.forecast.weather.widget.location.activity;

import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import app.weather.forecast.CityListAdapter;
import app.network.WeatherWidgetManager;
import app.network.HttpRequest;
import app.weather.model.Place;
import app.ui.util.LoadingDialog;
import app.ui.util.VolleyQueue;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import brinovan.weatherlivewallpaper.forecast.weather.widget.location.R;

/**
 * One listener serves both the back arrow and every suggestion row, since the adapter gets this
 * activity as its click listener; onClick tells them apart by view id.
 */
public class SearchLocationsActivity extends AppCompatActivity implements View.OnClickListener {

  EditText searchEdit;
  RecyclerView cityList;
  ImageView backButton;

  /**
   * The adapter is built over this same list; it is cleared and refilled in place, then handed
   * back through setCities after each change.
   */
  ArrayList<String> suggestions = new ArrayList<>();
  CityListAdapter adapter;

  public void onClick(View v) {
    int id = v.getId();
    if (id == R.id.iv_back) {
      finish();
    } else if (id == R.id.tvCityName) {
      loadingDialog = new LoadingDialog(this, "");
      loadingDialog.show();
      cityTag = (String) v.getTag();
      // Each pick looks its own name up; a failed or slow lookup must not find the last pick's.
      localizedName = null;
      geocodeCity();
      // Give the geocoder and the location lookup time to finish before saving the city
      new Handler().postDelayed(new Runnable() {
        @Override
        public void run() {
          // Reads whatever latitude, longitude and localizedName hold when this runs, 2000 ms
          // after the click, or later while the lookup is still running.
          if (localizedName == null && lookupTask != null && lookupTask.getStatus() != AsyncTask.Status.FINISHED) {
            new Handler().postDelayed(this, 500);
            return;
          }
          // A failed geocode or lookup leaves no name: save nothing and stay.
          if (localizedName == null) {
            loadingDialog.dialog.dismiss();
            return;
          }
          matchedLocations = new ArrayList();
          savedLocations = WeatherWidgetManager.loadLocations(SearchLocationsActivity.this, "locationlatlong");

          // && binds tighter than ||, so an entry counts as the same city when both coordinates
          // are equal, or when only the name is equal.
          for (Place location : savedLocations) {
            if (location.latitude.equals(latitude) && location.longitude.equals(longitude)
                    || location.getName().equals(localizedName)) {
              matchedLocations.add(location);
            }
          }
          if (matchedLocations.size() == 0) {
            Intent intent = new Intent();
            Place currentLocation = new Place();
            currentLocation.latitude = latitude;
            currentLocation.longitude = longitude;
            currentLocation.setName(localizedName);
            // Appends to the list just read, as the static locationHistory, then stores that whole
            // array under the same key. A process restarted on a later screen, with no splash
            // before it, has an empty locationHistory.
            WeatherWidgetManager.locationHistory = savedLocations;
            WeatherWidgetManager.locationHistory.add(currentLocation);
            WeatherWidgetManager.saveLocations(SearchLocationsActivity.this, "locationlatlong",
                    WeatherWidgetManager.locationHistory);
            // The caller reads the coordinates back from the "lat" and "long" extras as Double
            // values.
            intent.putExtra("lat", latitude);
            intent.putExtra("long", longitude);
            setResult(RESULT_OK, intent);
            loadingDialog.dialog.dismiss();
            finish();
          } else {
            loadingDialog.dialog.dismiss();
            Toast.makeText(SearchLocationsActivity.this, "This city is already selected...!",
                    Toast.LENGTH_SHORT).show();
          }
        }
      }, 2000);



    }
  }

  private HttpRequest requestHelper;
  private LocationLookupTask lookupTask;

  private String cityTag;
  private String localizedName;

  Double latitude;
  Double longitude;
  private String geocodeQuery;
  private String locationResponse;
  private String requestUrl;


  private LoadingDialog loadingDialog;
  private ArrayList<Place> savedLocations, matchedLocations;


  @Override
  public void onBackPressed() {
    finish();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_search_locations);

    searchEdit = findViewById(R.id.edSearch);
    backButton = findViewById(R.id.iv_back);
    TextView errorTextView = findViewById(R.id.tvErrorView);
    cityList = findViewById(R.id.rvCity);
    cityList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
    adapter = new CityListAdapter(this, suggestions, this);
    cityList.setAdapter(adapter);

    searchEdit.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        // Suggestions are asked for only from two characters on; one character or an empty field
        // clears the list.
        if (s.length() > 1) {
          autoComplete(s.toString());
        } else {
          suggestions.clear();
          adapter.setCities(suggestions);
        }
      }
    });
    backButton.setOnClickListener(this);

  }

  /**
   * Sends one GET per text change, with the typed text URL-encoded, through the shared Volley
   * queue. Volley calls the listeners on the main thread, so they can touch the adapter directly.
   * An error is only logged and the shown list stays as it was.
   */
  public void autoComplete(String input) {
    RequestQueue queue = VolleyQueue.getInstance(this).getRequestQueue();
    JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET,

            "https://maps.googleapis.com/maps/api/place/autocomplete/json?types=geocode&sensor=true&key=YOUR_GOOGLE_API_KEY&input=" + Uri.encode(input),
            (JSONObject) null,
            new Response.Listener<JSONObject>() {
              @Override
              public void onResponse(JSONObject response) {
                try {
                  // An answer for text that has changed since is dropped.
                  if (!input.equals(searchEdit.getText().toString())) return;
                  // A response without "predictions" throws before the list is cleared, so the old
                  // suggestions remain.
                  JSONArray predictions = response.getJSONArray("predictions");
                  suggestions.clear();
                  for (int i = 0; i < predictions.length(); i++) {
                    JSONObject place = predictions.getJSONObject(i);
                    // Each prediction's "description" is the text shown in a row and later used as
                    // that row's tag.
                    suggestions.add(place.getString("description"));
                  }
                  adapter.setCities(suggestions);
                } catch (JSONException e) {
                  e.printStackTrace();
                }
              }
            },
            new Response.ErrorListener() {
              @Override
              public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
              }
            }
    );

    queue.add(request);
  }

  /**
   * Geocodes the whole tag text and keeps only the first match. The call runs right in the click
   * handler. The lookup task starts only when a match exists. With no match, latitude, longitude
   * and lookupTask keep their earlier values, and localizedName stays null, so the runnable
   * dismisses the dialog.
   */
  public void geocodeCity() {
    List<Address> addressList = null;
    if (cityTag != null && !cityTag.isEmpty()) {

      geocodeQuery = cityTag;
      int lastIndex = geocodeQuery.lastIndexOf(" ");
      String country = geocodeQuery.substring(lastIndex + 1);

      Geocoder geocoder = new Geocoder(this);
      try {
        if (geocoder.isPresent()) {
          addressList = geocoder.getFromLocationName(geocodeQuery, 1);
        } else {
          // With no geocoder service, addressList stays null, so no coordinates are set and no
          // lookup starts.
          Toast.makeText(this, "GeoCoder is not available...!",
                  Toast.LENGTH_SHORT).show();
        }
        if (addressList != null && addressList.size() > 0) {
          latitude = addressList.get(0).getLatitude();
          longitude = addressList.get(0).getLongitude();
          // A new request helper and a new task are made for each pick, because an AsyncTask
          // instance can be executed only once.
          requestHelper = new HttpRequest(this);
          lookupTask = new LocationLookupTask();
          lookupTask.execute();
        }
      } catch (IOException e) {
        e.printStackTrace();
      }
    }

  }


  String strMapRes, strMapUrl;
  HttpRequest mapClient;

  /**
   * Fetches the geoposition search result off the main thread and parses it back on the main
   * thread in onPostExecute. Setting localizedName there is the signal the delayed runnable waits
   * for. A null or non-JSON body, or a missing "LocalizedName" key, is caught and logged, so the
   * name stays null.
   */
  public class LocationLookupTask extends AsyncTask<String, Void, String> {

    @Override
    protected void onPreExecute() {
      super.onPreExecute();
    }

    @Override
    protected String doInBackground(String... strings) {

      // Coordinates go in as the Double text joined by a comma, so latitude 48.85 and longitude
      // 2.35 give "q=48.85,2.35".
      requestUrl = new StringBuilder("https://api.accuweather.com/locations/v1/cities/geoposition/search.json?q=")
              .append(latitude)
              .append(",")
              .append(longitude)
              .append("&apikey=YOUR_ACCUWEATHER_API_KEY")
              .toString();

      // The task reads the latitude and longitude fields when it runs, so geocodeCity must set
      // them before calling execute.
      locationResponse = requestHelper.fetch(requestUrl);

      return locationResponse;
    }

    @Override
    protected void onPostExecute(String data) {
      super.onPostExecute(data);
      Log.e("TAG", "onPostExecute() Map Data : " + data);
      try {
        JSONObject mainObj = new JSONObject(data);
        localizedName = mainObj.getString("LocalizedName");

      } catch (Exception e) {
        e.printStackTrace();
        Log.e("TAG-OnPostExecute() err", e.getMessage());
      }
    }
  }


  /**
   * Makes the same request and does the same parsing as LocationLookupTask, but through mapClient
   * and its own strMapUrl and strMapRes fields. It writes the same localizedName field.
   */
  public class MapDataTask extends AsyncTask<String, Void, String> {

    @Override
    protected void onPreExecute() {
      super.onPreExecute();
    }

    @Override
    protected String doInBackground(String... strings) {

      strMapUrl = "https://api.accuweather.com/locations/v1/cities/geoposition/search.json?q="
              + String.valueOf(latitude) + "," + String.valueOf(longitude)
              + "&apikey=YOUR_ACCUWEATHER_API_KEY";

      strMapRes = mapClient.fetch(strMapUrl);
      return strMapRes;
    }

    @Override
    protected void onPostExecute(String data) {
      super.onPostExecute(data);
      Log.e("TAG", "onPostExecute() Map Data : " + data);
      try {
        JSONObject mainObj = new JSONObject(data);
        localizedName = mainObj.getString("LocalizedName");

      } catch (Exception e) {
        e.printStackTrace();
        Log.e("TAG-OnPostExecute() err", e.getMessage());
      }
    }
  }
}
