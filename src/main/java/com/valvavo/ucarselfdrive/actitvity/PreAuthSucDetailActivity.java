/*
 * Shows one pre-authorization record chosen in PreAuthDetailActivity. The trade price and time
 * come straight from the PreDetailInfo passed under "predetailinfo". The record's id is then sent,
 * with the user's phone and id, in a single POST whose returned list fills an adapter. There is no
 * paging: load-more is switched off, and the request runs once from initView.
 */
package com.valvavo.ucarselfdrive.actitvity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.android.applibrary.base.BaseActivity;
import com.android.applibrary.http.NetworkManager;
import com.android.applibrary.http.ResultCallBack;
import com.android.applibrary.ui.view.XListView;
import com.android.volley.VolleyError;
import com.valvavo.ucarselfdrive.adapter.PreAuthSuccAdapter;
import com.valvavo.ucarselfdrive.bean.PreDetailInfo;
import com.valvavo.ucarselfdrive.bean.UserInfo;
import com.valvavo.ucarselfdrive.bean.request.PreSuccRequest;
import com.valvavo.ucarselfdrive.bean.response.PreAuthSucResponse;
import com.valvavo.ucarselfdrive.manager.UserDataManager;
import com.valvavo.ucarselfdrive.utils.UrlConstants;
import com.wlzl.fuyuan.R;

/**
 * 预授权成功详情
 */
public class PreAuthSucDetailActivity extends BaseActivity {
    private ImageButton mBackImageButton;
    private TextView mTitleTextView;
    private TextView tvNowPreMoney, tvBussTime;
    private PreDetailInfo preDetailInfo;
    /**
     * Stays empty when no record was passed, and the request is still sent with it.
     */
    private String id = "";
    private XListView xlvLists;
    private PreAuthSuccAdapter mAdapter;

    @Override
    public int setTitleLayout() {
        return R.layout.base_title;
    }

    @Override
    public int setContentView() {
        return R.layout.pre_auth_succ_detail;
    }

    @Override
    public void initView() {
        mBackImageButton = (ImageButton) findViewById(R.id.ib_title_left);
        mTitleTextView = (TextView) findViewById(R.id.tv_title);
        xlvLists = (XListView) findViewById(R.id.xlv_lists);
        // The title is left blank on this screen.
        mTitleTextView.setText("");
        tvNowPreMoney = (TextView) findViewById(R.id.tv_now_pre_money);
        tvBussTime = (TextView) findViewById(R.id.tv_buss_time);
        // Hides the line under the title bar.
        findViewById(R.id.title_under_line).setVisibility(View.GONE);
        // This is the Serializable put by PreAuthDetailActivity. When it is absent, the price and
        // time views keep their layout text.
        preDetailInfo = (PreDetailInfo) getIntent().getSerializableExtra("predetailinfo");
        if (preDetailInfo != null) {
            id = preDetailInfo.getId();
            // The price is shown with a ￥ sign in front of the raw value.
            tvNowPreMoney.setText("￥" + preDetailInfo.getTradePrice());
            tvBussTime.setText(preDetailInfo.getTradeTime());
        }
        mAdapter = new PreAuthSuccAdapter(this);
        xlvLists.setAdapter(mAdapter);
        xlvLists.setHeaderDividersEnabled(false);
        // Load-more is disabled because the whole list comes from one request.
        xlvLists.setPullLoadEnable(false);
        // Runs after mAdapter exists, because the callback adds rows to it.
        getNetworkData();
    }

    @Override
    public void initListener() {
        mBackImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PreAuthSucDetailActivity.this.finish();
            }
        });
    }


    public void getNetworkData() {
        // Assumes user info is already loaded, since its phone and id are read without a null
        // check.
        UserInfo userInfo = UserDataManager.instance().getUserInfo();
        PreSuccRequest requestParams = new PreSuccRequest();
        requestParams.setPhone(userInfo.getPhone());
        requestParams.setUserId(userInfo.getUserId());
        requestParams.setId(id);
        NetworkManager.instance().doPost(requestParams, UrlConstants.GETDEDUCETLIST_URL, PreAuthSucResponse.class,
                new ResultCallBack<PreAuthSucResponse>() {
                    @Override
                    public void onDataReturn(PreAuthSucResponse response) {
                        dismissDialog();
                        // A non-success or empty response leaves the list empty.
                        if (NetworkManager.instance().isSucess(response)) {
                            if (response.getData() != null && response.data.getList() != null && !response.data.getList().isEmpty()) {
                                // Rows are appended, not replaced, which is fine here because the
                                // list is loaded only once.
                                mAdapter.addSonList(response.getData().getList());
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    public void onError(VolleyError volleyError, String errMsg) {
                        super.onError(volleyError, errMsg);
                        xlvLists.stopLoadMore();
                        dismissDialog();
                    }
                });
    }
}
