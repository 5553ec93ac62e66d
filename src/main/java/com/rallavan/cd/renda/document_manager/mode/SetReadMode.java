/*
 * Marks one document, named by the docid given at construction, through a POST to
 * setSetupRead.json that carries the login token, and passes the raw reply to an optional
 * listener. docid cannot be changed after construction, so each document needs its own instance.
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

public class SetReadMode extends BaseDataMode {

    public void setSetReadBack(setReadBack setReadBack) {
        this.setReadBack = setReadBack;
    }

    private setReadBack setReadBack;


    public SetReadMode(Context mContext, String docid) {
        super(mContext);
        // docid goes straight into the form map, and Retrofit's FieldMap rejects a null value, so
        // a null docid makes building the request throw.
        this.docid = docid;
    }
    private String docid;


    @Override
    public Observable<ResponseBody> getRequestInterface(Retrofit retrofit) {
        introInterface mIntroInterface = retrofit.create(introInterface.class);
        return mIntroInterface.getExample(getMap());
    }

    @Override
    public void setParmarMap(Map<String, String> map) {
        map.put("token", SharedPfUtils.getDatas(mContext, "user_login_file",
                0, "token"));
        map.put("docid",docid);
        // Keep the login token out of the log
        Map<String, String> logMap = new HashMap<>(map);
        // The copy lets the token be dropped from the log without being dropped from the request.
        logMap.remove("token");
        LogUtil.i("info", "------------------map---" + logMap.toString());
    }

    @Override
    public void onLoadSuccess(String responseData) {
        // Only success is forwarded, and with no listener the reply is ignored.
        if (setReadBack != null) {
            setReadBack.setReadSuccess(responseData);
        }
    }




    public interface setReadBack {

        void setReadSuccess(String info);

    }

    public interface introInterface {
        @FormUrlEncoded
        @POST("setSetupRead.json")
        Observable<ResponseBody> getExample(@FieldMap Map<String, String> map);
    }

}
