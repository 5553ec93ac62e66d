/*
 * Builds the form-encoded POST to modifyPassword.json that carries the new password and the
 * modipass value. It hands the raw response text to a registered ModifyPasWrodBack.
 */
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

public class ModifyPasswordMode extends BaseDataMode {

    private String newpassword = "";
    private String modipass = "";

    /**
     * Optional; when unset, a successful response is silently dropped.
     */
    private ModifyPasWrodBack modifyPasWrodBack;

    public void setModifyPasWrodBack(ModifyPasWrodBack modifyPasWrodBack) {
        this.modifyPasWrodBack = modifyPasWrodBack;
    }

    public ModifyPasswordMode(Context context, String newpassword, String modipass) {
        super(context);
        this.newpassword = newpassword;
        this.modipass = modipass;
    }

    @Override
    public Observable<ResponseBody> getRequestInterface(Retrofit retrofit) {
        // Retrofit builds a proxy from introInterface on each call, and getMap supplies the form
        // fields.
        return retrofit.create(introInterface.class).getExample(getMap());
    }

    @Override
    public void setParmarMap(Map<String, String> maps) {
        // These keys are the form field names the endpoint receives.
        maps.put("newpassword", newpassword);
        maps.put("modipass", modipass);
    }

    @Override
    public void onLoadSuccess(String data) {
        // Data is passed on as the unparsed response string; the caller parses it.
        if (modifyPasWrodBack != null) {
            modifyPasWrodBack.modifyPasSuccess(data);
        }
    }

    public interface introInterface {
        @FormUrlEncoded
        @POST("modifyPassword.json")
        Observable<ResponseBody> getExample(@FieldMap Map<String, String> maps);
    }

    public interface ModifyPasWrodBack {
        void modifyPasSuccess(String data);
    }
}
