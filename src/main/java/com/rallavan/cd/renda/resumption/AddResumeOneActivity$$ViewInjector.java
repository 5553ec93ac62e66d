/*
 * Binds the views of AddResumeOneActivity by id into its fields and sends clicks on the back image
 * and the next button to its onViewClicked. reset clears the same four fields.
 */
package com.rallavan.cd.renda.resumption;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.view.NoScrollGridView;

public class AddResumeOneActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final AddResumeOneActivity target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the layout, and the description string
    // names the field in that failure.
    view = finder.findRequiredView(source, R.id.tvTopInfo, "field 'tvTopInfo'");
    target.tvTopInfo = (TextView) view;
    view = finder.findRequiredView(source, R.id.resume_type_grideview, "field 'mGrideview'");
    target.mGrideview = (NoScrollGridView) view;
    view = finder.findRequiredView(source, R.id.topLeftFinish, "field 'topLeftFinish' and method 'onViewClicked'");
    target.topLeftFinish = (ImageView) view;
    // Both listeners pass the clicked view on, so onViewClicked tells the back image and the next
    // button apart by id.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Only the field references are cleared here. The click listeners stay on the views.
   */
  public static void reset(AddResumeOneActivity target) {
    target.tvTopInfo = null;
    target.mGrideview = null;
    target.topLeftFinish = null;
    target.btnNext = null;
  }
}
