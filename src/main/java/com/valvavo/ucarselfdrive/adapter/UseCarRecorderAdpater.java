/*
 * Lists the use-car records of an order, one row per record, built by the inherited textRow from
 * plate, model and a time span.
 */
package com.valvavo.ucarselfdrive.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.valvavo.ucarselfdrive.bean.response.UseCarRecorderResponse;

public class UseCarRecorderAdpater extends BaseListAdapter<UseCarRecorderResponse.UseCarRecord> {
    public UseCarRecorderAdpater(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        UseCarRecorderResponse.UseCarRecord record = getItem(position);
        // Start and end are joined with " ~ ", so 08:00 and 12:30 give "08:00 ~ 12:30"; the screen
        // test reads each row back in this same order.
        return textRow(convertView, parent, record.getCarPlate(), record.getCarModel(),
                record.getStartTime() + " ~ " + record.getEndTime());
    }
}
