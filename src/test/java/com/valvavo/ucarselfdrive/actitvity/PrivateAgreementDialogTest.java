/*
 * Checks the privacy agreement dialog and the page its links open. The dialog gets two title and
 * URL pairs; its info text carries clickable spans in the same order. Each span starts an activity
 * with the title in the TITLE extra and the URL as the intent data. Agreeing runs the sure
 * listener, stores AGREEMENT_IS_SHOW as true in preferences and dismisses the dialog.
 */
package com.valvavo.ucarselfdrive.actitvity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import com.android.applibrary.base.BaseConstants;
import com.android.applibrary.utils.PreferencesUtils;
import com.wlzl.fuyuan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PrivateAgreementDialogTest {
    private static final String USER_URL = "http://localhost:8765/h5/userAgreement";
    private static final String PRIVACY_URL = "http://localhost:8765/h5/privacyPolicy";

    /**
     * The user agreement pair comes first and the privacy policy second, so links[0] and links[1]
     * match them in that order.
     */
    private PrivateAgreementDialog show(Activity activity) {
        PrivateAgreementDialog dialog = new PrivateAgreementDialog(activity, "用户协议", USER_URL, "隐私政策", PRIVACY_URL);
        dialog.show();
        return dialog;
    }

    @Test
    public void linksOpenTheirPagesAtMostOnceIn2Seconds() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        TextView info = (TextView) show(activity).findViewById(R.id.tv_info);
        ClickableSpan[] links = ((Spanned) info.getText()).getSpans(0, info.length(), ClickableSpan.class);
        links[0].onClick(info);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("用户协议", intent.getStringExtra("TITLE"));
        assertEquals(Uri.parse(USER_URL), intent.getData());
        // A second click straight after the first starts nothing; only after the main looper has
        // been idled for 2000 ms does the same link open the page again.
        links[0].onClick(info);
        assertNull(shadowOf(activity).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        links[0].onClick(info);
        assertEquals(Uri.parse(USER_URL), shadowOf(activity).getNextStartedActivity().getData());
        links[1].onClick(info);
        assertEquals("隐私政策", shadowOf(activity).getNextStartedActivity().getStringExtra("TITLE"));
    }

    @Test
    public void agreeIsStoredAndCloses() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        PrivateAgreementDialog dialog = show(activity);
        // A one-element array lets the lambda record that the listener ran, since a plain local
        // could not be assigned inside it.
        final boolean[] sure = {false};
        dialog.setOnSureListener(() -> sure[0] = true);
        dialog.findViewById(R.id.tv_know).performClick();
        assertTrue(sure[0]);
        // The default of false means this check fails unless the agree click wrote true.
        assertTrue(PreferencesUtils.getBoolean(activity, BaseConstants.AGREEMENT_IS_SHOW, false));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void webActivityShowsTheTitleAndPage() {
        Intent intent = new Intent().putExtra("TITLE", "隐私政策").setData(Uri.parse(PRIVACY_URL));
        // The activity takes its title from the TITLE extra and loads the intent's data URI; the
        // left title button must finish it.
        WebActivity activity = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        assertEquals("隐私政策", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(PRIVACY_URL, shadowOf((WebView) activity.findViewById(R.id.web_view)).getLastLoadedUrl());
        activity.findViewById(R.id.ib_title_left).performClick();
        assertTrue(activity.isFinishing());
    }
}
