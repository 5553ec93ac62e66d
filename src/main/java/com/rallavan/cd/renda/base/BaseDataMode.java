/*
 * Base class for network requests. A subclass supplies the Retrofit call, its parameters and a
 * success handler; loadData runs the call on an IO thread and handles the reply on the main
 * thread. One lazily built Retrofit instance with 20-second timeouts is shared by all subclasses.
 * A reply succeeds only when its status field equals HttpCode.SUCCEED: the raw text then goes to
 * onSucceed and onLoadSuccess. Otherwise the message goes to not200Code, which can clear the
 * stored login and show an offline dialog.
 */
package com.rallavan.cd.renda.base;

import android.app.Activity;
import android.content.Context;

import com.rallavan.cd.renda.MainActivity;
import com.rallavan.cd.renda.httputils.HttpCode;
import com.rallavan.cd.renda.httputils.SharedPfUtils;
import com.rallavan.cd.renda.utils.LogUtil;
import com.rallavan.cd.renda.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 网络请求基类（Retrofit + RxJava），返回的整段文本交给onLoadSuccess
 */
public abstract class BaseDataMode {
    private static Retrofit retrofit;
    protected Context mContext;
    protected LoadingAnmin mLoadingAnmin = new LoadingAnmin();

    public BaseDataMode(Context context) {
        mContext = context;
    }

    /**
     * Being synchronized stops two threads from each building an instance on first use.
     * HttpCode.URL is read only once, when the instance is built.
     */
    private static synchronized Retrofit getRetrofit() {
        if (retrofit == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(20, TimeUnit.SECONDS)
                    .readTimeout(20, TimeUnit.SECONDS)
                    .writeTimeout(20, TimeUnit.SECONDS)
                    .build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(HttpCode.URL)
                    .client(client)
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }

    public void loadData() {
        loadData(true);
    }

    /**
     * @param showLoading 是否显示加载框
     */
    public void loadData(boolean showLoading) {
        // The dialog is shown only for an Activity context that is not finishing. Any other
        // context, or showLoading false, skips it.
        if (showLoading && mContext instanceof Activity && !((Activity) mContext).isFinishing()) {
            mLoadingAnmin.showDialog(mContext);
        }
        // The call runs on the IO scheduler, and results are delivered on the main thread, so both
        // handlers below may touch views and show toasts.
        getRequestInterface(getRetrofit())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network failure shows its own toast and then still goes through
                        // not200Code. Subclass failure hooks therefore run for both network and
                        // server errors.
                        mLoadingAnmin.closeDialog();
                        LogUtil.e("info", "-----------网络异常" + e.toString());
                        ToastUtils.show("网络异常,请重试");
                        not200Code("网络异常,请重试");
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        mLoadingAnmin.closeDialog();
                        String body;
                        JSONObject obj;
                        try {
                            // ResponseBody.string() can be read only once. Unreadable or non-JSON
                            // text ends here with the "数据异常" message and no toast.
                            body = responseBody.string();
                            obj = new JSONObject(body);
                        } catch (Exception e) {
                            not200Code("数据异常");
                            return;
                        }
                        if (HttpCode.SUCCEED.equals(obj.optString(HttpCode.STATUS_CODE))) {
                            onSucceed(body);
                        } else {
                            // The server message is shown as a toast and also passed on, so
                            // not200Code can spot a login-expired reply.
                            String message = obj.optString("message");
                            ToastUtils.show(message);
                            not200Code(message);
                        }
                    }
                });
    }

    /**
     * 每次请求都重新生成入参
     */
    protected Map<String, String> getMap() {
        // The map is rebuilt from setParmarMap on every call. Null values become empty strings, so
        // a subclass may put nulls without leaving null entries in the map.
        Map<String, String> map = new HashMap<>();
        setParmarMap(map);
        for (Map.Entry<String, String> entry : map.entrySet()) {
            if (entry.getValue() == null) {
                entry.setValue("");
            }
        }
        return map;
    }

    /**
     * 返回code为1时执行
     */
    void onSucceed(String body) {
        onLoadSuccess(body);
    }

    /**
     * 返回code不为1或网络异常时执行，登录失效时清除登录信息并提示重新登录
     */
    protected void not200Code(String message) {
        // Only a message containing "请重新登录" starts logout handling. The MainActivity flag makes it
        // run once: the first matching reply sets the flag, and later replies skip the dialog.
        // With no MainActivity instance the flag cannot be set, so every matching reply shows the
        // dialog.
        if (message != null && message.contains("请重新登录")
                && (MainActivity.instance == null || !MainActivity.instance.isLoginByOther)) {
            if (MainActivity.instance != null) {
                MainActivity.instance.isLoginByOther = true;
            }
            SharedPfUtils.removeDatas2(mContext, "user_login_file", 0);
            new UserOffLineDialog(mContext).showDialog(mContext);
        }
    }

    public abstract Observable<ResponseBody> getRequestInterface(Retrofit retrofit);

    public abstract void setParmarMap(Map<String, String> map);

    public abstract void onLoadSuccess(String body);
}
