/*
 * Builds a centred dialog from the other_login layout, kept open until the user taps the
 * llUserOfline area.
 */
package com.rallavan.cd.renda.base;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;

import com.rallavan.cd.renda.R;

/**用户下线Dialog
 */
public class UserOffLineDialog extends BaseDialog{

    /**
     * The context given to the constructor, kept so getDialogView can inflate the layout.
     */
    private Context mContext;

    public UserOffLineDialog(Context mContext) {

        // Sets the isCenter flag inherited from BaseDialog to true for every dialog of this kind.
        isCenter = true;
        this.mContext = mContext;
    }

    @Override
    public View getDialogView() {
        // Inflated with no parent view, so the new view is not attached to anything yet.
        View dialogView = View.inflate(mContext, R.layout.other_login,null);

        return dialogView;
    }

    @Override
    public void initDialogListener(View dialogView,final Dialog dialog) {
        LinearLayout llUserOfline = (LinearLayout) dialogView.findViewById(R.id.llUserOfline);

        // A tap anywhere on this layout closes the dialog.
        llUserOfline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {

            }
        });
    }
}
