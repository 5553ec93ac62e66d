/*
 * Binds the reply-detail screen's views to the fields of an ApplyContentActivity, and clears them
 * again. inject looks up each view by resource id in the given source, casts it to its field's
 * type and stores it. The back icon and the feedback button both get click listeners that pass the
 * clicked view to the activity's onViewClicked, which tells them apart by id. reset sets every
 * bound field back to null, so it belongs after the views are no longer used.
 */
package com.rallavan.cd.renda.suggest;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.tag.TagListView;
import com.rallavan.cd.renda.view.MyListView;

public class ApplyContentActivity$$ViewInjector {
  /**
   * Each findRequiredView call gets a description naming the field, and the method when a listener
   * is attached; that text appears in its error when the id is absent from the source.
   */
  public static void inject(ButterKnife.Finder finder, final ApplyContentActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.topLeftFinish, "field 'topLeftFinish' and method 'onViewClicked'");
    // The same lookup result serves both as the field value and as the view that receives the
    // click listener.
    target.topLeftFinish = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          // Passing the clicked view on lets onViewClicked switch on its id.
          target.onViewClicked(p0);
        }
      });
    target.tvTopInfo = (TextView) finder.findRequiredView(source, R.id.tvTopInfo, "field 'tvTopInfo'");
    target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvBackUnit = (TextView) finder.findRequiredView(source, R.id.tv_back_unit, "field 'tvBackUnit'");
    target.tvBackTime = (TextView) finder.findRequiredView(source, R.id.tv_back_time, "field 'tvBackTime'");
    target.tvResultType = (TextView) finder.findRequiredView(source, R.id.tv_result_type, "field 'tvResultType'");
    target.fileListview = (MyListView) finder.findRequiredView(source, R.id.fileListview, "field 'fileListview'");
    target.tvContent = (TextView) finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.imgButton, "field 'imgButton' and method 'onViewClicked'");
    target.imgButton = (ImageButton) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.llUnit = (LinearLayout) finder.findRequiredView(source, R.id.ll_unit, "field 'llUnit'");
    target.llReplyTime = (LinearLayout) finder.findRequiredView(source, R.id.ll_reply_time, "field 'llReplyTime'");
    target.llResultType = (LinearLayout) finder.findRequiredView(source, R.id.ll_result_type, "field 'llResultType'");
    target.llReplyFile = (LinearLayout) finder.findRequiredView(source, R.id.ll_reply_file, "field 'llReplyFile'");
    // mTagview is bound from the tv_back_unit_tagview id, not from an id matching its own name.
    target.mTagview = (TagListView) finder.findRequiredView(source, R.id.tv_back_unit_tagview, "field 'mTagview'");
  }

  /**
   * Clears the same fourteen fields that inject fills; the click listeners stay attached to the
   * views.
   */
  public static void reset(ApplyContentActivity target) {
    target.topLeftFinish = null;
    target.tvTopInfo = null;
    target.tvTitle = null;
    target.tvBackUnit = null;
    target.tvBackTime = null;
    target.tvResultType = null;
    target.fileListview = null;
    target.tvContent = null;
    target.imgButton = null;
    target.llUnit = null;
    target.llReplyTime = null;
    target.llResultType = null;
    target.llReplyFile = null;
    target.mTagview = null;
  }
}
