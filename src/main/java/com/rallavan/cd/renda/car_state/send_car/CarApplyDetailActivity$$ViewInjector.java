/*
 * Binds the views of CarApplyDetailActivity's layout to its fields and clears them again.
 * ButterKnife.inject finds this class by its name and calls inject, which looks up each id in the
 * source, casts it to the field's type and stores it on the activity. inject also attaches click
 * listeners to three views, and each listener forwards to onViewClicked. reset undoes the field
 * assignments, so inject must have run on the same activity before reset is useful.
 */
package com.rallavan.cd.renda.car_state.send_car;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rallavan.cd.renda.R;

public class CarApplyDetailActivity$$ViewInjector {
  /**
   * Each lookup goes through the finder against source (here the activity itself), and the quoted
   * description names the field, and the method where one is bound, in the error ButterKnife
   * raises when a required id is absent from the layout.
   */
  public static void inject(ButterKnife.Finder finder, final CarApplyDetailActivity target, Object source) {
    target.tvTopInfo = (TextView) finder.findRequiredView(source, R.id.tvTopInfo, "field 'tvTopInfo'");
    target.tvPerson = (TextView) finder.findRequiredView(source, R.id.tv_person, "field 'tvPerson'");
    target.tvStartTime = (TextView) finder.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime'");
    target.tvEndTime = (TextView) finder.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime'");
    target.tvAddress = (TextView) finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.personNumber = (TextView) finder.findRequiredView(source, R.id.person_number, "field 'personNumber'");
    target.passenger = (TextView) finder.findRequiredView(source, R.id.passenger, "field 'passenger'");
    target.contact = (TextView) finder.findRequiredView(source, R.id.contact, "field 'contact'");
    target.tvCarMsg = (TextView) finder.findRequiredView(source, R.id.tv_car_msg, "field 'tvCarMsg'");
    target.driverPhone = (LinearLayout) finder.findRequiredView(source, R.id.driver_phone, "field 'driverPhone'");
    target.rlCarNumber = (RelativeLayout) finder.findRequiredView(source, R.id.rl_car_number, "field 'rlCarNumber'");
    target.tvCarModel = (TextView) finder.findRequiredView(source, R.id.tv_car_model, "field 'tvCarModel'");
    target.rlCarModel = (RelativeLayout) finder.findRequiredView(source, R.id.rl_car_model, "field 'rlCarModel'");
    target.carNumber2 = (TextView) finder.findRequiredView(source, R.id.car_number2, "field 'carNumber2'");
    // A single local is reused for the three clickable views, because each one is stored in its
    // field and also gets a listener before the next lookup overwrites the local.
    View view;
    view = finder.findRequiredView(source, R.id.topLeftFinish, "field 'topLeftFinish' and method 'onViewClicked'");
    target.topLeftFinish = (ImageView) view;
    // The listener passes on the clicked view itself, since onViewClicked tells the three sources
    // apart only by the view's id.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvRInfo, "field 'tvRInfo' and method 'onViewClicked'");
    target.tvRInfo = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.rlDriverPhone = (RelativeLayout) finder.findRequiredView(source, R.id.rl_driver_phone, "field 'rlDriverPhone'");
    target.tvApplyReason = (TextView) finder.findRequiredView(source, R.id.tv_apply_reason, "field 'tvApplyReason'");
    target.tvWordNumber = (TextView) finder.findRequiredView(source, R.id.tv_word_number, "field 'tvWordNumber'");
    target.tvBeizhu2 = (TextView) finder.findRequiredView(source, R.id.tv_beizhu2, "field 'tvBeizhu2'");
    view = finder.findRequiredView(source, R.id.tvRInfo2, "field 'tvRInfo2' and method 'onViewClicked'");
    target.tvRInfo2 = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Sets every field that inject assigned back to null so the activity no longer holds its views;
   * the click listeners stay attached to the views themselves.
   */
  public static void reset(CarApplyDetailActivity target) {
    target.tvTopInfo = null;
    target.tvPerson = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvAddress = null;
    target.personNumber = null;
    target.passenger = null;
    target.contact = null;
    target.tvCarMsg = null;
    target.driverPhone = null;
    target.rlCarNumber = null;
    target.tvCarModel = null;
    target.rlCarModel = null;
    target.carNumber2 = null;
    target.topLeftFinish = null;
    target.tvRInfo = null;
    target.rlDriverPhone = null;
    target.tvApplyReason = null;
    target.tvWordNumber = null;
    target.tvBeizhu2 = null;
    target.tvRInfo2 = null;
  }
}
