/*
 * Binds four views of the category statistics layout to TongJiTypeActivity's fields and sends
 * back-arrow clicks to the activity's no-argument onViewClicked(). reset clears the same four
 * fields.
 */
package com.rallavan.cd.renda.resumption;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rallavan.cd.renda.R;

public class TongJiTypeActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.rallavan.cd.renda.resumption.TongJiTypeActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.topLeftFinish, "field 'topLeftFinish' and method 'onViewClicked'");
    target.topLeftFinish = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          // The clicked view is dropped because the target method takes no arguments.
          target.onViewClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.tvTopInfo, "field 'tvTopInfo'");
    target.tvTopInfo = (TextView) view;
    view = finder.findRequiredView(source, R.id.tongli_listview, "field 'mRecycleView'");
    target.mRecycleView = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.tongji_time, "field 'tongjiTime'");
    target.tongjiTime = (TextView) view;
  }

  public static void reset(com.rallavan.cd.renda.resumption.TongJiTypeActivity target) {
    target.topLeftFinish = null;
    target.tvTopInfo = null;
    target.mRecycleView = null;
    target.tongjiTime = null;
  }
}
