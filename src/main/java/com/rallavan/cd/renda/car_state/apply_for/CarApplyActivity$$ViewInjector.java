/*
 * Binds the four view fields of CarApplyActivity to views looked up by resource id in the source,
 * and sends clicks on the back image and the right-hand image to the activity's onViewClicked.
 * reset clears the same four fields. inject has to run after the activity's layout is set, or the
 * lookups cannot find the ids.
 */
package com.rallavan.cd.renda.car_state.apply_for;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.view.XListView;

public class CarApplyActivity$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final CarApplyActivity target, Object source)
    {
        // The description string names the field and method, so a missing view produces an error
        // that says which binding failed.
        View view = finder.findRequiredView(source, R.id.topLeftFinish, "field 'topLeftFinish' and method 'onViewClicked'");
        target.topLeftFinish = ((ImageView)view);
        view.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View clicked)
            {
                target.onViewClicked(clicked);
            }
        });
        target.tvTopInfo = ((TextView)finder.findRequiredView(source, R.id.tvTopInfo, "field 'tvTopInfo'"));
        view = finder.findRequiredView(source, R.id.tvRInfo, "field 'tvRInfo' and method 'onViewClicked'");
        // tvRInfo is cast to ImageView here, which matches the activity setting an image resource
        // on it.
        target.tvRInfo = ((ImageView)view);
        view.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View clicked)
            {
                target.onViewClicked(clicked);
            }
        });
        target.mListview = ((XListView)finder.findRequiredView(source, R.id.apply_listview, "field 'mListview'"));
    }

    /**
     * Nulling the fields drops the activity's references to its views, and any later use of them
     * will fail.
     */
    public static void reset(CarApplyActivity target)
    {
        target.topLeftFinish = null;
        target.tvTopInfo = null;
        target.tvRInfo = null;
        target.mListview = null;
    }
}
