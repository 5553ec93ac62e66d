/*
 * Requests the application details for one apply id: the id is posted as a form field to
 * getApplyforMsg.json, and the response text is handed to a GetApplyForMsgBack listener.
 * getRequestInterface builds the Retrofit call from getMap(), setParmarMap puts the id into the
 * map it receives, and onLoadSuccess forwards the result.
 */
package com.rallavan.cd.renda.car_state.driver.mode;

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

/**
 * 获取申请信息
 */

public class GetApplyForMsgMode extends BaseDataMode {
    /**
     * Optional listener; while it is null, onLoadSuccess drops the result without passing it on.
     */
    private GetApplyForMsgBack getApplyForMsgBack;

    public void setGetApplyForMsgBack(GetApplyForMsgMode.GetApplyForMsgBack getApplyForMsgBack) {
        this.getApplyForMsgBack = getApplyForMsgBack;
    }

    private String applyid;
    public GetApplyForMsgMode(Context context, String applyid) {
        super(context);
        this.applyid = applyid;
    }
    @Override
    public Observable<ResponseBody> getRequestInterface(Retrofit retrofit) {
        // Retrofit generates an implementation of introInterface whose getExample posts each map
        // entry as a form-encoded field.
        return retrofit.create(GetApplyForMsgMode.introInterface.class).getExample(getMap());
    }

    @Override
    public void setParmarMap(Map<String, String> map) {
        map.put("applyid", applyid);
        LogUtil.i("info","------------applyid---" +applyid );
    }

    @Override
    public void onLoadSuccess(String result) {
        if (getApplyForMsgBack != null) {
            getApplyForMsgBack.getApplyForMsySuccess(result);
        }
    }

    public interface introInterface {
        @FormUrlEncoded
        @POST("getApplyforMsg.json")
        Observable<ResponseBody> getExample(@FieldMap Map<String, String> map);
    }

    public interface GetApplyForMsgBack {
        void getApplyForMsySuccess(String result);
    }
}
