/*
 * Shows statistics by time as a web page. onCreate sets the title, shows a loading dialog and
 * calls initVariables, which configures the WebView and loads a URL built by RequestUtil. The
 * dialog is dismissed once page progress reaches 100, and links clicked inside the page open in
 * the same WebView.
 */
package com.rallavan.cd.renda.resumption;

import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.base.BaseActivity;
import com.rallavan.cd.renda.httputils.RequestUtil;
import com.rallavan.cd.renda.utils.LoadingDialog;

public class TongJiTimeActivity extends BaseActivity {

    ImageView topLeftFinish;
    TextView tvTopInfo;
    WebView mWebView;
    private LoadingDialog mDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tong_ji_time2);
        ButterKnife.inject(this);
        mDialog=new LoadingDialog(this);
        tvTopInfo.setText("按时间统计");
        mDialog.show();
        initVariables();
    }

    public void onViewClicked() {
        finish();
    }

    /**
     * 初始化数据
     */
    protected void initVariables() {
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);//设置使用够执行JS脚本
        // LOAD_NO_CACHE fetches the page from the network every time instead of serving a cached
        // copy.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                // Only full progress closes the dialog; a page that never finishes loading leaves
                // it on screen.
                if (progress == 100) {
                    mDialog.dismiss();
                }
            }
        });
        String url = RequestUtil.getRequestUrl("getPeopleMap.html");
        mWebView.loadUrl(url);//设置需要显示的网页
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //设置在webView点击打开的新网页在当前界面显示,而不跳转到新的浏览器中
                view.loadUrl(url);
                // Returning true after loading the URL in this view keeps the navigation inside
                // the WebView instead of handing it to another app.
                return true;
            }
        });
    }
}
