/*
 * Binds the search-history screen's views into the activity's fields by resource id and sends
 * clicks on three of them to one shared handler. inject looks up each required view through the
 * finder from the given source, casts it to the field's widget type and stores it. The search
 * icon, the cancel text and the scroll container also get a listener that passes the clicked view
 * to onViewClicked, which tells them apart by id. reset nulls every field that inject assigned.
 */
package com.rallavan.cd.renda.meet_manager;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.tag.TagListView;
import com.rallavan.cd.renda.view.MyListView;

public class SearchHistoryActivity$$ViewInjector {
  /**
   * The description string given to each findRequiredView call names the field and method, so a
   * missing id can be reported in those terms; each lookup precedes the cast and store that use
   * it.
   */
  public static void inject(ButterKnife.Finder finder, final SearchHistoryActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_search, "field 'imgSearch' and method 'onViewClicked'");
    target.imgSearch = (ImageView) view;
    // The anonymous listener captures target, which is why the parameter is final; it passes the
    // clicked view on, so one handler can serve several views.
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    target.edtSearch = (EditText) finder.findRequiredView(source, R.id.edt_search, "field 'edtSearch'");
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = (TextView) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    target.tagview = (TagListView) finder.findRequiredView(source, R.id.tagview, "field 'tagview'");
    target.tvMeet = (TextView) finder.findRequiredView(source, R.id.tv_meet, "field 'tvMeet'");
    // The two line views are stored as plain View, with no cast, since their fields are declared
    // as View.
    target.tvMeetLine = finder.findRequiredView(source, R.id.tv_meet_line, "field 'tvMeetLine'");
    target.meetListview = (MyListView) finder.findRequiredView(source, R.id.meet_listview, "field 'meetListview'");
    target.tvFile = (TextView) finder.findRequiredView(source, R.id.tv_file, "field 'tvFile'");
    target.tvFileLine = finder.findRequiredView(source, R.id.tv_file_line, "field 'tvFileLine'");
    target.fileListview = (MyListView) finder.findRequiredView(source, R.id.file_listview, "field 'fileListview'");
    target.tvNumber = (TextView) finder.findRequiredView(source, R.id.tv_number, "field 'tvNumber'");
    // The scroll container is cast to ScrollView and also forwards its clicks to the shared
    // handler.
    view = finder.findRequiredView(source, R.id.linearlayout, "field 'linearlayout' and method 'onViewClicked'");
    target.linearlayout = (ScrollView) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears every reference inject set, so the activity stops holding the views after they are
   * released.
   */
  public static void reset(SearchHistoryActivity target) {
    target.imgSearch = null;
    target.edtSearch = null;
    target.tvCancel = null;
    target.tagview = null;
    target.tvMeet = null;
    target.tvMeetLine = null;
    target.meetListview = null;
    target.tvFile = null;
    target.tvFileLine = null;
    target.fileListview = null;
    target.tvNumber = null;
    target.linearlayout = null;
  }
}
