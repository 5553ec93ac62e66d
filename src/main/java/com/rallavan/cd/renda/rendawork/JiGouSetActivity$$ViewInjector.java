/*
 * Binds the JiGouSetActivity's close button, title text and web view from the given source by
 * resource id, and routes close-button clicks to onViewClicked. reset clears the same three
 * fields.
 */
package com.rallavan.cd.renda.rendawork;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.view.X5WebView;

public class JiGouSetActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final JiGouSetActivity target, Object source) {
      View view;
      // findRequiredView fails with the quoted field description if the id is absent, so the
      // layout must contain all three ids.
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
      view = finder.findRequiredView(source, R.id.detail_webview, "field 'mWebView'");
      target.mWebView = (X5WebView) view;
    }

    public static void reset(JiGouSetActivity target) {
      target.topLeftFinish = null;
      target.tvTopInfo = null;
      target.mWebView = null;
    }
}
