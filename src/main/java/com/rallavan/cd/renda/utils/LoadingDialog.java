/*
 * Builds a loading dialog with no title bar that a touch outside cannot close; the title is
 * dropped before the content is set, as Android requires.
 */
package com.rallavan.cd.renda.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import com.rallavan.cd.renda.R;

/**
 * 加载中对话框
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_loading);
        setCanceledOnTouchOutside(false);
    }
}
