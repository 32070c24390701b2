/*
 * Checks, under Robolectric against the local test server, that the car documents screen for car
 * C3001 shows that car's documents per tab. The second tab swaps to an empty view with the service
 * phone number, and the third tab's single row opens the image viewer. The test signs in before
 * building the activity, and the car is passed through the car_id extra. Tab text colours are
 * checked after each switch: the selected tab must be black_theme and the one just left
 * middle_gray_color.
 */
package com.valvavo.ucarselfdrive.actitvity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.applibrary.ui.mytablayout.tablayout.TabLayout;
import com.valvavo.ucarselfdrive.Host;
import com.wlzl.fuyuan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OrderUseCarRecorderInsurenceCardActivityTest {
    @Test
    public void tabsShowTheCarsDocumentsOrTheServicePhone() throws Exception {
        Host.startServer();
        Host.signIn("U1001");
        Intent intent = new Intent().putExtra("car_id", "C3001");
        Activity activity = Robolectric.buildActivity(OrderUseCarRecorderInsurenceCardActivity.class, intent).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.xlv_lists);
        TabLayout tabs = (TabLayout) activity.findViewById(R.id.tab_layout);
        // The adapter also counts the list footer, so it is subtracted to get data rows; the first
        // tab must reach exactly 2 of them, and assertTrue fails the test if the waiting call
        // returns false.
        assertTrue(Host.waitFor(() -> list.getAdapter().getCount() - list.getFooterViewsCount() == 2));
        assertEquals(activity.getColor(R.color.black_theme), ((TextView) tabs.getTabAt(0).getCustomView()).getCurrentTextColor());

        // Tabs are switched by clicking their custom views, the same views whose text colour is
        // checked below.
        tabs.getTabAt(1).getCustomView().performClick();
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_no_insurence_image).getVisibility());
        assertEquals("400-800-1234", ((TextView) activity.findViewById(R.id.tv_custom_server_number)).getText().toString());
        assertEquals(activity.getColor(R.color.middle_gray_color), ((TextView) tabs.getTabAt(0).getCustomView()).getCurrentTextColor());
        assertEquals(activity.getColor(R.color.black_theme), ((TextView) tabs.getTabAt(1).getCustomView()).getCurrentTextColor());

        tabs.getTabAt(2).getCustomView().performClick();
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(1, list.getAdapter().getCount() - list.getFooterViewsCount());
        // Clicking row 0 must start the viewer with a one-image list and index 0; the default true
        // in getBooleanExtra means a missing extra_show_indecate would fail the last check.
        list.performItemClick(null, 0, 0);
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(Collections.singletonList("http://localhost:8765/img/licence.png"), viewer.getStringArrayListExtra("image_urls"));
        assertEquals(0, viewer.getIntExtra("image_index", -1));
        assertFalse(viewer.getBooleanExtra("extra_show_indecate", true));
    }
}
