/*
 * Shows the photos taken when an order's car was picked up and returned. The photos are split into
 * a pickup section and a return section, and each section holds a solid-picture grid and a
 * specially-picture grid. initView reads the order id, binds the views and starts getPictureData,
 * whose response goes to setData. setData keeps the data in mData, reveals the sections that have
 * pictures and fills each grid through setImageViewData. The grid click listeners read the same
 * mData lists the grids were filled from, so a tapped position picks the right URL, and they open
 * the full-size viewer through showOriginPics.
 */
package com.valvavo.ucarselfdrive.actitvity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.applibrary.base.BaseActivity;
import com.android.applibrary.http.NetworkManager;
import com.android.applibrary.http.ResultCallBack;
import com.android.applibrary.ui.view.AutoFitGridView;
import com.android.applibrary.utils.Utils;
import com.valvavo.ucarselfdrive.adapter.OrderTakeReturnCarImageItemAdapter;
import com.valvavo.ucarselfdrive.bean.OrderTakeOrReturnImageData;
import com.valvavo.ucarselfdrive.bean.UserInfo;
import com.valvavo.ucarselfdrive.bean.request.OrderTakeReturnCarPictureRequest;
import com.valvavo.ucarselfdrive.bean.response.OrderTakeReturnCarPictureResponse;
import com.valvavo.ucarselfdrive.manager.UserDataManager;
import com.valvavo.ucarselfdrive.utils.UrlConstants;
import com.wlzl.fuyuan.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 取还车照片
 */

public class OrderTakeOrReturnImageHistoryActivity extends BaseActivity {
    private TextView mTitleTextView;
    private ImageButton mBackImageButton;
    /**
     * Starts as an empty string but is overwritten in initView by the "order_id" extra, which is
     * null when the extra is missing; getPictureData treats null and empty alike and sends no
     * request.
     */
    private String orderId="";
    private LinearLayout llTakeCar,llTakeCarSolidPic,llTakeCarSpeciallyPic,llReturnCar,llReturnCarSolidPic,llReturnCarSpeciallyPic;
    private AutoFitGridView afgvTakeCarSolidPics,afgvTakeCarSpeciallyPics,afgvReturnCarSolidPics,afgvReturnCarSpeciallyPics;
    /**
     * Holds the position of the most recently tapped thumbnail in whichever grid was tapped; it is
     * overwritten on each tap just before being passed to showOriginPics.
     */
    private int mPositin = 0;
    /**
     * Stays null until a successful response arrives; every grid click listener checks it first,
     * so taps made before loading do nothing.
     */
    private OrderTakeOrReturnImageData mData;

    @Override
    public int setTitleLayout() {
        return R.layout.base_title;
    }

    @Override
    public int setContentView() {
        return R.layout.activity_order_take_or_return_image_history_layout;
    }

    @Override
    public void initView() {
        mTitleTextView =(TextView) findViewById(R.id.tv_title);
        mTitleTextView.setText("车辆取还照片");
        mBackImageButton = (ImageButton)findViewById(R.id.ib_title_left);
        orderId = getIntent().getStringExtra("order_id");
        llTakeCar = (LinearLayout)findViewById(R.id.ll_take_car);
        llTakeCarSolidPic =(LinearLayout) findViewById(R.id.ll_take_car_solid_pic);
        afgvTakeCarSolidPics = (AutoFitGridView)findViewById(R.id.afgv_take_car_solid_pics);
        llTakeCarSpeciallyPic = (LinearLayout)findViewById(R.id.ll_take_car_specially_pic);
        afgvTakeCarSpeciallyPics = (AutoFitGridView)findViewById(R.id.afgv_take_car_specially_pics);
        llReturnCar = (LinearLayout)findViewById(R.id.ll_return_car);
        llReturnCarSolidPic = (LinearLayout)findViewById(R.id.ll_return_car_solid_pic);
        afgvReturnCarSolidPics = (AutoFitGridView)findViewById(R.id.afgv_return_car_solid_pics);
        llReturnCarSpeciallyPic =(LinearLayout) findViewById(R.id.ll_return_car_specially_pic);
        afgvReturnCarSpeciallyPics = (AutoFitGridView)findViewById(R.id.afgv_return_car_specially_pics);
        // Called last so that all grids and section containers are bound before any response can
        // reach setData.
        getPictureData();
    }

    @Override
    public void initListener() {
        mBackImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        afgvTakeCarSolidPics.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(null != mData){
                    mPositin =  position;
                    // The list is copied into a new ArrayList because putStringArrayListExtra in
                    // showOriginPics only accepts an ArrayList. The same getter filled this grid
                    // in setData, so position 2, the third thumbnail, opens the viewer at the
                    // third URL of this list.
                    showOriginPics(mPositin,new ArrayList<>(mData.getTakeCarSolidlyPics()));
                }
            }
        });
        afgvTakeCarSpeciallyPics.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(null != mData){
                    mPositin =  position;
                    showOriginPics(mPositin,new ArrayList<>(mData.getTakeCarSpeciallyPics()));
                }
            }
        });

        afgvReturnCarSolidPics.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(null != mData){
                    mPositin =  position;
                    showOriginPics(mPositin,new ArrayList<>(mData.getReturnCarSolidPics()));
                }
            }
        });
        afgvReturnCarSpeciallyPics.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(null != mData){
                    mPositin =  position;
                    showOriginPics(mPositin,new ArrayList<>(mData.getReturnCarSpeciallyPics()));
                }
            }
        });
    }


    /**
     * Opens PartSiteDetailImageViewActivity with the whole URL list under "image_urls" and the
     * starting index under "image_index", so the viewer can page through every picture of the
     * tapped grid, starting at the one tapped.
     */
    public void showOriginPics(int position, ArrayList<String> datas) {
        Intent intent = new Intent(this, PartSiteDetailImageViewActivity.class);
        intent.putExtra("image_index", position);
        intent.putStringArrayListExtra("image_urls", datas);
        startActivity(intent);
    }

    private void getPictureData(){
        // With no order id, no loading dialog is shown and no request is sent, so the screen keeps
        // the visibility its layout gives it.
        if (Utils.isEmpty(orderId)) {
            return;
        }
        // The dialog is dismissed at the start of the callback, whether or not the response counts
        // as a success.
        showDialog("");
        UserInfo userInfo = UserDataManager.instance().getUserInfo();
        OrderTakeReturnCarPictureRequest orderTakeReturnCarPictureRequest = new OrderTakeReturnCarPictureRequest();
        // The request carries the logged-in user's id and phone from UserDataManager along with
        // the order id.
        orderTakeReturnCarPictureRequest.setUserId(userInfo.getUserId());
        orderTakeReturnCarPictureRequest.setPhone(userInfo.getPhone());
        orderTakeReturnCarPictureRequest.setOrderId(orderId);
        NetworkManager.instance().doPost(orderTakeReturnCarPictureRequest, UrlConstants.APPORDER_ORDERPICTURE_URL_PATH, OrderTakeReturnCarPictureResponse.class, new ResultCallBack<OrderTakeReturnCarPictureResponse>() {
            @Override
            public void onDataReturn(OrderTakeReturnCarPictureResponse data) {
                dismissDialog();
                if (NetworkManager.instance().isSucess(data)) {
                    // Only a response accepted by isSucess reaches setData; otherwise mData stays
                    // null and the sections keep their layout visibility.
                    setData(data.getData());
                }
            }
        });
    }

    private void setData(OrderTakeOrReturnImageData data){
        // Saved before any view work so the click listeners resolve tapped positions against the
        // same lists the grids show.
        mData = data;
        // A section container is made visible when at least one of its two picture groups exists,
        // and each inner group only when it has pictures itself. Nothing here hides a view, so a
        // group without pictures keeps the visibility set in the layout.
        if(data.hasTakeCarSolidlyPics() || data.hasTakeCarSpeciallyPics()){
            llTakeCar.setVisibility(View.VISIBLE);
            if(data.hasTakeCarSolidlyPics()){
                llTakeCarSolidPic.setVisibility(View.VISIBLE);
                setImageViewData(afgvTakeCarSolidPics,data.getTakeCarSolidlyPics());
            }
            if(data.hasTakeCarSpeciallyPics()){
                llTakeCarSpeciallyPic.setVisibility(View.VISIBLE);
                setImageViewData(afgvTakeCarSpeciallyPics,data.getTakeCarSpeciallyPics());
            }
        }

        if(data.hasReturnCarSolidlyPics() || data.hasReturnCarSpeciallyPics()){
            llReturnCar.setVisibility(View.VISIBLE);
            if(data.hasReturnCarSolidlyPics()){
                llReturnCarSolidPic.setVisibility(View.VISIBLE);
                setImageViewData(afgvReturnCarSolidPics,data.getReturnCarSolidPics());
            }
            if(data.hasReturnCarSpeciallyPics()){
                llReturnCarSpeciallyPic.setVisibility(View.VISIBLE);
                setImageViewData(afgvReturnCarSpeciallyPics,data.getReturnCarSpeciallyPics());
            }
        }


    }

    private void setImageViewData(AutoFitGridView autoFitGridView, List<String> urls){
        // A new adapter is built for each grid and given its URL list before it is attached, so
        // the four grids never share an adapter.
        OrderTakeReturnCarImageItemAdapter orderTakeReturnCarImageItemAdapter = new OrderTakeReturnCarImageItemAdapter(this);
        orderTakeReturnCarImageItemAdapter.addSonList(urls);
        autoFitGridView.setAdapter(orderTakeReturnCarImageItemAdapter);
    }
}
