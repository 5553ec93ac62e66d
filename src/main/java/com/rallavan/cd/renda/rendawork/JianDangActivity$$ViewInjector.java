/*
 * Binds the JianDangActivity's close button, title text and list view by resource id, and routes
 * close-button clicks to onViewClicked. reset nulls the same three fields.
 */
package com.rallavan.cd.renda.rendawork;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.view.XListView;

public class JianDangActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final JianDangActivity target, Object source) {
      View view;
      view = finder.findRequiredView(source, R.id.topLeftFinish, "field 'topLeftFinish' and method 'onViewClicked'");
      target.topLeftFinish = (ImageView) view;
      view.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          target.onViewClicked();
        }
      });

      view = finder.findRequiredView(source, R.id.tvTopInfo, "field 'tvTopInfo'");
      target.tvTopInfo = (TextView) view;
      // The XListView cast requires the renda_listview id to refer to that view type; a different
      // type there fails with a ClassCastException.
      view = finder.findRequiredView(source, R.id.renda_listview, "field 'mListview'");
      target.mListview = (XListView) view;
    }

    public static void reset(JianDangActivity target) {
      target.topLeftFinish = null;
      target.tvTopInfo = null;
      target.mListview = null;
    }
}
