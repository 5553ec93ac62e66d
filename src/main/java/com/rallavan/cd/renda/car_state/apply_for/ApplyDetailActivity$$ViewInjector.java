/*
 * Binds the views of the application-detail screen into ApplyDetailActivity's fields, wires its
 * two clickable texts, and can clear those fields again. ButterKnife.inject(this) in the
 * activity's onCreate reaches inject after setContentView, so each id here must exist in
 * activity_apply_detail. A missing id makes findRequiredView fail with the quoted description.
 * reset must null the same nineteen fields that inject sets.
 */
package com.rallavan.cd.renda.car_state.apply_for;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rallavan.cd.renda.R;

public class ApplyDetailActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.rallavan.cd.renda.car_state.apply_for.ApplyDetailActivity target, Object source) {
        View view;
        // tv_cancel and tvRInfo are the only views given listeners. Both go to onViewClicked,
        // which closes the screen for the first and opens the withdraw popup for the second.
        view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
        target.tvCancel = (TextView) view;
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
        // The remaining views are display-only. getDetailSuccess fills them, or completeState and
        // unCompleteState show and hide them.
        target.tvPerson = (TextView) finder.findRequiredView(source, R.id.tv_person, "field 'tvPerson'");
        target.tvStartTime = (TextView) finder.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime'");
        target.tvEndTime = (TextView) finder.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime'");
        target.tvDestination = (TextView) finder.findRequiredView(source, R.id.tv_destination, "field 'tvDestination'");
        target.personNumber = (TextView) finder.findRequiredView(source, R.id.person_number, "field 'personNumber'");
        target.person = (TextView) finder.findRequiredView(source, R.id.person, "field 'person'");
        target.contact = (TextView) finder.findRequiredView(source, R.id.contact, "field 'contact'");
        target.tvApplyReason = (TextView) finder.findRequiredView(source, R.id.tv_apply_reason, "field 'tvApplyReason'");
        target.tvBeizhu2 = (TextView) finder.findRequiredView(source, R.id.tv_beizhu2, "field 'tvBeizhu2'");
        target.tvPeopleNumber = (TextView) finder.findRequiredView(source, R.id.tv_people_number, "field 'tvPeopleNumber'");
        target.tvCarNumber = (TextView) finder.findRequiredView(source, R.id.tv_car_number, "field 'tvCarNumber'");
        target.rlCarNumber = (RelativeLayout) finder.findRequiredView(source, R.id.rl_car_number, "field 'rlCarNumber'");
        target.tvCarDriver = (TextView) finder.findRequiredView(source, R.id.tv_car_driver, "field 'tvCarDriver'");
        target.rlDriver = (RelativeLayout) finder.findRequiredView(source, R.id.rl_driver, "field 'rlDriver'");
        // tv_driver_phone2 is bound as a LinearLayout because getDetailSuccess adds one TextView
        // per driver number into it. The layout must declare it as a LinearLayout or this cast
        // fails.
        target.tvDriverPhone2 = (LinearLayout) finder.findRequiredView(source, R.id.tv_driver_phone2, "field 'tvDriverPhone2'");
        target.rlDriverPhone = (RelativeLayout) finder.findRequiredView(source, R.id.rl_driver_phone, "field 'rlDriverPhone'");
        target.tvBeizhu = (TextView) finder.findRequiredView(source, R.id.tv_beizhu, "field 'tvBeizhu'");
    }

    /**
     * Nulls every field that inject set, so the activity no longer references its views after
     * unbinding.
     */
    public static void reset(com.rallavan.cd.renda.car_state.apply_for.ApplyDetailActivity target) {
        target.tvCancel = null;
        target.tvRInfo = null;
        target.tvPerson = null;
        target.tvStartTime = null;
        target.tvEndTime = null;
        target.tvDestination = null;
        target.personNumber = null;
        target.person = null;
        target.contact = null;
        target.tvApplyReason = null;
        target.tvBeizhu2 = null;
        target.tvPeopleNumber = null;
        target.tvCarNumber = null;
        target.rlCarNumber = null;
        target.tvCarDriver = null;
        target.rlDriver = null;
        target.tvDriverPhone2 = null;
        target.rlDriverPhone = null;
        target.tvBeizhu = null;
    }
}
