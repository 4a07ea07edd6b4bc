/*
 * Builds splash-screen list rows from three parallel string lists: titles give the row text,
 * iconUrls the Glide image source, and items only sets the row count. Position n in items pairs
 * with position n in the other two lists. Rows are recycled via a SplashListHolder kept as each
 * view's tag.
 */
package app.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

import brinovan.weatherlivewallpaper.forecast.weather.widget.location.R;

public class SplashListAdapter2 extends BaseAdapter {

    public ArrayList<String> items = new ArrayList<>();
    public ArrayList<String> titles = new ArrayList<>();
    public ArrayList<String> iconUrls = new ArrayList<>();
    public Activity     activity;


    /**
     * Parameter order is items, iconUrls, titles, unlike the field order, so a caller that swaps
     * the last two shows URLs as titles and loads titles as images.
     */
    public SplashListAdapter2(Activity activity, ArrayList<String> items,ArrayList<String> iconUrls, ArrayList<String> titles ) {
        this.activity = activity;
        this.items = items;
        this.titles = titles;
        this.iconUrls = iconUrls;




        LayoutInflater inflater = (LayoutInflater) this.activity.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);

        SparseBooleanArray mSparseBooleanArray = new SparseBooleanArray(this.items.size());

    }

    @Override
    public int getCount() {
        // The count comes from items alone, so titles and iconUrls must each hold at least
        // items.size() entries or getView throws IndexOutOfBoundsException.
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position, not any list element; callers wanting data index the lists
        // themselves.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
        int width = displayMetrics.widthPixels;

        int height = displayMetrics.heightPixels;

        SplashListHolder holder;


        // Only a fresh row is inflated and given a holder; a recycled row reuses the holder from
        // its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(this.activity)
                    .inflate(R.layout.list_appstore_splace, parent, false);

            holder = new SplashListHolder();

            holder.icon = (ImageView) convertView.findViewById(R.id.imglogo);
            holder.title = (TextView) convertView.findViewById(R.id.txtname);



            convertView.setTag(holder);
        } else {
            holder = (SplashListHolder) convertView.getTag();
        }


        // Title and icon come from the same index, e.g. position 2 shows titles.get(2) beside the
        // image at iconUrls.get(2).
        holder.title.setText(titles.get(position));
        // Glide loads the URL string with the app icon drawable requested as placeholder.
        RequestBuilder<Drawable> request = com.bumptech.glide.Glide.with(activity).load(iconUrls.get(position));
        request.apply(RequestOptions.placeholderOf(R.drawable.appicon));
        request.into(holder.icon);

        System.gc();


        return convertView;
    }


    /**
     * Static, so the holder keeps no link to the adapter.
     */
    public static class SplashListHolder {

        public ImageView icon;
        public TextView title;


    }
}
