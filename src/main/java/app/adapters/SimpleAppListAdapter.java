/*
 * Turns a list of LinkInfo entries into simple rows, each with the entry's title and an icon that
 * Glide loads from the entry's id. It follows the same recycling scheme as the other app list
 * adapters but inflates the list_appstore_s layout. The list passed in is kept by reference and
 * read on every count, item and bind call.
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

public class SimpleAppListAdapter extends BaseAdapter {

    public ArrayList<LinkInfo> apps = new ArrayList<>();
    public Activity     activity;

    /**
     * The given list replaces the field's initial empty list; passing null makes apps.size() below
     * throw.
     */
    public SimpleAppListAdapter(Activity activity, ArrayList<LinkInfo> apps) {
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
        // Returns the LinkInfo itself, so callers cast the Object back to LinkInfo.
        return this.apps.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions and shift when entries are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        SimpleAppListHolder holder;


        // New rows are inflated with parent given for layout params but false for attach, since
        // the list view attaches them itself.
        if (convertView == null) {
            convertView = LayoutInflater.from(this.activity)
                    .inflate(R.layout.list_appstore_s, parent, false);

            holder = new SimpleAppListHolder();

            holder.icon = (ImageView) convertView.findViewById(R.id.imglogo);
            holder.title = (TextView) convertView.findViewById(R.id.txtname);
            TextView textView = (TextView) convertView.findViewById(R.id.tv_install);

            // Recycled rows rely on this tag to find their SimpleAppListHolder in the else branch.
            convertView.setTag(holder);
        } else {
            holder = (SimpleAppListHolder) convertView.getTag();
        }


        holder.title.setText(apps.get(position).title);
        // Selection lets a marquee TextView scroll the title, provided the layout turns marquee
        // on.
        holder.title.setSelected(true);
        // Each bind issues a fresh Glide request for this row's id, with the app icon drawable
        // requested as placeholder until the image arrives.
        RequestBuilder<Drawable> request = com.bumptech.glide.Glide.with(activity).load(apps.get(position).id);
        request.apply(RequestOptions.placeholderOf(R.drawable.appicon));
        request.into(holder.icon);


        return convertView;
    }

    public class SimpleAppListHolder {

        public ImageView icon;
        public TextView title;

    }
}
