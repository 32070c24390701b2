/*
 * Sets up the shared network layer once, before any activity is created.
 */
package com.valvavo.ucarselfdrive;

import android.app.Application;

import com.android.applibrary.http.NetworkManager;

public class UcarApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        NetworkManager.instance().init(this);
    }
}
