/*
 * Binds the views of AddResumptionActivity's layout to its fields and sends clicks to one shared
 * handler. inject finds each id in source through the Finder, casts the view to the field's widget
 * type and stores it on target. Five clickable views also get a listener that passes the clicked
 * view to target.onViewClicked: rl_who, rl_time, topLeftFinish, btn_up and btn_complete. That one
 * handler must therefore branch on the view id. reset sets the same twelve fields back to null, so
 * the activity keeps no view references afterwards.
 */
package com.rallavan.cd.renda.resumption;

import android.view.View;

import butterknife.ButterKnife;

import com.rallavan.cd.renda.R;

public class AddResumptionActivity$$ViewInjector {
  /**
   * Every lookup is required: findRequiredView throws, naming the quoted field, when the id is
   * absent from source. A layout that drops any of these ids therefore fails at injection rather
   * than later through a null field. Each cast also fails if the layout puts a different widget
   * class at that id.
   */
  public static void inject(ButterKnife.Finder finder, final com.rallavan.cd.renda.resumption.AddResumptionActivity target, Object source) {
    target.edtTitle = (android.widget.EditText) finder.findRequiredView(source, R.id.edt_title, "field 'edtTitle'");
    target.edtContent = (android.widget.EditText) finder.findRequiredView(source, R.id.edt_content, "field 'edtContent'");
    // view is reused as a scratch reference for each clickable view, so the same view can be
    // stored in its field and given a listener.
    View view;
    view = finder.findRequiredView(source, R.id.rl_who, "field 'rlWho' and method 'onViewClicked'");
    target.rlWho = (android.widget.RelativeLayout) view;
    // The anonymous listener captures target, which is why the parameter is final. It forwards the
    // clicked view so onViewClicked can tell rl_who from the other clickable views by id.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.tvRegistType = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_regist_type, "field 'tvRegistType'");
    target.mGridview = (com.rallavan.cd.renda.view.NoScrollGridView) finder.findRequiredView(source, R.id.gridview, "field 'mGridview'");
    target.tvTime = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.rl_time, "field 'rlTime' and method 'onViewClicked'");
    target.rlTime = (android.widget.RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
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
    target.tvTopInfo = (android.widget.TextView) finder.findRequiredView(source, R.id.tvTopInfo, "field 'tvTopInfo'");
    view = finder.findRequiredView(source, R.id.btn_up, "field 'btnUp' and method 'onViewClicked'");
    target.btnUp = (android.widget.Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_complete, "field 'btnComplete' and method 'onViewClicked'");
    target.btnComplete = (android.widget.Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.tvWhoCanSee = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_who_can_see, "field 'tvWhoCanSee'");
  }
  /**
   * Clears the fields inject assigned; the click listeners remain on the views themselves.
   */
  public static void reset(com.rallavan.cd.renda.resumption.AddResumptionActivity target) {
    target.edtTitle = null;
    target.edtContent = null;
    target.rlWho = null;
    target.tvRegistType = null;
    target.mGridview = null;
    target.tvTime = null;
    target.rlTime = null;
    target.topLeftFinish = null;
    target.tvTopInfo = null;
    target.btnUp = null;
    target.btnComplete = null;
    target.tvWhoCanSee = null;
  }
}
