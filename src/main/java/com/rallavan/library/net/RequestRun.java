/*
 * Lazily created singleton that wraps a GET or POST call in an HttpRequest and hands it to
 * DefaultThreadPool; any other or null method string does nothing.
 */
package com.rallavan.library.net;

import java.util.Map;

public class RequestRun {

    private RequestRun() {}

    private static RequestRun mRequestRun;

    public static RequestRun getInstance() {

        // The outer check skips the lock once the instance exists; the inner check stops two
        // threads that both passed it from each creating one.
        if (mRequestRun == null) {

            synchronized (RequestRun.class) {

                if (mRequestRun == null) {

                    mRequestRun = new RequestRun();
                }
            }
        }

        return mRequestRun;
    }

    public void run(String method, String url, Map<String, Object> params, RequestCallback requestCallback) {

        if (RequestConstant.GET.equals(method)) {

            HttpRequest httpRequest = new HttpRequest(method, url, params, requestCallback);

            DefaultThreadPool.getInstance().execute(httpRequest);
        }

        if (RequestConstant.POST.equals(method)) {

            HttpRequest httpRequest = new HttpRequest(method, url, params, requestCallback);

            DefaultThreadPool.getInstance().execute(httpRequest);
        }
    }
}
