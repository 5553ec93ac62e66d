/*
 * Callback base class whose handler turns result messages into onSuccess or onFail calls. The
 * handler is bound to the looper of the thread that creates the callback, so that thread needs a
 * Looper, and the callbacks run there. Messages with any other what value are ignored.
 */
package com.rallavan.library.net;

import android.os.Handler;
import android.os.Message;

public abstract class RequestCallback {

    public abstract void onSuccess(String data);

    public abstract void onFail(String error);

    /**
     * 处理返回的数据的handler
     */
    public Handler handler = new Handler() {


        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {

                case RequestConstant.REQUEST_OK:

                    // msg.obj is always a String for both cases, because HttpRequest puts the data
                    // or error text there.
                    onSuccess(msg.obj.toString());

                    break;
                case RequestConstant.REQUEST_ERROR:

                    onFail(msg.obj.toString());

                    break;
            }
        }
    };
}
