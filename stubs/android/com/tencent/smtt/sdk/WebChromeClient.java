/*
 * Stand-in for com.tencent.smtt.sdk.WebChromeClient (Tencent X5 / TBS), which is not served here.
 * WebView hands on android.webkit's page progress (up to 100) to onProgressChanged.
 */
package com.tencent.smtt.sdk;

public class WebChromeClient {

    public void onProgressChanged(WebView view, int newProgress) {
    }
}
