/*
 * Checks the redeem-code screen for a signed-in user against the local test server. Blank codes
 * are refused with a prompt, a valid code works once and clears the field, and the rules web
 * dialog appears by itself only on the first visit. Results are read from toasts, so each redeem
 * clears the toast record and waits for a new one.
 */
package com.valvavo.ucarselfdrive.actitvity;

import android.app.Dialog;
import android.webkit.WebView;
import android.widget.EditText;

import com.valvavo.ucarselfdrive.Host;
import com.valvavo.ucarselfdrive.utils.UrlConstants;
import com.wlzl.fuyuan.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RedeemActivityTest {
    @Before
    public void signIn() throws Exception {
        Host.startServer();
        Host.signIn("U1001");
    }

    private static String redeem(RedeemActivity activity, String code) throws Exception {
        // Without this reset the wait could end on the previous call's toast and return the wrong
        // text.
        ShadowToast.reset();
        ((EditText) activity.findViewById(R.id.ed_redeem_cood)).setText(code);
        activity.findViewById(R.id.btn_redeem).performClick();
        Host.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    private static String codeField(RedeemActivity activity) {
        return ((EditText) activity.findViewById(R.id.ed_redeem_cood)).getText().toString();
    }

    @Test
    public void emptyOrBlankCodeIsNotSent() throws Exception {
        RedeemActivity activity = Robolectric.setupActivity(RedeemActivity.class);
        assertEquals(activity.getString(R.string.redeem_cood_null_infostr), redeem(activity, ""));
        // A code of three spaces gets the same prompt as an empty one, so whitespace-only input
        // counts as empty.
        assertEquals(activity.getString(R.string.redeem_cood_null_infostr), redeem(activity, "   "));
    }

    @Test
    public void codeIsRedeemedOnce() throws Exception {
        RedeemActivity activity = Robolectric.setupActivity(RedeemActivity.class);
        assertEquals("兑换成功，20元优惠券已放入您的账户", redeem(activity, "FY2026B"));
        // Success empties the field, while the failed second attempt leaves the typed code in
        // place.
        assertEquals("", codeField(activity));
        assertEquals("兑换码已使用", redeem(activity, "FY2026B"));
        assertEquals("FY2026B", codeField(activity));
        assertEquals("兑换码不存在", redeem(activity, "NOSUCHCODE"));
    }

    @Test
    public void rulesShowByThemselvesOnFirstVisitOnly() throws Exception {
        RedeemActivity first = Robolectric.setupActivity(RedeemActivity.class);
        Dialog dialog = Host.field(first, "webDialog");
        WebView webView = (WebView) dialog.findViewById(R.id.web_view);
        // On the first visit the dialog is created and loads the rules URL with OP01 and
        // isNight=1, but stays hidden until onPageFinished is called.
        assertEquals(UrlConstants.APP_EXCHANGERULE_URL + "OP01&isNight=1", shadowOf(webView).getLastLoadedUrl());
        assertFalse(dialog.isShowing());
        shadowOf(webView).getWebViewClient().onPageFinished(webView, shadowOf(webView).getLastLoadedUrl());
        assertTrue(dialog.isShowing());

        RedeemActivity later = Robolectric.setupActivity(RedeemActivity.class);
        // A second activity in the same test gets no dialog, so the first-visit state outlives the
        // first activity; here only tapping the rules text creates the dialog.
        assertNull(Host.field(later, "webDialog"));
        later.findViewById(R.id.tx_redeem_role).performClick();
        dialog = Host.field(later, "webDialog");
        webView = (WebView) dialog.findViewById(R.id.web_view);
        // An error reported before the page finishes keeps the dialog hidden, so a failed load
        // does not show an empty rules page.
        shadowOf(webView).getWebViewClient().onReceivedError(webView, -2, "offline", shadowOf(webView).getLastLoadedUrl());
        shadowOf(webView).getWebViewClient().onPageFinished(webView, shadowOf(webView).getLastLoadedUrl());
        assertFalse(dialog.isShowing());
    }
}
