/*
 * Request object that asks getmailinfo.json for the mail details of one organisation and user. It
 * posts form fields through Retrofit and passes the raw response string to a GetMailInfoBack
 * listener. The constructor fixes organizeid and username, and setParmarMap adds them together
 * with the stored login token.
 */
package com.rallavan.cd.renda.addressbook.mode;

import android.content.Context;

import com.rallavan.cd.renda.base.BaseDataMode;
import com.rallavan.cd.renda.httputils.SharedPfUtils;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public class GetMailInfoMode extends BaseDataMode {
    /**
     * Both default to empty strings, but the constructor always overwrites them, so a null
     * argument reaches the request map as null.
     */
    private String organizeid = "";
    private String username = "";

    public GetMailInfoMode(Context context, String organizeid, String username) {
        super(context);
        this.organizeid = organizeid;
        this.username = username;
    }

    @Override
    public Observable<ResponseBody> getRequestInterface(Retrofit retrofit) {
        return retrofit.create(introInterface.class).getExample(getMap());
    }

    @Override
    public void setParmarMap(Map<String, String> map) {
        // The token is read via SharedPfUtils from the user_login_file store. Each put replaces
        // any earlier value under the same key, so repeated calls never duplicate a field.
        map.put("token", SharedPfUtils.getDatas(mContext, "user_login_file", 0, "token"));
        map.put("organizeid", organizeid);
        map.put("username", username);
    }

    @Override
    public void onLoadSuccess(String responseBody) {
        if (getMailInfoBack != null)
            getMailInfoBack.getMailInfoSuccess(responseBody);
    }

    private GetMailInfoBack getMailInfoBack;

    public void setGetMailInfoBack(GetMailInfoBack getMailInfoBack) {
        this.getMailInfoBack = getMailInfoBack;
    }


    public interface GetMailInfoBack {
        void getMailInfoSuccess(String responseBody);
    }

    public interface introInterface {
        @FormUrlEncoded
        @POST("getmailinfo.json")
        Observable<ResponseBody> getExample(@FieldMap Map<String, String> map);
    }
}
