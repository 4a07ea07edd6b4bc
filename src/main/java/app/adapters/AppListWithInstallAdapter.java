/*
 * Adapts a list of LinkInfo entries into rows with a title, a Glide-loaded icon taken from the
 * entry's id, and an install button. Tapping the button opens the entry's url through an
 * ACTION_VIEW intent. The caller's list is held by reference, and rows are recycled through an
 * InstallListHolder stored as each view's tag.
 */
package app.adapters;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.model.LinkInfo;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

import brinovan.weatherlivewallpaper.forecast.weather.widget.location.R;

public class AppListWithInstallAdapter extends BaseAdapter {

    public ArrayList<LinkInfo> apps = new ArrayList<>();
    public Activity activity;

    /**
     * Keeps the caller's list, not a copy; a null list throws at apps.size() below.
     */
    public AppListWithInstallAdapter(Activity activity, ArrayList<LinkInfo> apps) {
        this.activity = activity;
        this.apps = apps;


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
        // The row id is just its position, not a value tied to the entry.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final InstallListHolder holder;

        // Only when no recycled view is offered is a new row inflated and its holder built;
        // otherwise the holder comes back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(this.activity)
                    .inflate(R.layout.list_appstore1, parent, false);

            holder = new InstallListHolder();

            holder.icon = (ImageView) convertView.findViewById(R.id.imglogo);
            holder.title = (TextView) convertView.findViewById(R.id.txtname);
            // The tv_install TextView acts as the install button and is kept in the holder so its
            // listener can be reset on each bind.
            holder.installButton = (TextView) convertView.findViewById(R.id.tv_install);

            convertView.setTag(holder);
        } else {
            holder = (InstallListHolder) convertView.getTag();
        }


        holder.title.setText(apps.get(position).title);
        holder.title.setSelected(true);
        // The icon source is the entry's id field, loaded by Glide with the app icon drawable
        // requested as placeholder.
        RequestBuilder<Drawable> request = com.bumptech.glide.Glide.with(activity).load(apps.get(position).id);
        request.apply(RequestOptions.placeholderOf(R.drawable.appicon));
        request.into(holder.icon);
        // Each bind sets a new listener, replacing the one a recycled row had, so the button
        // follows whichever entry now sits at this position.
        holder.installButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The entry is read again from the list at click time, so the URL reflects the
                // list's contents then, and a list shortened since binding makes this get throw.
                Uri uri = Uri.parse(apps.get(position).url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    activity.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(activity, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                }

            }
        });
        return convertView;
    }

    /**
     * Static, so holders keep no reference to the adapter.
     */
    public static class InstallListHolder {

        public ImageView icon;
        public TextView title;
        public TextView installButton;

    }


}
