/*
 * Shows the signed-in user's pre-authorization records as a paged list, with the current
 * pre-authorized total and status above it. initView builds the list and adapter, then asks for
 * page 1. Each load-more pull asks for the page after the field `page`. The response callback
 * replaces the rows for page 1 and appends them for later pages, and it only moves `page` forward
 * when a page comes back with rows. Tapping a row whose item allows it opens
 * PreAuthSucDetailActivity with that item. The "说明" title text loads an operator-specific web page
 * in a WebDialog and shows it only if the page loaded.
 */
package com.valvavo.ucarselfdrive.actitvity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.android.applibrary.base.BaseActivity;
import com.android.applibrary.http.NetworkManager;
import com.android.applibrary.http.ResultCallBack;
import com.android.applibrary.ui.view.XListView;
import com.android.volley.VolleyError;
import com.valvavo.ucarselfdrive.adapter.PreAuthListAdapter;
import com.valvavo.ucarselfdrive.bean.OperatorInfo;
import com.valvavo.ucarselfdrive.bean.PreDetailInfo;
import com.valvavo.ucarselfdrive.bean.UserInfo;
import com.valvavo.ucarselfdrive.bean.request.MoneyListRequest;
import com.valvavo.ucarselfdrive.bean.response.PreAuthResponse;
import com.valvavo.ucarselfdrive.manager.UserDataHelper;
import com.valvavo.ucarselfdrive.manager.UserDataManager;
import com.valvavo.ucarselfdrive.utils.UrlConstants;
import com.wlzl.fuyuan.R;

/**
 * 预授权明细
 */
public class PreAuthDetailActivity extends BaseActivity {
    /**
     * One-based page number of the last page loaded; load-more asks for the page after it, and
     * the counter moves on only once that page returns data.
     */
    private int page = 1;
    private ImageButton mBackImageButton;
    private TextView mTitleTextView;
    /**
     * ivNoData is a TextView, not an image, and serves as the list's empty view.
     */
    private TextView tvNowPreMoney, tvPreAuthStatus, ivNoData;
    private TextView tvTitleRight; //右上解释
    private XListView mListView;
    private PreAuthListAdapter mAdapter;
    /**
     * Kept in a field so the page-load callback can show the same dialog it was built with.
     */
    private WebDialog webDialog;// 说明文档

    @Override
    public int setTitleLayout() {
        return R.layout.base_title;
    }

    @Override
    public int setContentView() {
        return R.layout.pre_auth_lists;
    }

    @Override
    public void initView() {
        mBackImageButton = (ImageButton) findViewById(R.id.ib_title_left);
        mTitleTextView = (TextView) findViewById(R.id.tv_title);
        mListView = (XListView) findViewById(R.id.xlv_pre_lists);
        ivNoData = (TextView) findViewById(R.id.iv_no_data);
        mTitleTextView.setText(getString(R.string.bank_pre_auth_btn_str));
        tvTitleRight = (TextView) findViewById(R.id.tv_title_right);
        tvTitleRight.setVisibility(View.VISIBLE);
        tvTitleRight.setText("说明");
        tvTitleRight.setTextColor(getResources().getColor(R.color.middle_gray_color));
        tvNowPreMoney = (TextView) findViewById(R.id.tv_now_pre_money);
        tvPreAuthStatus = (TextView) findViewById(R.id.tv_pre_auth_status);
        // Only load-more paging is used, so onRefresh below is never driven by a pull.
        mListView.setPullRefreshEnable(false);
        mAdapter = new PreAuthListAdapter(this);
        mListView.setAdapter(mAdapter);
        mListView.setHeaderDividersEnabled(false);
        mListView.setEmptyView(ivNoData);
        // Must run after mAdapter is set, because getNetworkData reads mAdapter.getCount() and the
        // callback writes into the adapter.
        getNetworkData(page);
    }

    @Override
    public void initListener() {
        mBackImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PreAuthDetailActivity.this.finish();
            }
        });
        tvTitleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no operator info the tap does nothing, because the description URL needs
                // the operator id.
                OperatorInfo operatorInfo = UserDataHelper.instance(PreAuthDetailActivity.this).getOperatorInfo();
                if (operatorInfo != null) {
                    // The progress dialog is dismissed in onPageLoaded whether the page loaded or
                    // not.
                    showDialog("");
                    String htmlDescription = UrlConstants.PRE_AUTHOR_DESCRIPTION_URL + operatorInfo.getOperatorId();
                    webDialog = new WebDialog(PreAuthDetailActivity.this, htmlDescription, new WebDialog.OnPageLoadListener() {
                        @Override
                        public void onPageLoaded(boolean isSucessed) {
                            dismissDialog();
                            if (isSucessed) {
                                // On a failed load the dialog is never shown, and the user only
                                // sees the progress dialog close.
                                webDialog.show();
                            }
                        }
                    });
                }
            }
        });
        mListView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                // A failed page is asked for again on the next pull.
                getNetworkData(page + 1);
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The item is read through the AdapterView, and rows with no item behind them give
                // null, which is skipped.
                PreDetailInfo preDetailInfo = (PreDetailInfo) adapterView.getItemAtPosition(position);
                if (preDetailInfo != null) {
                    // Only items that report canItemClick() open the detail screen; other taps do
                    // nothing.
                    if (preDetailInfo.canItemClick()) {
                        Intent intent = new Intent(PreAuthDetailActivity.this, PreAuthSucDetailActivity.class);
                        // The key "predetailinfo" must match the one PreAuthSucDetailActivity
                        // reads with getSerializableExtra.
                        intent.putExtra("predetailinfo", preDetailInfo);
                        startActivity(intent);
                    }
                }
            }
        });
    }


    /**
     * The parameter `page` shadows the field; the field is only updated in the callback after a
     * non-empty page arrives. Assumes UserDataManager already holds user info, since its phone and
     * id are read without a null check.
     */
    public void getNetworkData(final int page) {
        UserInfo userInfo = UserDataManager.instance().getUserInfo();
        MoneyListRequest requestParams = new MoneyListRequest();
        requestParams.setPhone(userInfo.getPhone());
        requestParams.setUserId(userInfo.getUserId());
        requestParams.setPageNum(String.valueOf(page));
        // The blocking progress dialog is shown only while the list is still empty; later pages
        // rely on the list's load-more footer.
        if (mAdapter.getCount() == 0) {
            showDialog("");
        }
        NetworkManager.instance().doPost(requestParams, UrlConstants.GETMEMBERPREAUTHLIST_URL, PreAuthResponse.class,
                new ResultCallBack<PreAuthResponse>() {
                    @Override
                    public void onDataReturn(PreAuthResponse response) {
                        dismissDialog();
                        // Both run before the success check, so a rejected response still clears
                        // the progress dialog and the load-more footer.
                        mListView.stopLoadMore();
                        // A non-success response changes neither the rows, `page`, nor the
                        // load-more setting.
                        if (NetworkManager.instance().isSucess(response)) {
                            // An empty or missing page leaves the list and summary untouched and
                            // switches load-more off.
                            if (response.getData() != null && response.data.getPreauthList() != null && !response.data.getPreauthList().isEmpty()) {
                                if (!TextUtils.isEmpty(response.getData().getTotalPreauth())) {
                                    tvNowPreMoney.setText("￥" + response.getData().getTotalPreauth());
                                }
                                if (!TextUtils.isEmpty(response.getData().getPreaurhStatus())) {
                                    tvPreAuthStatus.setText("" + response.getData().getPreaurhStatus());
                                }
                                // Any non-empty page leaves load-more on, so paging stops only
                                // when the server returns an empty page.
                                if (response.getData().getPreauthList() != null && response.getData().getPreauthList().size() > 0) {
                                    mListView.setPullLoadEnable(true);
                                } else {
                                    mListView.setPullLoadEnable(false);
                                }
                                // Example: `page` is 1 and a pull asks for 2. If rows come back,
                                // `page` becomes 2 and the next pull asks for 3. If the request
                                // fails or page 2 is empty, `page` stays 1.
                                PreAuthDetailActivity.this.page = page;
                                if (page == 1) {
                                    // Page 1 clears existing rows before adding, so reloading the
                                    // first page doesn't duplicate entries.
                                    mAdapter.addSonListBeforeClean(response.getData().getPreauthList());
                                } else {
                                    mAdapter.addSonList(response.getData().getPreauthList());
                                }
                                mAdapter.notifyDataSetChanged();
                            } else {
                                mListView.setPullLoadEnable(false);
                            }
                        }
                    }

                    @Override
                    public void onError(VolleyError volleyError, String errMsg) {
                        super.onError(volleyError, errMsg);
                        // Ends the footer and the dialog on transport errors too; `page` is left
                        // as it was.
                        mListView.stopLoadMore();
                        dismissDialog();
                    }
                });
    }
}
