/*
 * Binds the payment detail screen's widgets to the activity's fields by id and wires three of them
 * to the activity's one click handler, while reset clears the same fields. inject must run after
 * the layout is set. Each lookup goes through ButterKnife's findRequiredView, which fails on an id
 * it cannot find and quotes the given field description in its error.
 */
package com.rallavan.cd.renda.payment_details;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.view.MyListView;

public class PaymentDetailActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.rallavan.cd.renda.payment_details.PaymentDetailActivity target, Object source) {
    View view;
    // topLeftFinish, tvRInfo and tvMore each get a listener that passes the clicked view to
    // onViewClicked, which tells them apart by id.
    view = finder.findRequiredView(source, R.id.topLeftFinish, "field 'topLeftFinish' and method 'onViewClicked'");
    target.topLeftFinish = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.tvTopInfo = (TextView) finder.findRequiredView(source, R.id.tvTopInfo, "field 'tvTopInfo'");
    view = finder.findRequiredView(source, R.id.tvRInfo, "field 'tvRInfo' and method 'onViewClicked'");
    target.tvRInfo = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.tvTime = (TextView) finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTotalMoney1 = (TextView) finder.findRequiredView(source, R.id.tv_totalMoney1, "field 'tvTotalMoney1'");
    target.tvTotalMoney2 = (TextView) finder.findRequiredView(source, R.id.tv_totalMoney2, "field 'tvTotalMoney2'");
    target.mListview = (MyListView) finder.findRequiredView(source, R.id.payment_listview, "field 'mListview'");
    target.liList = (LinearLayout) finder.findRequiredView(source, R.id.li_list, "field 'liList'");
    target.scrollView = (ScrollView) finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'onViewClicked'");
    target.tvMore = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Nulls the ten fields that inject set, so the activity stops holding the views; the click
   * listeners stay on the views themselves.
   */
  public static void reset(com.rallavan.cd.renda.payment_details.PaymentDetailActivity target) {
    target.topLeftFinish = null;
    target.tvTopInfo = null;
    target.tvRInfo = null;
    target.tvTime = null;
    target.tvTotalMoney1 = null;
    target.tvTotalMoney2 = null;
    target.mListview = null;
    target.liList = null;
    target.scrollView = null;
    target.tvMore = null;
  }
}
