/*
 * Binds the representative list screen's views to the activity's fields and sends taps on all
 * three top icons to the same onViewClicked(View). The activity then tells them apart by id. Every
 * lookup is required, so a missing id fails during inject.
 */
package com.rallavan.cd.renda.renda_representative;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rallavan.cd.renda.R;

// Generated code from Butter Knife. Do not modify!
public class RenDaRepresentativeActivity$$ViewInjector {
  /**
   * target is the activity being bound, and source is the object the views are searched in.
   */
  public static void inject(ButterKnife.Finder finder, final RenDaRepresentativeActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.topLeftFinish, "field 'topLeftFinish' and method 'onViewClicked'");
    target.topLeftFinish = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          // The tapped view is passed through so that onViewClicked can switch on its id.
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvRInfo2, "field 'tvRInfo2' and method 'onViewClicked'");
    target.tvRInfo2 = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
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
    // The text fields and the list have no click handlers and are only assigned.
    target.title = (TextView) finder.findRequiredView(source, R.id.title, "field 'title'");
    target.time = (TextView) finder.findRequiredView(source, R.id.time, "field 'time'");
    target.mListview = (ListView) finder.findRequiredView(source, R.id.person_listview, "field 'mListview'");
  }

  /**
   * Nulls every field set in inject; the listeners remain on the views.
   */
  public static void reset(RenDaRepresentativeActivity target) {
    target.topLeftFinish = null;
    target.tvRInfo2 = null;
    target.tvRInfo = null;
    target.title = null;
    target.time = null;
    target.mListview = null;
  }
}
