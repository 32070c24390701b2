/*
 * Callbacks for one request: all permissions granted, or the denied one.
 */
package com.android.applibrary.anthonycr.grant;

public interface PermissionsResult {
    void onGranted();

    void onDenied(String permission);
}
