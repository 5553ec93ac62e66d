/*
 * Fetches the standing-committee roster by POSTing to findStandingCommittee.json and hands the raw
 * response text to a getManagerBack listener. setParmarMap adds nothing, so the form holds only
 * what getMap() supplies. No error callback is defined in this class.
 */
package com.rallavan.cd.renda.manager.mode;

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
 * 常委会组成人员名单
 */
public class ManagerMode extends BaseDataMode {

    private getManagerBack getManagerBack;

    public void setGetManagerBack(getManagerBack getManagerBack) {
        this.getManagerBack = getManagerBack;
    }

    public ManagerMode(Context context) {
        super(context);
    }

    @Override
    public void setParmarMap(Map<String, String> map) {

    }

    @Override
    public void onLoadSuccess(String result) {
        // With no listener set, the response is dropped without notice.
        if (getManagerBack != null) {
            getManagerBack.getManagerSuccess(result);
        }
    }

    public interface getManagerBack {
        void getManagerSuccess(String json);
    }

    @Override
    public Observable<ResponseBody> getRequestInterface(Retrofit getRetrofit) {
        introInterface api = getRetrofit.create(introInterface.class);
        return api.getExample(getMap());
    }

    public interface introInterface {
        @FormUrlEncoded
        @POST("findStandingCommittee.json")
        Observable<ResponseBody> getExample(@FieldMap Map<String, String> maps);
    }
}
