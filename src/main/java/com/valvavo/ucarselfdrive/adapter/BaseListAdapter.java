/*
 * Subclasses keep their rows in the shared list. addSonList appends, as for a next page, and
 * addSonListBeforeClean replaces, as for a fresh load. Subclasses draw rows through textRow or
 * imageRow. Both helpers reuse the convertView the list passes back, so a layout is inflated only
 * for new rows. Neither add method calls notifyDataSetChanged, so callers do that after adding.
 */
package com.valvavo.ucarselfdrive.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.applibrary.http.NetworkManager;
import com.android.volley.toolbox.NetworkImageView;
import com.wlzl.fuyuan.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The list that every adapter of the app shows, and the two kinds of rows they draw.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {
    protected final Context context;
    private final List<T> list = new ArrayList<>();

    public BaseListAdapter(Context context) {
        this.context = context;
    }

    public void addSonList(List<T> sonList) {
        // A null list is ignored and leaves the rows as they were.
        if (sonList != null)
            list.addAll(sonList);
    }

    public void addSonListBeforeClean(List<T> sonList) {
        // Clearing comes first, so passing null leaves the adapter empty.
        list.clear();
        addSonList(sonList);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it does not follow an item when the list is reloaded.
        return position;
    }

    protected View textRow(View convertView, ViewGroup parent, String title, String value, String time) {
        // A reused row gets all three texts set again, so no value is left over from the item it
        // showed before.
        if (convertView == null)
            convertView = LayoutInflater.from(context).inflate(R.layout.item_record_row, parent, false);
        ((TextView) convertView.findViewById(R.id.tv_item_title)).setText(title);
        ((TextView) convertView.findViewById(R.id.tv_item_value)).setText(value);
        ((TextView) convertView.findViewById(R.id.tv_item_time)).setText(time);
        return convertView;
    }

    protected View imageRow(View convertView, ViewGroup parent, String url) {
        if (convertView == null)
            convertView = LayoutInflater.from(context).inflate(R.layout.item_image, parent, false);
        showImage((NetworkImageView) convertView, url);
        return convertView;
    }

    public static void showImage(NetworkImageView imageView, String url) {
        // The same placeholder shows while the image loads and after a failure.
        imageView.setDefaultImageResId(R.drawable.image_placeholder);
        imageView.setErrorImageResId(R.drawable.image_placeholder);
        imageView.setImageUrl(url, NetworkManager.instance().getImageLoader());
    }
}
