/*
 * Runs the picture history screen against the stub server as user U1001 and checks which take-car
 * and return-car sections show for an order's pictures, that a grid click opens the image viewer,
 * and that no request goes out without an order id.
 */
package com.valvavo.ucarselfdrive.actitvity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import com.valvavo.ucarselfdrive.Host;
import com.wlzl.fuyuan.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OrderTakeOrReturnImageHistoryActivityTest {
    @Before
    public void signIn() throws Exception {
        Host.startServer();
        Host.signIn("U1001");
    }

    private static Activity open(String orderId) throws Exception {
        Intent intent = new Intent().putExtra("order_id", orderId);
        Activity activity = Robolectric.buildActivity(OrderTakeOrReturnImageHistoryActivity.class, intent).setup().get();
        // The load counts as done once the latest dialog, the loading dialog, is no longer
        // showing.
        Host.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        return activity;
    }

    private static int visibility(Activity activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    @Test
    public void sectionsWithPicturesAreShownAndOpenTheViewer() throws Exception {
        // For O2001 the stub data gives two solid take-car pictures and one special return-car
        // picture, so only those two sub-sections show.
        Activity activity = open("O2001");
        assertEquals(View.VISIBLE, visibility(activity, R.id.ll_take_car));
        assertEquals(View.VISIBLE, visibility(activity, R.id.ll_take_car_solid_pic));
        assertEquals(View.GONE, visibility(activity, R.id.ll_take_car_specially_pic));
        assertEquals(View.VISIBLE, visibility(activity, R.id.ll_return_car));
        assertEquals(View.GONE, visibility(activity, R.id.ll_return_car_solid_pic));
        assertEquals(View.VISIBLE, visibility(activity, R.id.ll_return_car_specially_pic));
        GridView takeCar = (GridView) activity.findViewById(R.id.afgv_take_car_solid_pics);
        assertEquals(2, takeCar.getAdapter().getCount());
        assertEquals(1, ((GridView) activity.findViewById(R.id.afgv_return_car_specially_pics)).getAdapter().getCount());

        // Clicking the second cell passes its index and the full URL list of that grid to
        // PartSiteDetailImageViewActivity.
        takeCar.performItemClick(takeCar.getChildAt(1), 1, 1);
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(PartSiteDetailImageViewActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(1, viewer.getIntExtra("image_index", -1));
        assertEquals(Arrays.asList("http://localhost:8765/img/take_front.png", "http://localhost:8765/img/take_back.png"),
                viewer.getStringArrayListExtra("image_urls"));
    }

    @Test
    public void orderWithoutPicturesShowsNoSection() throws Exception {
        Activity activity = open("O2002");
        // With no pictures at all, whole sections are hidden, not just their grids.
        assertEquals(View.GONE, visibility(activity, R.id.ll_take_car));
        assertEquals(View.GONE, visibility(activity, R.id.ll_return_car));
    }

    @Test
    public void noOrderIdSendsNoRequest() {
        Robolectric.setupActivity(OrderTakeOrReturnImageHistoryActivity.class);
        // No dialog means the screen never started a load.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
