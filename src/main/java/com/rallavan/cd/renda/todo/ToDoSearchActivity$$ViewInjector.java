package com.rallavan.cd.renda.todo;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rallavan.cd.renda.R;

public class ToDoSearchActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ToDoSearchActivity target, Object source) {
    View view;
    target.edtSearch = (EditText) finder.findRequiredView(source, R.id.edt_search, "field 'edtSearch'");
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked();
        }
      });
    target.tvNumber = (TextView) finder.findRequiredView(source, R.id.tv_number, "field 'tvNumber'");
    // tvMeetLine is stored as a plain View with no cast, so the layout may use any view type for
    // this id.
    target.tvMeetLine = finder.findRequiredView(source, R.id.tv_meet_line, "field 'tvMeetLine'");
    target.mListview = (ListView) finder.findRequiredView(source, R.id.meet_listview, "field 'mListview'");
  }

  public static void reset(ToDoSearchActivity target) {
    target.edtSearch = null;
    target.tvCancel = null;
    target.tvNumber = null;
    target.tvMeetLine = null;
    target.mListview = null;
  }
}
