/*
 * Builds a pager whose pages are made on demand. Each page is a new NetworkImageView loaded
 * through the shared image loader, and it is removed when the pager drops it. The indicator text
 * follows the page listener. It is also set once by hand after the starting page, because the
 * pager fires no page change when it already sits on that page.
 */
package com.valvavo.ucarselfdrive.actitvity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.valvavo.ucarselfdrive.adapter.BaseListAdapter;
import com.wlzl.fuyuan.R;

import java.util.ArrayList;

/**
 * Pages through the pictures of "image_urls" from "image_index", with a position indicator unless
 * "extra_show_indecate" is false.
 */
public class PartSiteDetailImageViewActivity extends Activity {
    private ArrayList<String> urls;
    private TextView tvIndicate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_part_site_detail_image_view);
        // Both the adapter's count and the indicator's total read this one list.
        urls = getIntent().getStringArrayListExtra("image_urls");
        tvIndicate = (TextView) findViewById(R.id.tv_indicate);
        tvIndicate.setVisibility(getIntent().getBooleanExtra("extra_show_indecate", true) ? View.VISIBLE : View.GONE);
        ViewPager viewPager = (ViewPager) findViewById(R.id.vp_images);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's key object is the view itself, since instantiateItem returns the
                // image view it adds.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                NetworkImageView imageView = new NetworkImageView(PartSiteDetailImageViewActivity.this);
                BaseListAdapter.showImage(imageView, urls.get(position));
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removing the view keeps only the pages the pager holds in the container.
                container.removeView((View) object);
            }
        });
        viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicate(position);
            }
        });
        int index = getIntent().getIntExtra("image_index", 0);
        viewPager.setCurrentItem(index);
        // For index 0 the pager is already on that page and reports no change, so the indicator is
        // set here.
        showIndicate(index);
    }

    private void showIndicate(int position) {
        // Shows a 1-based position: index 2 of 5 pictures reads "3/5".
        tvIndicate.setText((position + 1) + "/" + urls.size());
    }
}
