/*
 * Lists the use-car records of one order. initView reads the "order_id" extra, attaches an empty
 * UseCarRecorderAdpater to the list and calls getData. getData posts the order id with the
 * logged-in user's id and phone, then appends the returned records to that adapter.
 */
package com.valvavo.ucarselfdrive.actitvity;

import android.view.View;
import android.widget.TextView;

import com.android.applibrary.base.BaseActivity;
import com.android.applibrary.http.NetworkManager;
import com.android.applibrary.http.ResultCallBack;
import com.android.applibrary.ui.view.XListView;
import com.valvavo.ucarselfdrive.adapter.UseCarRecorderAdpater;
import com.valvavo.ucarselfdrive.bean.UserInfo;
import com.valvavo.ucarselfdrive.bean.request.UseCarRecorderRequest;
import com.valvavo.ucarselfdrive.bean.response.UseCarRecorderResponse;
import com.valvavo.ucarselfdrive.manager.UserDataManager;
import com.valvavo.ucarselfdrive.utils.UrlConstants;
import com.wlzl.fuyuan.R;

/**
 * 用车记录
 */
public class OrderUseCarRecorderActivity extends BaseActivity {
    private TextView mTitelTextView;
    private XListView xlsUseCarRecorder;
    private UseCarRecorderAdpater useCarRecorderAdpater;
    private String orderId;

    @Override
    public int setTitleLayout() {
        return R.layout.base_title;
    }

    @Override
    public int setContentView() {
        return R.layout.activity_order_usecarrecorder;
    }

    @Override
    public void initView() {
        orderId = getIntent().getStringExtra("order_id");
        mTitelTextView = (TextView)findViewById(R.id.tv_title);
        mTitelTextView.setText("用车记录");
        xlsUseCarRecorder = (XListView)findViewById(R.id.xls_use_car_recorder);
        useCarRecorderAdpater = new UseCarRecorderAdpater(this);
        xlsUseCarRecorder.setAdapter(useCarRecorderAdpater);
        getData();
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

    private void getData(){
        UseCarRecorderRequest recorderRequest = new UseCarRecorderRequest();
        UserInfo userInfo = UserDataManager.instance().getUserInfo();
        recorderRequest.setPhone(userInfo.getPhone());
        recorderRequest.setUserId(userInfo.getUserId());
        // The order id is sent as read from the intent, with no check for a missing or empty
        // value.
        recorderRequest.setOrderId(orderId);
        showDialog("");
        NetworkManager.instance().doPost(recorderRequest, UrlConstants.APP_ORDER_CHANGECAR_RECORD_URL, UseCarRecorderResponse.class, new ResultCallBack<UseCarRecorderResponse>() {
            @Override
            public void onDataReturn(UseCarRecorderResponse data) {
                // The loading dialog is dismissed first, so it closes on every response,
                // successful or not.
                dismissDialog();
                if (NetworkManager.instance().isSucess(data)) {
                    // Records are added only when the response, its data and its list are all
                    // present and the list has at least one entry. Otherwise the adapter keeps
                    // what it held, which is nothing on the first load, and the list stays empty.
                    if(null != data.getData() && null !=data.getData().getList() && !data.getData().getList().isEmpty()){
                        useCarRecorderAdpater.addSonList(data.getData().getList());
                        // notifyDataSetChanged is needed so the list redraws with the records just
                        // appended.
                        useCarRecorderAdpater.notifyDataSetChanged();
                    }
                }
            }
        });

    }
}
