/*
 * Attaches the feedback screen's fourteen views to the matching fields of SuggestFeedBackActivity,
 * looking each one up by resource id in the given source. It also gives the back arrow, cancel
 * button and commit button a click listener that forwards to the activity's onViewClicked. inject
 * must run before the activity touches any of these fields, and reset undoes only the field
 * assignments.
 */
package com.rallavan.cd.renda.suggest;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rallavan.cd.renda.R;

public class SuggestFeedBackActivity$$ViewInjector {
  /**
   * Each lookup goes through findRequiredView, so an id missing from the layout fails at once, and
   * the quoted description names the field in that failure. The activity calls this right after
   * setContentView, because the views exist only once the layout is inflated.
   */
  public static void inject(ButterKnife.Finder finder, final com.rallavan.cd.renda.suggest.SuggestFeedBackActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.topLeftFinish, "field 'topLeftFinish' and method 'onViewClicked'");
    target.topLeftFinish = (ImageView) view;
    // The listener passes the clicked view on, so onViewClicked can tell the three buttons apart
    // by id. The anonymous class can reach target only because target is declared final.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    target.tvTopInfo = (TextView) finder.findRequiredView(source, R.id.tvTopInfo, "field 'tvTopInfo'");
    target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.radioIsContact = (RadioGroup) finder.findRequiredView(source, R.id.radio_isContact, "field 'radioIsContact'");
    target.radioContactNumber = (RadioGroup) finder.findRequiredView(source, R.id.radio_contactNumber, "field 'radioContactNumber'");
    target.checkboxContact1 = (CheckBox) finder.findRequiredView(source, R.id.checkbox_contact1, "field 'checkboxContact1'");
    target.checkboxContact2 = (CheckBox) finder.findRequiredView(source, R.id.checkbox_contact2, "field 'checkboxContact2'");
    target.checkboxContact3 = (CheckBox) finder.findRequiredView(source, R.id.checkbox_contact3, "field 'checkboxContact3'");
    target.radioProgrss = (RadioGroup) finder.findRequiredView(source, R.id.radio_progrss, "field 'radioProgrss'");
    target.radioResult = (RadioGroup) finder.findRequiredView(source, R.id.radio_result, "field 'radioResult'");
    target.edtContent = (EditText) finder.findRequiredView(source, R.id.edt_content, "field 'edtContent'");
    // The local view is reused for each view that needs both a field and a listener. Plain fields
    // are cast and assigned directly.
    view = finder.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onViewClicked'");
    target.btnCancel = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    target.mScorllview = (ScrollView) finder.findRequiredView(source, R.id.mScorllview, "field 'mScorllview'");
  }

  /**
   * Nulls every field set by inject so the activity stops holding view references. The click
   * listeners stay attached to the views themselves.
   */
  public static void reset(com.rallavan.cd.renda.suggest.SuggestFeedBackActivity target) {
    target.topLeftFinish = null;
    target.tvTopInfo = null;
    target.tvTitle = null;
    target.radioIsContact = null;
    target.radioContactNumber = null;
    target.checkboxContact1 = null;
    target.checkboxContact2 = null;
    target.checkboxContact3 = null;
    target.radioProgrss = null;
    target.radioResult = null;
    target.edtContent = null;
    target.btnCancel = null;
    target.btnCommit = null;
    target.mScorllview = null;
  }
}
