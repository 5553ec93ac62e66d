/*
 * Binds EdtResumeOneActivity's title text, type grid, back icon and next button from source into
 * its fields. The back icon and the next button both call target.onViewClicked with the clicked
 * view, and the activity's switch on the view id tells them apart. reset nulls the same four
 * fields.
 */
package com.rallavan.cd.renda.resumption;

import android.view.View;

import butterknife.ButterKnife;

import com.rallavan.cd.renda.R;

public class EdtResumeOneActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.rallavan.cd.renda.resumption.EdtResumeOneActivity target, Object source) {
    target.tvTopInfo = (android.widget.TextView) finder.findRequiredView(source, R.id.tvTopInfo, "field 'tvTopInfo'");
    // The grid is found under resume_type_grideview, not gridview, so this activity's layout needs
    // that id with a NoScrollGridView at it.
    target.mGrideview = (com.rallavan.cd.renda.view.NoScrollGridView) finder.findRequiredView(source, R.id.resume_type_grideview, "field 'mGrideview'");
    View view;
    view = finder.findRequiredView(source, R.id.topLeftFinish, "field 'topLeftFinish' and method 'onViewClicked'");
    target.topLeftFinish = (android.widget.ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = (android.widget.Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }
  public static void reset(com.rallavan.cd.renda.resumption.EdtResumeOneActivity target) {
    target.tvTopInfo = null;
    target.mGrideview = null;
    target.topLeftFinish = null;
    target.btnNext = null;
  }
}
