/*
 * Binds the views of a MyFragment layout to its fields and wires their clicks. inject looks up
 * each id in source through the ButterKnife Finder, casts the view to the field's widget type and
 * stores it on target. For clickable views it also adds a listener that passes the tapped view to
 * one of target's two handlers. The seven RelativeLayout rows go to onViewClicked, while the
 * my_tv1 to my_tv7 labels and the img_set image go to onViewClicked2, so each handler tells its
 * sources apart by view id. inject must run after the layout exists and before target reads any
 * field, and reset undoes the field assignments.
 */
package com.rallavan.cd.renda.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rallavan.cd.renda.R;

public class MyFragment$$ViewInjector {
  /**
   * Each findRequiredView call fails with its description string, which names the field and
   * handler, when source lacks the id. A layout missing any of these ids therefore stops injection
   * at that point and leaves the later fields unset, and a view of another widget type fails at
   * its cast. The single local view is reused for every lookup because the listeners capture the
   * final target rather than the view.
   */
  public static void inject(ButterKnife.Finder finder, final MyFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.li_todo, "field 'liTodo' and method 'onViewClicked'");
    target.liTodo = (RelativeLayout) view;
    // The anonymous listener forwards the tapped view itself so that onViewClicked can switch on
    // its id; every RelativeLayout row below follows this same pattern.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.li_meet_manage, "field 'liMeetManage' and method 'onViewClicked'");
    target.liMeetManage = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.li_representative, "field 'liRepresentative' and method 'onViewClicked'");
    target.liRepresentative = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.li_document_management, "field 'liDocumentManagement' and method 'onViewClicked'");
    target.liDocumentManagement = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.li_my_collect, "field 'liMyCollect' and method 'onViewClicked'");
    target.liMyCollect = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    // The name and job labels only display text, so they are bound without a listener; their ids
    // textView3 and textView4 do not match the field names.
    target.userName = (TextView) finder.findRequiredView(source, R.id.textView3, "field 'userName'");
    target.userJob = (TextView) finder.findRequiredView(source, R.id.textView4, "field 'userJob'");
    // From here the my_tv labels and img_set are routed to onViewClicked2 instead of
    // onViewClicked, which keeps these clicks in a separate handler from the rows.
    view = finder.findRequiredView(source, R.id.my_tv1, "field 'myTv1' and method 'onViewClicked2'");
    target.myTv1 = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked2(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.my_tv2, "field 'myTv2' and method 'onViewClicked2'");
    target.myTv2 = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked2(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.my_tv3, "field 'myTv3' and method 'onViewClicked2'");
    target.myTv3 = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked2(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.my_tv4, "field 'myTv4' and method 'onViewClicked2'");
    target.myTv4 = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked2(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.my_tv5, "field 'myTv5' and method 'onViewClicked2'");
    target.myTv5 = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked2(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.my_tv6, "field 'myTv6' and method 'onViewClicked2'");
    target.myTv6 = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked2(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.my_tv7, "field 'myTv7' and method 'onViewClicked2'");
    target.myTv7 = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked2(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.img_set, "field 'imgSet' and method 'onViewClicked2'");
    target.imgSet = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked2(p0);
        }
      });
    // llBottom, liCarSate and imageDocumentView are only bound, so taps on them reach no handler
    // set up by this class.
    target.llBottom = (LinearLayout) finder.findRequiredView(source, R.id.ll_bottom, "field 'llBottom'");
    target.liCarSate = (LinearLayout) finder.findRequiredView(source, R.id.li_car_sate, "field 'liCarSate'");
    target.imageDocumentView = (ImageView) finder.findRequiredView(source, R.id.image_document, "field 'imageDocumentView'");
    view = finder.findRequiredView(source, R.id.li_rendai, "field 'liRendai' and method 'onViewClicked'");
    target.liRendai = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    target.tvRendaiName = (TextView) finder.findRequiredView(source, R.id.tv_rendaiName, "field 'tvRendaiName'");
    view = finder.findRequiredView(source, R.id.li_suggest, "field 'liSuggest' and method 'onViewClicked'");
    target.liSuggest = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Sets all 21 fields that inject assigned back to null, so the fragment no longer holds the old
   * view tree. It does not remove the click listeners, which stay on the detached views. After
   * this call the fields stay null until inject runs again.
   */
  public static void reset(MyFragment target) {
    target.liTodo = null;
    target.liMeetManage = null;
    target.liRepresentative = null;
    target.liDocumentManagement = null;
    target.liMyCollect = null;
    target.userName = null;
    target.userJob = null;
    target.myTv1 = null;
    target.myTv2 = null;
    target.myTv3 = null;
    target.myTv4 = null;
    target.myTv5 = null;
    target.myTv6 = null;
    target.myTv7 = null;
    target.imgSet = null;
    target.llBottom = null;
    target.liCarSate = null;
    target.imageDocumentView = null;
    target.liRendai = null;
    target.tvRendaiName = null;
    target.liSuggest = null;
  }
}
