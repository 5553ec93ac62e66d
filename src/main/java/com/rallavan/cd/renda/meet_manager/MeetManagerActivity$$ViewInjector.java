/*
 * Binds the three radio buttons rbMeet, rbFile and rbRemark into the activity's fields. Clicks on
 * all three go to the single onViewClicked(View), which receives the clicked button. reset clears
 * the same three fields.
 */
package com.rallavan.cd.renda.meet_manager;

import android.view.View;
import android.widget.RadioButton;

import butterknife.ButterKnife;

import com.rallavan.cd.renda.R;

public class MeetManagerActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.rallavan.cd.renda.meet_manager.MeetManagerActivity target, Object source) {
    View view;
    // findRequiredView throws when the id is missing from the layout, naming this field in the
    // error.
    view = finder.findRequiredView(source, R.id.rbMeet, "field 'rbMeet' and method 'onViewClicked'");
    target.rbMeet = (RadioButton) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          // The clicked view is passed on unchanged, so the activity can tell the three buttons
          // apart.
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rbFile, "field 'rbFile' and method 'onViewClicked'");
    target.rbFile = (RadioButton) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rbRemark, "field 'rbRemark' and method 'onViewClicked'");
    target.rbRemark = (RadioButton) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Drops the references to all three buttons so the activity no longer holds them after
   * unbinding.
   */
  public static void reset(com.rallavan.cd.renda.meet_manager.MeetManagerActivity target) {
    target.rbMeet = null;
    target.rbFile = null;
    target.rbRemark = null;
  }
}
