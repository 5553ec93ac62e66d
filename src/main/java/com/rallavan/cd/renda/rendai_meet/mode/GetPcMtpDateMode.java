/*
 * Posts to getPcMtpDate.json without adding any fields of its own, and passes the response string
 * to the PcMtpDateBack if one is registered.
 */
package com.rallavan.cd.renda.rendai_meet.mode;

import android.content.Context;

import com.rallavan.cd.renda.base.BaseDataMode;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 会期
 */

public class GetPcMtpDateMode extends BaseDataMode {
    public GetPcMtpDateMode(Context context) {
        super(context);
    }

    @Override
    public Observable<ResponseBody> getRequestInterface(Retrofit retrofit) {
        return retrofit.create(introInterface.class).getExample(getMap());
    }

    @Override
    public void onLoadSuccess(String resultDatas) {
        // With no callback set, the response is dropped.
        if (pcMtpDateBack != null) pcMtpDateBack.getPcMtpDateSuccess(resultDatas);
    }

    /**
     * Left empty, so unlike the other request classes here, this one adds no token or other field
     * to the map.
     */
    @Override
    public void setParmarMap(Map<String, String> map) {
    }

    public interface PcMtpDateBack {
        void getPcMtpDateSuccess(String resultDatas);
    }

    private PcMtpDateBack pcMtpDateBack;

    public void setPcMtpDateBack(PcMtpDateBack pcMtpDateBack) {
        this.pcMtpDateBack = pcMtpDateBack;
    }

    public interface introInterface {
        @FormUrlEncoded
        @POST("getPcMtpDate.json")
        Observable<ResponseBody> getExample(@FieldMap Map<String, String> parmar);
    }

}
