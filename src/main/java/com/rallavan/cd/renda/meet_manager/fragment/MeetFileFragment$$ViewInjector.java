/*
 * Binds MeetFileFragment's expandable list and its join and leave text views from an inflated
 * layout, and sends clicks on both text views to the fragment's onViewClicked. reset clears those
 * references again.
 */
package com.rallavan.cd.renda.meet_manager.fragment;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rallavan.cd.renda.R;

public class MeetFileFragment$$ViewInjector {
  /**
   * Looks each id up in source with findRequiredView, so every id must exist in the layout. The
   * view is cast to the field's type and stored straight into the fragment's package-visible
   * field.
   */
  public static void inject(ButterKnife.Finder finder, final com.rallavan.cd.renda.meet_manager.fragment.MeetFileFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = (ExpandableListView) view;
    // tv_join and tv_leave share one handler, so the fragment must tell them apart by view id.
    view = finder.findRequiredView(source, R.id.tv_join, "field 'tvJoin' and method 'onViewClicked'");
    target.tvJoin = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_leave, "field 'tvLeave' and method 'onViewClicked'");
    target.tvLeave = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Runs from ButterKnife.reset in onDestroyView, so the fragment keeps no views after its view is
   * gone.
   */
  public static void reset(com.rallavan.cd.renda.meet_manager.fragment.MeetFileFragment target) {
    target.listview = null;
    target.tvJoin = null;
    target.tvLeave = null;
  }
}
