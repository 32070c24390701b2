package com.valvavo.ucarselfdrive.actitvity;

import android.app.Dialog;
import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.wlzl.fuyuan.R;

/**
 * A dialog holding a web page. It starts loading at once; the listener hears whether the page
 * loaded, and the caller shows the dialog then.
 */
public class WebDialog extends Dialog {

    public WebDialog(Context context, String url, final OnPageLoadListener listener) {
        super(context, R.style.custom_dialog);
        setContentView(R.layout.web_view_layout);
        WebView webView = (WebView) findViewById(R.id.web_view);
        webView.setWebViewClient(new WebViewClient() {
            // Set by any load error and never reset, so a single failure marks the page as failed.
            private boolean failed;

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                failed = true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Also called after an error, so this is the one place the outcome is reported.
                listener.onPageLoaded(!failed);
            }
        });
        // Loading starts before the dialog is shown, and the caller decides from the listener's
        // answer.
        webView.loadUrl(url);
    }

    public interface OnPageLoadListener {
        void onPageLoaded(boolean isSucessed);
    }
}
