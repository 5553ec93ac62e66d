/*
 * Asks the server about app versions by posting the given version name as nversion to
 * obtainApkver.json. The version name is fixed at construction. A successful body string is passed
 * to the MobileApkBack listener, which decides whether an update exists.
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

public class MoblieApMode extends BaseDataMode {

    public interface introInterface {
        @FormUrlEncoded
        @POST("obtainApkver.json")
        Observable<ResponseBody> getExample(@FieldMap Map<String, String> paramsMap);
    }

    public interface MobileApkBack {
        void mobileApkSuccess(String body);
    }

    /**
     * Optional listener; when it is null, the version response is dropped.
     */
    private MoblieApMode.MobileApkBack mobileApkBack;

    public void setMobileApkBack(MobileApkBack mobileApkBack) {
        this.mobileApkBack = mobileApkBack;
    }
    /**
     * Whatever string the caller passed is sent as is; it is not read from the package here.
     */
    private String  vername;
    public MoblieApMode(Context mContext, String verName) {
        super(mContext);
        this.vername=verName;
    }

    @Override
    public Observable<ResponseBody> getRequestInterface(Retrofit retrofit) {
        return retrofit.create(MoblieApMode.introInterface.class).getExample(getMap());
    }

    @Override
    public void setParmarMap(Map<String, String> paramsMap) {
        paramsMap.put("nversion",  vername);
        // Logs the full field map, which contains only nversion.
        LogUtil.i("info","---------版本更新="+paramsMap.toString());
    }

    @Override
    public void onLoadSuccess(String body) {

        if (mobileApkBack != null) {
            // The body is delivered unparsed; comparing versions is left to the listener.
            mobileApkBack.mobileApkSuccess(body);
        }
    }


}
