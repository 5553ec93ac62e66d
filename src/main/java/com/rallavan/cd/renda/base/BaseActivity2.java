/*
 * Base activity that, on API 19 and later, makes the status bar translucent and paints a tinted
 * view behind it in the app's red colour. It also adds a black tint under the navigation bar when
 * the device seems to have an on-screen one.
 */
package com.rallavan.cd.renda.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.rallavan.cd.renda.R;

public class BaseActivity2 extends AppCompatActivity {
    private SystemBarTintManager tintManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 透明状态栏
        if (android.os.Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintColor(getResources().getColor(R.color.appRedStyle));
            tintManager.setStatusBarTintEnabled(true);
            if (checkDeviceHasNavigationBar(this)) {
                tintManager.setNavigationBarTintColor(getResources().getColor(R.color.black));
                tintManager.setNavigationBarTintEnabled(true);
            }
        }
    }
    public boolean checkDeviceHasNavigationBar(Context context) {
        // Guesses an on-screen navigation bar from hardware keys: with no permanent menu key and
        // no back key it returns true, and either key being present gives false.
        boolean android = ViewConfiguration.get(context).hasPermanentMenuKey();
        boolean android1 = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
        if (android == false && android1 == false) {
            return true;
        } else return false;
    }
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }
}
