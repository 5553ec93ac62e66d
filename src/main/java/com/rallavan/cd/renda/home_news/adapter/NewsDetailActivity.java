/*
 * Shows one news page in an X5WebView, taking "type" and "url" from the intent's "Bundle" extra.
 * type "2" titles the bar as a picture item and any other value as an article. A LoadingDialog
 * created in onCreate stays up until the chrome client reports progress 100. Links tapped in the
 * page load in the same WebView. Views and mDialog are set up before initVariables, because the
 * clients it installs use them.
 */
package com.rallavan.cd.renda.home_news.adapter;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.base.BaseActivity;
import com.rallavan.cd.renda.httputils.RequestUtil;
import com.rallavan.cd.renda.utils.LoadingDialog;
import com.rallavan.cd.renda.view.X5WebView;

/**
 * 新闻详情：Bundle中type为"1"（文章）或"2"（轮播图），url为页面地址
 */
public class NewsDetailActivity extends BaseActivity {

    ImageView topLeftFinish;
    TextView tvTopInfo;
    X5WebView mWebView;
    private LoadingDialog mDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_detail);
        topLeftFinish = (ImageView) findViewById(R.id.topLeftFinish);
        tvTopInfo = (TextView) findViewById(R.id.tvTopInfo);
        mWebView = (X5WebView) findViewById(R.id.detail_webview);
        topLeftFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //进度条
        mDialog = new LoadingDialog(this);
        mDialog.show();
        initVariables();
    }

    protected void initVariables() {
        // The activity must be started with a "Bundle" extra; without one, bundle is null and the
        // next line throws.
        Bundle bundle = getIntent().getBundleExtra("Bundle");
        String type = bundle.getString("type");
        String url = bundle.getString("url");
        // Only the exact string "2" picks the picture-news title; null or any other value gives
        // the article title.
        tvTopInfo.setText("2".equals(type) ? "图片新闻" : "新闻详情");
        WebSettings settings = mWebView.getSettings();
        //支持js
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        //不使用缓存
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //设置utf-8防止乱码
        settings.setDefaultTextEncodingName("utf-8");
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100) {
                    // mDialog is created in onCreate before initVariables installs this client, so
                    // it is never null here.
                    mDialog.dismiss();
                }
            }
        });
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                //返回true，链接在当前WebView中打开
                return true;
            }
        });
        //相对地址按接口地址补全
        mWebView.loadUrl(url != null && url.startsWith("http") ? url : RequestUtil.getRequestUrl(url));
    }
}
