/*
 * Binds the views of RepresentResumptionActivity's layout to its fields and wires their clicks.
 * inject looks up each id in source through ButterKnife's Finder, casts the view to the field's
 * type and stores it on target. Four of the views get listeners, and all four forward to the one
 * onViewClicked method with the clicked view. reset clears each field that inject set, so it
 * belongs after inject.
 */
package com.rallavan.cd.renda.resumption;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.view.XListView;

public class RepresentResumptionActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final RepresentResumptionActivity target, Object source) {
        View view;
        // findRequiredView fails rather than returning null when the id is missing, and this text
        // names the field and method in that error.
        view = finder.findRequiredView(source, R.id.topLeftFinish, "field 'topLeftFinish' and method 'onViewClicked'");
        target.topLeftFinish = (ImageView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tvRInfo2, "field 'tvRInfo2' and method 'onViewClicked'");
        target.tvRInfo2 = (ImageView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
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
        // Views with no click handler are cast and assigned directly, without going through the
        // shared local.
        target.edtSearch = (TextView) finder.findRequiredView(source, R.id.edt_search, "field 'edtSearch'");
        target.mListview = (XListView) finder.findRequiredView(source, R.id.resumption_listview, "field 'mListview'");
        view = finder.findRequiredView(source, R.id.rl_choose, "field 'rlChoose' and method 'onViewClicked'");
        target.rlChoose = (RelativeLayout) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTopInfo = (TextView) finder.findRequiredView(source, R.id.tvTopInfo, "field 'tvTopInfo'");
    }

    /**
     * Nulls the same seven fields inject filled, while the click listeners stay attached to the
     * views.
     */
    public static void reset(RepresentResumptionActivity target) {
        target.topLeftFinish = null;
        target.tvRInfo2 = null;
        target.tvRInfo = null;
        target.edtSearch = null;
        target.mListview = null;
        target.rlChoose = null;
        target.tvTopInfo = null;
    }
}
