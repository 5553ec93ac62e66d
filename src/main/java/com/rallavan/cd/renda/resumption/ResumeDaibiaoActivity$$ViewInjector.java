/*
 * Binds ResumeDaibiaoActivity's title text, list, back image and tvRInfo image to its fields.
 * topLeftFinish and tvRInfo both forward clicks to onViewClicked with the clicked view, and reset
 * nulls all four fields.
 */
package com.rallavan.cd.renda.resumption;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.view.XListView;

public class ResumeDaibiaoActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final ResumeDaibiaoActivity target, Object source) {
        View view;
        // Each lookup throws if the id is absent from source, so the layout must hold every bound
        // id.
        target.tvTopInfo = (TextView) finder.findRequiredView(source, R.id.tvTopInfo, "field 'tvTopInfo'");
        target.mListview = (XListView) finder.findRequiredView(source, R.id.resumption_listview, "field 'mListview'");
        view = finder.findRequiredView(source, R.id.topLeftFinish, "field 'topLeftFinish' and method 'onViewClicked'");
        target.topLeftFinish = (ImageView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                // The clicked view is passed on, letting one handler serve both listeners.
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tvRInfo, "field 'tvRInfo' and method 'onViewClicked'");
        target.tvRInfo = (ImageView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Drops only the activity's references, and the click listeners remain attached to the views.
     */
    public static void reset(ResumeDaibiaoActivity target) {
        target.tvTopInfo = null;
        target.mListview = null;
        target.topLeftFinish = null;
        target.tvRInfo = null;
    }
}
