/*
 * Binds the title bar of ScannDocumentActivity. inject finds the back button, the title text and
 * the right-hand image by id, stores them in the activity's fields and sends clicks on both images
 * to onViewClicked. reset nulls all three fields.
 */
package com.rallavan.cd.renda.document_manager;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rallavan.cd.renda.R;

public class ScannDocumentActivity$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, final ScannDocumentActivity target, Object source)
  {
    View view = finder.findRequiredView(source, R.id.topLeftFinish, "field 'topLeftFinish' and method 'onViewClicked'");
    target.topLeftFinish = ((ImageView)view);
    view.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View clicked)
      {
        target.onViewClicked(clicked);
      }
    });
    target.tvTopInfo = ((TextView)finder.findRequiredView(source, R.id.tvTopInfo, "field 'tvTopInfo'"));
    view = finder.findRequiredView(source, R.id.tvRInfo, "field 'tvRInfo' and method 'onViewClicked'");
    // tvRInfo is held as an ImageView, and this cast fails if the layout gives that id another
    // type.
    target.tvRInfo = ((ImageView)view);
    view.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View clicked)
      {
        target.onViewClicked(clicked);
      }
    });
  }

  public static void reset(ScannDocumentActivity activity)
  {
    activity.topLeftFinish = null;
    activity.tvTopInfo = null;
    activity.tvRInfo = null;
  }
}
