/*
 * Binds the views of ResumeTongJi2Activity's layout into the activity's fields and clears them
 * again, for use with ButterKnife. inject finds each view by resource id in source, casts it to
 * the field's type and assigns it. The four clickable views (topLeftFinish, tvRInfo, tvMore,
 * tvMore2) also get listeners, and all of them forward to the single target.onViewClicked, which
 * must tell them apart by view id. reset nulls the same seventeen fields that inject fills, so
 * both lists must change together when a field is added or removed.
 */
package com.rallavan.cd.renda.resumption;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.view.MScrollView;
import com.rallavan.cd.renda.view.MyListView;
import com.rallavan.cd.renda.view.X5WebView;

public class ResumeTongJi2Activity$$ViewInjector {
  public ResumeTongJi2Activity$$ViewInjector() {
  }

  /**
   * source is the object the Finder searches, usually the activity itself. findRequiredView fails
   * with the given description when an id is absent, so every id below must exist in the layout
   * inflated before inject runs. A different widget type in the layout makes the cast throw
   * ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final ResumeTongJi2Activity target, Object source) {
    View view = finder.findRequiredView(source, R.id.topLeftFinish, "field 'topLeftFinish' and method 'onViewClicked'");
    target.topLeftFinish = (ImageView)view;
    // target is final so the anonymous listeners can capture it, and each listener passes the
    // clicked view on so onViewClicked can switch on its id.
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tvRInfo, "field 'tvRInfo' and method 'onViewClicked'");
    target.tvRInfo = (ImageView)view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // mTotalNumber, mWebView and typeListview are bound as fields only and get no click handling.
    target.mTotalNumber = (TextView)finder.findRequiredView(source, R.id.dutiy_totalNumber, "field 'mTotalNumber'");
    target.mWebView = (X5WebView)finder.findRequiredView(source, R.id.detail_webview, "field 'mWebView'");
    target.typeListview = (MyListView)finder.findRequiredView(source, R.id.payment_listview, "field 'typeListview'");
    view = finder.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'onViewClicked'");
    target.tvMore = (TextView)view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.areaListview = (MyListView)finder.findRequiredView(source, R.id.area_statistic_listview, "field 'areaListview'");
    target.daibiaoListview = (MyListView)finder.findRequiredView(source, R.id.tongji_daibiao, "field 'daibiaoListview'");
    view = finder.findRequiredView(source, R.id.tv_more2, "field 'tvMore2' and method 'onViewClicked'");
    target.tvMore2 = (TextView)view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.liDaibiao = (LinearLayout)finder.findRequiredView(source, R.id.li_daibiao, "field 'liDaibiao'");
    // The layout id view_need_offset2 does not follow the field name, so renaming either one means
    // changing this line too.
    target.mScrollview = (MScrollView)finder.findRequiredView(source, R.id.view_need_offset2, "field 'mScrollview'");
    target.resumeTongjiTime = (TextView)finder.findRequiredView(source, R.id.resume_tongji_time, "field 'resumeTongjiTime'");
    target.liRankDanwei = (LinearLayout)finder.findRequiredView(source, R.id.li_rank_danwei, "field 'liRankDanwei'");
    target.tvDanwei = (TextView)finder.findRequiredView(source, R.id.tv_danwei, "field 'tvDanwei'");
    target.liBackground = (LinearLayout)finder.findRequiredView(source, R.id.li_background, "field 'liBackground'");
    target.mTotalNumber2 = (TextView)finder.findRequiredView(source, R.id.dutiy_totalNumber2, "field 'mTotalNumber2'");
    target.tvComplete = (TextView)finder.findRequiredView(source, R.id.tv_complete, "field 'tvComplete'");
  }

  /**
   * After this call every bound field is null, so code that runs after reset must not touch these
   * views.
   */
  public static void reset(ResumeTongJi2Activity activity) {
    activity.topLeftFinish = null;
    activity.tvRInfo = null;
    activity.mTotalNumber = null;
    activity.mWebView = null;
    activity.typeListview = null;
    activity.tvMore = null;
    activity.areaListview = null;
    activity.daibiaoListview = null;
    activity.tvMore2 = null;
    activity.liDaibiao = null;
    activity.mScrollview = null;
    activity.resumeTongjiTime = null;
    activity.liRankDanwei = null;
    activity.tvDanwei = null;
    activity.liBackground = null;
    activity.mTotalNumber2 = null;
    activity.tvComplete = null;
  }
}
