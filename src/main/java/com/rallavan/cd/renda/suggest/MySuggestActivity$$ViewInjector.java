/*
 * Finds MySuggestActivity's back icon, two radio buttons, status label and ViewPager in a source
 * by id and casts each to its widget type. Clicks on the back icon and the status label both go to
 * target.onViewClicked. reset clears the same five fields to null.
 */
package com.rallavan.cd.renda.suggest;

import android.view.View;

import butterknife.ButterKnife;

import com.rallavan.cd.renda.R;

public class MySuggestActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.rallavan.cd.renda.suggest.MySuggestActivity target, Object source) {
    View view;
    // The description string names the field and method this view serves, for the lookup to report
    // if the id is missing.
    view = finder.findRequiredView(source, R.id.topLeftFinish, "field 'topLeftFinish' and method 'onViewClicked'");
    target.topLeftFinish = (android.widget.ImageView) view;
    // Both listeners pass on the clicked view itself, so onViewClicked can tell the back icon from
    // the status label by id.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View clicked) {
          target.onViewClicked(clicked);
        }
      });
    target.mySuggest = (android.widget.RadioButton) finder.findRequiredView(source, R.id.mySuggest, "field 'mySuggest'");
    target.mySecondSuggest = (android.widget.RadioButton) finder.findRequiredView(source, R.id.my_second_suggest, "field 'mySecondSuggest'");
    view = finder.findRequiredView(source, R.id.tvRInfo, "field 'tvRInfo' and method 'onViewClicked'");
    target.tvRInfo = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View clicked) {
          target.onViewClicked(clicked);
        }
      });
    target.mViewPager = (android.support.v4.view.ViewPager) finder.findRequiredView(source, R.id.suggest_viewpager, "field 'mViewPager'");
  }

  /**
   * Drops the view references only; listeners already set on the views stay in place.
   */
  public static void reset(com.rallavan.cd.renda.suggest.MySuggestActivity target) {
    target.topLeftFinish = null;
    target.mySuggest = null;
    target.mySecondSuggest = null;
    target.tvRInfo = null;
    target.mViewPager = null;
  }
}
