/*
 * Adds one footer holding a text view, hidden until setPullLoadEnable(true). The loading flag lets
 * startLoadMore call the listener only once. Further scrolls and taps are ignored until the caller
 * calls stopLoadMore after its data arrives, and that call also puts back the idle footer text.
 * onRefresh is declared on the listener but is never called here.
 */
package com.android.applibrary.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A list with a load-more footer: scrolling to it or tapping it asks the listener for more, until
 * stopLoadMore. It draws no pull-to-refresh header.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {
    private final TextView footerText;
    private IXListViewListener listener;
    private boolean pullLoadEnable;
    private boolean loading;

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout footer = new LinearLayout(context);
        footerText = new TextView(context);
        footerText.setGravity(Gravity.CENTER);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        footerText.setPadding(0, padding, 0, padding);
        footerText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        footer.addView(footerText, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Added with no data and not selectable, so the list's item click does not handle it. Taps
        // reach the text view's own listener.
        addFooterView(footer, null, false);
        // Sets the idle text and clears loading before any listener is set.
        stopLoadMore();
        setPullLoadEnable(false);
        setOnScrollListener(this);
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
        // GONE hides only the text, while the empty footer layout stays in the list.
        footerText.setVisibility(enable ? VISIBLE : GONE);
    }

    public void setPullRefreshEnable(boolean enable) {
        // no refresh header is drawn, enabled or not
    }

    public void stopLoadMore() {
        loading = false;
        footerText.setText("加载更多");
    }

    public void setXListViewListener(IXListViewListener listener) {
        this.listener = listener;
    }

    private void startLoadMore() {
        // Three things must hold: loading is enabled, no load is running, and a listener is set.
        // Otherwise the trigger is ignored.
        if (pullLoadEnable && !loading && listener != null) {
            loading = true;
            footerText.setText("正在加载…");
            listener.onLoadMore();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // getCount includes the footer, so this fires when scrolling stops with the footer on
        // screen. Example: 10 items plus the footer give a count of 11, so position 10 must be
        // visible.
        if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() == getCount() - 1)
            startLoadMore();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }
}
