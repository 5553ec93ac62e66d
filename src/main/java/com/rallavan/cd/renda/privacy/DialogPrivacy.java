/*
 * Shows a consent dialog with a fixed message and two buttons, and optionally turns the two
 * bracketed agreement titles into clickable blue links. Callers chain the setters, then call
 * show(). The link flags are read only while show() builds the text, so they must be set before
 * it. Either button closes the dialog and then reports cancel or sure to the listener; the links
 * report userAgreement or privacyPolicy and leave the dialog open. With no listener, the buttons
 * only close it and the links do nothing.
 */
package com.rallavan.cd.renda.privacy;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.rallavan.cd.renda.R;

/**
 * Describe: 隐私协议
 */
public class DialogPrivacy extends Dialog implements View.OnClickListener{

    private Context context;
    private TextView tvMsg,tvCancel,tvSure;
    private PrivacyListener listener;
    private String msg;
    /**
     * Both flags start false and are only ever switched on. A flag that is not set leaves its
     * title as plain, unclickable text.
     */
    private boolean isUserAgreement,isPrivacyPolicy;

    public DialogPrivacy(Context context) {
        super(context, R.style.CornersDialog);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_privacy, null, true);
        tvMsg = (TextView) view.findViewById(R.id.dialog_attention_tv_msg);
        tvCancel = (TextView) view.findViewById(R.id.dialog_attention_tv_cancel);
        tvSure = (TextView) view.findViewById(R.id.dialog_attention_tv_sure);
        tvCancel.setOnClickListener(this);
        tvSure.setOnClickListener(this);
        setContentView(view);

        // The link spans are placed from the first and the last 《 in this text, each six
        // characters long. Editing the wording must keep exactly two bracketed titles of that
        // length, or the links will cover the wrong characters.
        msg = "请充分阅读并理解《用户协议》和《隐私政策》，点击同意按钮代表你已知悉并同意前述协议及以下约定：\n" +
                "1、在使用时，我们可能会申请系统设备权限收集设备信息、日志信息，用于推送和安全风控，并申请存储权限，用于下载及缓存相关文件。\n" +
                "2、上述权限以及摄像头等权限均不会默认或强制开启，我们在使用时会向您申请。\n" +
                "3、我们不会过多的收集设备信息，仅收集与功能相关的最小必要信息（口令、链接、统计参数等）。";
        // With both turned off, neither the back key nor a touch outside closes the dialog, so the
        // two buttons are the only way out.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    /**
     * Makes a new dialog on every call; no instance is kept or reused.
     */
    public static DialogPrivacy getInstance(Activity activity){
        DialogPrivacy dialogAttention = new DialogPrivacy(activity);
        return dialogAttention;
    }

    public DialogPrivacy setPrivacyListener(PrivacyListener listener){
        this.listener = listener;
        return this;
    }

    public DialogPrivacy setUserAgreement() {
        isUserAgreement = true;
        return this;
    }

    public DialogPrivacy setPrivacyPolicy() {
        isPrivacyPolicy = true;
        return this;
    }

    @Override
    public void onClick(View view) {
        // The dialog is dismissed before the listener runs, so a callback that opens another
        // screen or dialog does not find this one still showing.
        dismiss();
        switch (view.getId()){
            case R.id.dialog_attention_tv_cancel:
                if (listener != null)listener.cancel();
                break;
            case R.id.dialog_attention_tv_sure:
                if (listener != null)listener.sure();
                break;
        }
    }

    @Override
    public void show() {
        // The spans are rebuilt from the current flags each time, so a dialog shown twice reflects
        // any setter called in between.
        setShowMsg();
        super.show();
    }

    private void setShowMsg() {
        SpannableStringBuilder text = new SpannableStringBuilder(msg);
        if (isUserAgreement){
            // For example, the first 《 begins 《用户协议》; the span covers those six characters,
            // brackets included. The end index is exclusive.
            int indexOne = msg.indexOf("《");
            text.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View view) {
                    if (listener != null)listener.userAgreement();//用户单击此部分时会做一些操作
                }
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(Color.BLUE);//设置文字颜色
                    ds.setUnderlineText(false);//去掉下划线
                }
            }, indexOne,indexOne+6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        if (isPrivacyPolicy){
            // lastIndexOf picks the second bracketed title, so this span never overlaps the first
            // one.
            int indexTwo = msg.lastIndexOf("《");
            text.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View view) {
                    if (listener != null)listener.privacyPolicy();//用户单击此部分时会做一些操作
                }
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(Color.BLUE);//设置文字颜色
                    ds.setUnderlineText(false);//去掉下划线
                }
            }, indexTwo,indexTwo+6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        // Without LinkMovementMethod the TextView does not pass taps to ClickableSpan, and both
        // links would be inert.
        tvMsg.setMovementMethod(LinkMovementMethod.getInstance());// 设置点击响应
        tvMsg.setHighlightColor(Color.TRANSPARENT); //设置高亮色为透明，否则点击时会有一个文字背景色
        tvMsg.setText(text);
    }

    /**
     * Lets the caller react to the two buttons and the two links. Each of the four methods is
     * called on its own tap.
     */
    public interface PrivacyListener{
        void cancel();
        void sure();
        void userAgreement();
        void privacyPolicy();
    }
}
