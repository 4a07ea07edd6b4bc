/*
 * Keeps link navigation inside the radar WebView. On a load error it reports the error twice: as a
 * short toast on the owning adapter's activity and in the alert dialog passed to the constructor.
 */
package app.weather.forecast;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

public class RadarWebViewClient extends WebViewClient {
    public final AlertDialog dialog;
    public final ForecastPagerAdapter owner;

    public RadarWebViewClient(ForecastPagerAdapter forecastPagerAdapter, AlertDialog alertDialog) {
        owner = forecastPagerAdapter;
        dialog = alertDialog;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        Log.i("TAG", "Processing webview url click...");
        // Loading the URL in this same view and returning true tells the WebView the navigation
        // was handled here, so links never leave it for another app.
        webView.loadUrl(url);
        return true;
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        Log.i("TAG", "Finished loading URL: " + url);
    }

    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        Log.e("TAG", "Error on Radar: " + description);
        // The same dialog is reused, so each error overwrites its title,
        // message and OK button. The button has no action beyond the dialog's default dismiss.
        Toast.makeText(owner.activity, "Oh no! " + description, Toast.LENGTH_SHORT).show();
        dialog.setTitle("Error");
        dialog.setMessage(description);
        dialog.setButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
            }
        });
        dialog.show();
    }
}
