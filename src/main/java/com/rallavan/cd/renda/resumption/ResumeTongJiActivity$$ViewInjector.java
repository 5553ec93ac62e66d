/*
 * Binds ResumeTongJiActivity's six view fields from its layout and clears them again, for use with
 * ButterKnife. inject finds each view by id and casts it to the field's type. topLeftFinish,
 * tvRInfo2 and tongjiTime also get click listeners that all forward to target.onViewClicked, which
 * dispatches on the view id. reset nulls the same six fields, so a field added to inject needs a
 * matching line there.
 */
package com.rallavan.cd.renda.resumption;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rallavan.cd.renda.R;

public class ResumeTongJiActivity$$ViewInjector {
  public ResumeTongJiActivity$$ViewInjector() {
  }

  public static void inject(ButterKnife.Finder finder, final ResumeTongJiActivity target, Object source) {
    target.mRecycleView = (ListView)finder.findRequiredView(source, R.id.tongli_listview, "field 'mRecycleView'");
    View view = finder.findRequiredView(source, R.id.topLeftFinish, "field 'topLeftFinish' and method 'onViewClicked'");
    target.topLeftFinish = (ImageView)view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tvRInfo2, "field 'tvRInfo2' and method 'onViewClicked'");
    target.tvRInfo2 = (ImageView)view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // tvRInfo gets no listener, so clicks on it never reach onViewClicked, and that method has no
    // case for its id.
    target.tvRInfo = (ImageView)finder.findRequiredView(source, R.id.tvRInfo, "field 'tvRInfo'");
    view = finder.findRequiredView(source, R.id.tongji_time, "field 'tongjiTime' and method 'onViewClicked'");
    target.tongjiTime = (TextView)view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvRank = (TextView)finder.findRequiredView(source, R.id.tv_rank, "field 'tvRank'");
  }

  /**
   * Once this has run the six fields are null and must not be used.
   */
  public static void reset(ResumeTongJiActivity activity) {
    activity.mRecycleView = null;
    activity.topLeftFinish = null;
    activity.tvRInfo2 = null;
    activity.tvRInfo = null;
    activity.tongjiTime = null;
    activity.tvRank = null;
  }
}
