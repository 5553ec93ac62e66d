/*
 * Fetches the dropdown data for duty types by form-POSTing the login token and a title to
 * dutiestypedrop.json. The raw response text goes to an optional RegistTypeBack. The title is
 * fixed when the object is built, and the callback may be attached later.
 */
package com.rallavan.cd.renda.resumption.mode;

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

/**
 * Description： 履职类型下拉数据
 */

public class RegistTypeMode extends BaseDataMode {

    private RegistTypeBack registTypeBack;
    private String title = "";

    public RegistTypeMode(Context context, String title) {
        super(context);
        // A null title replaces the empty default and reaches the form map as null, which
        // Retrofit's @FieldMap rejects.
        this.title = title;
    }

    public void setRegistTypeBack(RegistTypeBack registTypeBack) {
        this.registTypeBack = registTypeBack;
    }


    @Override
    public Observable<ResponseBody> getRequestInterface(Retrofit retrofit) {
        return retrofit.create(introInterface.class).getExample(getMap());
    }

    @Override
    public void setParmarMap(Map<String, String> map) {
        // The token is read from the stored login data whenever the map is filled, so it follows
        // the current login rather than the one at construction.
        map.put("token", SharedPfUtils.getDatas(mContext, "user_login_file", 0, "token"));
        map.put("title", title);
    }

    @Override
    public void onLoadSuccess(String data) {
        if (registTypeBack != null) {
            registTypeBack.getRegistTypeSuccess(data);
        }
    }


    public interface introInterface {
        @FormUrlEncoded
        @POST("dutiestypedrop.json")
        Observable<ResponseBody> getExample(@FieldMap Map<String, String> map);
    }

    public interface RegistTypeBack {
        void getRegistTypeSuccess(String data);
    }
}
