/*
 * Binds the views in the ChooseFragment layout to the fragment's fields, wires their click
 * listeners, and later clears those fields. inject looks up each id in source through the finder
 * and casts the result to the field's type. For each clickable view it also attaches a listener
 * that calls back into one of the fragment's onViewClicked methods. reset nulls every field that
 * inject set. ChooseFragment calls inject in onCreateView and reset in onDestroyView, so these
 * fields are non-null only between those two calls.
 */
package com.rallavan.cd.renda.fragment;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.androidkun.xtablayout.XTabLayout;
import com.rallavan.cd.renda.R;

public class ChooseFragment$$ViewInjector {
  /**
   * Each findRequiredView call expects the id to exist in source. The description string names the
   * field and method so the error for a missing required view says which binding failed.
   */
  public static void inject(ButterKnife.Finder finder, final ChooseFragment target, Object source) {
    // One temporary holds each view that needs both a field assignment and a listener, so the same
    // lookup result is cast for the field and also gets the listener.
    View view;
    target.topLeftFinish = (ImageView) finder.findRequiredView(source, R.id.topLeftFinish, "field 'topLeftFinish'");
    target.tvTopInfo = (TextView) finder.findRequiredView(source, R.id.tvTopInfo, "field 'tvTopInfo'");
    // The tvRInfo listener calls the no-argument onViewClicked, which opens search directly. The
    // other clickable views pass p0, so the fragment can switch on the clicked id.
    view = finder.findRequiredView(source, R.id.tvRInfo, "field 'tvRInfo' and method 'onViewClicked'");
    target.tvRInfo = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked();
        }
      });
    target.imgSearch = (ImageView) finder.findRequiredView(source, R.id.img_search, "field 'imgSearch'");
    target.edtSearch = (TextView) finder.findRequiredView(source, R.id.edt_search, "field 'edtSearch'");
    // rendaWork1 through rendaWork8 all follow this pattern. Each forwards the clicked view to
    // ChooseFragment.onViewClicked(View), which chooses the activity from view.getId().
    view = finder.findRequiredView(source, R.id.renda_work1, "field 'rendaWork1' and method 'onViewClicked'");
    target.rendaWork1 = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.renda_work2, "field 'rendaWork2' and method 'onViewClicked'");
    target.rendaWork2 = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.renda_work3, "field 'rendaWork3' and method 'onViewClicked'");
    target.rendaWork3 = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.renda_work4, "field 'rendaWork4' and method 'onViewClicked'");
    target.rendaWork4 = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.renda_work5, "field 'rendaWork5' and method 'onViewClicked'");
    target.rendaWork5 = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.renda_work6, "field 'rendaWork6' and method 'onViewClicked'");
    target.rendaWork6 = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.renda_work7, "field 'rendaWork7' and method 'onViewClicked'");
    target.rendaWork7 = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.renda_work8, "field 'rendaWork8' and method 'onViewClicked'");
    target.rendaWork8 = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The field name differs from its id: tabLayout is bound from R.id.product_tabLayout.
    target.tabLayout = (XTabLayout) finder.findRequiredView(source, R.id.product_tabLayout, "field 'tabLayout'");
    // The li_search id is bound to the field rlSerarch. Its listener forwards the view, so the
    // click reaches the li_search case in onViewClicked(View).
    view = finder.findRequiredView(source, R.id.li_search, "field 'rlSerarch' and method 'onViewClicked'");
    target.rlSerarch = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.work_ll = (LinearLayout) finder.findRequiredView(source, R.id.work_ll, "field 'work_ll'");
    target.viewpager = (ViewPager) finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.appBarLayout = (AppBarLayout) finder.findRequiredView(source, R.id.appBarLayout, "field 'appBarLayout'");
    target.coordinatorLayout = (CoordinatorLayout) finder.findRequiredView(source, R.id.coordinatorLayout, "field 'coordinatorLayout'");
  }

  /**
   * Nulls all 19 fields that inject assigned. The listeners attached in inject are not removed
   * here; they stay on the views.
   */
  public static void reset(ChooseFragment target) {
    target.topLeftFinish = null;
    target.tvTopInfo = null;
    target.tvRInfo = null;
    target.imgSearch = null;
    target.edtSearch = null;
    target.rendaWork1 = null;
    target.rendaWork2 = null;
    target.rendaWork3 = null;
    target.rendaWork4 = null;
    target.rendaWork5 = null;
    target.rendaWork6 = null;
    target.rendaWork7 = null;
    target.rendaWork8 = null;
    target.tabLayout = null;
    target.rlSerarch = null;
    target.work_ll = null;
    target.viewpager = null;
    target.appBarLayout = null;
    target.coordinatorLayout = null;
  }
}
