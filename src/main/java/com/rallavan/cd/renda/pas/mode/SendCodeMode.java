package com.rallavan.cd.renda.pas.mode;

import android.content.Context;

import com.rallavan.cd.renda.base.BaseDataMode;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Requests a verification code for a user by posting the user code to sendModipassMess.json as a
 * form field. The raw response text goes to a SendCodeBack if one has been set.
 */
public class SendCodeMode extends BaseDataMode {
    private String usercode = "";

    /**
     * Optional; with no listener the response is discarded.
     */
    private SendCodeBack sendCodeBack;

    public void setSendCodeBack(SendCodeBack sendCodeBack) {
        this.sendCodeBack = sendCodeBack;
    }

    public SendCodeMode(Context context, String usercode) {
        super(context);
        this.usercode = usercode;
    }

    @Override
    public Observable<ResponseBody> getRequestInterface(Retrofit retrofit) {
        // Retrofit turns introInterface into a proxy, and getMap supplies the form body.
        return retrofit.create(introInterface.class).getExample(getMap());
    }

    @Override
    public void setParmarMap(Map<String, String> maps) {
        // The only field sent; its key must match what the endpoint reads.
        maps.put("usercode", usercode);
    }

    @Override
    public void onLoadSuccess(String data) {
        // The listener gets the response as an unparsed string.
        if (sendCodeBack != null) {
            sendCodeBack.getSendCodeSuccess(data);
        }
    }

    public interface introInterface {
        @FormUrlEncoded
        @POST("sendModipassMess.json")
        Observable<ResponseBody> getExample(@FieldMap Map<String, String> maps);
    }

    public interface SendCodeBack {
        void getSendCodeSuccess(String data);
    }
}
