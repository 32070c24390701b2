/*
 * Shows a car's documents under three tabs: commercial insurance policy, compulsory traffic
 * insurance policy and vehicle licence. initView reads the "car_id" extra, builds the tabs from
 * titles, shows the service phone and calls getData, which stores the response in mData and fills
 * the first tab. onTabSelectedListener recolours the tab labels and calls setData with the chosen
 * index. setData pours that tab's list into the one shared adapter or shows the empty-state layout
 * instead. Tapping a list item opens the image viewer on that single picture.
 */
package com.valvavo.ucarselfdrive.actitvity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.applibrary.base.BaseActivity;
import com.android.applibrary.http.NetworkManager;
import com.android.applibrary.http.ResultCallBack;
import com.android.applibrary.ui.mytablayout.tablayout.TabLayout;
import com.android.applibrary.ui.view.XListView;
import com.android.applibrary.utils.Utils;
import com.valvavo.ucarselfdrive.adapter.OrderUseCarRecorderInsurenceAdapter;
import com.valvavo.ucarselfdrive.bean.OrderUseCarRecordInsurence;
import com.valvavo.ucarselfdrive.bean.UserInfo;
import com.valvavo.ucarselfdrive.bean.request.OrderUseCarRecordInsurenceCardRequest;
import com.valvavo.ucarselfdrive.bean.response.OrderUseCarRecordInsurenceCardResponse;
import com.valvavo.ucarselfdrive.manager.UserDataHelper;
import com.valvavo.ucarselfdrive.manager.UserDataManager;
import com.valvavo.ucarselfdrive.utils.UrlConstants;
import com.wlzl.fuyuan.R;

import java.util.ArrayList;

/**
 * 保险证件
 */
public class OrderUseCarRecorderInsurenceCardActivity extends BaseActivity {
    private TabLayout myTabLayout;
    private TextView mTitelTextView;
    private XListView xListView;
    private LinearLayout llNoInsurenceImage;
    private TextView tvCustomServerNumber;
    private OrderUseCarRecorderInsurenceAdapter orderUseCarRecorderInsurenceAdapter;
    private String carId;
    /**
     * Null until a successful response with data arrives; setData does nothing while it is null.
     */
    private OrderUseCarRecordInsurence mData;
    /**
     * The order of these titles fixes the tab indexes that setData maps to document lists: 0 is
     * commercial insurance, 1 is compulsory traffic insurance and 2 is the vehicle licence.
     */
    private ArrayList<String> titles = new ArrayList<>();

    @Override
    public int setTitleLayout() {
        return R.layout.base_title;
    }

    @Override
    public int setContentView() {
        return R.layout.activity_order_usecarrecorder_insurence_card;
    }

    @Override
    public void initView() {
        carId = getIntent().getStringExtra("car_id");
        myTabLayout = (TabLayout) findViewById(R.id.tab_layout);
        mTitelTextView = (TextView)findViewById(R.id.tv_title);
        xListView = (XListView)findViewById(R.id.xlv_lists);
        llNoInsurenceImage = (LinearLayout)findViewById(R.id.ll_no_insurence_image);
        tvCustomServerNumber = (TextView)findViewById(R.id.tv_custom_server_number);

        mTitelTextView.setText("保单证件");
        titles.add("商业险保单");
        titles.add("交强险保单");
        titles.add("行驶证");

        // The customer service number comes from the stored operator info. It replaces the label
        // text only when it is non-empty; otherwise the layout's text stays.
        String phone = UserDataHelper.instance(this).getOperatorInfo().getSeverPhone();
        if(!Utils.isEmpty(phone)){
            tvCustomServerNumber.setText(phone);
        }

        orderUseCarRecorderInsurenceAdapter = new OrderUseCarRecorderInsurenceAdapter(this);
        xListView.setAdapter(orderUseCarRecorderInsurenceAdapter);

        for (int i = 0; i < titles.size(); i++) {
            // Each tab gets its own inflated custom view holding a text label, which
            // onTabSelectedListener later finds again by tab_item_text to recolour.
            View viewTab = LayoutInflater.from(this).inflate(R.layout.tab_item_apply_list_page_layout, null, false);
            TextView tvTabText = (TextView) viewTab.findViewById(R.id.tab_item_text);
            tvTabText.setText(titles.get(i));
            // getDefaultIndex returns 0, so the first tab's label starts black and the other two
            // start middle gray, matching the setData(0) call made after loading.
            if (i == getDefaultIndex()) {
                tvTabText.setTextColor(getResources().getColor(R.color.black_theme));
            }else {
                tvTabText.setTextColor(getResources().getColor(R.color.middle_gray_color));
            }
            TabLayout.Tab tab = myTabLayout.newTab().setCustomView(viewTab);
            myTabLayout.addTab(tab);
        }
        myTabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.color_3DC1A5));
        myTabLayout.setmTabBackgroundResId(R.color.color_3DC1A5);
        myTabLayout.addOnTabSelectedListener(onTabSelectedListener);
        getData();

    }

    private void setData(int position){
        // Nothing to show until the insurance data has been loaded
        if(mData == null){
            return;
        }
        // Index 0 shows commercial insurance, 1 compulsory traffic insurance and 2 the vehicle
        // licence; any other index changes nothing. In each case the shared adapter receives the
        // chosen list through addSonListBeforeClean and the list is shown. When that kind of
        // document is absent, the list is hidden and the no-image layout is shown instead.
        if(position == 0){
            if(mData.hasCommarecalInsurence()){
                orderUseCarRecorderInsurenceAdapter.addSonListBeforeClean(mData.getCommarecalInsurences());
                orderUseCarRecorderInsurenceAdapter.notifyDataSetChanged();
                xListView.setVisibility(View.VISIBLE);
                llNoInsurenceImage.setVisibility(View.GONE);
            }else{
                xListView.setVisibility(View.GONE);
                llNoInsurenceImage.setVisibility(View.VISIBLE);
            }
        }else if(1 == position){
            if(mData.hasDriveForceInsurence()){
                orderUseCarRecorderInsurenceAdapter.addSonListBeforeClean(mData.getDriveForceInsurences());
                orderUseCarRecorderInsurenceAdapter.notifyDataSetChanged();
                xListView.setVisibility(View.VISIBLE);
                llNoInsurenceImage.setVisibility(View.GONE);
            }else{
                xListView.setVisibility(View.GONE);
                llNoInsurenceImage.setVisibility(View.VISIBLE);
            }
        }else if(2 == position){
            if(mData.hasDriveLienceInsurence()){
                orderUseCarRecorderInsurenceAdapter.addSonListBeforeClean(mData.getDriveLienceInsurences());
                orderUseCarRecorderInsurenceAdapter.notifyDataSetChanged();
                xListView.setVisibility(View.VISIBLE);
                llNoInsurenceImage.setVisibility(View.GONE);
            }else{
                xListView.setVisibility(View.GONE);
                llNoInsurenceImage.setVisibility(View.VISIBLE);
            }
        }
    }
    @Override
    public void initListener() {
        findViewById(R.id.ib_title_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each adapter item is read as a String image URL and wrapped in a one-element
                // list. The viewer therefore opens at index 0, with its indicator turned off
                // through "extra_show_indecate".
                String key = (String)parent.getItemAtPosition(position);
                ArrayList<String> datas = new ArrayList<String>();
                datas.add(key);
                Intent intent = new Intent(OrderUseCarRecorderInsurenceCardActivity.this, PartSiteDetailImageViewActivity.class);
                intent.putExtra("image_index", 0);
                intent.putExtra("extra_show_indecate",false);
                intent.putStringArrayListExtra("image_urls", datas);
                startActivity(intent);
            }
        });
    }

    TabLayout.OnTabSelectedListener onTabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // Every tab label is recoloured: the selected tab turns black and loads its documents
            // through setData, and the rest turn middle gray. The loop returns early at the first
            // tab that has no custom view.
            for (int i = 0; i < myTabLayout.getTabCount(); i++) {
                View view = myTabLayout.getTabAt(i).getCustomView();
                if (view == null) {
                    return;
                }
                TextView text = (TextView) view.findViewById(R.id.tab_item_text);
                text.getText().toString().trim();
                if (i == tab.getPosition()) {
                    text.setTextColor(getResources().getColor(R.color.black_theme));
                    setData(i);
                }else{
                    text.setTextColor(getResources().getColor(R.color.middle_gray_color));
                }
            }
        }
        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
        }
    };

    private void getData(){
        UserInfo userInfo = UserDataManager.instance().getUserInfo();
        OrderUseCarRecordInsurenceCardRequest orderUseCarRecordInsurenceCardRequest = new OrderUseCarRecordInsurenceCardRequest();
        orderUseCarRecordInsurenceCardRequest.setUserId(userInfo.getUserId());
        orderUseCarRecordInsurenceCardRequest.setPhone(userInfo.getPhone());
        // Documents are requested by the car id from the intent, together with the logged-in
        // user's id and phone.
        orderUseCarRecordInsurenceCardRequest.setCarId(carId);
        showDialog("");
        NetworkManager.instance().doPost(orderUseCarRecordInsurenceCardRequest, UrlConstants.APP_OPECAR_GETCAR_WARRANTYINFO_URL, OrderUseCarRecordInsurenceCardResponse.class, new ResultCallBack<OrderUseCarRecordInsurenceCardResponse>() {
            @Override
            public void onDataReturn(OrderUseCarRecordInsurenceCardResponse data) {
                // Dismissed before the success check, so the dialog closes for every response.
                dismissDialog();
                if (NetworkManager.instance().isSucess(data)) {
                    if(null != data.getData()){
                        mData = data.getData();
                        // After loading, the first tab is filled, matching getDefaultIndex. Tab
                        // selections made before this point found mData null and showed nothing.
                        setData(0);
                    }
                }
            }
        });
    }
    /**
     * Fixed at 0, the first tab; initView uses it only to choose each label's starting colour.
     */
    private int getDefaultIndex(){
        return 0;
    }

}
