/*
 * Binds the contact editor's back arrow, title, confirm button, and name and phone inputs to
 * AddContactActivity's fields. Clicks on the back arrow and the confirm button go to
 * target.onViewClicked, and reset clears the same five fields.
 */
package com.rallavan.cd.renda.car_state.apply_for;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rallavan.cd.renda.R;

public class AddContactActivity$$ViewInjector {
  /**
   * Each id must exist in the activity's layout; findRequiredView reports a missing one using the
   * quoted field description.
   */
  public static void inject(ButterKnife.Finder finder, final com.rallavan.cd.renda.car_state.apply_for.AddContactActivity target, Object source) {
    View view;
        view = finder.findRequiredView(source, R.id.topLeftFinish, "field 'topLeftFinish' and method 'onViewClicked'");
    target.topLeftFinish = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
        view = finder.findRequiredView(source, R.id.tvTopInfo, "field 'tvTopInfo'");
    target.tvTopInfo = (TextView) view;
        // tvRInfo is the confirm button; the activity sets its text and colour after injection.
        view = finder.findRequiredView(source, R.id.tvRInfo, "field 'tvRInfo' and method 'onViewClicked'");
    target.tvRInfo = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
        view = finder.findRequiredView(source, R.id.edt_contact_name, "field 'edtContactName'");
    target.edtContactName = (EditText) view;
        view = finder.findRequiredView(source, R.id.edt_contact_phone, "field 'edtContactPhone'");
    target.edtContactPhone = (EditText) view;
  }

  public static void reset(com.rallavan.cd.renda.car_state.apply_for.AddContactActivity target) {
    target.topLeftFinish = null;
    target.tvTopInfo = null;
    target.tvRInfo = null;
    target.edtContactName = null;
    target.edtContactPhone = null;
  }
}
