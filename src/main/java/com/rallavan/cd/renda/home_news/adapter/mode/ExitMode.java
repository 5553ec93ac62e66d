/*
 * Logs the user out by posting the stored login token as a form field to the logout endpoint. The
 * token is read when the field map is built, not at construction. A successful body string is
 * handed to the ExitBack listener, if one is set.
 */
package com.rallavan.cd.renda.home_news.adapter.mode;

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

public class ExitMode extends BaseDataMode {

    public interface introInterface {
        @FormUrlEncoded
        @POST("logout")
        Observable<ResponseBody> getExample(@FieldMap Map<String, String> paramsMap);
    }

    public interface ExitBack {
        void exitSuccess(String body);
    }

    /**
     * Optional listener; when it is null, a successful response is ignored.
     */
    private ExitMode.ExitBack exitBack;

    public void setExitBack(ExitBack exitback) {
        this.exitBack = exitback;
    }

    public ExitMode(Context mContext) {
        super(mContext);

    }

    @Override
    public Observable<ResponseBody> getRequestInterface(Retrofit retrofit) {
        return retrofit.create(ExitMode.introInterface.class).getExample(getMap());
    }

    @Override
    public void setParmarMap(Map<String, String> paramsMap) {

        // Reads the value saved under "token" in the "user_login_file" store with mode 0. Because
        // this happens inside setParmarMap, a token saved after this object is created is still
        // sent.
        paramsMap.put("token",SharedPfUtils.getDatas(mContext,"user_login_file", 0,"token" ));

    }

    @Override
    public void onLoadSuccess(String body) {
        if (exitBack != null) {
            // The raw body is passed on unparsed; the listener decides whether the logout worked.
            exitBack.exitSuccess(body);
        }
    }

}
