/*
 * Binds the views of MeetDetailActivity's layout to its fields through ButterKnife's Finder, and
 * clears them again. inject finds each of nine ids in the source, casts each view to its field's
 * type, and links the back image's click to the activity's finish handler. reset sets the same
 * nine fields back to null. inject must run before the activity uses any of these fields, so
 * onCreate calls ButterKnife.inject right after setContentView.
 */
package com.rallavan.cd.renda.meet_manager;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.androidkun.xtablayout.XTabLayout;
import com.rallavan.cd.renda.R;

public class MeetDetailActivity$$ViewInjector {
  /**
   * findRequiredView fails, quoting the given description, when an id is missing from the source,
   * so each of these ids must exist in activity_meet_detail.
   */
  public static void inject(ButterKnife.Finder finder, final MeetDetailActivity target, Object source) {
    View view;
    target.topLeftFinish = (ImageView) ((view = finder.findRequiredView(source, R.id.topLeftFinish, "field 'topLeftFinish' and method 'onViewClicked'")));
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked();
        }
      });
    target.tvTopInfo = (TextView) finder.findRequiredView(source, R.id.tvTopInfo, "field 'tvTopInfo'");
    target.meetDetailTitle = (TextView) finder.findRequiredView(source, R.id.meet_detail_title, "field 'meetDetailTitle'");
    target.meetDetailTime = (TextView) finder.findRequiredView(source, R.id.meet_detail_time, "field 'meetDetailTime'");
    target.tabLayout = (XTabLayout) finder.findRequiredView(source, R.id.activity_main_tabLayout, "field 'tabLayout'");
    target.meetDetailIv = (ImageView) finder.findRequiredView(source, R.id.meet_detail_iv, "field 'meetDetailIv'");
    target.appBarLayout = (AppBarLayout) finder.findRequiredView(source, R.id.appBarLayout, "field 'appBarLayout'");
    target.coordinatorLayout = (CoordinatorLayout) finder.findRequiredView(source, R.id.coordinatorLayout, "field 'coordinatorLayout'");
    target.activityMainFrameLayout = (FrameLayout) finder.findRequiredView(source, R.id.activity_main_frameLayout, "field 'activityMainFrameLayout'");
  }

  /**
   * Drops each view reference that inject stored; after this, any use of these fields meets null.
   */
  public static void reset(MeetDetailActivity target) {
    target.topLeftFinish = null;
    target.tvTopInfo = null;
    target.meetDetailTitle = null;
    target.meetDetailTime = null;
    target.tabLayout = null;
    target.meetDetailIv = null;
    target.appBarLayout = null;
    target.coordinatorLayout = null;
    target.activityMainFrameLayout = null;
  }
}
