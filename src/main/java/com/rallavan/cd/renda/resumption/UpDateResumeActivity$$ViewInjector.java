/*
 * Binds the update screen's views to fields of an UpDateResumeActivity and routes their clicks.
 * inject looks up each view by id in source and casts it into the matching field. For the back
 * icon, the two RelativeLayout rows and both buttons, it also attaches a listener that forwards to
 * the single target.onViewClicked, which must tell the clicks apart by the view it receives. reset
 * nulls every field that inject filled, so those fields must not be used after reset until inject
 * runs again.
 */
package com.rallavan.cd.renda.resumption;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.view.NoScrollGridView;

public class UpDateResumeActivity$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, final UpDateResumeActivity target, Object source)
  {
    // findRequiredView fails with an error when the id is missing from the layout, and the quoted
    // text names the field and method in that error message.
    View view = finder.findRequiredView(source, R.id.topLeftFinish, "field 'mImgLeft' and method 'onViewClicked'");
    target.mImgLeft = ((ImageView)view);
    // The anonymous listener captures target, which is why the parameter is declared final.
    view.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View p0)
      {
        target.onViewClicked(p0);
      }
    });
    target.edtTitle = ((EditText)finder.findRequiredView(source, R.id.edt_title, "field 'edtTitle'"));
    target.edtContent = ((EditText)finder.findRequiredView(source, R.id.edt_content, "field 'edtContent'"));
    target.gridview = ((NoScrollGridView)finder.findRequiredView(source, R.id.gridview, "field 'gridview'"));
    // view is reused for each clickable lookup, and each cast reads it before it is reassigned.
    view = finder.findRequiredView(source, R.id.rl_who, "field 'rlWho' and method 'onViewClicked'");
    target.rlWho = ((RelativeLayout)view);
    view.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View p0)
      {
        target.onViewClicked(p0);
      }
    });
    target.tvTime = ((TextView)finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'"));
    view = finder.findRequiredView(source, R.id.rl_time, "field 'rlTime' and method 'onViewClicked'");
    target.rlTime = ((RelativeLayout)view);
    view.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View p0)
      {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_up, "field 'btnUp' and method 'onViewClicked'");
    target.btnUp = ((Button)view);
    view.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View p0)
      {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_complete, "field 'btnComplete' and method 'onViewClicked'");
    target.btnComplete = ((Button)view);
    view.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View p0)
      {
        target.onViewClicked(p0);
      }
    });
    target.tvTopInfo = ((TextView)finder.findRequiredView(source, R.id.tvTopInfo, "field 'tvTopInfo'"));
    target.tvWhoCanSee = ((TextView)finder.findRequiredView(source, R.id.tv_who_can_see, "field 'tvWhoCanSee'"));
  }
  
  /**
   * Listeners set by inject stay on the views; only the activity's references are cleared.
   */
  public static void reset(UpDateResumeActivity target)
  {
    target.mImgLeft = null;
    target.edtTitle = null;
    target.edtContent = null;
    target.gridview = null;
    target.rlWho = null;
    target.tvTime = null;
    target.rlTime = null;
    target.btnUp = null;
    target.btnComplete = null;
    target.tvTopInfo = null;
    target.tvWhoCanSee = null;
  }
}
