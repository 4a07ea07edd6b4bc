/*
 * Popup menu handler that deletes one saved location from MainActivity. It closes the end drawer
 * and shows a loading dialog. It then drops the entry from the city list, the pager data and the
 * coordinate list, refreshes both adapters and saves the coordinates. Last, it dismisses the
 * dialog.
 */
package app.main.listener;

import android.view.Gravity;
import android.view.MenuItem;
import android.widget.PopupMenu;
import android.widget.Toast;

import app.network.WeatherWidgetManager;
import app.ui.util.LoadingDialog;

import brinovan.weatherlivewallpaper.forecast.weather.widget.location.R;
import brinovan.weatherlivewallpaper.forecast.weather.widget.location.activity.MainActivity;

/**
 * position must index the same city in cityItemsCache, pagerData and locationLatLongs, and each
 * list loses that entry.
 */
public class RemoveLocationClickListener implements PopupMenu.OnMenuItemClickListener {
    public final int position;
    public final MainActivity activity;

    public RemoveLocationClickListener(MainActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        // Other menu items fall through with no action.
        if (menuItem.getItemId() == R.id.iv_nav_option_remove) {
            // At least one location must remain; with a single entry only a toast is shown and
            // nothing changes.
            if (activity.locationLatLongs.size() > 1) {
                activity.drawerLayout.closeDrawer(Gravity.END);
                // The dialog cannot be closed by touching outside it. It is shown and dismissed
                // within this same call.
                activity.progressDialog = new LoadingDialog(activity, "");
                activity.progressDialog.setCanceledOnTouchOutside(false);
                activity.progressDialog.show();
                activity.cityItemsCache.remove(position);
                activity.cityAdapter.setCities(activity.cityItemsCache);
                activity.pagerData.remove(position);
                activity.pagerAdapter.cityList = activity.pagerData;
                activity.pagerAdapter.notifyDataSetChanged();
                activity.locationLatLongs.remove(position);
                // The shared static history now points to the same list object, which is then
                // written under the key "locationlatlong".
                WeatherWidgetManager.locationHistory = activity.locationLatLongs;
                WeatherWidgetManager.saveLocations(activity, "locationlatlong",
                        WeatherWidgetManager.locationHistory);
                activity.pagerAdapter.notifyDataSetChanged();
                activity.progressDialog.dialog.dismiss();
            } else {
                Toast.makeText(activity, "You need to add new location before remove this item...!", Toast.LENGTH_SHORT).show();
            }
        }
        // Returning false reports the click as not consumed.
        return false;
    }
}
