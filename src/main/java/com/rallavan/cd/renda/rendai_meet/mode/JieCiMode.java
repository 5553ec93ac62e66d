/*
 * Posts to findMaxJieCi.json and forwards the response string to its getJieCiBack. Unlike the
 * other request classes, it does not read the token from stored login data; the caller must supply
 * it through setToken before the request is built.
 */
package com.rallavan.cd.renda.rendai_meet.mode;

import android.content.Context;

import com.rallavan.cd.renda.base.BaseDataMode;
import com.rallavan.cd.renda.utils.LogUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public class JieCiMode extends BaseDataMode {
    /**
     * Stays null until setToken is called, and setParmarMap puts it into the map whatever its
     * value.
     */
    private String token;

    public void setToken(String token) {
        this.token = token;
    }

    public interface getJieCiBack {
        void getJieCiSuccess(String resultDatas);
    }

    private getJieCiBack getJieCiBack;

    public void setGetJieCiBack(JieCiMode.getJieCiBack getJieCiBack) {
        this.getJieCiBack = getJieCiBack;
    }

    public JieCiMode(Context context) {
        super(context);
    }

    @Override
    public Observable<ResponseBody> getRequestInterface(Retrofit retrofit) {
        return retrofit.create(introInterface.class).getExample(getMap());
    }

    @Override
    public void setParmarMap(Map<String, String> map) {
        map.put("token", token);
        // 日志中不输出token
        Map<String, String> logMap = new HashMap<>(map);
        // Only the copy loses the token, so the request still carries it.
        logMap.remove("token");
        LogUtil.i("info", "------------------map=" + logMap.toString());
    }

    @Override
    public void onLoadSuccess(String resultDatas) {
        // With no callback set, the response is ignored.
        if (getJieCiBack != null) getJieCiBack.getJieCiSuccess(resultDatas);
    }

    public interface introInterface {
        @FormUrlEncoded
        @POST("findMaxJieCi.json")
        Observable<ResponseBody> getExample(@FieldMap Map<String, String> parmar);
    }
}
