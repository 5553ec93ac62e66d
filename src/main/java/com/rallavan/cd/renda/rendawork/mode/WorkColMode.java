/*
 * Fetches the work column list from getNpcWorkColList.json and passes the raw response text to
 * WorkColBack. It adds no request fields of its own and does not override the non-200 hook, so the
 * listener only ever hears of success.
 */
package com.rallavan.cd.renda.rendawork.mode;

import android.content.Context;

import com.rallavan.cd.renda.base.BaseDataMode;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public class WorkColMode extends BaseDataMode {

    private WorkColBack workColBack;

    public void setWorkColBack(WorkColBack workColBack) {
        this.workColBack = workColBack;
    }

    public interface WorkColBack {
        void workColSuccess(String responseResult);
    }

    public WorkColMode(Context context) {
        super(context);
    }


    /**
     * 获取网络列表
     */
    @Override
    public Observable<ResponseBody> getRequestInterface(Retrofit retrofit) {
        introInterface service = retrofit.create(introInterface.class);
        return service.getExample(getMap());
    }


    /**
     * Left empty, so the request carries only the fields that the base class's getMap() returns.
     */
    @Override
    public void setParmarMap(Map<String, String> map) {

    }

    @Override
    public void onLoadSuccess(String BodyResult) {
        // The result is dropped if no listener has been set.
        if (workColBack != null) {
            workColBack.workColSuccess(BodyResult);
        }
    }


    public interface introInterface {
        @FormUrlEncoded
        @POST("getNpcWorkColList.json")
        Observable<ResponseBody> getExample(@FieldMap Map<String, String> params);
    }
}
