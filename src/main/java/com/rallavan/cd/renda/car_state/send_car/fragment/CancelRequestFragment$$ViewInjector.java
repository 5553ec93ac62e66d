/*
 * Binds the list view with id sendCarListview into the fragment's mListview field on inject, and
 * clears that field on reset.
 */
package com.rallavan.cd.renda.car_state.send_car.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.view.XListView;

public class CancelRequestFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, CancelRequestFragment target, Object source) {
        View view;
        // findRequiredView is used here, so a layout without this id fails at inject time.
        view = finder.findRequiredView(source, R.id.sendCarListview, "field 'mListview'");
        target.mListview = (XListView) view;
    }

    public static void reset(CancelRequestFragment target) {
        target.mListview = null;
    }
}
