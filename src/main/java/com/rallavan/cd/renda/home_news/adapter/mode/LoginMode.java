/*
 * Logs a user in by posting the user code, password and a MAC address string to userLogin.json.
 * The credentials are fixed at construction and have no setters, so logging in with different
 * credentials needs a new instance. A successful body string goes to the LogonBack listener, which
 * decides from it whether the login was accepted.
 */
package com.rallavan.cd.renda.home_news.adapter.mode;

import android.content.Context;

import com.rallavan.cd.renda.base.BaseDataMode;
import com.rallavan.cd.renda.utils.IOUtils;
import com.rallavan.library.utils.LogUtil;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public class LoginMode extends BaseDataMode {

    public interface introInterface {
        @FormUrlEncoded
        @POST("userLogin.json")
        Observable<ResponseBody> getExample(@FieldMap Map<String, String> paramsMap);
    }

    public interface LogonBack {
        void loginSuccess(String body);
    }

    /**
     * Optional listener; when it is null, the login response is ignored.
     */
    private LoginMode.LogonBack logonBack;

    public void setLogonBack(LogonBack login) {
        this.logonBack = login;
    }

    /**
     * These are held in memory for the life of this object and are read each time the field map is
     * built.
     */
    private String userName,userPas;
    public LoginMode(Context mContext,String name,String password) {

        super(mContext);
        this.userName=name;
        this.userPas=password;

    }

    @Override
    public Observable<ResponseBody> getRequestInterface(Retrofit retrofit) {
        return retrofit.create(LoginMode.introInterface.class).getExample(getMap());
    }

    @Override
    public void setParmarMap(Map<String, String> paramsMap) {

        paramsMap.put("usercode",userName);
        paramsMap.put("password",userPas);
        // The MAC string is fetched from IOUtils when the map is built, not at construction.
        paramsMap.put("macstr", IOUtils.getAdresseMAC(mContext));
        // the password is kept out of the log
        LogUtil.i("info","---------------usercode="+userName);

    }

    @Override
    public void onLoadSuccess(String body) {
        if (logonBack != null) {
            // The body is forwarded unparsed, so a rejected login still arrives here whenever the
            // base class treats the request as a success.
            logonBack.loginSuccess(body);
        }
    }


}
