/*
 * Builds each screen's view tree in code. The subclass's title layout is inflated straight into a
 * vertical root, and its content layout is added below with weight 1. initView and initListener
 * run only after setContentView, so both can find views from either layout. One progress dialog is
 * created lazily and reused, and permission results go to the shared PermissionsManager.
 */
package com.android.applibrary.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.android.applibrary.anthonycr.grant.PermissionsManager;

/**
 * A screen made of its title layout above its content layout; initView and initListener run once
 * both are in place.
 */
public abstract class BaseActivity extends FragmentActivity {
    private ProgressDialog progressDialog;

    public abstract int setTitleLayout();

    public abstract int setContentView();

    public abstract void initView();

    public abstract void initListener();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LayoutInflater inflater = LayoutInflater.from(this);
        inflater.inflate(setTitleLayout(), root);
        // Inflating with attachToRoot false lets the params given here replace the layout's own.
        // Height 0 with weight 1 takes all the height the title leaves.
        root.addView(inflater.inflate(setContentView(), root, false),
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        initView();
        initListener();
    }

    public void showDialog(String message) {
        // Created on first use; later calls only change the message and show it again.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        progressDialog.setMessage(message);
        progressDialog.show();
    }

    public void dismissDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }
}
