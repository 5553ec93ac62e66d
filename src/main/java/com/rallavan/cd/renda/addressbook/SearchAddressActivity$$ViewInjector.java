/*
 * Binds the search screen's views onto a SearchAddressActivity. inject finds each required view by
 * id, casts it into the activity's package-level fields, and routes clicks on the back icon and
 * the search icon to onViewClicked. reset clears the five fields. The activity calls inject after
 * setContentView so the views can be found.
 */
package com.rallavan.cd.renda.addressbook;

import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rallavan.cd.renda.R;

public class SearchAddressActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final SearchAddressActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.topLeftFinish, "field 'topLeftFinish' and method 'onViewClicked'");
        target.topLeftFinish = (ImageView) view;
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
        view = finder.findRequiredView(source, R.id.img_search, "field 'imgSearch' and method 'onViewClicked'");
        target.imgSearch = (ImageView) view;
        // The search icon shares the same onViewClicked entry as the back icon, and that method
        // switches on the view id to pick the action.
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View v
                    ) {
                        target.onViewClicked(v);
                    }
                });
        target.edtSearch = (EditText) finder.findRequiredView(source, R.id.edt_search, "field 'edtSearch'");
        // The cast requires the view with this id to be an ExpandableListView, or binding fails
        // with a ClassCastException.
        target.mListview = (ExpandableListView) finder.findRequiredView(source, R.id.address_book_listview, "field 'mListview'");
    }

    public static void reset(SearchAddressActivity target) {
        target.topLeftFinish = null;
        target.tvTopInfo = null;
        target.imgSearch = null;
        target.edtSearch = null;
        target.mListview = null;
    }
}
