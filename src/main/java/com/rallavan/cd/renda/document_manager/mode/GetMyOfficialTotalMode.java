/*
 * Posts the login token to getMyOfficialTotal.json and passes the raw response text to an optional
 * listener. getRequestInterface builds the Retrofit service and sends the map from getMap(), and
 * setParmarMap adds only the token. The listener has a success method only, so this class never
 * reports a failure to it.
 */
package com.rallavan.cd.renda.document_manager.mode;

import android.content.Context;

import com.rallavan.cd.renda.base.BaseDataMode;
import com.rallavan.cd.renda.httputils.SharedPfUtils;
import com.rallavan.cd.renda.utils.LogUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public class GetMyOfficialTotalMode extends BaseDataMode {

    public void setGetMyOfficialTotalBack(getMyOfficialTotalBack getMyOfficialTotalBack) {
        this.getMyOfficialTotalBack = getMyOfficialTotalBack;
    }

    private getMyOfficialTotalBack getMyOfficialTotalBack;


    public GetMyOfficialTotalMode(Context mContext) {
        super(mContext);
    }

    @Override
    public Observable<ResponseBody> getRequestInterface(Retrofit retrofit) {
        // A new service proxy is built on every call, and each map entry becomes a form field of
        // the POST.
        introInterface mIntroInterface = retrofit.create(introInterface.class);
        return mIntroInterface.getExample(getMap());
    }

    @Override
    public void setParmarMap(Map<String, String> map) {
        map.put("token", SharedPfUtils.getDatas(mContext, "user_login_file",
                0, "token"));
        // Keep the login token out of the log
        Map<String, String> logMap = new HashMap<>(map);
        // Removing the token from the logged copy leaves it in map for the request.
        logMap.remove("token");
        LogUtil.i("info", "------------------map---" + logMap.toString());
    }

    @Override
    public void onLoadSuccess(String responseData) {
        // With no listener set, the response is discarded.
        if (getMyOfficialTotalBack != null) {
            getMyOfficialTotalBack.getOfficialTotalSuccess(responseData);
        }
    }


    public interface getMyOfficialTotalBack {

        void getOfficialTotalSuccess(String info);

    }

    public interface introInterface {
        @FormUrlEncoded
        @POST("getMyOfficialTotal.json")
        Observable<ResponseBody> getExample(@FieldMap Map<String, String> map);
    }

}
