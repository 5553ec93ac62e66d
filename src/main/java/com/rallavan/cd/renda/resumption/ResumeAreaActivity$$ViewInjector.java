/*
 * Binds four views of ResumeAreaActivity's layout to its fields through ButterKnife's Finder, and
 * only topLeftFinish gets a click listener; reset clears the same fields after inject has run.
 */
package com.rallavan.cd.renda.resumption;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.view.XListView;

public class ResumeAreaActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final ResumeAreaActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.topLeftFinish, "field 'topLeftFinish' and method 'onViewClicked'");
        target.topLeftFinish = (ImageView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                // The handler here takes no argument, and this is the only click binding in the
                // class.
                target.onViewClicked();
            }
        });
        // tvRInfo is cast to TextView here, so this layout's tvRInfo view must be a TextView or
        // the cast fails.
        target.tvRInfo = (TextView) finder.findRequiredView(source, R.id.tvRInfo, "field 'tvRInfo'");
        target.mListview = (XListView) finder.findRequiredView(source, R.id.resumption_listview, "field 'mListview'");
        target.tvTopInfo = (TextView) finder.findRequiredView(source, R.id.tvTopInfo, "field 'tvTopInfo'");
    }

    public static void reset(ResumeAreaActivity target) {
        target.topLeftFinish = null;
        target.tvRInfo = null;
        target.mListview = null;
        target.tvTopInfo = null;
    }
}
