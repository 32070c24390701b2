/*
 * Wraps a plain Dialog built from an inflated layout. Each setter writes straight to a view or to
 * the dialog and returns this for chaining. builder() must run first, since it creates the dialog
 * and finds the four views that the other methods use.
 */
package com.android.applibrary.ui.view.iosdialogstyle;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.android.applibrary.R;

/**
 * An iOS-style dialog: title, message and two buttons side by side.
 */
public class AlertDialog {
    private final Context context;
    private Dialog dialog;
    private TextView tvTitle, tvMsg, btnNeg, btnPos;

    public AlertDialog(Context context) {
        this.context = context;
    }

    public AlertDialog builder() {
        // Inflated with no parent because the dialog's setContentView attaches it.
        View view = LayoutInflater.from(context).inflate(R.layout.view_alert_dialog, null);
        tvTitle = (TextView) view.findViewById(R.id.tv_alert_title);
        tvMsg = (TextView) view.findViewById(R.id.tv_alert_msg);
        btnNeg = (TextView) view.findViewById(R.id.btn_alert_neg);
        btnPos = (TextView) view.findViewById(R.id.btn_alert_pos);
        dialog = new Dialog(context, R.style.custom_dialog);
        dialog.setContentView(view);
        return this;
    }

    public AlertDialog setTitle(String title) {
        tvTitle.setText(title);
        return this;
    }

    public AlertDialog setMsg(String msg) {
        tvMsg.setText(msg);
        return this;
    }

    public AlertDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    /**
     * Covers only touches outside the dialog's window; the back key is governed by setCancelable.
     */
    public AlertDialog setOutTouchCancelable(boolean cancelable) {
        dialog.setCanceledOnTouchOutside(cancelable);
        return this;
    }

    /**
     * The listener replaces any earlier one. Nothing here closes the dialog on a tap, so a
     * listener that should close it calls dismiss.
     */
    public AlertDialog setNegativeButton(String text, View.OnClickListener listener) {
        btnNeg.setText(text);
        btnNeg.setOnClickListener(listener);
        return this;
    }

    public AlertDialog setPositiveButton(String text, View.OnClickListener listener) {
        btnPos.setText(text);
        btnPos.setOnClickListener(listener);
        return this;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
