/*
 * Requests the carousel pictures by posting a form to getCarouselPic.json through Retrofit and
 * RxJava, with one field, delteamcode, taken from the code given at construction or set later. On
 * success the raw body string goes to the registered onBannerBack listener; parsing is left to
 * that listener.
 */
package com.rallavan.cd.renda.home_news.adapter.mode;

import android.content.Context;

import com.rallavan.cd.renda.base.BaseDataMode;
import com.rallavan.library.utils.LogUtil;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public class BannderMode extends BaseDataMode {

    public interface introInterface {
        @FormUrlEncoded
        @POST("getCarouselPic.json")
        Observable<ResponseBody> getExample(@FieldMap Map<String, String> paramsMap);
    }

    public interface onBannerBack {
        void onSuccess(String body);
    }

    /**
     * Optional listener; when it is null, a successful body is dropped.
     */
    private BannderMode.onBannerBack  onBannerBack;
    private String code;
    /**
     * Replaces the code for field maps built after this call, so it must run before the next
     * request's map is built.
     */
    public void setCode(String code){this.code=code;}
    public void setOnBannerBack(onBannerBack onBannerBack) {
        this.onBannerBack = onBannerBack;
    }
    public BannderMode(Context mContext, String code) {
        super(mContext);
        this.code=code;
    }

    @Override
    public Observable<ResponseBody> getRequestInterface(Retrofit retrofit) {
        // The Retrofit proxy is created on each call, and getMap() supplies the form fields.
        return retrofit.create(BannderMode.introInterface.class).getExample(getMap());
    }

    @Override
    public void setParmarMap(Map<String, String> paramsMap) {
        paramsMap.put("delteamcode",code);
        // Logs the whole field map, including the code.
        LogUtil.i("info","---------------map="+paramsMap.toString());

    }

    @Override
    public void onLoadSuccess(String body) {
        if (onBannerBack != null) {
                onBannerBack.onSuccess(body);
        }
    }

}
