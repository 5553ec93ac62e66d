/*
 * Requests the passenger details for one application. The constructor stores applyid. setParmarMap
 * writes the saved login token and applyid into the form map. getRequestInterface posts the map
 * from getMap() as form fields to getpassengermsg.json. onLoadSuccess passes the raw response text
 * to the callback set through setGetPassengerMsgBack.
 */
package com.rallavan.cd.renda.car_state.driver.mode;

import android.content.Context;

import com.rallavan.cd.renda.base.BaseDataMode;
import com.rallavan.cd.renda.httputils.SharedPfUtils;
import com.rallavan.library.utils.LogUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 获取乘车人员信息
 */

public class GetPassengerMsgMode extends BaseDataMode {
    private GetPassengerMsgBack getPassengerMsgBack;
    private String applyid = "";

    public GetPassengerMsgMode(Context context, String applyid) {
        super(context);
        this.applyid = applyid;
    }

    public void setGetPassengerMsgBack(GetPassengerMsgBack getPassengerMsgBack) {
        this.getPassengerMsgBack = getPassengerMsgBack;
    }

    @Override
    public Observable<ResponseBody> getRequestInterface(Retrofit retrofit) {
        return retrofit.create(introInterface.class).getExample(getMap());
    }

    @Override
    public void setParmarMap(Map<String, String> map) {
        // The token is read from the user_login_file preferences on every call, so it reflects the
        // login saved at that moment, not one captured at construction.
        map.put("token", SharedPfUtils.getDatas(mContext, "user_login_file", 0, "token"));
        map.put("applyid", applyid);
        // 日志中不输出token
        Map<String, String> logMap = new HashMap<>(map);
        // Removing the token from a copy keeps it in the real request while the log line shows
        // only applyid.
        logMap.remove("token");
        LogUtil.i("info", "--------------map---" + logMap.toString());
    }

    @Override
    public void onLoadSuccess(String result) {
        // With no callback registered, the response string is dropped.
        if (getPassengerMsgBack != null) {
            getPassengerMsgBack.getPassengerMsgSuccess(result);
        }

    }

    public interface introInterface {
        @FormUrlEncoded
        @POST("getpassengermsg.json")
        Observable<ResponseBody> getExample(@FieldMap Map<String, String> map);
    }

    public interface GetPassengerMsgBack {
        void getPassengerMsgSuccess(String result);
    }
}
