/*
 * Binds ImportWorkDetailActivity's views for Butter Knife. inject fills each detail-screen field
 * from its required view id and wires the back icon to the no-argument onViewClicked. reset clears
 * those fields again.
 */
package com.rallavan.cd.renda.import_work;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.view.MyListView;

// Generated code from Butter Knife. Do not modify!
public class ImportWorkDetailActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.rallavan.cd.renda.import_work.ImportWorkDetailActivity target, Object source) {
    View view;
    // The clicked view is dropped here because the target handler takes no argument.
    view = finder.findRequiredView(source, R.id.topLeftFinish, "field 'topLeftFinish' and method 'onViewClicked'");
    target.topLeftFinish = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked();
        }
      });
    target.tvTopInfo = (TextView) finder.findRequiredView(source, R.id.tvTopInfo, "field 'tvTopInfo'");
    target.title = (TextView) finder.findRequiredView(source, R.id.title, "field 'title'");
    // The attachment list is cast to the project's MyListView, so a layout element of any other
    // class fails here during inject.
    target.mListview = (MyListView) finder.findRequiredView(source, R.id.import_work_attach_listview, "field 'mListview'");
    target.detailDanwei = (TextView) finder.findRequiredView(source, R.id.detail_danwei, "field 'detailDanwei'");
    target.detailTime = (TextView) finder.findRequiredView(source, R.id.detail_time, "field 'detailTime'");
    target.detailState = (TextView) finder.findRequiredView(source, R.id.detail_state, "field 'detailState'");
    target.importWorkDetailView = (View) finder.findRequiredView(source, R.id.import_work_detail_view, "field 'importWorkDetailView'");
    target.importWorkDetailAttach = (TextView) finder.findRequiredView(source, R.id.import_work_detail_attach, "field 'importWorkDetailAttach'");
    // scrollView has to be bound before onCreate calls disableAutoScrollToBottom, which uses it.
    target.scrollView = (ScrollView) finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
  }

  /**
   * Only the references are nulled; the back icon keeps its click listener.
   */
  public static void reset(com.rallavan.cd.renda.import_work.ImportWorkDetailActivity target) {
    target.topLeftFinish = null;
    target.tvTopInfo = null;
    target.title = null;
    target.mListview = null;
    target.detailDanwei = null;
    target.detailTime = null;
    target.detailState = null;
    target.importWorkDetailView = null;
    target.importWorkDetailAttach = null;
    target.scrollView = null;
  }
}
