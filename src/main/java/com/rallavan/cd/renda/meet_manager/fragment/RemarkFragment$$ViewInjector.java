/*
 * Looks up the remark screen's views by resource id in a source object through a ButterKnife
 * finder and stores them in RemarkFragment's fields. It also routes clicks on the back, search
 * icon and search bar views to the fragment's one onViewClicked handler. reset nulls the same six
 * fields that inject fills.
 */
package com.rallavan.cd.renda.meet_manager.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.view.XListView;

public class RemarkFragment$$ViewInjector {
  /**
   * Each description string names the field and method being bound, so a lookup failure for a
   * missing id says which binding broke.
   */
  public static void inject(ButterKnife.Finder finder, final com.rallavan.cd.renda.meet_manager.fragment.RemarkFragment target, Object source) {
    target.remarkListview = ((XListView) finder.findRequiredView(source, R.id.remark_listview, "field 'remarkListview'"));
    target.tvTopInfo = ((TextView) finder.findRequiredView(source, R.id.tvTopInfo, "field 'tvTopInfo'"));
    target.edtSearch = ((TextView) finder.findRequiredView(source, R.id.edt_search, "field 'edtSearch'"));
    // One local View is reused for the three clickable views, since each needs both a cast into
    // its field and a click listener.
    View view;
    view = finder.findRequiredView(source, R.id.topLeftFinish, "field 'topLeftFinish' and method 'onViewClicked'");
    target.topLeftFinish = ((ImageView) view);
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clicked
        ) {
          // All three listeners pass the clicked view, so onViewClicked has to tell the back, icon
          // and search bar clicks apart from that argument, for example by its id.
          target.onViewClicked(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.img_search, "field 'imgSearch' and method 'onViewClicked'");
    target.imgSearch = ((ImageView) view);
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.fragment_remark_search_ll, "field 'fragmentRemarkSearchLl' and method 'onViewClicked'");
    target.fragmentRemarkSearchLl = ((LinearLayout) view);
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
  }

  public static void reset(com.rallavan.cd.renda.meet_manager.fragment.RemarkFragment target) {
    target.remarkListview = null;
    target.tvTopInfo = null;
    target.edtSearch = null;
    target.topLeftFinish = null;
    target.imgSearch = null;
    target.fragmentRemarkSearchLl = null;
  }
}
