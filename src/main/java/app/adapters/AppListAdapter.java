/*
 * Supplies list rows for a list of LinkInfo entries, each row showing the entry's title and an
 * icon that Glide loads from the entry's id. The adapter keeps the caller's list by reference, so
 * getCount, getItem and getView read its current contents. Row views are recycled: a holder with
 * the looked-up child views rides along as the view's tag.
 */
package app.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.model.LinkInfo;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

import brinovan.weatherlivewallpaper.forecast.weather.widget.location.R;

public class AppListAdapter extends BaseAdapter {

    public ArrayList<LinkInfo> apps = new ArrayList<>();
    public Activity activity;

    /**
     * Stores the caller's list itself, replacing the empty list the field starts with; a null list
     * fails later in this constructor at apps.size().
     */
    public AppListAdapter(Activity activity, ArrayList<LinkInfo> apps) {
        this.activity = activity;
        this.apps = apps;

        LayoutInflater inflater = (LayoutInflater) this.activity.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);

        SparseBooleanArray mSparseBooleanArray = new SparseBooleanArray(apps.size());
    }

    @Override
    public int getCount() {
        return this.apps.size();
    }

    @Override
    public Object getItem(int position) {
        return this.apps.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id, so an entry's id changes if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        AppListHolder holder;


        // A row is inflated only when the list offers no recycled view; the holder then caches the
        // child lookups so later binds skip findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(this.activity)
                    .inflate(R.layout.list_appstore, parent, false);

            holder = new AppListHolder();

            holder.icon = (ImageView) convertView.findViewById(R.id.imglogo);
            holder.title = (TextView) convertView.findViewById(R.id.txtname);
            TextView textView = (TextView) convertView.findViewById(R.id.tv_install);

            // The tag is what the else branch reads back, so every view this adapter inflates must
            // get its holder here.
            convertView.setTag(holder);
        } else {
            holder = (AppListHolder) convertView.getTag();
        }


        holder.title.setText(apps.get(position).title);
        // Selecting the title lets a marquee-style TextView scroll a long name, if the layout
        // enables marquee.
        holder.title.setSelected(true);
        // Glide loads whatever LinkInfo.id holds into the recycled ImageView, with the app icon
        // drawable requested as placeholder while the load runs.
        RequestBuilder<Drawable> request = com.bumptech.glide.Glide.with(activity).load(apps.get(position).id);
        request.apply(RequestOptions.placeholderOf(R.drawable.appicon));
        request.into(holder.icon);


        return convertView;
    }

    /**
     * A non-static inner class, so each holder also keeps a reference to its adapter.
     */
    public class AppListHolder {

        public ImageView icon;
        public TextView title;

    }
}
