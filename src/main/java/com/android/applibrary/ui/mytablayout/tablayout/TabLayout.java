/*
 * The tabs list has the same order as the child views, and each tab's position is its index when
 * it was added. Selecting a tab, by a click on its custom view or by a call, puts the background
 * resource on that view alone, redraws, and tells each listener. dispatchDraw then paints the
 * indicator under the selected view after the children are drawn. The background and indicator
 * color can be set before or after tabs are added.
 */
package com.android.applibrary.ui.mytablayout.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A strip of equally wide tabs with custom views. The selected tab gets the tab background and
 * an indicator line; the first added tab starts selected.
 */
public class TabLayout extends LinearLayout {
    private final List<Tab> tabs = new ArrayList<>();
    private final List<OnTabSelectedListener> listeners = new ArrayList<>();
    private final Paint indicatorPaint = new Paint();
    private int mTabBackgroundResId;
    private Tab selectedTab;

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public Tab newTab() {
        return new Tab();
    }

    public void addTab(final Tab tab) {
        // The position is the count before adding, so tabs get 0, 1, 2 in the order they are
        // added. Nothing here removes tabs, so positions stay equal to list indexes.
        tab.position = tabs.size();
        tabs.add(tab);
        // Width 0 with weight 1 gives every tab an equal share of the strip's width.
        addView(tab.customView, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        tab.customView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(tab);
            }
        });
        // The first tab is selected during addTab, so listeners added later never hear that first
        // selection.
        if (selectedTab == null)
            selectTab(tab);
    }

    public void selectTab(Tab tab) {
        // The previous tab is kept so that listeners can be told which tab lost the selection.
        Tab unselected = selectedTab;
        selectedTab = tab;
        for (Tab each : tabs)
            each.customView.setBackgroundResource(each == tab ? mTabBackgroundResId : 0);
        // invalidate makes dispatchDraw paint the indicator under the new tab.
        invalidate();
        for (OnTabSelectedListener listener : listeners) {
            // Tapping the selected tab again only reports a reselect. Otherwise the old tab is
            // reported unselected, skipped when there was none, and then the new one is reported
            // selected.
            if (unselected == tab) {
                listener.onTabReselected(tab);
            } else {
                if (unselected != null)
                    listener.onTabUnselected(unselected);
                listener.onTabSelected(tab);
            }
        }
    }

    public int getTabCount() {
        return tabs.size();
    }

    public Tab getTabAt(int index) {
        return tabs.get(index);
    }

    public void setSelectedTabIndicatorColor(int color) {
        indicatorPaint.setColor(color);
        invalidate();
    }

    public void setmTabBackgroundResId(int resId) {
        mTabBackgroundResId = resId;
        // Applied to the current selection at once, since selectTab is what normally sets
        // backgrounds.
        if (selectedTab != null)
            selectedTab.customView.setBackgroundResource(resId);
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        listeners.add(listener);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (selectedTab != null) {
            View view = selectedTab.customView;
            // The indicator is 3 dp tall. On a density 2.0 screen it is 6 px, drawn from the
            // bottom edge up 6 px and across the selected view from its left to its right.
            float height = 3 * getResources().getDisplayMetrics().density;
            canvas.drawRect(view.getLeft(), getHeight() - height, view.getRight(), getHeight(), indicatorPaint);
        }
    }

    public static class Tab {
        private View customView;
        private int position;

        public Tab setCustomView(View view) {
            customView = view;
            return this;
        }

        public View getCustomView() {
            return customView;
        }

        public int getPosition() {
            return position;
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }
}
