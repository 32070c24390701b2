/*
 * Checks the pre-authorization record screen against the local test server: paged loading through
 * the list footer, the empty view for a user without records, which rows open the deduction
 * detail, and the description web dialog. The server is started before each test, and open signs
 * in a user, builds the screen and waits for the latest dialog to stop showing. The activity and
 * list fields are set only by open, so it must run before rows, text or loadMore.
 */
package com.valvavo.ucarselfdrive.actitvity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.valvavo.ucarselfdrive.Host;
import com.valvavo.ucarselfdrive.utils.UrlConstants;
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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PreAuthDetailActivityTest {
    private Activity activity;
    private ListView list;

    @Before
    public void startServer() throws Exception {
        Host.startServer();
    }

    private void open(String userId) throws Exception {
        Host.signIn(userId);
        activity = Robolectric.setupActivity(PreAuthDetailActivity.class);
        list = (ListView) activity.findViewById(R.id.xlv_pre_lists);
        // The result of this wait is not checked, so a timeout here only surfaces later as a
        // failed assertion on the list.
        Host.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Only data rows are counted: the footer that loadMore clicks is part of the adapter's count
     * and is subtracted here.
     */
    private int rows() {
        return list.getAdapter().getCount() - list.getFooterViewsCount();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void loadMore() throws Exception {
        // The footer is taken as the adapter's last item and its first child is clicked; the wait
        // ends once the footer's texts no longer include the loading text.
        View footer = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
        ((ViewGroup) footer).getChildAt(0).performClick();
        Host.waitFor(() -> !Host.texts(footer).contains("正在加载…"));
    }

    @Test
    public void pagesAreLoadedOneAfterAnother() throws Exception {
        open("U1001");
        // Paging as traced below: the first page gives 5 rows, the next adds 5 to reach 10, the
        // third adds only 2 to reach 12, and a further click adds nothing.
        assertEquals(5, rows());
        assertEquals("￥3000.00", text(R.id.tv_now_pre_money));
        assertEquals("已授权", text(R.id.tv_pre_auth_status));
        loadMore();
        assertEquals(10, rows());
        loadMore();
        assertEquals(12, rows());
        loadMore();
        assertEquals(12, rows());
    }

    @Test
    public void userWithoutRecordsSeesTheEmptyView() throws Exception {
        open("U1002");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_no_data).getVisibility());
    }

    @Test
    public void onlySettledRecordsOpenTheirDeductions() throws Exception {
        open("U1001");
        // Row 0 must start no activity while row 2 does; that started intent is passed straight to
        // the detail screen, which must show 3 deduction rows.
        list.performItemClick(null, 0, 0);
        assertNull(shadowOf(activity).getNextStartedActivity());
        list.performItemClick(null, 2, 2);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        Activity detail = Robolectric.buildActivity(PreAuthSucDetailActivity.class, intent).setup().get();
        ListView deductions = (ListView) detail.findViewById(R.id.xlv_lists);
        assertTrue(Host.waitFor(() -> deductions.getChildCount() == 3));
        // The first two texts in the detail screen's whole view tree are the amount and the time,
        // in that order.
        assertEquals(Arrays.asList("￥800.00", "2026-11-03 09:30"), Host.texts(detail.findViewById(R.id.tv_now_pre_money).getRootView()).subList(0, 2));
        assertEquals(View.GONE, detail.findViewById(R.id.title_under_line).getVisibility());
        assertEquals(Arrays.asList("违章罚款", "￥120.00", "2026-11-04 10:00"), Host.texts(deductions.getChildAt(0)));
        assertEquals(Arrays.asList("车辆清洁费", "￥35.50", "2026-11-05 16:20"), Host.texts(deductions.getChildAt(1)));
    }

    @Test
    public void descriptionShowsOnceLoaded() throws Exception {
        open("U1001");
        activity.findViewById(R.id.tv_title_right).performClick();
        Dialog dialog = Host.field(activity, "webDialog");
        WebView webView = (WebView) dialog.findViewById(R.id.web_view);
        // The URL is the description base URL with OP01 appended, and the dialog counts as shown
        // only after onPageFinished is called.
        assertEquals(UrlConstants.PRE_AUTHOR_DESCRIPTION_URL + "OP01", shadowOf(webView).getLastLoadedUrl());
        shadowOf(webView).getWebViewClient().onPageFinished(webView, shadowOf(webView).getLastLoadedUrl());
        assertTrue(dialog.isShowing());
    }
}
