/*
 * Binds PoorDetailActivity's layout into its seventeen fields: a back icon, the avatar, the name,
 * address and cause lines, three photo slots, the family-member list, the personal detail rows and
 * the family section. Only the back icon gets a listener. It calls the no-argument onViewClicked,
 * so that handler needs no view id. reset nulls the same seventeen fields, so the activity holds
 * no views afterwards.
 */
package com.rallavan.cd.renda.resumption;

import android.view.View;

import butterknife.ButterKnife;

import com.rallavan.cd.renda.R;

public class PoorDetailActivity$$ViewInjector {
  /**
   * Each findRequiredView throws, naming the quoted field, if the id is missing, and each cast
   * fails if the layout uses another widget type. For example, member_listview must be a
   * MyListView.
   */
  public static void inject(ButterKnife.Finder finder, final com.rallavan.cd.renda.resumption.PoorDetailActivity target, Object source) {
    // view is needed only for the back icon, the one view that is both stored and given a
    // listener.
    View view;
    view = finder.findRequiredView(source, R.id.topLeftFinish, "field 'topLeftFinish' and method 'onViewClicked'");
    target.topLeftFinish = (android.widget.ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked();
        }
      });
    target.pooerAvatter = (android.widget.ImageView) finder.findRequiredView(source, R.id.pooer_avatter, "field 'pooerAvatter'");
    target.pooerName = (android.widget.TextView) finder.findRequiredView(source, R.id.pooer_name, "field 'pooerName'");
    target.pooerAddress = (android.widget.TextView) finder.findRequiredView(source, R.id.pooer_address, "field 'pooerAddress'");
    target.pooerCause = (android.widget.TextView) finder.findRequiredView(source, R.id.pooer_cause, "field 'pooerCause'");
    target.imgPoorPhoto1 = (android.widget.ImageView) finder.findRequiredView(source, R.id.img_poor_photo1, "field 'imgPoorPhoto1'");
    target.imgPoorPhoto2 = (android.widget.ImageView) finder.findRequiredView(source, R.id.img_poor_photo2, "field 'imgPoorPhoto2'");
    target.imgPoorPhoto3 = (android.widget.ImageView) finder.findRequiredView(source, R.id.img_poor_photo3, "field 'imgPoorPhoto3'");
    // The member list is only bound here; the activity sets its adapter after injection.
    target.mListview = (com.rallavan.cd.renda.view.MyListView) finder.findRequiredView(source, R.id.member_listview, "field 'mListview'");
    target.tvSex = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_sex, "field 'tvSex'");
    target.tvYearsOlder = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_yearsOlder, "field 'tvYearsOlder'");
    target.tvState = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_state, "field 'tvState'");
    target.tvAddress = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvMobile = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_mobile, "field 'tvMobile'");
    target.tvXueli = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_xueli, "field 'tvXueli'");
    target.tvFamileysTip = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_famileys_tip, "field 'tvFamileysTip'");
    // The hint text and the container are bound separately so the activity can hide the whole
    // family section when there are no members.
    target.liFamily = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.li_family, "field 'liFamily'");
  }
  public static void reset(com.rallavan.cd.renda.resumption.PoorDetailActivity target) {
    target.topLeftFinish = null;
    target.pooerAvatter = null;
    target.pooerName = null;
    target.pooerAddress = null;
    target.pooerCause = null;
    target.imgPoorPhoto1 = null;
    target.imgPoorPhoto2 = null;
    target.imgPoorPhoto3 = null;
    target.mListview = null;
    target.tvSex = null;
    target.tvYearsOlder = null;
    target.tvState = null;
    target.tvAddress = null;
    target.tvMobile = null;
    target.tvXueli = null;
    target.tvFamileysTip = null;
    target.liFamily = null;
  }
}
