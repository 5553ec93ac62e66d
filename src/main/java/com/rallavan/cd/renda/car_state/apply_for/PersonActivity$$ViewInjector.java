/*
 * Binds PersonActivity's five view fields, namely the contact ListView, the SideBar index, the
 * title text, the right-hand text and the back image, to views looked up by id in the source.
 * Clicks on the right-hand text and the back image both go to the activity's onViewClicked, which
 * tells them apart by view id. reset clears all five fields.
 */
package com.rallavan.cd.renda.car_state.apply_for;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.car_state.view.SideBar;

public class PersonActivity$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final PersonActivity target, Object source)
    {
        target.mContactListView = ((ListView)finder.findRequiredView(source, R.id.lvContact, "field 'mContactListView'"));
        target.indexBar = ((SideBar)finder.findRequiredView(source, R.id.sideBar, "field 'indexBar'"));
        target.tvTopInfo = ((TextView)finder.findRequiredView(source, R.id.tvTopInfo, "field 'tvTopInfo'"));
        // Unlike the CarApplyActivity binding, tvRInfo here is a TextView, and the same local view
        // is reused for the second clickable binding.
        View view = finder.findRequiredView(source, R.id.tvRInfo, "field 'tvRInfo' and method 'onViewClicked'");
        target.tvRInfo = ((TextView)view);
        view.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View clicked)
            {
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.topLeftFinish, "field 'topLeftFinish' and method 'onViewClicked'");
        target.topLeftFinish = ((ImageView)view);
        view.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View clicked)
            {
                target.onViewClicked(clicked);
            }
        });
    }

    /**
     * Nulling all five fields drops the activity's references to its views.
     */
    public static void reset(PersonActivity target)
    {
        target.mContactListView = null;
        target.indexBar = null;
        target.tvTopInfo = null;
        target.tvRInfo = null;
        target.topLeftFinish = null;
    }
}
