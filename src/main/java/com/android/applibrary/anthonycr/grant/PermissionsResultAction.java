package com.android.applibrary.anthonycr.grant;

import java.util.HashSet;
import java.util.Set;

/**
 * Waits for the answers to the permissions it asked for: onGranted once all are granted, or
 * onDenied for the first one denied.
 */
public abstract class PermissionsResultAction implements PermissionsResult {
    final Set<String> permissions = new HashSet<>();

    /**
     * Returns true when this action has had its answer.
     */
    boolean onResult(String permission, boolean granted) {
        // A permission this action did not ask for, or has already had answered, leaves it
        // waiting.
        if (!permissions.remove(permission))
            return false;
        if (!granted) {
            onDenied(permission);
            return true;
        }
        if (permissions.isEmpty()) {
            onGranted();
            return true;
        }
        // This one was granted but others are still outstanding, so the action keeps waiting.
        return false;
    }
}
