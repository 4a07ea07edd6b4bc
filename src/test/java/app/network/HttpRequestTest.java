/*
 * Checks that HttpRequest.fetch, given an AccuWeather URL as the app writes it, reaches the local
 * services started by WeatherServicesStandIn through the weather.services system property, and
 * that it reports the HTTP status in responseCode.
 */
package app.network;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import services.WeatherServicesStandIn;

@RunWith(RobolectricTestRunner.class)
public class HttpRequestTest {

    @Test
    public void fetchReachesTheServicesStandInThroughTheSetting() throws Exception {
        // start() returns the value that the weather.services property is set to, before any
        // request is built.
        System.setProperty("weather.services", WeatherServicesStandIn.start());
        HttpRequest request = new HttpRequest(RuntimeEnvironment.getApplication());

        // The URL as the app writes it; the nearest city in stubs/services/cities.csv is London.
        JSONObject city = new JSONObject(request.fetch("https://api.accuweather.com/locations/v1/cities/geoposition/search.json?q=51.5,-0.12&apikey=x"));
        // responseCode holds the status of the latest fetch.
        assertEquals(200, request.responseCode);
        assertEquals("London", city.getString("LocalizedName"));
        assertEquals("Europe/London", city.getJSONObject("TimeZone").getString("Name"));

        // An unknown location key answers 404, which fetch turns into "".
        assertEquals("", request.fetch("https://api.accuweather.com/currentconditions/v1/999.json?apikey=x&details=true&language=en"));
        // responseCode keeps the 404 even though the body is returned as an empty string.
        assertEquals(404, request.responseCode);
    }
}
