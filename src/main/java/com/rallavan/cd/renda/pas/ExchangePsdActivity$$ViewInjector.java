/*
 * Connects the views of ExchangePsdActivity's layout to that activity's fields and clears them
 * again. inject looks up each view by id in source through the finder and casts it to the field's
 * widget type. For the back image, the get-code button and the continue button it also registers a
 * listener that passes the click to target.onViewClicked. reset undoes the field assignments.
 */
package com.rallavan.cd.renda.pas;

import android.view.View;

import butterknife.ButterKnife;

import com.rallavan.cd.renda.R;

public class ExchangePsdActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.rallavan.cd.renda.pas.ExchangePsdActivity target, Object source) {
    View view;
    // The quoted text names the field and handler for the error raised when the layout has no view
    // with this id. The cast on the next line assumes the layout's widget is an ImageView.
    view = finder.findRequiredView(source, R.id.topLeftFinish, "field 'topLeftFinish' and method 'onViewClicked'");
    target.topLeftFinish = (android.widget.ImageView) view;
    // All three listeners call the same onViewClicked, which tells the clicks apart by view id.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvTopInfo, "field 'tvTopInfo'");
    target.tvTopInfo = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.tv_code, "field 'tvCode'");
    target.tvCode = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.btn_get_code, "field 'btnGetCode' and method 'onViewClicked'");
    target.btnGetCode = (android.widget.Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.go_on, "field 'goOn' and method 'onViewClicked'");
    target.goOn = (android.widget.Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Nulls every field that inject set, so the activity no longer holds these views; the listeners
   * stay attached to the views themselves.
   */
  public static void reset(com.rallavan.cd.renda.pas.ExchangePsdActivity target) {
    target.topLeftFinish = null;
    target.tvTopInfo = null;
    target.tvPhone = null;
    target.tvCode = null;
    target.btnGetCode = null;
    target.goOn = null;
  }
}
