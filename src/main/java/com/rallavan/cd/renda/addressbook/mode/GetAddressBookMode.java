/*
 * Request object that posts the form fields from getMap() to getmailleaf.json through Retrofit. It
 * hands the raw response text to the registered getAddressBookBack listener.
 */
package com.rallavan.cd.renda.addressbook.mode;

import android.content.Context;

import com.rallavan.cd.renda.base.BaseDataMode;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public class GetAddressBookMode extends BaseDataMode{
    public GetAddressBookMode(Context context) {
        super(context);
    }

    /**
     * Adds no fields of its own, so the request carries only what getMap() yields from the base
     * class.
     */
    @Override
    public void setParmarMap(Map<String, String> map) {
    }

    @Override
    public Observable<ResponseBody> getRequestInterface(Retrofit retrofit) {
        return retrofit.create(introInterface.class).getExample(getMap());
    }

    @Override
    public void onLoadSuccess(String responseBody) {
        // With no listener set, a successful response is dropped silently.
        if (getAddressBookBack != null)
            getAddressBookBack.getAddressBookSuccess(responseBody);
    }

    private getAddressBookBack getAddressBookBack;
    public void setGetAddressBookBack(getAddressBookBack getAddressBookBack) {
        this.getAddressBookBack = getAddressBookBack;
    }

    public interface getAddressBookBack{
        void getAddressBookSuccess(String responseBody);
    }
    public interface introInterface {
        @FormUrlEncoded
        @POST("getmailleaf.json")
        Observable<ResponseBody> getExample(@FieldMap Map<String, String> map);
    }
}
