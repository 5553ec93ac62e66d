/*
 * A CountDownTimer that drives a "get code" button. On each tick it disables the button and shows
 * the remaining seconds; when finished it re-enables the button with the retry text. It also holds
 * a static phone-number check.
 */
package com.rallavan.cd.renda.utils;

import android.os.CountDownTimer;
import android.widget.Button;

import java.util.regex.Pattern;

/**
 * 获取验证码倒计时
 */
public class TimeCount extends CountDownTimer {
    private Button button;

    public TimeCount(long millisInFuture, long countDownInterval, Button button) {
        super(millisInFuture, countDownInterval);
        this.button = button;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        button.setEnabled(false);
        // Integer division truncates, so 59,999 ms shows "59s".
        button.setText(millisUntilFinished / 1000 + "s");
    }

    @Override
    public void onFinish() {
        button.setEnabled(true);
        button.setText("重新获取");
    }

    /**
     * 是否是手机号
     */
    public static boolean isPhone(String phone) {
        // Requires exactly eleven digits: a 1, then a digit from 3 to 9, then nine more. For
        // example, "13800000000" passes, anything starting "12" fails, and null gives false.
        return phone != null && Pattern.matches("^1[3-9]\\d{9}$", phone);
    }
}
