/*
 * Binds six views of the meeting-file layout to package-visible fields of FileFragment and sends
 * clicks on three of them (the back image, the search image and the meeting-type bar) to its
 * onViewClicked. reset clears the same six fields so the fragment no longer holds the views once
 * they are destroyed. FileFragment calls inject from onCreateView after inflating its layout, and
 * reset from onDestroyView.
 */
package com.rallavan.cd.renda.meet_manager.fragment;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rallavan.cd.renda.R;

public class FileFragment$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final com.rallavan.cd.renda.meet_manager.fragment.FileFragment target, Object source)
    {
        target.tvTopInfo = (TextView) finder.findRequiredView(source, R.id.tvTopInfo, "field 'tvTopInfo'");
        target.fileListview = (ExpandableListView) finder.findRequiredView(source, R.id.file_listview, "field 'fileListview'");
        // The description string names both the field and the click method, so the error raised
        // for a missing id points at both.
        View view = finder.findRequiredView(source, R.id.topLeftFinish, "field 'topLeftFinish' and method 'onViewClicked'");
        target.topLeftFinish = (ImageView) view;
        // Each of the three listeners passes the clicked view itself, so onViewClicked tells them
        // apart by view id.
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override public void onClick(
                    View v
            )
            {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tvRInfo, "field 'tvRInfo' and method 'onViewClicked'");
        target.tvRInfo = (ImageView) view;
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override public void onClick(
                    View v
            )
            {
                target.onViewClicked(v);
            }
        });
        target.tvMeetType = (TextView) finder.findRequiredView(source, R.id.tv_meet_type, "field 'tvMeetType'");
        view = finder.findRequiredView(source, R.id.meet_exchange, "field 'meetExchange' and method 'onViewClicked'");
        target.meetExchange = (RelativeLayout) view;
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override public void onClick(
                    View v
            )
            {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * This nulls every field that inject assigns, but it cannot detach the click listeners from
     * the views.
     */
    public static void reset(com.rallavan.cd.renda.meet_manager.fragment.FileFragment target)
    {
        target.tvTopInfo = null;
        target.fileListview = null;
        target.topLeftFinish = null;
        target.tvRInfo = null;
        target.tvMeetType = null;
        target.meetExchange = null;
    }
}
