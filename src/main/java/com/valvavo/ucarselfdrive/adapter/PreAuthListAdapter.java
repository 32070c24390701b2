/*
 * Draws each PreDetailInfo as a text row: its status name, then its trade price after a "￥" sign,
 * then its trade time. Example: a price of 200 shows as "￥200".
 */
package com.valvavo.ucarselfdrive.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.valvavo.ucarselfdrive.bean.PreDetailInfo;

public class PreAuthListAdapter extends BaseListAdapter<PreDetailInfo> {
    public PreAuthListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PreDetailInfo info = getItem(position);
        return textRow(convertView, parent, info.getStatusName(), "￥" + info.getTradePrice(), info.getTradeTime());
    }
}
