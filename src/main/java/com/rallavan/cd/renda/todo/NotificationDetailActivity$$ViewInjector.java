package com.rallavan.cd.renda.todo;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.view.MyListView;

/**
 * Binds NotificationDetailActivity's ten views from the source view and makes the top-left image
 * call onViewClicked; reset nulls every bound field. findRequiredView gets a description naming
 * the field, and the method where there is one, to use in its error when an id is missing.
 */
public class NotificationDetailActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.rallavan.cd.renda.todo.NotificationDetailActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.topLeftFinish, "field 'topLeftFinish' and method 'onViewClicked'");
    target.topLeftFinish = (ImageView) view;
    // onViewClicked takes no argument here, so the clicked view p0 is not passed on.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.tvTopInfo, "field 'tvTopInfo'");
    target.tvTopInfo = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvRInfo, "field 'tvRInfo'");
    target.tvRInfo = (TextView) view;
    view = finder.findRequiredView(source, R.id.notification_detail_title, "field 'notificationDetailTitle'");
    target.notificationDetailTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.notification_detail_content, "field 'notificationDetailContent'");
    target.notificationDetailContent = (TextView) view;
    view = finder.findRequiredView(source, R.id.notification_detail_come, "field 'notificationDetailCome'");
    target.notificationDetailCome = (TextView) view;
    view = finder.findRequiredView(source, R.id.notification_detail_time, "field 'notificationDetailTime'");
    target.notificationDetailTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.attach_file_tip, "field 'attachFileTip'");
    target.attachFileTip = (TextView) view;
    view = finder.findRequiredView(source, R.id.fujian_listivew, "field 'fujianListivew'");
    target.fujianListivew = (MyListView) view;
    // attach_file_view is stored as a plain View with no cast, since the activity only changes its
    // visibility.
    view = finder.findRequiredView(source, R.id.attach_file_view, "field 'attachFileView'");
    target.attachFileView = view;
  }

  /**
   * Only the fields are cleared; the click listener set in inject stays on the view.
   */
  public static void reset(com.rallavan.cd.renda.todo.NotificationDetailActivity target) {
    target.topLeftFinish = null;
    target.tvTopInfo = null;
    target.tvRInfo = null;
    target.notificationDetailTitle = null;
    target.notificationDetailContent = null;
    target.notificationDetailCome = null;
    target.notificationDetailTime = null;
    target.attachFileTip = null;
    target.fujianListivew = null;
    target.attachFileView = null;
  }
}
