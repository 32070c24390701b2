/*
 * Checks that the full-screen image pager opens at the page given by image_index and keeps its
 * position text in step with the pager. It also checks that passing extra_show_indecate as false
 * hides that text.
 */
package com.valvavo.ucarselfdrive.actitvity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.wlzl.fuyuan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class PartSiteDetailImageViewActivityTest {
    /**
     * Both tests go through here, so the pager always gets the same three URLs; callers add only
     * the extra under test, and setup() takes the activity to its resumed state before it is
     * returned.
     */
    private static Activity open(Intent intent) {
        intent.putStringArrayListExtra("image_urls", new ArrayList<>(Arrays.asList("http://localhost:8765/img/a.png",
                "http://localhost:8765/img/b.png", "http://localhost:8765/img/c.png")));
        return Robolectric.buildActivity(PartSiteDetailImageViewActivity.class, intent).setup().get();
    }

    @Test
    public void pagesFromTheGivenIndexWithIndicator() {
        Activity activity = open(new Intent().putExtra("image_index", 1));
        ViewPager pager = (ViewPager) activity.findViewById(R.id.vp_images);
        TextView indicate = (TextView) activity.findViewById(R.id.tv_indicate);
        // With index 1 of three images the text reads 2/3, so the indicator is one-based while the
        // pager position is zero-based; moving to page 2 must then give 3/3.
        assertEquals(1, pager.getCurrentItem());
        assertEquals("2/3", indicate.getText().toString());
        pager.setCurrentItem(2);
        assertEquals("3/3", indicate.getText().toString());
        assertEquals(View.VISIBLE, indicate.getVisibility());
    }

    @Test
    public void indicatorCanBeTurnedOff() {
        Activity activity = open(new Intent().putExtra("extra_show_indecate", false));
        assertEquals(View.GONE, activity.findViewById(R.id.tv_indicate).getVisibility());
    }
}
