/*
 * Checks and requests single Android runtime permissions for an activity or fragment by delegating
 * to PermissionsManager, and forwards each grant or denial to an optional PermissionsResult. One
 * lazily created instance holds the manager, and the typed helpers reach it through instance() and
 * the private activity overload of requestPermission. On denial, if the caller passed true for the
 * dialog flag, showGoToSettingsDialog says which permission was refused. It then offers to ask
 * again or to open the app's system settings page, depending on checkoutPerimissionRationable. No
 * helper requests more than one permission per call.
 */
package com.android.applibrary.anthonycr.grant;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.view.View;

import com.android.applibrary.R;
import com.android.applibrary.ui.view.iosdialogstyle.AlertDialog;
import com.android.applibrary.utils.Utils;

public class PermissionsChecker {
    /**
     * Created by the first instance() call and returned by every later one.
     */
    private static PermissionsChecker permissionsChecker;
    /**
     * Fetched once in the constructor; hasPermission and both requestPermission overloads go
     * through it.
     */
    private PermissionsManager permissionsManager;

    private PermissionsChecker() {
        permissionsManager = PermissionsManager.getInstance();
    }

    /**
     * Synchronized so two threads making the first call cannot build separate instances.
     */
    public synchronized static PermissionsChecker instance() {
        if (permissionsChecker == null)
            permissionsChecker = new PermissionsChecker();

        return permissionsChecker;
    }

    private boolean hasPermission(Context context, String permission) {
        return permissionsManager.hasPermission(context, permission);
    }

    /**
     * Wraps the single permission in an array for the manager. The callback skips a null
     * permissionsResult but still shows the settings dialog on denial when the flag is true. It
     * passes the same flag on, so a retry started from that dialog behaves the same way.
     */
    private void requestPermission(final Activity activity, final String permission,
                                   final PermissionsResult permissionsResult, final boolean perimissiionDeniedDefaultDialog) {
        permissionsManager.requestPermissionsIfNecessaryForResult(activity, new String[]{permission}, new PermissionsResultAction() {
            @Override
            public void onGranted() {
                if (null != permissionsResult)
                    permissionsResult.onGranted();
            }

            @Override
            public void onDenied(String permission) {
                if (null != permissionsResult)
                    permissionsResult.onDenied(permission);

                if (perimissiionDeniedDefaultDialog)
                    showGoToSettingsDialog(activity, permissionsResult, permission, perimissiionDeniedDefaultDialog);
            }
        });
    }

    /**
     * Same flow as the activity overload, except that the request goes through the fragment and
     * the dialog needs the fragment's activity at the moment of denial.
     */
    public void requestPermission(final Fragment fragment, final String permission,
                                  final PermissionsResult permissionsResult, final boolean perimissiionDeniedDefaultDialog) {

        permissionsManager.requestPermissionsIfNecessaryForResult(fragment, new String[]{permission}, new PermissionsResultAction() {
            @Override
            public void onGranted() {
                if (null != permissionsResult)
                    permissionsResult.onGranted();
            }

            @Override
            public void onDenied(String permission) {
                if (null != permissionsResult)
                    permissionsResult.onDenied(permission);

                // Uses the fragment's current activity when the denial arrives; a fragment that has
                // been detached by then has none, and no dialog is shown.
                if (perimissiionDeniedDefaultDialog && null != fragment.getActivity())
                    showGoToSettingsDialog(fragment.getActivity(), permissionsResult, permission, perimissiionDeniedDefaultDialog);
            }
        });

    }

    /**
     * Uses the singleton manager directly rather than the field; in showGoToSettingsDialog its
     * answer decides whether to request again or open settings.
     */
    public boolean checkoutPerimissionRationable(Activity activity, String perimission) {
        return PermissionsManager.getInstance().checkoutPerimissionRationable(activity, perimission);
    }

    public boolean requestWriteReadExternalStoragePermissions(Activity activity, PermissionsResult permissionsResult, boolean perimissiionDeniedDefaultDialog) {
        boolean hasReadExternalStorage = instance().hasPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE);
        boolean hasWriteExternalStorage = instance().hasPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // Asks for at most one permission per call, read before write. For example, with read held
        // and write missing it requests write and returns false. With both missing it requests
        // only read, so the caller must call again once read is granted to get write.
        if (!hasReadExternalStorage)
            instance().requestPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE, permissionsResult, perimissiionDeniedDefaultDialog);
        else if (!hasWriteExternalStorage)
            instance().requestPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE, permissionsResult, perimissiionDeniedDefaultDialog);

        // True only when both storage permissions are already held.
        return hasReadExternalStorage && hasWriteExternalStorage;
    }

    /**
     * Only checks; nothing is requested.
     */
    public boolean hasWriteReadExternalStoragePermissions(Context activity) {
        boolean hasReadExternalStorage = instance().hasPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE);
        boolean hasWriteExternalStorage = instance().hasPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return hasReadExternalStorage && hasWriteExternalStorage;
    }

    public void requestLocationPermission(Activity activity, PermissionsResult permissionsResult, boolean perimissiionDeniedDefaultDialog) {
        boolean hasGoodLocation = instance().hasPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) || instance().hasPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION);

        // Nothing is requested if either fine or coarse location is already held. Otherwise
        // neither is held, so the first branch runs and fine location is the one requested.
        if (!hasGoodLocation) {
            if (!instance().hasPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)) {
                instance().requestPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION, permissionsResult, perimissiionDeniedDefaultDialog);
            } else if (!instance().hasPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                instance().requestPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION, permissionsResult, perimissiionDeniedDefaultDialog);
            }
        }

    }
    public boolean hasFineLocationPermission(Context activity){
        return instance().hasPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    public boolean hasLocationPermission(Context activity) {
        return instance().hasPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) || instance().hasPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION);
    }
    public boolean hasCoarseLocation(Context activity){
        return instance().hasPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION);
    }
    /**
     * Requests coarse location outright, without the fine-or-coarse checks that
     * requestLocationPermission makes first.
     */
    public void requestCoarseLocation(Activity activity, PermissionsResult permissionsResult, boolean perimissiionDeniedDefaultDialog) {
        instance().requestPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION, permissionsResult, perimissiionDeniedDefaultDialog);
    }

    public boolean hasCallPhonePermission(Context activity) {
        return instance().hasPermission(activity, Manifest.permission.CALL_PHONE);
    }

    public void requestCallPhonePermission(Activity activity, PermissionsResult permissionsResult, boolean perimissiionDeniedDefaultDialog) {
        instance().requestPermission(activity, Manifest.permission.CALL_PHONE, permissionsResult, perimissiionDeniedDefaultDialog);
    }

    public boolean hasCameraPermission(Context activity) {
        return instance().hasPermission(activity, Manifest.permission.CAMERA);
    }

    public void requestCameraPermission(Activity activity, PermissionsResult permissionsResult, boolean perimissiionDeniedDefaultDialog) {
        instance().requestPermission(activity, Manifest.permission.CAMERA, permissionsResult, perimissiionDeniedDefaultDialog);
    }

    public boolean hasReadPhoneStatusPermission(Context activity) {
        return instance().hasPermission(activity, Manifest.permission.READ_PHONE_STATE);
    }

    public void requestReadPhoneStatusPermission(Activity activity, PermissionsResult permissionsResult, boolean perimissiionDeniedDefaultDialog) {
        instance().requestPermission(activity, Manifest.permission.READ_PHONE_STATE, permissionsResult, perimissiionDeniedDefaultDialog);
    }

    /**
     * Builds a dialog that is marked not cancelable, also by outside touch, and titled with the
     * notice string. Only the nine permissions matched below produce a message; for any other
     * permission the message stays empty and nothing is shown.
     */
    public void showGoToSettingsDialog(final Activity activity, final PermissionsResult permissionsResult, final String permission, final boolean perimissiionDeniedDefaultDialog) {
        final AlertDialog builder = new AlertDialog(activity).builder();
        builder.setCancelable(false);
        builder.setOutTouchCancelable(false);
        builder.setTitle(activity.getString(R.string.notice_str));
        builder.setOutTouchCancelable(false);
        String message = "";
        // Matching ignores case. Each branch picks a Chinese label for the refused feature, and
        // getPermissionsNoticeStr inserts that label into the localized notice text.
        if (Manifest.permission.CALL_PHONE.equalsIgnoreCase(permission)) {
            message = getPermissionsNoticeStr(activity, "通话");
        } else if (Manifest.permission.ACCESS_FINE_LOCATION.equalsIgnoreCase(permission)) {
            message = getPermissionsNoticeStr(activity, "位置");
        } else if (Manifest.permission.ACCESS_COARSE_LOCATION.equalsIgnoreCase(permission)) {
            message = getPermissionsNoticeStr(activity, "网络位置");
        } else if (Manifest.permission.CAMERA.equalsIgnoreCase(permission)) {
            message = getPermissionsNoticeStr(activity, "摄像头");
        } else if (Manifest.permission.READ_SMS.equalsIgnoreCase(permission)) {
            message = getPermissionsNoticeStr(activity, "收取/读写短信");
        } else if (Manifest.permission.READ_EXTERNAL_STORAGE.equalsIgnoreCase(permission)) {
            message = getPermissionsNoticeStr(activity, "SD卡阅读");
        } else if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equalsIgnoreCase(permission)) {
            message = getPermissionsNoticeStr(activity, "SD卡写入");
        }else if (Manifest.permission.READ_PHONE_STATE.equalsIgnoreCase(permission)) {
            message = getPermissionsNoticeStr(activity, "读取手机状态");
        }else if(Manifest.permission.REQUEST_INSTALL_PACKAGES.equalsIgnoreCase(permission)){
            message = getPermissionsNoticeStr(activity,"允许安装应用");
        }

        if (!Utils.isEmpty(message)) {
            builder.setMsg(message);
            // The negative button only closes the dialog; the denial has already been passed to
            // permissionsResult.
            builder.setNegativeButton(activity.getResources().getString(R.string.yes_has_know_str),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            builder.dismiss();
                        }
                    });
            // show() is chained onto this call, so the dialog appears only after both buttons are
            // set.
            builder.setPositiveButton(activity.getString(R.string.go_to_open), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    builder.dismiss();
                    // When checkoutPerimissionRationable returns true, the same permission is
                    // requested again with the same callback and flag, so another denial can bring
                    // this dialog back. Otherwise the app-details settings screen is started, and
                    // this class reports nothing further.
                    if (PermissionsChecker.this.checkoutPerimissionRationable(activity, permission)) {
                        PermissionsChecker.this.requestPermission(activity, permission, permissionsResult, perimissiionDeniedDefaultDialog);
                    } else {
                        activity.startActivity(PermissionsChecker.this.getAppDetailSettingIntent(activity));
                    }
                }
            }).show();
        }
    }

    /**
     * Formats perimission_open_notice_str with the app_name resource as the first argument and the
     * permission label as the second, so the resource's placeholders are filled in that order.
     */
    private String getPermissionsNoticeStr(Activity activity, String permissionName) {
        String appName = activity.getResources().getString(R.string.app_name);
        return String.format(activity.getResources().getString(R.string.perimission_open_notice_str), appName, permissionName);
    }

    /**
     * Builds the intent for this package's app-details settings screen, with
     * FLAG_ACTIVITY_NEW_TASK set in both branches. On Gingerbread (API 9) and later it uses the
     * APPLICATION_DETAILS_SETTINGS action with the URI package:<package name>. On Froyo (API 8)
     * and earlier it names the settings app's InstalledAppDetails class directly and passes the
     * package name as an extra.
     */
    public Intent getAppDetailSettingIntent(Activity activity) {
        Intent localIntent = new Intent();
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            //adds the app details page intent that was added in Gingerbread
            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            localIntent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
            localIntent.setAction(Intent.ACTION_VIEW);
            localIntent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            localIntent.putExtra("com.android.settings.ApplicationPkgName", activity.getPackageName());
        }
        return localIntent;
    }
}
