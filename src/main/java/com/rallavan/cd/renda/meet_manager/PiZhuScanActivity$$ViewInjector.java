/*
 * Binds five views of the PiZhuScanActivity layout to the target's fields and later clears them.
 * inject finds each id in source through the finder and casts it to its field type. For every view
 * except tvTopInfo, it routes clicks to one shared onViewClicked method. reset nulls the same five
 * fields.
 */
package com.rallavan.cd.renda.meet_manager;

import android.view.View;

import butterknife.ButterKnife;

import com.rallavan.cd.renda.R;

public class PiZhuScanActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.rallavan.cd.renda.meet_manager.PiZhuScanActivity target, Object source) {
    View view;
    // findRequiredView throws rather than returning null when the id is absent, and the
    // description string names the field and method in that error.
    view = finder.findRequiredView(source, R.id.topLeftFinish, "field 'topLeftFinish' and method 'onViewClicked'");
    target.topLeftFinish = (android.widget.ImageView) view;
    // All four listeners call the same handler, so the clicked view passed along is what tells the
    // sources apart.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.tvTopInfo, "field 'tvTopInfo'");
    target.tvTopInfo = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.pdfView, "field 'pdfView' and method 'onViewClicked'");
    target.pdfView = (com.github.barteksc.pdfviewer.PDFView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_add_pizhu, "field 'btnAddPizhu' and method 'onViewClicked'");
    target.btnAddPizhu = (android.widget.Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.tvRInfo, "field 'tvRInfo' and method 'onViewClicked'");
    // The cast throws ClassCastException if the view at this id is not an ImageView.
    target.tvRInfo = (android.widget.ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
  }

  /**
   * Drops references to every field inject set, so the views can be released.
   */
  public static void reset(com.rallavan.cd.renda.meet_manager.PiZhuScanActivity target) {
    target.topLeftFinish = null;
    target.tvTopInfo = null;
    target.pdfView = null;
    target.btnAddPizhu = null;
    target.tvRInfo = null;
  }
}
