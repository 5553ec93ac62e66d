/*
 * Sends the user code and the received verification code as a form-encoded POST to
 * modipassMessVer.json. It passes the raw reply text to an optional PassMessVerBack. Callers
 * construct it with both values, register the listener, then start the request through the base
 * class.
 */
package com.rallavan.cd.renda.pas.mode;

import android.content.Context;

import com.rallavan.cd.renda.base.BaseDataMode;
import com.rallavan.library.utils.LogUtil;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public class PassMessVerMode extends BaseDataMode {
    /**
     * Left null unless set, in which case replies are ignored.
     */
    private PassMessVerBack passMessVerBack;

    public void setPassMessVerBack(PassMessVerBack passMessVerBack) {
        this.passMessVerBack = passMessVerBack;
    }

    private String usercode = "";
    private String code = "";

    /**
     * The values are stored as given; an empty string is sent as an empty form field.
     */
    public PassMessVerMode(Context context, String usercode, String code) {
        super(context);
        this.usercode = usercode;
        this.code = code;
    }

    @Override
    public Observable<ResponseBody> getRequestInterface(Retrofit retrofit) {
        // The map from getMap becomes the URL-encoded body of the POST declared in introInterface.
        return retrofit.create(introInterface.class).getExample(getMap());
    }

    @Override
    public void setParmarMap(Map<String, String> maps) {
        // Keys here must match the field names the endpoint expects.
        maps.put("usercode", usercode);
        maps.put("code", code);
        // Only the parameter names are logged; the verification code stays out of the log.
        LogUtil.i("info", "----------------map=" + maps.keySet().toString());
    }

    @Override
    public void onLoadSuccess(String data) {
        // The reply reaches the listener unparsed.
        if (passMessVerBack != null) {
            passMessVerBack.PasMessVerSuccess(data);
        }
    }

    public interface introInterface {
        @FormUrlEncoded
        @POST("modipassMessVer.json")
        Observable<ResponseBody> getExample(@FieldMap Map<String, String> maps);
    }

    public interface PassMessVerBack {
        void PasMessVerSuccess(String data);
    }
}
