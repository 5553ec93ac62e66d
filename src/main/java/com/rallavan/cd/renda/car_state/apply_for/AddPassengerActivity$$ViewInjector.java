/*
 * Binds the views of the add-passenger screen into AddPassengerActivity's fields, wires their
 * clicks, and can clear those fields again. ButterKnife.inject(this) in the activity's onCreate
 * reaches inject after setContentView, so every id looked up here must exist in that layout. reset
 * undoes the same six fields that inject assigns.
 */
package com.rallavan.cd.renda.car_state.apply_for;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rallavan.cd.renda.R;

public class AddPassengerActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.rallavan.cd.renda.car_state.apply_for.AddPassengerActivity target, Object source) {
        View view;
        // findRequiredView fails with the quoted description when the id is absent, so renaming an
        // id in the layout means changing it here too.
        view = finder.findRequiredView(source, R.id.topLeftFinish, "field 'topLeftFinish' and method 'onViewClicked'");
        target.topLeftFinish = (ImageView) view;
        // The back arrow, the top-right confirm text and the passenger row all call the same
        // target, onViewClicked, which tells them apart by view id.
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                }
        );
        // The title text and the reason box are bound without listeners; the activity only sets or
        // reads their text.
        target.tvTopInfo = (TextView) finder.findRequiredView(source, R.id.tvTopInfo, "field 'tvTopInfo'");
        view = finder.findRequiredView(source, R.id.tvRInfo, "field 'tvRInfo' and method 'onViewClicked'");
        target.tvRInfo = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                }
        );
        target.tvPassenger = (TextView) finder.findRequiredView(source, R.id.tv_passenger, "field 'tvPassenger'");
        view = finder.findRequiredView(source, R.id.rl_choose_passenger, "field 'rlChoosePassenger' and method 'onViewClicked'");
        target.rlChoosePassenger = (RelativeLayout) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                }
        );
        target.edtApplyReason = (EditText) finder.findRequiredView(source, R.id.edt_apply_reason, "field 'edtApplyReason'");
    }

    /**
     * Sets each bound field back to null so the activity stops holding its views; it must list the
     * same fields that inject assigns.
     */
    public static void reset(com.rallavan.cd.renda.car_state.apply_for.AddPassengerActivity target) {
        target.topLeftFinish = null;
        target.tvTopInfo = null;
        target.tvRInfo = null;
        target.tvPassenger = null;
        target.rlChoosePassenger = null;
        target.edtApplyReason = null;
    }
}
