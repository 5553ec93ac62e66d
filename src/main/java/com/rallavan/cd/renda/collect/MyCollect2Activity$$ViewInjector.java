/*
 * Binds the collection screen's views and click handlers onto the activity. inject looks up each
 * required view by id in source through the finder and casts it into the matching field of target.
 * For the back button, the search icon and both tab rows it also sets a listener that forwards the
 * click to target.onViewClicked. reset clears the same fields again. inject has to run once the
 * layout is inflated, because the lookups search views that already exist.
 */
package com.rallavan.cd.renda.collect;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rallavan.cd.renda.R;

public class MyCollect2Activity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.rallavan.cd.renda.collect.MyCollect2Activity target, Object source) {
    View view;
    // The text names the field and method being bound, and the finder uses it to report which
    // binding failed if this id is absent from the layout.
    view = finder.findRequiredView(source, R.id.topLeftFinish, "field 'topLeftFinish' and method 'onViewClicked'");
    target.topLeftFinish = (ImageView) view;
    // The anonymous listener captures the final target, so clicks reach the activity that was
    // injected.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          // All four listeners call this same handler, which tells the views apart by their ids.
          target.onViewClicked(p0);
        }
      });
    target.tvTopInfo = (TextView) finder.findRequiredView(source, R.id.tvTopInfo, "field 'tvTopInfo'");
    view = finder.findRequiredView(source, R.id.tvRInfo, "field 'tvRInfo' and method 'onViewClicked'");
    target.tvRInfo = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.tvMeet = (TextView) finder.findRequiredView(source, R.id.tv_meet, "field 'tvMeet'");
    // Kept as a plain View with no cast, since only its visibility is toggled.
    target.meetView = finder.findRequiredView(source, R.id.meet_view, "field 'meetView'");
    view = finder.findRequiredView(source, R.id.Ll_meet, "field 'LlMeet' and method 'onViewClicked'");
    target.LlMeet = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.tvRead = (TextView) finder.findRequiredView(source, R.id.tv_read, "field 'tvRead'");
    target.readView = finder.findRequiredView(source, R.id.read_view, "field 'readView'");
    view = finder.findRequiredView(source, R.id.Ll_read, "field 'LlRead' and method 'onViewClicked'");
    target.LlRead = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.viewpager = (ViewPager) finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
  }

  /**
   * Sets to null each of the ten fields inject assigns, so the activity drops its references to
   * those views.
   */
  public static void reset(com.rallavan.cd.renda.collect.MyCollect2Activity target) {
    target.topLeftFinish = null;
    target.tvTopInfo = null;
    target.tvRInfo = null;
    target.tvMeet = null;
    target.meetView = null;
    target.LlMeet = null;
    target.tvRead = null;
    target.readView = null;
    target.LlRead = null;
    target.viewpager = null;
  }
}
