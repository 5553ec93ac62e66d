/*
 * Connects SurePasActivity's views to its fields: the back image, the title, two password inputs
 * and the confirm button. Clicks on the back image and the confirm button are forwarded to
 * target.onViewClicked. reset sets the five fields back to null.
 */
package com.rallavan.cd.renda.pas;

import android.view.View;

import butterknife.ButterKnife;

import com.rallavan.cd.renda.R;

public class SurePasActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.rallavan.cd.renda.pas.SurePasActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.topLeftFinish, "field 'topLeftFinish' and method 'onViewClicked'");
    target.topLeftFinish = (android.widget.ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvTopInfo, "field 'tvTopInfo'");
    target.tvTopInfo = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.edt_pas, "field 'edtPas'");
    target.edtPas = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.edt_sure_psd, "field 'edtSurePsd'");
    target.edtSurePsd = (android.widget.EditText) view;
    // The cast assumes R.id.btn_sure is a Button in this layout. A missing view fails with the
    // quoted field description.
    view = finder.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onViewClicked'");
    target.btnSure = (android.widget.Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Clears only the field references; the listeners set in inject stay on the views.
   */
  public static void reset(com.rallavan.cd.renda.pas.SurePasActivity target) {
    target.topLeftFinish = null;
    target.tvTopInfo = null;
    target.edtPas = null;
    target.edtSurePsd = null;
    target.btnSure = null;
  }
}
