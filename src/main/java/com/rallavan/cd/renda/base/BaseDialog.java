/*
 * Template for dialogs anchored to the bottom of the screen. Subclasses supply the content view
 * and wire its listeners, and showDialog builds a fresh title-less Dialog around them on each
 * call.
 */
package com.rallavan.cd.renda.base;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public abstract class BaseDialog {
    protected Dialog dialog;
    protected boolean isCenter;

    public BaseDialog showDialog(Context context) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        View view = getDialogView();
        // Listeners are attached before setContentView, so subclasses get both the view and the
        // dialog they may dismiss.
        initDialogListener(view, dialog);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        // Zero decor padding, a full-width layout and a null background let the content view span
        // the screen's width along the bottom edge.
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setBackgroundDrawable(null);
        dialog.show();
        return null;
    }

    public void closeDialog() {
        if (dialog != null)
            dialog.dismiss();
    }

    public abstract View getDialogView();

    public abstract void initDialogListener(View view, Dialog dialog);
}
