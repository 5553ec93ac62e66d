/*
 * Shows a full-page web screen. onCreate binds views and shows a loading dialog, then
 * initVariables configures the web view, loads the page address that RequestUtil builds from
 * "mechanism.html", and keeps followed links inside the same view. The dialog is shared between
 * onCreate and the progress callback, which dismisses it once loading reports 100.
 */
package com.rallavan.cd.renda.rendawork;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.base.BaseActivity;
import com.rallavan.cd.renda.httputils.RequestUtil;
import com.rallavan.cd.renda.utils.LoadingDialog;
import com.rallavan.cd.renda.view.X5WebView;

public class JiGouSetActivity extends BaseActivity {

    ImageView topLeftFinish;
    TextView tvTopInfo;
    X5WebView mWebView;
    private LoadingDialog mDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before injection, since the injector looks up views by id in it.
        setContentView(R.layout.activity_ji_gou_set);
        ButterKnife.inject(this);
        //进度条
        mDialog = new LoadingDialog(this);
        mDialog.show();
        initVariables();
    }

    public void onViewClicked() {
        finish();
    }

    protected void initVariables() {
        WebSettings settings = mWebView.getSettings();
        //支持js
        settings.setJavaScriptEnabled(true);
        mWebView.getSettings().setUseWideViewPort(true);
        //设置放大缩小
        settings.setBuiltInZoomControls(false);
        settings.setSupportZoom(false);
        settings.setDisplayZoomControls(false);
        //不使用缓存
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //设置utf-8防止乱码
        mWebView.getSettings().setDefaultTextEncodingName("utf-8");
        //设置进度条
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Only the exact value 100 closes the dialog; intermediate values such as 40 or 80
                // leave it showing.
                if (newProgress == 100) {
                    mDialog.dismiss();
                }
            }
        });
        String url = RequestUtil.getRequestUrl("mechanism.html");
        mWebView.loadUrl(url);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the link here and returning true keeps navigation in this view instead
                // of handing it to another app.
                view.loadUrl(url);
                //返回true，链接在当前WebView中打开
                return true;
            }
        });
    }
}
