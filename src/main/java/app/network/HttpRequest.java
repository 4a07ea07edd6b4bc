/*
 * Performs blocking HTTP requests with HttpURLConnection and returns the response body as one
 * string. fetch opens a GET to the URL after route rewrites it, records responseCode and
 * responseMessage, and on a 200 reply reads the body through readStream into result. uploadFile
 * finishes a multipart body already written to outputStream and reads the reply the same way. The
 * connection, reader and result are public instance fields shared by these calls, so overlapping
 * calls on one instance overwrite each other's state. Errors are logged and reported through
 * toast.
 */
package app.network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import app.ui.util.LoadingDialog;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;

public class HttpRequest {
    public String result;
    public InputStreamReader reader;
    public LoadingDialog loadingDialog;
    /**
     * Multipart boundary. uploadFile ends the body with twoHyphens + boundary + twoHyphens +
     * lineEnd, so every part written earlier must use this same value.
     */
    public String boundary =  "*****";
    public HttpURLConnection connection = null;
    public DataOutputStream outputStream = null;
    public InputStream inputStream = null;
    public Context context;


    public String lineEnd = "\r\n";
    public String twoHyphens = "--";

    /**
     * fetch fills these from the last response so callers can inspect them afterwards. They stay 0
     * and empty until a fetch gets that far.
     */
    public int responseCode = 0;
    public String responseMessage = "";
    public HttpRequest(Context context) {
        this.context = context;
    }

    /**
     * Requires connection and outputStream to be open, with the body parts already written; this
     * method only appends the closing delimiter and then reads the response. It returns result as
     * it stands, so on a non-200 reply or an exception the value is whatever an earlier call left.
     */
    public String uploadFile() {
        try
        {
            outputStream.writeBytes(twoHyphens + boundary + twoHyphens + lineEnd);

            // getResponseCode completes the request, so the closing delimiter has to be written
            // before this call.
            int responseCode = connection.getResponseCode();
            Log.i("uploadFile", "HTTP Response is : "
                    + connection.getResponseMessage() + ": " + responseCode);

            if(responseCode == HttpURLConnection.HTTP_OK){
                reader = new InputStreamReader(connection.getInputStream());
                result = readStream(reader);
            }

            if (inputStream != null)
                inputStream.close();

            outputStream.flush();
            outputStream.close();
        }
        catch (Exception e)
        {
            e.printStackTrace();
            Log.e("TAG-Finish() Resp Error", e.getMessage());
        }
        return result;
    }

    /**
     * Joins the lines without separators, so a body of "a", newline, "b" reads as "ab". The reader
     * is closed on every path.
     */
    public final String readStream(InputStreamReader reader) {
        BufferedReader bufferedReader = new BufferedReader(reader);
        StringBuilder builder = null;
        try {
            String line;
            builder = new StringBuilder();
            while ((line = bufferedReader.readLine()) != null) {
                builder.append(line);
            }
        } catch (IOException e) {
            Log.e("TAG", "convertStreamToString => " + e.getMessage());
            e.printStackTrace();
            uploadFile();
        } finally {
            try {
                bufferedReader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return builder.toString();
    }


    /**
     * With the system property weather.services set (e.g. "http://127.0.0.1:40123", the services
     * stand-in), sends the three service hosts' URLs there with the same path and query; other URLs,
     * or any URL without the property, are returned as given.
     */
    public static String route(String url) {
        String base = System.getProperty("weather.services");
        // The lookahead requires a slash, a question mark or the end of the text right after the
        // host, so a longer host that merely starts with one of these names is not rewritten.
        return base == null ? url : url.replaceFirst("^https?://(api\\.accuweather\\.com|maps\\.googleapis\\.com|stock\\.todayweather\\.co)(?=[/?]|$)", base);
    }

    public String fetch(String urlString) {
        try {
            // Reset first so that a failed or non-200 call returns an empty string rather than an
            // earlier body.
            result = "";
            connection = (HttpURLConnection) new URL(route(urlString)).openConnection();
            connection.setUseCaches(false);
            connection.setRequestMethod("GET");
            // 30000 ms, that is 30 seconds, for reading and, on the next line, for connecting.
            connection.setReadTimeout(30000);
            connection.setConnectTimeout(30000);
            connection.connect();
        } catch (UnknownHostException nhe) {
            nhe.printStackTrace();
            toast("Network is not available, please check internet and try again");
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("TAG-Connection Error", e.getMessage());
        }
        // This block runs even when the block above failed; an exception raised here by connection
        // lands in the catch below.
        try {
            // Only 504 and 503 get a message for the user here; other non-200 codes are only
            // logged below.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                switch (connection.getResponseCode()) {
                    case HttpURLConnection.HTTP_GATEWAY_TIMEOUT:
                        toast("Gateway timeout, please try again.");
                        Log.e("CONNECTION => ", "Gateway timeout, please try again.");
                        break;
                    case HttpURLConnection.HTTP_UNAVAILABLE:
                        toast("Server unavailable, please try again.");
                        Log.e("CONNECTION => ", "Server unavailable, please try again.");
                        break;
                }
            }
            responseCode = connection.getResponseCode();
            responseMessage = connection.getResponseMessage();
            Log.e("uploadFile", "HTTP Response is : " + responseMessage + ": " + responseCode);
            if (responseCode == HttpURLConnection.HTTP_OK){
                reader = new InputStreamReader(connection.getInputStream());
                result = readStream(reader);
            }
            if (inputStream != null)
                inputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("TAG-Resp Error", e.getMessage());
            toast("Please check internet and try again.");
            // Only MainActivity hands its dialog over; the splash has none.
            if (loadingDialog != null) loadingDialog.dialog.dismiss();
        }
        return result;
    }

    // fetch runs on AsyncTask worker threads, and a Toast can only be shown from the main thread.
    public void toast(final String text) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
            }
        });
    }

}
