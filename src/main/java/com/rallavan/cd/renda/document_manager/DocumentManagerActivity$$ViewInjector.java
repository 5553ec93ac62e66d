/*
 * Binds the document screen's views onto a DocumentManagerActivity through ButterKnife's finder.
 * inject looks up each id in the source, casts it to the field's type and stores it in the
 * activity's package-visible fields, and sends clicks on the back button and both tab headers to
 * the one onViewClicked method. reset nulls the same fields, so the activity's fields hold views
 * only between the two calls.
 */
package com.rallavan.cd.renda.document_manager;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rallavan.cd.renda.R;

public class DocumentManagerActivity$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, final DocumentManagerActivity target, Object source)
  {
    // The text names the field and method so that the error raised for a missing id says which
    // binding failed.
    View view = finder.findRequiredView(source, R.id.topLeftFinish, "field 'topLeftFinish' and method 'onViewClicked'");
    target.topLeftFinish = ((ImageView)view);
    // target is final so that the anonymous listener can capture it; onViewClicked then tells the
    // clicked views apart by id.
    view.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View clicked)
      {
        target.onViewClicked(clicked);
      }
    });
    target.tvTopInfo = ((TextView)finder.findRequiredView(source, R.id.tvTopInfo, "field 'tvTopInfo'"));
    target.tvRead = ((TextView)finder.findRequiredView(source, R.id.tv_read, "field 'tvRead'"));
    // The underline views are stored as plain View, so no cast is needed.
    target.tvReadView = finder.findRequiredView(source, R.id.tv_read_view, "field 'tvReadView'");
    view = finder.findRequiredView(source, R.id.Ll_read, "field 'LlRead' and method 'onViewClicked'");
    target.LlRead = ((LinearLayout)view);
    view.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View clicked)
      {
        target.onViewClicked(clicked);
      }
    });
    target.tvTodo = ((TextView)finder.findRequiredView(source, R.id.tv_todo, "field 'tvTodo'"));
    target.tvTodoView = finder.findRequiredView(source, R.id.tv_todo_view, "field 'tvTodoView'");
    view = finder.findRequiredView(source, R.id.Ll_todo, "field 'LlTodo' and method 'onViewClicked'");
    target.LlTodo = ((LinearLayout)view);
    view.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View clicked)
      {
        target.onViewClicked(clicked);
      }
    });
    target.mViewPager = ((ViewPager)finder.findRequiredView(source, R.id.document_manager_viewpager, "field 'mViewPager'"));
  }

  /**
   * Clears every field that inject set, so the activity no longer holds the views.
   */
  public static void reset(DocumentManagerActivity activity)
  {
    activity.topLeftFinish = null;
    activity.tvTopInfo = null;
    activity.tvRead = null;
    activity.tvReadView = null;
    activity.LlRead = null;
    activity.tvTodo = null;
    activity.tvTodoView = null;
    activity.LlTodo = null;
    activity.mViewPager = null;
  }
}
