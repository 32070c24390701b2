/*
 * Gives BaseActivity the shared title bar and web view layouts. initView sets the title and loads
 * the intent's data URI, and the title bar's left button closes the screen. Setting a
 * WebViewClient keeps followed links in this view instead of handing them to another app.
 */
package com.valvavo.ucarselfdrive.actitvity;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.android.applibrary.base.BaseActivity;
import com.wlzl.fuyuan.R;

/**
 * Shows the page given as the intent's data under the title given in the "TITLE" extra.
 */
public class WebActivity extends BaseActivity {

    @Override
    public int setTitleLayout() {
        return R.layout.base_title;
    }

    @Override
    public int setContentView() {
        return R.layout.web_view_layout;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("TITLE"));
        WebView webView = (WebView) findViewById(R.id.web_view);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getDataString());
    }

    @Override
    public void initListener() {
        findViewById(R.id.ib_title_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
