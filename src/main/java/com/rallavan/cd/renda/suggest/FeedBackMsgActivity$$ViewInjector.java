/*
 * Binds the feedback-detail screen's views to a FeedBackMsgActivity and clears them again. inject
 * looks up each radio button, radio group, check box, text view, edit box and scroll view by
 * resource id in the given source, and casts it to its field's type. Only the back icon gets a
 * listener, and it calls the activity's no-argument onViewClicked. reset nulls each field that
 * inject set.
 */
package com.rallavan.cd.renda.suggest;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rallavan.cd.renda.R;

public class FeedBackMsgActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final FeedBackMsgActivity target, Object source) {
    View view;
    // Every lookup is required: findRequiredView fails with the given field description when the
    // id is not in the source.
    target.tvTopInfo = (TextView) finder.findRequiredView(source, R.id.tvTopInfo, "field 'tvTopInfo'");
    target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    // The radio buttons and their RadioGroups are bound separately, because the activity checks
    // individual buttons but disables the groups' children.
    target.radioBtnContact = (RadioButton) finder.findRequiredView(source, R.id.radio_btn_contact, "field 'radioBtnContact'");
    target.radioBtnNocontact = (RadioButton) finder.findRequiredView(source, R.id.radio_btn_nocontact, "field 'radioBtnNocontact'");
    target.radioIsContact = (RadioGroup) finder.findRequiredView(source, R.id.radio_isContact, "field 'radioIsContact'");
    target.radioBtnTwo = (RadioButton) finder.findRequiredView(source, R.id.radio_btn_two, "field 'radioBtnTwo'");
    target.radioBtnThree = (RadioButton) finder.findRequiredView(source, R.id.radio_btn_three, "field 'radioBtnThree'");
    target.radioBtnMore = (RadioButton) finder.findRequiredView(source, R.id.radio_btn_more, "field 'radioBtnMore'");
    target.radioContactNumber = (RadioGroup) finder.findRequiredView(source, R.id.radio_contactNumber, "field 'radioContactNumber'");
    // The three contact check boxes have no group field, so the activity sets and disables them
    // one by one.
    target.checkboxContact1 = (CheckBox) finder.findRequiredView(source, R.id.checkbox_contact1, "field 'checkboxContact1'");
    target.checkboxContact2 = (CheckBox) finder.findRequiredView(source, R.id.checkbox_contact2, "field 'checkboxContact2'");
    target.checkboxContact3 = (CheckBox) finder.findRequiredView(source, R.id.checkbox_contact3, "field 'checkboxContact3'");
    target.radioProgrssGood = (RadioButton) finder.findRequiredView(source, R.id.radio_progrss_good, "field 'radioProgrssGood'");
    target.radioProgrssOk = (RadioButton) finder.findRequiredView(source, R.id.radio_progrss_ok, "field 'radioProgrssOk'");
    target.radioProgrssBad = (RadioButton) finder.findRequiredView(source, R.id.radio_progrss_bad, "field 'radioProgrssBad'");
    target.radioProgrss = (RadioGroup) finder.findRequiredView(source, R.id.radio_progrss, "field 'radioProgrss'");
    target.radioResultGood = (RadioButton) finder.findRequiredView(source, R.id.radio_result_good, "field 'radioResultGood'");
    // radioOk is the button the activity checks for result code "2".
    target.radioOk = (RadioButton) finder.findRequiredView(source, R.id.radio_ok, "field 'radioOk'");
    target.radioResultBad = (RadioButton) finder.findRequiredView(source, R.id.radio_result_bad, "field 'radioResultBad'");
    target.radioResult = (RadioGroup) finder.findRequiredView(source, R.id.radio_result, "field 'radioResult'");
    target.edtContent = (EditText) finder.findRequiredView(source, R.id.edt_content, "field 'edtContent'");
    // The activity changes this scroll view's focus handling right after injection.
    target.mScorllview = (ScrollView) finder.findRequiredView(source, R.id.mScorllview, "field 'mScorllview'");
    view = finder.findRequiredView(source, R.id.topLeftFinish, "field 'topLeftFinish' and method 'onViewClicked'");
    // The back icon is bound last and is the only view here with a listener; the clicked view is
    // dropped because onViewClicked takes no argument.
    target.topLeftFinish = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked();
        }
      });
  }

  /**
   * Nulls all 23 fields that inject assigns; the back icon's listener stays attached to its view.
   */
  public static void reset(FeedBackMsgActivity target) {
    target.tvTopInfo = null;
    target.tvTitle = null;
    target.radioBtnContact = null;
    target.radioBtnNocontact = null;
    target.radioIsContact = null;
    target.radioBtnTwo = null;
    target.radioBtnThree = null;
    target.radioBtnMore = null;
    target.radioContactNumber = null;
    target.checkboxContact1 = null;
    target.checkboxContact2 = null;
    target.checkboxContact3 = null;
    target.radioProgrssGood = null;
    target.radioProgrssOk = null;
    target.radioProgrssBad = null;
    target.radioProgrss = null;
    target.radioResultGood = null;
    target.radioOk = null;
    target.radioResultBad = null;
    target.radioResult = null;
    target.edtContent = null;
    target.mScorllview = null;
    target.topLeftFinish = null;
  }
}
