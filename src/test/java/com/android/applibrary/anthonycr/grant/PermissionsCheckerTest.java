/*
 * Robolectric tests of PermissionsChecker against an app screen: each test makes a request,
 * answers it through answer, then checks the PermissionsResult calls logged in results, the
 * explanation dialog opened by a denial and what its buttons do.
 */
package com.android.applibrary.anthonycr.grant;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.android.applibrary.R;
import com.valvavo.ucarselfdrive.actitvity.OrderTakeOrReturnImageHistoryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PermissionsCheckerTest {
    private OrderTakeOrReturnImageHistoryActivity activity;
    private final List<String> results = new ArrayList<>();
    /**
     * Logs each callback as text so one assertion compares the order and count of calls, such as
     * "[granted]".
     */
    private final PermissionsResult result = new PermissionsResult() {
        @Override
        public void onGranted() {
            results.add("granted");
        }

        @Override
        public void onDenied(String permission) {
            results.add("denied " + permission);
        }
    };

    @Before
    public void openScreen() {
        // Without an order_id extra this screen sends no server request (its own test checks
        // this), so the latest dialog here is the permission one.
        activity = Robolectric.setupActivity(OrderTakeOrReturnImageHistoryActivity.class);
    }

    private String[] answer(int grantResult) {
        // Reads what the checker last asked for, so a test learns which permission was requested.
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        // Granting in the shadow application first makes later permission checks see the grant, as
        // storageAsksForReadThenWrite relies on.
        if (grantResult == PackageManager.PERMISSION_GRANTED)
            shadowOf(activity.getApplication()).grantPermissions(asked);
        activity.onRequestPermissionsResult(1, asked, new int[]{grantResult});
        return asked;
    }

    private Dialog deniedCamera() {
        PermissionsChecker.instance().requestCameraPermission(activity, result, true);
        answer(PackageManager.PERMISSION_DENIED);
        // After a denial the newest dialog is the explanation dialog.
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void cameraGrantedByTheUser() {
        PermissionsChecker.instance().requestCameraPermission(activity, result, true);
        answer(PackageManager.PERMISSION_GRANTED);
        assertEquals("[granted]", results.toString());
    }

    @Test
    public void deniedCameraExplainsAndCloses() {
        Dialog dialog = deniedCamera();
        assertEquals("[denied " + Manifest.permission.CAMERA + "]", results.toString());
        // The expected text is the notice string formatted with the app name and the camera label
        // the checker must use.
        String message = activity.getString(R.string.perimission_open_notice_str, activity.getString(R.string.app_name), "摄像头");
        assertEquals(message, ((TextView) dialog.findViewById(R.id.tv_alert_msg)).getText().toString());
        // The negative button only closes the dialog.
        dialog.findViewById(R.id.btn_alert_neg).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void goToOpenAsksAgainOrOpensSettings() {
        // With a rationale allowed, the positive button asks for the camera again; results.get(1)
        // is the grant since index 0 holds the first denial.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        deniedCamera().findViewById(R.id.btn_alert_pos).performClick();
        assertEquals(Manifest.permission.CAMERA, answer(PackageManager.PERMISSION_GRANTED)[0]);
        assertEquals("granted", results.get(1));

        // Without a rationale, the positive button opens the app's details page in system settings
        // instead of asking again.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, false);
        deniedCamera().findViewById(R.id.btn_alert_pos).performClick();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void storageAsksForReadThenWrite() {
        // Each call asks for one missing permission and returns false: read first, then write once
        // read is held.
        assertFalse(PermissionsChecker.instance().requestWriteReadExternalStoragePermissions(activity, result, false));
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, answer(PackageManager.PERMISSION_GRANTED)[0]);
        assertFalse(PermissionsChecker.instance().requestWriteReadExternalStoragePermissions(activity, result, false));
        // Holding read alone is not enough; only after write is granted does the check return
        // true.
        assertFalse(PermissionsChecker.instance().hasWriteReadExternalStoragePermissions(activity));
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, answer(PackageManager.PERMISSION_GRANTED)[0]);
        assertTrue(PermissionsChecker.instance().hasWriteReadExternalStoragePermissions(activity));
    }

    @Test
    public void heldCoarseLocationAsksForNothing() {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        PermissionsChecker.instance().requestLocationPermission(activity, result, true);
        // Coarse location alone satisfies the location request, so nothing is asked at all.
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void fragmentDenialReachesOnDeniedAndTheDialog() {
        Fragment fragment = new Fragment();
        // The fragment is added without a view and the transaction run at once, so it is attached
        // before it asks.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "f").commit();
        activity.getSupportFragmentManager().executePendingTransactions();
        PermissionsChecker.instance().requestPermission(fragment, Manifest.permission.CALL_PHONE, result, true);
        answer(PackageManager.PERMISSION_DENIED);
        assertEquals("[denied " + Manifest.permission.CALL_PHONE + "]", results.toString());
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_alert_msg)).getText().toString().contains("通话"));

        Dialog shown = ShadowDialog.getLatestDialog();
        PermissionsChecker.instance().requestPermission(fragment, Manifest.permission.CALL_PHONE, result, true);
        // The fragment is removed before the answer arrives; the denial still reaches onDenied,
        // making two results, but no new dialog appears.
        activity.getSupportFragmentManager().beginTransaction().remove(fragment).commit();
        activity.getSupportFragmentManager().executePendingTransactions();
        answer(PackageManager.PERMISSION_DENIED);
        assertEquals(2, results.size());
        assertEquals(shown, ShadowDialog.getLatestDialog());
    }
}
