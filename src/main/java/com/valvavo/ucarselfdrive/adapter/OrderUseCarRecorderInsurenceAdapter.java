package com.valvavo.ucarselfdrive.adapter;

import android.content.Context;

/**
 * A car's document pictures, drawn like the order's pictures.
 */
public class OrderUseCarRecorderInsurenceAdapter extends OrderTakeReturnCarImageItemAdapter {
    /**
     * Adds no behaviour; every row is bound by the parent adapter.
     */
    public OrderUseCarRecorderInsurenceAdapter(Context context) {
        super(context);
    }
}
