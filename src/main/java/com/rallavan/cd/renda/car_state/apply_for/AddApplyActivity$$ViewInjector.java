/*
 * Binds the application form's widgets to the activity's fields and routes their clicks. inject
 * looks up each view by id in source, casts it to the field's widget type and stores it on target.
 * For seven of those views it also installs a listener that forwards the click to
 * target.onViewClicked, which tells them apart by view id. reset undoes inject by nulling the same
 * seventeen fields.
 */
package com.rallavan.cd.renda.car_state.apply_for;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rallavan.cd.renda.R;

/**
 * ButterKnife finds this helper by the $$ViewInjector suffix on AddApplyActivity's name, and the
 * activity's ButterKnife.inject(this) call in onCreate is what runs it.
 */
public class AddApplyActivity$$ViewInjector {
  /**
   * finder hides how views are looked up in source, here the activity itself. findRequiredView
   * fails with the quoted description when an id is missing, so every id below must exist in the
   * inflated layout. The single view variable is reused for each lookup, so the listeners capture
   * the final target rather than view.
   */
  public static void inject(ButterKnife.Finder finder, final com.rallavan.cd.renda.car_state.apply_for.AddApplyActivity target, Object source) {
    View view;
        // Close button: it is stored as tvCancel and, like every view described with method
        // 'onViewClicked', sent to the shared handler, which calls finish for this id.
        view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
        // Submit button; in onViewClicked its click is validated and then starts the network
        // request.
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
        // The start and end rows are the tap targets; the TextViews bound further down only show
        // the picked times.
        view = finder.findRequiredView(source, R.id.rl_start_time, "field 'rlStartTime' and method 'onViewClicked'");
    target.rlStartTime = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
        view = finder.findRequiredView(source, R.id.rl_end_time, "field 'rlEndTime' and method 'onViewClicked'");
    target.rlEndTime = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
        // Bound and clickable, but the shared handler takes no action for this id.
        view = finder.findRequiredView(source, R.id.rl_people_num, "field 'rlPeopleNum' and method 'onViewClicked'");
    target.rlPeopleNum = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
        view = finder.findRequiredView(source, R.id.rl_car_people, "field 'rlCarPeople' and method 'onViewClicked'");
    target.rlCarPeople = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
        // From here on, views without a click binding are plain fields that the activity reads or
        // writes.
        view = finder.findRequiredView(source, R.id.tv_person, "field 'mTvPerson'");
    target.mTvPerson = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime'");
    target.tvStartTime = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime'");
    target.tvEndTime = (TextView) view;
        view = finder.findRequiredView(source, R.id.edt_destination, "field 'edtDestination'");
    target.edtDestination = (EditText) view;
        view = finder.findRequiredView(source, R.id.person_number, "field 'personNumber'");
    target.personNumber = (TextView) view;
        view = finder.findRequiredView(source, R.id.person, "field 'person'");
    target.person = (TextView) view;
        view = finder.findRequiredView(source, R.id.edt_apply_reason, "field 'edtApplyReason'");
    target.edtApplyReason = (EditText) view;
        view = finder.findRequiredView(source, R.id.contact, "field 'contact'");
    target.contact = (TextView) view;
        // Last clickable view; tapping it opens the contact editor under request code 9.
        view = finder.findRequiredView(source, R.id.rl_link_people, "field 'rlLinkPeople' and method 'onViewClicked'");
    target.rlLinkPeople = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
        view = finder.findRequiredView(source, R.id.edt_beizhu, "field 'edtBeizhu'");
    target.edtBeizhu = (EditText) view;
        view = finder.findRequiredView(source, R.id.tv_people_number, "field 'tvPeopleNumber'");
    target.tvPeopleNumber = (TextView) view;
  }

  /**
   * Clears every field set in inject, in the same order, so the activity drops its references to
   * the view tree.
   */
  public static void reset(com.rallavan.cd.renda.car_state.apply_for.AddApplyActivity target) {
    target.tvCancel = null;
    target.tvRInfo = null;
    target.rlStartTime = null;
    target.rlEndTime = null;
    target.rlPeopleNum = null;
    target.rlCarPeople = null;
    target.mTvPerson = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.edtDestination = null;
    target.personNumber = null;
    target.person = null;
    target.edtApplyReason = null;
    target.contact = null;
    target.rlLinkPeople = null;
    target.edtBeizhu = null;
    target.tvPeopleNumber = null;
  }
}
