/*
 * Keeps one shared instance that filters each request down to the permissions not yet granted,
 * records those in the action, and asks the activity for them. When results come back, every
 * waiting action is offered the permission and result pairs in turn through
 * PermissionsResultAction.onResult, and it is dropped once it reports that it has its answer.
 * BaseActivity forwards its permission results here. The request and notify methods are
 * synchronized on the shared instance, so adding and removing waiting actions do not interleave.
 */
package com.android.applibrary.anthonycr.grant;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks the system for the permissions not yet held and keeps the actions waiting until the
 * screen hands the results in through notifyPermissionsChange.
 */
public class PermissionsManager {
    /**
     * Every request uses this one code, and notifyPermissionsChange never checks it: results are
     * matched to actions by permission name alone.
     */
    private static final int REQUEST_CODE = 1;
    private static PermissionsManager instance;
    private final List<PermissionsResultAction> pendingActions = new ArrayList<>();

    public static synchronized PermissionsManager getInstance() {
        if (instance == null)
            instance = new PermissionsManager();
        return instance;
    }

    public boolean hasPermission(Context context, String permission) {
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Example: asking for camera and location with camera already granted puts only location into
     * the action and the system request. If both are held, onGranted runs at once and nothing is
     * stored.
     */
    public synchronized void requestPermissionsIfNecessaryForResult(Activity activity, String[] permissions, PermissionsResultAction action) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (!hasPermission(activity, permission))
                missing.add(permission);
        }
        if (missing.isEmpty()) {
            action.onGranted();
            return;
        }
        action.permissions.addAll(missing);
        pendingActions.add(action);
        activity.requestPermissions(missing.toArray(new String[0]), REQUEST_CODE);
    }

    /**
     * A fragment asks through its activity, which receives the results.
     */
    public void requestPermissionsIfNecessaryForResult(Fragment fragment, String[] permissions, PermissionsResultAction action) {
        requestPermissionsIfNecessaryForResult(fragment.getActivity(), permissions, action);
    }

    public synchronized void notifyPermissionsChange(String[] permissions, int[] grantResults) {
        // Loops over a copy because actions that have their answer are removed from the live list
        // inside the loop.
        for (PermissionsResultAction action : new ArrayList<>(pendingActions)) {
            for (int i = 0; i < permissions.length; i++) {
                // An action stops at the first pair that settles it, a denial or its last grant,
                // so later pairs are not offered to it.
                if (action.onResult(permissions[i], grantResults[i] == PackageManager.PERMISSION_GRANTED)) {
                    pendingActions.remove(action);
                    break;
                }
            }
        }
    }

    public boolean checkoutPerimissionRationable(Activity activity, String permission) {
        return activity.shouldShowRequestPermissionRationale(permission);
    }
}
