/*
 * Binds OderSystemActivity's view fields to the views in its layout and clears them again. inject
 * must run before the activity touches any of these fields; it looks up each view by id and casts
 * it into place. It also connects two views' clicks to onViewClicked. reset sets every field back
 * to null.
 */
package com.rallavan.cd.renda.car_state.driver;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rallavan.cd.renda.R;

public class OderSystemActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final OderSystemActivity target, Object source) {
    View view;
    // ButterKnife's findRequiredView fails with the given description when the id is absent, so a
    // layout missing any of these views fails here rather than later.
    view = finder.findRequiredView(source, R.id.topLeftFinish, "field 'topLeftFinish' and method 'onViewClicked'");
    target.topLeftFinish = (ImageView) view;
    // Clicks on the close icon are forwarded to onViewClicked with the tapped view, so the
    // activity can tell which control fired by its id.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // Views without a listener are only looked up, cast and stored.
    target.tvTopInfo = (TextView) finder.findRequiredView(source, R.id.tvTopInfo, "field 'tvTopInfo'");
    view = finder.findRequiredView(source, R.id.tvRInfo, "field 'tvRInfo' and method 'onViewClicked'");
    target.tvRInfo = (ImageView) view;
    // The right-hand icon shares the same onViewClicked handler as the close icon.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.applyPeople = (TextView) finder.findRequiredView(source, R.id.apply_people, "field 'applyPeople'");
    target.applyStartTime = (TextView) finder.findRequiredView(source, R.id.apply_start_time, "field 'applyStartTime'");
    target.applyEndTime = (TextView) finder.findRequiredView(source, R.id.apply_end_time, "field 'applyEndTime'");
    target.applyAddress = (TextView) finder.findRequiredView(source, R.id.apply_address, "field 'applyAddress'");
    target.applyNumber = (TextView) finder.findRequiredView(source, R.id.apply_number, "field 'applyNumber'");
    target.applyPassenger = (TextView) finder.findRequiredView(source, R.id.apply_passenger, "field 'applyPassenger'");
    target.contactName = (TextView) finder.findRequiredView(source, R.id.contact_name, "field 'contactName'");
    target.contactPhone = (TextView) finder.findRequiredView(source, R.id.contact_phone, "field 'contactPhone'");
    target.carNumber = (TextView) finder.findRequiredView(source, R.id.car_number, "field 'carNumber'");
    target.carModel = (TextView) finder.findRequiredView(source, R.id.car_model, "field 'carModel'");
    // The scroll view and the root layout are stored like the text fields, so the activity can
    // reach them directly.
    target.mScrollView = (ScrollView) finder.findRequiredView(source, R.id.scrollView, "field 'mScrollView'");
    target.mActivitySlide = (RelativeLayout) finder.findRequiredView(source, R.id.activity_slide, "field 'mActivitySlide'");
    target.mEmptyTips = (TextView) finder.findRequiredView(source, R.id.empty_tips, "field 'mEmptyTips'");
  }

  /**
   * Clearing every bound field stops the activity from holding onto views once they are torn down.
   */
  public static void reset(OderSystemActivity target) {
    target.topLeftFinish = null;
    target.tvTopInfo = null;
    target.tvRInfo = null;
    target.applyPeople = null;
    target.applyStartTime = null;
    target.applyEndTime = null;
    target.applyAddress = null;
    target.applyNumber = null;
    target.applyPassenger = null;
    target.contactName = null;
    target.contactPhone = null;
    target.carNumber = null;
    target.carModel = null;
    target.mScrollView = null;
    target.mActivitySlide = null;
    target.mEmptyTips = null;
  }
}
