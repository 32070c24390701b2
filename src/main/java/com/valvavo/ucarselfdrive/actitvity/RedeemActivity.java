/*
 * Lets the user redeem an exchange code and read the redemption rules. goRedeem trims the typed
 * code and rejects an empty one with a toast. Otherwise it posts the code with the user's id and
 * phone, and on success it clears the field and toasts the text the server returns. goRedeemRole
 * builds the rules URL from the operator id plus a night-mode flag, and loads it into a WebDialog
 * that is shown only once the page loads and the activity is still alive. The rules open by
 * themselves on the first visit, tracked by the "isFirstShowRule" preference, and again whenever
 * the rule text is tapped.
 */
package com.valvavo.ucarselfdrive.actitvity;

import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.android.applibrary.base.BaseActivity;
import com.android.applibrary.base.BaseConstants;
import com.android.applibrary.http.NetworkManager;
import com.android.applibrary.http.ResultCallBack;
import com.android.applibrary.utils.PreferencesUtils;
import com.android.applibrary.utils.SystemUtils;
import com.android.applibrary.utils.ToastUtils;
import com.valvavo.ucarselfdrive.bean.UserInfo;
import com.valvavo.ucarselfdrive.bean.request.ReDeemParams;
import com.valvavo.ucarselfdrive.bean.response.ReDeemResponse;
import com.valvavo.ucarselfdrive.manager.UserDataManager;
import com.valvavo.ucarselfdrive.utils.UrlConstants;
import com.wlzl.fuyuan.R;

/**
 * 优惠码兑换
 */
public class RedeemActivity extends BaseActivity implements View.OnClickListener {
    private EditText edRedeemCood;
    private TextView btnRedeem, txRedeemRole;
    private ImageButton mBack;
    private TextView mTitle;
    private WebDialog webDialog;


    @Override
    public int setTitleLayout() {
        return R.layout.base_title;
    }

    @Override
    public int setContentView() {
        return R.layout.activity_redeem;
    }

    @Override
    public void initView() {
        edRedeemCood = (EditText) findViewById(R.id.ed_redeem_cood);
        txRedeemRole = (TextView) findViewById(R.id.tx_redeem_role);
        btnRedeem = (TextView) findViewById(R.id.btn_redeem);
        mBack = (ImageButton) findViewById(R.id.ib_title_left);
        mTitle = (TextView) findViewById(R.id.tv_title);
        mTitle.setText(R.string.redeem_cood_str);
        // The flag is saved as soon as the load starts, so the rules are not opened automatically
        // again even if this first page fails to load.
        boolean first = PreferencesUtils.getBoolean(this, "isFirstShowRule", false);
        if (!first) {
            goRedeemRole();
            PreferencesUtils.putBoolean(this, "isFirstShowRule", true);
        }

    }

    @Override
    public void initListener() {
        mBack.setOnClickListener(this);
        txRedeemRole.setOnClickListener(this);
        btnRedeem.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // One listener serves the back button, the rule text and the redeem button, told apart by
        // view id.
        switch (view.getId()) {
            case R.id.ib_title_left:
                finish();
                break;
            case R.id.tx_redeem_role:
                goRedeemRole();
                break;
            case R.id.btn_redeem:
                goRedeem();
                break;
            default:
                break;
        }
    }

    private void goRedeem() {
        // Trimming means input of only spaces counts as empty and gets the toast instead of a
        // request.
        String exchangeCode = edRedeemCood.getText().toString().trim();
        if (TextUtils.isEmpty(exchangeCode)) {
            ToastUtils.show(this, getResources().getString(R.string.redeem_cood_null_infostr));
        } else {
            // Assumes user info is already loaded, since its id and phone are read without a null
            // check.
            UserInfo userInfo = UserDataManager.instance().getUserInfo();
            ReDeemParams reDeemParams = new ReDeemParams();
            reDeemParams.setUserId(userInfo.getUserId());
            reDeemParams.setPhone(userInfo.getPhone());
            reDeemParams.setExchangeCode(exchangeCode);
            // No progress dialog is shown, and onError is not overridden, so failures take
            // ResultCallBack's default handling.
            NetworkManager.instance().doPost(reDeemParams, UrlConstants.APP_USEEXCCODE_URL, ReDeemResponse.class, new ResultCallBack<ReDeemResponse>() {
                @Override
                public void onDataReturn(ReDeemResponse response) {
                    // On a non-success response the typed code stays in the field.
                    if (NetworkManager.instance().isSucess(response)) {
                        // The response data is a plain string and is toasted as it is.
                        String result = response.getData();
                        edRedeemCood.setText("");
                        ToastUtils.show(RedeemActivity.this, result);
                    }
                }
            });
        }
    }


    private void goRedeemRole() {
        showDialog("");
        String webWebUrl = UrlConstants.APP_EXCHANGERULE_URL + BaseConstants.getOperatorId();
        // Masking uiMode keeps only the night-mode bits.
        int currentNightMode = getResources().getConfiguration().uiMode
                & Configuration.UI_MODE_NIGHT_MASK;
        switch (currentNightMode) {
            case Configuration.UI_MODE_NIGHT_NO: // Night mode is not active, we're using the light theme
                // The light theme sends isNight=1 and the dark theme sends isNight=0; an undefined
                // mode adds no flag.
                webWebUrl = webWebUrl + "&isNight=1";
                break;
            case Configuration.UI_MODE_NIGHT_YES: // Night mode is active, we're using dark theme
                webWebUrl = webWebUrl + "&isNight=0";
                break;
            default:
                break;
        }

        webDialog = new WebDialog(RedeemActivity.this, webWebUrl, new WebDialog.OnPageLoadListener() {
            @Override
            public void onPageLoaded(boolean isSucessed) {
                // The progress dialog is closed whether or not the page loaded.
                dismissDialog();
                if (isSucessed) {
                    // The page loads asynchronously, so the dialog is shown only if the activity
                    // hasn't been destroyed in the meantime.
                    if (!SystemUtils.isActivityDestory(RedeemActivity.this))
                        webDialog.show();
                }
            }
        });
    }
}
