/*
 * Binds the to-do screen's header, search bar and list to OrderFragment fields. inject looks up
 * each id in source, casts the view and stores it on target. For the two header icons, the search
 * icon and the rl_serarch container it also adds a listener that forwards the tapped view to
 * target.onViewClicked, which dispatches by id. reset nulls the same eight fields.
 */
package com.rallavan.cd.renda.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rallavan.cd.renda.R;

public class OrderFragment$$ViewInjector {
  /**
   * A missing id makes findRequiredView fail with the given description and stops binding at that
   * point. topLeftFinish, tvTopInfo, edtSearch and mListview get no listener, and edtSearch is
   * cast only to TextView.
   */
  public static void inject(ButterKnife.Finder finder, final OrderFragment target, Object source) {
    View view;
    target.topLeftFinish = (ImageView) finder.findRequiredView(source, R.id.topLeftFinish, "field 'topLeftFinish'");
    target.tvTopInfo = (TextView) finder.findRequiredView(source, R.id.tvTopInfo, "field 'tvTopInfo'");
    view = finder.findRequiredView(source, R.id.tvRInfo2, "field 'tvRInfo2' and method 'onViewClicked'");
    target.tvRInfo2 = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvRInfo, "field 'tvRInfo' and method 'onViewClicked'");
    target.tvRInfo = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.img_search, "field 'imgSearch' and method 'onViewClicked'");
    target.imgSearch = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    target.edtSearch = (TextView) finder.findRequiredView(source, R.id.edt_search, "field 'edtSearch'");
    target.mListview = (ListView) finder.findRequiredView(source, R.id.listview_todo, "field 'mListview'");
    // rl_serarch shares the search branch in onViewClicked with img_search and tvRInfo2, so
    // tapping any of the three opens search.
    view = finder.findRequiredView(source, R.id.rl_serarch, "field 'rlSerarch' and method 'onViewClicked'");
    target.rlSerarch = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
  }

  public static void reset(OrderFragment target) {
    target.topLeftFinish = null;
    target.tvTopInfo = null;
    target.tvRInfo2 = null;
    target.tvRInfo = null;
    target.imgSearch = null;
    target.edtSearch = null;
    target.mListview = null;
    target.rlSerarch = null;
  }
}
