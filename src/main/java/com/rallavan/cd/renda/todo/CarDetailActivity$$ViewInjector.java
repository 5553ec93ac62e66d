package com.rallavan.cd.renda.todo;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rallavan.cd.renda.R;

/**
 * Binds CarDetailActivity's fourteen views from the source view and wires two of them to its
 * onViewClicked handler; reset sets every bound field back to null. findRequiredView gets a
 * description naming the field, and the method where there is one, to use in its error when an id
 * is missing.
 */
public class CarDetailActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.rallavan.cd.renda.todo.CarDetailActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = (TextView) view;
    // The listener passes the clicked view on, so onViewClicked can tell tv_cancel from tvRInfo by
    // its id.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvRInfo, "field 'tvRInfo' and method 'onViewClicked'");
    target.tvRInfo = (TextView) view;
    // tvRInfo goes to the same handler as tv_cancel, which tells them apart by view id.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_person, "field 'tvPerson'");
    target.tvPerson = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime'");
    target.tvStartTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime'");
    target.tvEndTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_destination, "field 'tvDestination'");
    target.tvDestination = (TextView) view;
    view = finder.findRequiredView(source, R.id.person_number, "field 'personNumber'");
    target.personNumber = (TextView) view;
    view = finder.findRequiredView(source, R.id.person, "field 'person'");
    target.person = (TextView) view;
    view = finder.findRequiredView(source, R.id.contact, "field 'contact'");
    target.contact = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_apply_reason, "field 'tvApplyReason'");
    target.tvApplyReason = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_beizhu2, "field 'tvBeizhu2'");
    target.tvBeizhu2 = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_car_number, "field 'tvCarNumber'");
    target.tvCarNumber = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_car_driver, "field 'tvCarDriver'");
    target.tvCarDriver = (TextView) view;
    // tv_driver_phone2 is cast to LinearLayout, not TextView, because getDetailSuccess adds one
    // TextView per contact number into it.
    view = finder.findRequiredView(source, R.id.tv_driver_phone2, "field 'tvDriverPhone2'");
    target.tvDriverPhone2 = (LinearLayout) view;
  }

  /**
   * Only the fields are cleared; the click listeners set in inject stay on their views.
   */
  public static void reset(com.rallavan.cd.renda.todo.CarDetailActivity target) {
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
    target.tvCarNumber = null;
    target.tvCarDriver = null;
    target.tvDriverPhone2 = null;
  }
}
