/*
 * Binds ten views of LawRegulationActivity by resource id: the close button, the title, the
 * tvRInfo text, the pager, and for each of the two tabs its label, indicator view and clickable
 * row. The close button calls the no-argument onViewClicked. Both tab rows call onViewClicked with
 * the clicked view, so the activity can tell them apart by id. reset sets all ten fields back to
 * null.
 */
package com.rallavan.cd.renda.rendawork;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rallavan.cd.renda.R;

public class LawRegulationActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final LawRegulationActivity target, Object source) {
      View view;
      view = finder.findRequiredView(source, R.id.topLeftFinish, "field 'topLeftFinish' and method 'onViewClicked'");
      target.topLeftFinish = (ImageView) view;
      view.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          target.onViewClicked();
        }
      });

      view = finder.findRequiredView(source, R.id.tvTopInfo, "field 'tvTopInfo'");
      target.tvTopInfo = (TextView) view;
      view = finder.findRequiredView(source, R.id.tvRInfo, "field 'tvRInfo'");
      target.tvRInfo = (TextView) view;
      view = finder.findRequiredView(source, R.id.tv_doing, "field 'tvDoing'");
      target.tvDoing = (TextView) view;
      // The indicator views are stored as plain View with no cast, so any view type works under
      // these ids.
      view = finder.findRequiredView(source, R.id.tv_doing_view, "field 'tvDoingView'");
      target.tvDoingView = view;
      view = finder.findRequiredView(source, R.id.Ll_doing, "field 'LlDoing' and method 'onViewClicked'");
      target.LlDoing = (LinearLayout) view;
      // Passing v lets the shared handler switch on the id of the row that was tapped.
      view.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          target.onViewClicked(v);
        }
      });

      view = finder.findRequiredView(source, R.id.tv_done, "field 'tvDone'");
      target.tvDone = (TextView) view;
      view = finder.findRequiredView(source, R.id.tv_done_view, "field 'tvDoneView'");
      target.tvDoneView = view;
      view = finder.findRequiredView(source, R.id.Ll_done, "field 'LlDone' and method 'onViewClicked'");
      target.LlDone = (LinearLayout) view;
      view.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          target.onViewClicked(v);
        }
      });

      // The pager must be bound here because the activity sets its adapter right after injection.
      view = finder.findRequiredView(source, R.id.import_work_viewpager, "field 'mViewPager'");
      target.mViewPager = (ViewPager) view;
    }

    public static void reset(LawRegulationActivity target) {
      target.topLeftFinish = null;
      target.tvTopInfo = null;
      target.tvRInfo = null;
      target.tvDoing = null;
      target.tvDoingView = null;
      target.LlDoing = null;
      target.tvDone = null;
      target.tvDoneView = null;
      target.LlDone = null;
      target.mViewPager = null;
    }
}
