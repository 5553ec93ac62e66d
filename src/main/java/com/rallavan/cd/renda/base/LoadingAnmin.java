/*
 * Loading dialog that shows the dialot_progress layout and attaches no listeners. It goes away
 * when the user cancels it or when closeDialog is called.
 */
package com.rallavan.cd.renda.base;

import android.app.Dialog;
import android.view.View;

import com.rallavan.cd.renda.R;

public class LoadingAnmin extends BaseDialog {
    public LoadingAnmin() {
        this.isCenter = true;
    }

    @Override
    public View getDialogView() {
        return View.inflate(App.getmContext(), R.layout.dialot_progress, null);
    }

    @Override
    public void initDialogListener(View view, final Dialog dialog) {
    }
}
