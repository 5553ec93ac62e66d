/*
 * Binds the address book screen's views onto an AddressBookActivity. inject looks up each required
 * view by id in the source and casts it into the activity's package-level fields. It also sends
 * clicks on the back icon and the search bar to the activity's onViewClicked. reset nulls the same
 * four fields. The views must already exist, so the activity calls inject after setContentView.
 */
package com.rallavan.cd.renda.addressbook;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rallavan.cd.renda.R;

public class AddressBookActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final AddressBookActivity target, Object source) {
        View view;
        // findRequiredView fails when the id is absent from the layout, and the quoted text names
        // the field and method to report in that error.
        view = finder.findRequiredView(source, R.id.topLeftFinish, "field 'topLeftFinish' and method 'onViewClicked'");
        target.topLeftFinish = (ImageView) view;
        // Both clickable views share one handler that passes the clicked view along, so
        // onViewClicked tells them apart by id.
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View v
                    ) {
                        target.onViewClicked(v);
                    }
                });
        target.tvTopInfo = (TextView) finder.findRequiredView(source, R.id.tvTopInfo, "field 'tvTopInfo'");
        view = finder.findRequiredView(source, R.id.rl_serarch, "field 'rlSerarch' and method 'onViewClicked'");
        target.rlSerarch = (RelativeLayout) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View v
                    ) {
                        target.onViewClicked(v);
                    }
                });
        target.mExpandableListview = (ExpandableListView) finder.findRequiredView(source, R.id.address_book_listview, "field 'mExpandableListview'");
    }

    public static void reset(AddressBookActivity target) {
        target.topLeftFinish = null;
        target.tvTopInfo = null;
        target.rlSerarch = null;
        target.mExpandableListview = null;
    }
}
