// Stand-in for the three services the app calls and no machine here can reach: the AccuWeather API
// (api.accuweather.com: geoposition search, 72-hour and 15-day forecasts, current conditions), Google
// Places autocomplete (maps.googleapis.com) and the stock-image host (stock.todayweather.co).
// It serves them on 127.0.0.1; the system property weather.services (HttpRequest.route) points the
// app's clients at it. Every answer is computed from the request, the cities in cities.csv and the
// current date and hour; an unknown key or path answers 404. Values are imperial, as AccuWeather's are
// without metric=true; current conditions carry Metric and Imperial.
package services;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Weather here comes from fixed formulas of the city key, the local date and the hour, so one city
 * and hour give the same values on every call, unlike real AccuWeather forecasts and observations.
 * Only q and input are read from the query; apikey, language, details and metric are ignored, so a
 * missing key is never refused here, while AccuWeather rejects a request without a valid apikey.
 */
public class WeatherServicesStandIn {

    public static final String PROPERTY = "weather.services";
    // Read relative to the project root, the working directory of the tests and the start command.
    public static final String CITIES = "stubs/services/cities.csv";

    // The condition folders WeatherWidgetManager.forecastUrlFor names; each holds IMAGES images.
    static final List<String> CONDITIONS = Arrays.asList("clear-day", "partly-cloudy-day", "cloudy", "thunderstorm", "fog", "rain", "hail");
    static final int IMAGES = 3;
    static final Pattern STOCK = Pattern.compile("/afternoon/([a-z-]+)/stock\\.json");
    static final Pattern IMAGE = Pattern.compile("/afternoon/([a-z-]+)/([0-9]+)(_small)?\\.png");

    // Sky levels 0..8: AccuWeather icon numbers and phrases by day and by night.
    static final int[] DAY_ICON = {1, 2, 3, 5, 6, 7, 18, 15, 22};
    static final int[] NIGHT_ICON = {33, 34, 35, 37, 38, 7, 18, 15, 22};
    static final String[] DAY_TEXT = {"Sunny", "Mostly sunny", "Partly sunny", "Hazy sunshine", "Mostly cloudy", "Cloudy", "Rain", "Thunderstorm", "Snow"};
    static final String[] NIGHT_TEXT = {"Clear", "Mostly clear", "Partly cloudy", "Hazy moonlight", "Mostly cloudy", "Cloudy", "Rain", "Thunderstorm", "Snow"};
    static final int[] PRECIPITATION = {0, 2, 7, 5, 20, 30, 75, 85, 70};
    static final String[] COMPASS = {"N", "NNE", "NE", "ENE", "E", "ESE", "SE", "SSE", "S", "SSW", "SW", "WSW", "W", "WNW", "NW", "NNW"};
    static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssxxx");

    public static class City {
        public String key;
        public String name;
        public double latitude;
        public double longitude;
        public String zoneCode;
        public ZoneId zone;
    }

    public static List<City> cities;
    static String base;

    /**
     * Starts the server once per class loader on a free port, sets the weather.services property to
     * its base URL and returns that URL, e.g. "http://127.0.0.1:40123".
     */
    public static synchronized String start() throws IOException {
        if (base == null) {
            cities = new ArrayList<>();
            for (String line : Files.readAllLines(Paths.get(CITIES), StandardCharsets.UTF_8)) {
                if (line.trim().isEmpty() || line.startsWith("#")) {
                    continue;
                }
                String[] cell = line.replace("\"", "").split(",");
                City city = new City();
                city.key = String.valueOf(1000 + cities.size());
                city.name = cell[0];
                city.latitude = Double.parseDouble(cell[1]);
                city.longitude = Double.parseDouble(cell[2]);
                city.zoneCode = cell[3];
                city.zone = ZoneId.of(cell[4]);
                cities.add(city);
            }
            HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.createContext("/", WeatherServicesStandIn::handle);
            server.start();
            base = "http://127.0.0.1:" + server.getAddress().getPort();
        }
        System.setProperty(PROPERTY, base);
        return base;
    }

    /** Manual use: prints the base URL to give the app as -Dweather.services=BASE and serves until killed. */
    public static void main(String[] args) throws IOException {
        System.out.println(PROPERTY + "=" + start());
    }

    static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        String json = null;
        byte[] body = null;
        Matcher m;
        try {
            // Answers with only Key, LocalizedName and a TimeZone holding Code and Name, for the
            // nearest city in the list; AccuWeather's location answer has many more fields, such
            // as Country, AdministrativeArea and GeoPosition.
            if (path.equals("/locations/v1/cities/geoposition/search.json")) {
                String[] q = query.get("q").split(",");
                json = location(nearest(Double.parseDouble(q[0].trim()), Double.parseDouble(q[1].trim())));
            } else if (city(path, "/forecasts/v1/hourly/72hour/") != null) {
                json = hourly(city(path, "/forecasts/v1/hourly/72hour/"));
            } else if (city(path, "/forecasts/v1/daily/15day/") != null) {
                json = daily(city(path, "/forecasts/v1/daily/15day/"));
            } else if (city(path, "/currentconditions/v1/") != null) {
                json = current(city(path, "/currentconditions/v1/"));
            } else if (path.equals("/maps/api/place/autocomplete/json")) {
                json = autocomplete(query.containsKey("input") ? query.get("input") : "");
            } else if ((m = STOCK.matcher(path)).matches() && CONDITIONS.contains(m.group(1))) {
                json = stock(m.group(1));
            } else if ((m = IMAGE.matcher(path)).matches() && CONDITIONS.contains(m.group(1))
                    && Integer.parseInt(m.group(2)) >= 1 && Integer.parseInt(m.group(2)) <= IMAGES) {
                body = png(m.group(1), Integer.parseInt(m.group(2)), m.group(3) != null);
            }
        } catch (RuntimeException e) {
            // A missing or malformed q, as AccuWeather answers it.
            send(exchange, 400, "application/json; charset=UTF-8", "{\"Code\":\"400\",\"Message\":\"Invalid q\"}".getBytes(StandardCharsets.UTF_8));
            return;
        }
        if (json != null) {
            send(exchange, 200, "application/json; charset=UTF-8", json.getBytes(StandardCharsets.UTF_8));
        } else if (body != null) {
            send(exchange, 200, "image/png", body);
        } else {
            send(exchange, 404, "text/plain", ("Not found: " + path).getBytes(StandardCharsets.UTF_8));
        }
    }

    static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The city whose path is prefix + Key + ".json", or null. */
    static City city(String path, String prefix) {
        for (City city : cities) {
            if (path.equals(prefix + city.key + ".json")) {
                return city;
            }
        }
        return null;
    }

    /** The city with the shortest great-circle distance to the point. */
    public static City nearest(double latitude, double longitude) {
        City best = null;
        double bestDistance = Double.MAX_VALUE;
        for (City city : cities) {
            double dLat = Math.toRadians(city.latitude - latitude);
            double dLon = Math.toRadians(city.longitude - longitude);
            double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(latitude))
                    * Math.cos(Math.toRadians(city.latitude)) * Math.pow(Math.sin(dLon / 2), 2);
            if (a < bestDistance) {
                bestDistance = a;
                best = city;
            }
        }
        return best;
    }

    static String location(City city) {
        return "{\"Key\":" + q(city.key) + ",\"LocalizedName\":" + q(city.name)
                + ",\"TimeZone\":{\"Code\":" + q(city.zoneCode) + ",\"Name\":" + q(city.zone.getId()) + "}}";
    }

    static String autocomplete(String input) {
        StringBuilder json = new StringBuilder("{\"predictions\":[");
        for (City city : cities) {
            if (city.name.toLowerCase(Locale.ROOT).startsWith(input.toLowerCase(Locale.ROOT))) {
                json.append(json.charAt(json.length() - 1) == '[' ? "" : ",").append("{\"description\":").append(q(city.name)).append("}");
            }
        }
        return json.append("]}").toString();
    }

    static String stock(String condition) {
        StringBuilder json = new StringBuilder("[");
        for (int i = 1; i <= IMAGES; i++) {
            String path = "/afternoon/" + condition + "/" + i;
            json.append(i == 1 ? "" : ",").append("{\"stock\":").append(q(path + ".png"))
                    .append(",\"stock_small\":").append(q(path + "_small.png")).append("}");
        }
        return json.append("]").toString();
    }

    // ---- The weather: plain formulas of the city, the local date and the local hour. ----

    /** The weather at one local hour of one city; hourly, daily and current answers are made of these. */
    static class Hour {
        ZonedDateTime time;
        double celsius;
        double realFeelCelsius;
        int sky;
        boolean daylight;
        int windMph;
        int windDegrees;
        int humidity;
        int uvIndex;

        Hour(City city, ZonedDateTime time) {
            this.time = time;
            LocalDate date = time.toLocalDate();
            int hour = time.getHour();
            long day = date.toEpochDay();
            int key = Integer.parseInt(city.key);
            double lat = Math.abs(city.latitude);
            // Colder away from the equator, a seasonal swing opposite in the two hemispheres (warmest
            // near day 200 in the north), warmest at 15:00, and a small offset per city.
            double season = Math.cos(2 * Math.PI * (date.getDayOfYear() - 200) / 365.0) * Math.signum(city.latitude);
            celsius = 27 - 0.3 * lat + 0.15 * lat * season + 4 * Math.cos(2 * Math.PI * (hour - 15) / 24.0) + key % 5 - 2;
            // One sky level per city and day, shifted by -1..+1 every six hours; wet and freezing is snow.
            int base = (int) Math.floorMod(key * 7 + day * 3, 8L);
            sky = Math.max(0, Math.min(7, base + Math.floorMod(hour / 6 + key, 3) - 1));
            if (sky >= 6 && celsius < 1) {
                sky = 8;
            }
            double[] sun = sun(city, date);
            daylight = hour >= sun[0] && hour < sun[1];
            windMph = 4 + (int) Math.floorMod(key * 13 + day * 5 + hour, 12L) + (sky >= 6 ? 6 : 0);
            windDegrees = (int) Math.floorMod(key * 37 + day * 23 + hour * 5, 360L);
            humidity = Math.min(95, 45 + sky * 6);
            realFeelCelsius = celsius - 0.1 * windMph * 1.609 + (humidity - 50) / 10.0;
            uvIndex = daylight ? (int) Math.round(Math.max(0, (12 - lat / 7) * Math.sin(Math.PI * (hour - sun[0]) / (sun[1] - sun[0])) * (1 - sky / 9.0))) : 0;
        }

        int icon() {
            return daylight ? DAY_ICON[sky] : NIGHT_ICON[sky];
        }

        String phrase() {
            return daylight ? DAY_TEXT[sky] : NIGHT_TEXT[sky];
        }
    }

    /** Sunrise and sunset in local clock hours, from the sun's declination, the latitude, longitude and UTC offset. */
    static double[] sun(City city, LocalDate date) {
        double declination = Math.toRadians(-23.44 * Math.cos(2 * Math.PI * (date.getDayOfYear() + 10) / 365.0));
        double cosHourAngle = -Math.tan(Math.toRadians(city.latitude)) * Math.tan(declination);
        double halfDay = Math.toDegrees(Math.acos(Math.max(-1, Math.min(1, cosHourAngle)))) / 15;
        double offset = city.zone.getRules().getOffset(date.atTime(12, 0)).getTotalSeconds() / 3600.0;
        double noon = 12 - city.longitude / 15 + offset;
        return new double[] {noon - halfDay, noon + halfDay};
    }

    static ZonedDateTime at(City city, LocalDate date, double hours) {
        return ZonedDateTime.of(date, LocalTime.MIDNIGHT, city.zone).plusMinutes(Math.round(hours * 60));
    }

    /**
     * Values stay imperial even when the request has metric=true, which switches AccuWeather's
     * forecasts to metric units.
     */
    static String hourly(City city) {
        ZonedDateTime start = ZonedDateTime.now(city.zone).truncatedTo(ChronoUnit.HOURS);
        StringBuilder json = new StringBuilder("[");
        for (int i = 0; i < 72; i++) {
            Hour h = new Hour(city, start.plusHours(i));
            // RealFeelTemperature and Wind are sent whether or not details=true is given, while
            // AccuWeather adds them only with details=true; its entries also carry fields such as
            // HasPrecipitation, MobileLink and Link that are left out here.
            json.append(i == 0 ? "" : ",")
                    .append("{\"DateTime\":").append(q(ISO.format(h.time)))
                    .append(",\"EpochDateTime\":").append(h.time.toEpochSecond())
                    .append(",\"WeatherIcon\":").append(h.icon())
                    .append(",\"IconPhrase\":").append(q(h.phrase()))
                    .append(",\"IsDaylight\":").append(h.daylight)
                    .append(",\"Temperature\":").append(value(fahrenheit(h.celsius), "F"))
                    .append(",\"RealFeelTemperature\":").append(value(fahrenheit(h.realFeelCelsius), "F"))
                    .append(",\"Wind\":{\"Speed\":").append(value(h.windMph, "mi/h"))
                    .append(",\"Direction\":").append(direction(h.windDegrees)).append("}")
                    .append(",\"PrecipitationProbability\":").append(PRECIPITATION[h.sky]).append("}");
        }
        return json.append("]").toString();
    }

    static String daily(City city) {
        LocalDate today = LocalDate.now(city.zone);
        StringBuilder json = new StringBuilder("{\"DailyForecasts\":[");
        for (int i = 0; i < 15; i++) {
            LocalDate date = today.plusDays(i);
            double min = Double.MAX_VALUE;
            double max = -Double.MAX_VALUE;
            int uvMax = 0;
            for (int hour = 0; hour < 24; hour++) {
                Hour h = new Hour(city, ZonedDateTime.of(date, LocalTime.of(hour, 0), city.zone));
                min = Math.min(min, h.celsius);
                max = Math.max(max, h.celsius);
                uvMax = Math.max(uvMax, h.uvIndex);
            }
            // The day is told by its 14:00 weather, the night by its 22:00 weather.
            Hour day = new Hour(city, ZonedDateTime.of(date, LocalTime.of(14, 0), city.zone));
            Hour night = new Hour(city, ZonedDateTime.of(date, LocalTime.of(22, 0), city.zone));
            double rain = day.sky == 6 ? 0.12 : day.sky == 7 ? 0.35 : 0;
            double snow = day.sky == 8 ? 1.2 : 0;
            double[] sun = sun(city, date);
            String[] feel = {"Very cold", "Cold", "Cool", "Mild", "Warm", "Hot"};
            String word = feel[max < 0 ? 0 : max < 8 ? 1 : max < 15 ? 2 : max < 22 ? 3 : max < 29 ? 4 : 5];
            String longPhrase = day.sky >= 6 ? word + " with " + DAY_TEXT[day.sky].toLowerCase(Locale.ROOT)
                    : DAY_TEXT[day.sky] + " and " + word.toLowerCase(Locale.ROOT);
            ZonedDateTime morning = ZonedDateTime.of(date, LocalTime.of(7, 0), city.zone);
            long dayNumber = date.toEpochDay();
            int key = Integer.parseInt(city.key);
            // AirAndPollen and the Rain, Snow and TotalLiquid amounts are sent without
            // details=true, while AccuWeather gives them only when it is set; the Headline object
            // that AccuWeather puts beside DailyForecasts is also left out.
            json.append(i == 0 ? "" : ",")
                    .append("{\"Date\":").append(q(ISO.format(morning)))
                    .append(",\"EpochDate\":").append(morning.toEpochSecond())
                    .append(",\"Sun\":{\"Rise\":").append(q(ISO.format(at(city, date, sun[0]))))
                    .append(",\"Set\":").append(q(ISO.format(at(city, date, sun[1])))).append("}")
                    .append(",\"Temperature\":{\"Minimum\":").append(value(fahrenheit(min), "F"))
                    .append(",\"Maximum\":").append(value(fahrenheit(max), "F")).append("}")
                    .append(",\"Day\":{\"Icon\":").append(DAY_ICON[day.sky])
                    .append(",\"IconPhrase\":").append(q(DAY_TEXT[day.sky]))
                    .append(",\"LongPhrase\":").append(q(longPhrase))
                    .append(",\"PrecipitationProbability\":").append(PRECIPITATION[day.sky])
                    .append(",\"Rain\":").append(value(rain, "in"))
                    .append(",\"Snow\":").append(value(snow, "in"))
                    .append(",\"TotalLiquid\":").append(value(rain + snow / 10, "in")).append("}")
                    .append(",\"Night\":{\"Icon\":").append(NIGHT_ICON[night.sky])
                    .append(",\"IconPhrase\":").append(q(NIGHT_TEXT[night.sky])).append("}")
                    .append(",\"AirAndPollen\":[")
                    .append(pollen("AirQuality", (int) (15 + Math.floorMod(key * 11 + dayNumber * 7, 70L)), new int[] {50, 100, 150, 200}, new String[] {"Good", "Moderate", "Unhealthy (Sensitive)", "Unhealthy", "Very Unhealthy"}))
                    .append(",").append(pollen("Grass", (int) Math.floorMod(key * 3 + dayNumber * 5, 60L), new int[] {14, 29, 49, 199}, null))
                    .append(",").append(pollen("Mold", (int) Math.floorMod(key * 5 + dayNumber * 11, 60L), new int[] {14, 29, 49, 199}, null))
                    .append(",").append(pollen("Ragweed", (int) Math.floorMod(key * 7 + dayNumber * 13, 60L), new int[] {14, 29, 49, 199}, null))
                    .append(",").append(pollen("Tree", (int) Math.floorMod(key * 9 + dayNumber * 17, 60L), new int[] {14, 29, 49, 199}, null))
                    .append(",").append(pollen("UVIndex", uvMax, new int[] {2, 5, 7, 10}, new String[] {"Low", "Moderate", "High", "Very High", "Extreme"}))
                    .append("]}");
        }
        return json.append("]}").toString();
    }

    /** One AirAndPollen entry; CategoryValue is 1 plus the number of bounds the value exceeds. */
    static String pollen(String name, int value, int[] bounds, String[] categories) {
        int category = 0;
        while (category < bounds.length && value > bounds[category]) {
            category++;
        }
        String[] names = categories != null ? categories : new String[] {"Low", "Moderate", "High", "Very High", "Extreme"};
        return "{\"Name\":" + q(name) + ",\"Value\":" + value + ",\"Category\":" + q(names[category]) + ",\"CategoryValue\":" + (category + 1) + "}";
    }

    static String current(City city) {
        ZonedDateTime now = ZonedDateTime.now(city.zone).truncatedTo(ChronoUnit.MINUTES);
        Hour h = new Hour(city, now.truncatedTo(ChronoUnit.HOURS));
        int key = Integer.parseInt(city.key);
        double dewPoint = h.celsius - (100 - h.humidity) / 5.0;
        double visibilityKm = 16.1 - h.sky * 1.5;
        double pressureMb = 1021 - h.sky * 3 + key % 5;
        String[] uvText = {"Low", "Moderate", "High", "Very High", "Extreme"};
        // RealFeelTemperature, DewPoint, Wind, UVIndex, Visibility and Pressure are sent without
        // details=true, while AccuWeather gives them only when it is set; its observation also has
        // HasPrecipitation, PrecipitationType and links, which this one lacks.
        return "[{\"LocalObservationDateTime\":" + q(ISO.format(now))
                + ",\"EpochTime\":" + now.toEpochSecond()
                + ",\"WeatherText\":" + q(h.phrase())
                + ",\"WeatherIcon\":" + h.icon()
                + ",\"IsDayTime\":" + h.daylight
                + ",\"Temperature\":" + both(round1(h.celsius), "C", fahrenheit(h.celsius), "F")
                + ",\"RealFeelTemperature\":" + both(round1(h.realFeelCelsius), "C", fahrenheit(h.realFeelCelsius), "F")
                + ",\"DewPoint\":" + both(round1(dewPoint), "C", fahrenheit(dewPoint), "F")
                + ",\"RelativeHumidity\":" + h.humidity
                + ",\"Wind\":{\"Direction\":" + direction(h.windDegrees)
                + ",\"Speed\":" + both(round1(h.windMph * 1.609), "km/h", h.windMph, "mi/h") + "}"
                + ",\"UVIndex\":" + h.uvIndex
                + ",\"UVIndexText\":" + q(uvText[h.uvIndex <= 2 ? 0 : h.uvIndex <= 5 ? 1 : h.uvIndex <= 7 ? 2 : h.uvIndex <= 10 ? 3 : 4])
                + ",\"Visibility\":" + both(round1(visibilityKm), "km", round1(visibilityKm / 1.609), "mi")
                + ",\"CloudCover\":" + h.sky * 12
                + ",\"Pressure\":" + both(pressureMb, "mb", Math.round(pressureMb * 2.953) / 100.0, "inHg")
                + "}]";
    }

    // ---- JSON pieces ----

    /** Whole degrees Fahrenheit, as AccuWeather gives them. */
    static double fahrenheit(double celsius) {
        return Math.round(celsius * 9 / 5 + 32);
    }

    static double round1(double v) {
        return Math.round(v * 10) / 10.0;
    }

    static String value(double value, String unit) {
        return "{\"Value\":" + round2(value) + ",\"Unit\":" + q(unit) + "}";
    }

    static double round2(double v) {
        return Math.round(v * 100) / 100.0;
    }

    static String both(double metric, String metricUnit, double imperial, String imperialUnit) {
        return "{\"Metric\":" + value(metric, metricUnit) + ",\"Imperial\":" + value(imperial, imperialUnit) + "}";
    }

    static String direction(int degrees) {
        String point = q(COMPASS[(int) Math.round(degrees / 22.5) % 16]);
        return "{\"Degrees\":" + degrees + ",\"Localized\":" + point + ",\"English\":" + point + "}";
    }

    static String q(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    // ---- The placeholder image ----

    /** A PNG filled with a vertical gradient in a colour taken from the condition and image number. */
    static byte[] png(String condition, int number, boolean small) throws IOException {
        int width = small ? 80 : 320;
        int height = small ? 45 : 180;
        int rgb = (condition.hashCode() * 31 + number * 0x203040) & 0xffffff;
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        for (int y = 0; y < height; y++) {
            pixels.write(0); // filter type None
            for (int x = 0; x < width; x++) {
                for (int shift = 16; shift >= 0; shift -= 8) {
                    pixels.write(((rgb >> shift) & 0xff) * (height + y) / (2 * height));
                }
            }
        }
        ByteArrayOutputStream compressed = new ByteArrayOutputStream();
        try (DeflaterOutputStream deflater = new DeflaterOutputStream(compressed)) {
            pixels.writeTo(deflater);
        }
        ByteArrayOutputStream header = new ByteArrayOutputStream();
        DataOutputStream ihdr = new DataOutputStream(header);
        ihdr.writeInt(width);
        ihdr.writeInt(height);
        ihdr.write(new byte[] {8, 2, 0, 0, 0}); // 8-bit RGB, no interlace
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(png, "IHDR", header.toByteArray());
        chunk(png, "IDAT", compressed.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    static void chunk(ByteArrayOutputStream png, String type, byte[] data) throws IOException {
        DataOutputStream out = new DataOutputStream(png);
        byte[] name = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(data);
        out.writeInt(data.length);
        out.write(name);
        out.write(data);
        out.writeInt((int) crc.getValue());
    }
}
