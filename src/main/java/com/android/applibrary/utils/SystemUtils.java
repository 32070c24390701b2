/*
 * True when the activity is null, finishing, or already destroyed.
 */
package com.android.applibrary.utils;

import android.app.Activity;

public class SystemUtils {
    public static boolean isActivityDestory(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }
}
