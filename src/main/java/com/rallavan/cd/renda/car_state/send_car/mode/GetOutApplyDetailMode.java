/*
 * Fetches the details of one out-of-office application from getOutApplyDetails.json and passes the
 * raw response to a getDetailBack. The state and application id are fixed at construction, and
 * setParmarMap adds the stored login token and power code. No error callback is offered, so the
 * listener hears only about successful loads.
 */
package com.rallavan.cd.renda.car_state.send_car.mode;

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

public class GetOutApplyDetailMode extends BaseDataMode {
    private String states = "";
    private String applyid = "";
    private getDetailBack getDetailBack;

    public interface getDetailBack{
        void getDetailSuccess(String data);
    }
    public void setGetDetailBack(GetOutApplyDetailMode.getDetailBack getDetailBack) {
        this.getDetailBack = getDetailBack;
    }

    public GetOutApplyDetailMode(Context context,String states,String applyid) {
        super(context);
        this.states = states;
        this.applyid = applyid;
    }


    @Override
    public Observable<ResponseBody> getRequestInterface(Retrofit retrofit) {

        return retrofit.create(introInterface.class).getExample(getMap());
    }

    @Override
    public void setParmarMap(Map<String, String> map) {
        map.put("token", SharedPfUtils.getDatas(mContext,"user_login_file",0,"token"));
        map.put("code", SharedPfUtils.getDatas(mContext,"user_login_file",0,"power"));
        // states and applyid are always sent, even when left at their empty-string defaults.
        map.put("states",states);
        map.put("applyid",applyid);
        // keep the token out of the log
        Map<String, String> logMap = new HashMap<>(map);
        logMap.remove("token");
        LogUtil.i("info","------------------map="+logMap.toString());
    }

    @Override
    public void onLoadSuccess(String data) {
        // A null listener means the detail result is dropped, so set it before the request
        // completes.
        if (getDetailBack != null){
            getDetailBack.getDetailSuccess(data);
        }

    }
    public interface introInterface{
        @FormUrlEncoded
        @POST("getOutApplyDetails.json")
        public Observable<ResponseBody> getExample(@FieldMap Map<String, String> map);
    }
}
