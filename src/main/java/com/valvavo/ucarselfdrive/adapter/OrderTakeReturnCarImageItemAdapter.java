/*
 * Shows each item, a picture URL, as an image row loaded through the shared image loader.
 */
package com.valvavo.ucarselfdrive.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class OrderTakeReturnCarImageItemAdapter extends BaseListAdapter<String> {
    public OrderTakeReturnCarImageItemAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return imageRow(convertView, parent, getItem(position));
    }
}
