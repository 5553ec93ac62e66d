/*
 * Stand-in for com.tencent.smtt.sdk.WebViewClient (Tencent X5 / TBS), which is not served here.
 * WebView asks it, through android.webkit, whether the app opens a link itself.
 */
package com.tencent.smtt.sdk;

public class WebViewClient {

    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }
}
