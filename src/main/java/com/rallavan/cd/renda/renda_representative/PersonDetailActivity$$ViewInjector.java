/*
 * Binds the detail screen's views to the activity's fields and connects the back icon's tap to
 * onViewClicked. inject runs once the layout is set. Every lookup is required, so a layout without
 * one of these ids fails at once rather than leaving a null field. reset clears the same fields
 * afterwards.
 */
package com.rallavan.cd.renda.renda_representative;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rallavan.cd.renda.R;

// Generated code from Butter Knife. Do not modify!
public class PersonDetailActivity$$ViewInjector {
  /**
   * source is the object the views are searched in, here the activity. Each found view is cast to
   * the type of its field.
   */
  public static void inject(ButterKnife.Finder finder, final PersonDetailActivity target, Object source) {
    View view;
    // The description string is what Butter Knife uses to name the field and method in its error
    // when the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.topLeftFinish, "field 'topLeftFinish' and method 'onViewClicked'");
    target.topLeftFinish = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked();
        }
      });
    target.tvTopInfo = (TextView) finder.findRequiredView(source, R.id.tvTopInfo, "field 'tvTopInfo'");
    target.personAvatter = (ImageView) finder.findRequiredView(source, R.id.person_avatter, "field 'personAvatter'");
    target.personName = (TextView) finder.findRequiredView(source, R.id.personName, "field 'personName'");
    target.personSex = (TextView) finder.findRequiredView(source, R.id.person_sex, "field 'personSex'");
    target.personNationsName = (TextView) finder.findRequiredView(source, R.id.person_nationsName, "field 'personNationsName'");
    target.personPartisanName = (TextView) finder.findRequiredView(source, R.id.person_partisanName, "field 'personPartisanName'");
    target.personSchoolrecordName = (TextView) finder.findRequiredView(source, R.id.person_schoolrecordName, "field 'personSchoolrecordName'");
    // detailView is kept as a plain View, so any kind of view with this id is accepted.
    target.detailView = finder.findRequiredView(source, R.id.detail_view, "field 'detailView'");
    target.appBarLayout = (AppBarLayout) finder.findRequiredView(source, R.id.appBarLayout, "field 'appBarLayout'");
    target.mListview = (RecyclerView) finder.findRequiredView(source, R.id.manager_detail_recyclerview, "field 'mListview'");
  }

  /**
   * Only nulls the field references. The click listener set in inject stays on the view.
   */
  public static void reset(PersonDetailActivity target) {
    target.topLeftFinish = null;
    target.tvTopInfo = null;
    target.personAvatter = null;
    target.personName = null;
    target.personSex = null;
    target.personNationsName = null;
    target.personPartisanName = null;
    target.personSchoolrecordName = null;
    target.detailView = null;
    target.appBarLayout = null;
    target.mListview = null;
  }
}
