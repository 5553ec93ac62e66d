/*
 * Sets up the same translucent status-bar tinting as BaseActivity, but also makes the navigation
 * bar translucent and colours the status bar with top_navigation_bg. The navigation bar is tinted
 * black only when the device appears to have an on-screen bar. setTextHintSize lets subclasses
 * shrink an EditText hint without changing the size of typed text.
 */
package com.rallavan.cd.renda.base;

import android.content.Context;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.v7.app.AppCompatActivity;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.style.AbsoluteSizeSpan;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.EditText;

import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.rallavan.cd.renda.R;

public class BaseActivity3 extends AppCompatActivity {
    private SystemBarTintManager tintManager;

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        // Only forwards to the superclass; all window setup happens in the single-argument
        // onCreate.
        super.onCreate(savedInstanceState, persistentState);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 透明状态栏
        if (android.os.Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // With translucent navigation, layouts can draw behind the navigation bar, so they
            // must leave room for it themselves.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            tintManager = new SystemBarTintManager(this);
            // The colour is set before tinting is enabled, so the first tint drawn already uses
            // top_navigation_bg.
            tintManager.setStatusBarTintColor(getResources().getColor(R.color.top_navigation_bg));
            tintManager.setStatusBarTintEnabled(true);
            if (checkDeviceHasNavigationBar(this)) {
                tintManager.setNavigationBarTintColor(getResources().getColor(R.color.black));
                tintManager.setNavigationBarTintEnabled(true);
            }
        }
    }
    public boolean checkDeviceHasNavigationBar(Context context) {
        boolean android = ViewConfiguration.get(context).hasPermanentMenuKey();
        boolean android1 = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
        // A navigation bar is reported only when both the menu key and the back key are missing.
        if (android == false && android1 == false) {
            return true;
        } else return false;
    }
    protected void setTextHintSize(EditText edit){
        // The EditText must already have a hint: a null hint makes toString throw a
        // NullPointerException.
        String hintString = edit.getHint().toString();
        SpannableString ss = new SpannableString(hintString);
        // The second argument true makes 12 a size in density-independent pixels, so the hint
        // keeps the same physical size across screen densities.
        AbsoluteSizeSpan spanSize = new AbsoluteSizeSpan(12,true);
        // The span covers the whole hint, from 0 to its length; the EXCLUSIVE_EXCLUSIVE flags only
        // matter for later edits, and the hint is never edited.
        ss.setSpan(spanSize,0,ss.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Wrapping the text in an immutable SpannedString keeps the size span on the hint.
        edit.setHint(new SpannedString(ss));
    }
}
