/*
 * Sends a vehicle state update. The constructor stores allotid, states and vehicleid. setParmarMap
 * puts them into the form map together with the saved login token. getRequestInterface posts the
 * map from getMap() to updatestate.json. onLoadSuccess forwards the raw response text to the
 * callback registered through setGetCarStateBack.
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
 * 更新车辆状态
 */

public class getCarStateMode extends BaseDataMode{

    private GetCarStateBack getCarStateBack;
    private String allotid = "";
    private String states = "";
    private String vehicleid = "";

    /**
     * The three values are stored unchanged and later sent as the allotid, states and vehicleid
     * fields exactly as given.
     */
    public getCarStateMode(Context context, String allotid, String states, String vehicleid) {
        super(context);
        this.allotid = allotid;
        this.states = states;
        this.vehicleid = vehicleid;
    }

    public void setGetCarStateBack(GetCarStateBack getCarStateBack) {
        this.getCarStateBack = getCarStateBack;
    }

    @Override
    public Observable<ResponseBody> getRequestInterface(Retrofit retrofit) {
        return retrofit.create(introInterface.class).getExample(getMap());
    }

    @Override
    public void setParmarMap(Map<String, String> map) {
        // The token comes from the user_login_file preferences each time the map is filled, not
        // when the object is built.
        map.put("token", SharedPfUtils.getDatas(mContext, "user_login_file", 0, "token"));
        map.put("allotid",allotid);
        map.put("states",states);
        map.put("vehicleid",vehicleid);
        // 日志中不输出token
        Map<String, String> logMap = new HashMap<>(map);
        // The copy lets the token be dropped from the log while the request map still carries it,
        // so the log shows only allotid, states and vehicleid.
        logMap.remove("token");
        LogUtil.i("info","----------------map---" +logMap.toString());
    }

    @Override
    public void onLoadSuccess(String result) {
        // With no callback registered, the response is discarded.
        if (getCarStateBack != null) {
            getCarStateBack.getCarStateSuccess(result);
        }

    }

    public interface introInterface {
        @FormUrlEncoded
        @POST("updatestate.json")
        Observable<ResponseBody> getExample(@FieldMap Map<String, String> map);
    }

    public interface GetCarStateBack {
        void getCarStateSuccess(String result);
    }
}
