/*
 * Loads one page of out-of-office applications from getNpcOutApply.json, filtered by application
 * state and type, and reports either the raw response or an error to a GetNpcOutApplyBack. Before
 * each request, the caller sets the page offset with setmPagerNumber and may change the state with
 * setStates. setParmarMap then builds the form with the stored token and power code. not200Code
 * adds an error callback on top of the base handling, so the caller also hears about responses the
 * base class treats as not 200.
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

public class GetNpcOutApplyMode extends BaseDataMode {
    private String states ;//申请状态
    private String status = "";//申请类型
    private int mPagerNumber = 0;
    private GetNpcOutApplyBack getNpcOutApplyBack;

    public interface GetNpcOutApplyBack{
        void getNpcOutApplySuccess(String data);
        void getNpcOutApplyError();
    }

    public void setmPagerNumber(int mPagerNumber) {
        this.mPagerNumber = mPagerNumber;
    }

    public void setStates(String states) {
        this.states = states;
    }

    public void setGetNpcOutApplyBack(GetNpcOutApplyBack getNpcOutApplyBack) {
        this.getNpcOutApplyBack = getNpcOutApplyBack;
    }

    public GetNpcOutApplyMode(Context context,String states,String status) {
        super(context);
        this.states = states;
        this.status = status;
    }

    @Override
    public Observable<ResponseBody> getRequestInterface(Retrofit retrofit) {

        return retrofit.create(introInterface.class).getExample(getMap());
    }

    @Override
    public void setParmarMap(Map<String, String> map) {
        map.put("token", SharedPfUtils.getDatas(mContext,"user_login_file",0,"token"));
        // The code field carries the value stored under power in the same login preferences as the
        // token.
        map.put("code",SharedPfUtils.getDatas(mContext,"user_login_file",0,"power"));
        map.put("states",states);
        map.put("status",status);
        // The page size is fixed at 10, and offset is sent exactly as set with no multiplication
        // by the limit, so any paging arithmetic belongs to the caller.
        map.put("limit", "10");
        map.put("offset", String.valueOf(mPagerNumber));
        // keep the token out of the log
        Map<String, String> logMap = new HashMap<>(map);
        logMap.remove("token");
        LogUtil.i("info","-----------------map---"+logMap.toString());

    }

    @Override
    public void onLoadSuccess(String data) {
        if (getNpcOutApplyBack != null){
            getNpcOutApplyBack.getNpcOutApplySuccess(data);
        }

    }

    @Override
    protected void not200Code(String data) {
        super.not200Code(data);
        if (getNpcOutApplyBack != null){
            getNpcOutApplyBack.getNpcOutApplyError();
        }
    }

    public interface introInterface{
        @FormUrlEncoded
        @POST("getNpcOutApply.json")
        public Observable<ResponseBody> getExample(@FieldMap Map<String, String> map);
    }
}
