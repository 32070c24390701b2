/*
 * Shows a modal privacy-agreement prompt in which two 《name》 links in the text are coloured and
 * clickable. Each link opens WebActivity with the link's name as the title and its URL as the
 * intent data. "Disagree" dismisses the dialog and ends the app process. "Agree" calls the
 * optional OnSureListener, stores AGREEMENT_IS_SHOW as true in preferences, and dismisses. The
 * constructor does all view and listener setup. Touching outside and Back are both disabled, so
 * the user must choose one of the two buttons.
 */
package com.valvavo.ucarselfdrive.actitvity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Process;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.android.applibrary.base.BaseConstants;
import com.android.applibrary.ui.view.RiskBaseDialog;
import com.android.applibrary.utils.PreferencesUtils;
import com.valvavo.ucarselfdrive.utils.KeyDownInterceptManager;
import com.wlzl.fuyuan.R;

public class PrivateAgreementDialog extends RiskBaseDialog {

    private String name1;//链接一文字
    private String name2;//链接二文字
    private String url1;//链接一地址
    private String url2;//链接二地址

    private TextView tv_info;
    private TextView tv_no_use;
    private TextView tv_know;

    /**
     * Used to inflate the layout, read colours, start WebActivity and write preferences.
     */
    private Context context;

    private OnSureListener onSureListener;//确定按钮的回调


    /**
     * Each name is paired with the URL that follows it: name1 with Url1 and name2 with Url2.
     */
    public PrivateAgreementDialog(Context context, String name1, String Url1, String name2, String Url2) {
        super(context, R.style.custom_dialog, R.style.NavigatePopupDialog);
        this.context = context;
        this.name1 = name1;
        this.url1 = Url1;
        this.name2 = name2;
        this.url2 = Url2;
        setCanceledOnTouchOutside(false);
        setCancelable(false);//Back按钮也不能取消Dialog
        // initView must run first, because initListener attaches to the views it finds.
        initView();
        initListener();
    }

    private void initView() {
        View view = View.inflate(context, R.layout.dialog_privacy_agreement_layout, null);
        setContentView(view);
        tv_info = (TextView) findViewById(R.id.tv_info);
        tv_no_use = (TextView) findViewById(R.id.tv_no_use);
        tv_know = (TextView) findViewById(R.id.tv_know);
        tv_info.setText(getClickableSpan());
        tv_info.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * The link ranges are found by searching the built text. indexOf finds the first 《…》 pair and
     * lastIndexOf finds the second, with +1 so the closing 》 is included. The names must not
     * contain 《 or 》, or the ranges shift.
     */
    private SpannableString getClickableSpan() {
        String info = "在使用本APP前，请您务必审慎阅读、充分理解“" + name1 + "” 和 “" + name2 + "”各条款，我们需要收集您设备信息、操作日志等个人信息。" +
                "您可以在“个人中心”中查看、变更、删除个人信息并管理您的授权。   \n" +
                "您可阅读《" + name1 + "》和《" + name2 + "》了解详细信息。如您同意，请点击“同意”开始接受我们的服务。";

        SpannableString spanStr = new SpannableString(info);
        // The colour and click spans share the same range, so the whole bracketed name is both
        // coloured and tappable.
        spanStr.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.theme_color)), info.indexOf("《"), info.indexOf("》") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置《...》可点击
        spanStr.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Taps are gated by KeyDownInterceptManager.canPress, keyed on this span's
                // hashCode with 2000, so each link is gated separately from the other.
                if (KeyDownInterceptManager.instance().canPress(hashCode(), 2000)) {
                    Intent intent = new Intent(context, WebActivity.class);
                    intent.putExtra("TITLE", name1);
                    // The URL travels as the intent's data; the name travels as the "TITLE" extra.
                    Uri uri = Uri.parse(url1);
                    intent.setData(uri);
                    context.startActivity(intent);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                //取消点击控件后出现的下划线
                ds.setUnderlineText(false);
            }
        }, info.indexOf("《"), info.indexOf("》") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The lastIndexOf search targets the second 《…》 pair, which holds name2.
        spanStr.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.theme_color)), info.lastIndexOf("《"), info.lastIndexOf("》") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置《...》可点击
        spanStr.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (KeyDownInterceptManager.instance().canPress(hashCode(), 2000)) {
                    Intent intent = new Intent(context, WebActivity.class);
                    intent.putExtra("TITLE", name2);
                    Uri uri = Uri.parse(url2);
                    intent.setData(uri);
                    context.startActivity(intent);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                //取消点击控件后出现的下划线
                ds.setUnderlineText(false);
            }
        }, info.lastIndexOf("《"), info.lastIndexOf("》") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanStr;
    }

    private void initListener() {
        tv_no_use.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Declining doesn't just close the dialog: it kills the app's own process right
                // after dismissing.
                dismiss();
                Process.killProcess(Process.myPid());
                System.exit(0);
            }
        });
        tv_know.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener runs before the flag is stored and before the dialog is dismissed.
                if (onSureListener != null) onSureListener.onSure();
                PreferencesUtils.putBoolean(context, BaseConstants.AGREEMENT_IS_SHOW, true);
                dismiss();
            }
        });
    }

    public PrivateAgreementDialog.OnSureListener getOnSureListener() {
        return onSureListener;
    }

    public void setOnSureListener(OnSureListener onSureListener) {
        this.onSureListener = onSureListener;
    }

    /**
     * Can be called any time after construction, because the constructor has already found
     * tv_no_use.
     */
    public void setCancelText(String cancelText) {
        tv_no_use.setText(cancelText);
    }

    public interface OnSureListener {
        void onSure();
    }
}
