/*
 * Opens the use-car record screen for order O2001 against the stub server and checks the rows its
 * list shows.
 */
package com.valvavo.ucarselfdrive.actitvity;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.valvavo.ucarselfdrive.Host;
import com.wlzl.fuyuan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class OrderUseCarRecorderActivityTest {
    @Test
    public void listsTheOrdersRecords() throws Exception {
        Host.startServer();
        Host.signIn("U1001");
        Intent intent = new Intent().putExtra("order_id", "O2001");
        Activity activity = Robolectric.buildActivity(OrderUseCarRecorderActivity.class, intent).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.xls_use_car_recorder);
        // Waits up to five seconds for three rows, since the records arrive from the server after
        // setup.
        assertTrue(Host.waitFor(() -> list.getChildCount() == 3));
        // Each row's texts come out as plate, model and time span, the order UseCarRecorderAdpater
        // passes them.
        assertEquals(Arrays.asList("粤B·12345", "比亚迪 秦", "2026-11-01 08:00 ~ 2026-11-01 12:30"), Host.texts(list.getChildAt(0)));
        assertEquals(Arrays.asList("粤B·67890", "大众 朗逸", "2026-11-01 12:40 ~ 2026-11-02 18:00"), Host.texts(list.getChildAt(1)));
    }
}
