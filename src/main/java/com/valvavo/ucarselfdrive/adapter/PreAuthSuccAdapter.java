/*
 * Lists the deductions of one pre-authorisation, one row per DeductInfo, built by the inherited
 * textRow from reason, price and time in that order.
 */
package com.valvavo.ucarselfdrive.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.valvavo.ucarselfdrive.bean.response.PreAuthSucResponse;

public class PreAuthSuccAdapter extends BaseListAdapter<PreAuthSucResponse.DeductInfo> {
    public PreAuthSuccAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PreAuthSucResponse.DeductInfo deduct = getItem(position);
        // The price string is only prefixed, not reformatted, so "12.5" shows as "￥12.5".
        return textRow(convertView, parent, deduct.getDeductReason(), "￥" + deduct.getDeductPrice(), deduct.getDeductTime());
    }
}
