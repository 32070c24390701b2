/*
 * A dialog made with the given theme whose window uses the given animation style to enter and
 * leave.
 */
package com.android.applibrary.ui.view;

import android.app.Dialog;
import android.content.Context;

public class RiskBaseDialog extends Dialog {
    public RiskBaseDialog(Context context, int themeResId, int animResId) {
        super(context, themeResId);
        getWindow().setWindowAnimations(animResId);
    }
}
