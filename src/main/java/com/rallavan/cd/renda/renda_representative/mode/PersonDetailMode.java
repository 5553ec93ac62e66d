/*
 * A request object for one delegate's details. It posts the delid given at construction to
 * findDelePositon.json through the BaseDataMode flow. The raw response text goes to a registered
 * PersonDetailBack, which must parse it. Each instance is bound to one delid, so a different
 * delegate needs a new instance.
 */
package com.rallavan.cd.renda.renda_representative.mode;

import android.content.Context;

import com.rallavan.cd.renda.base.BaseDataMode;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public class PersonDetailMode extends BaseDataMode{


    private PersonDetailBack personDetailBack;

    public void setPersonDetailBack(PersonDetailBack personDetailBack) {
        this.personDetailBack = personDetailBack;
    }


    /**
     * Set only by the constructor, so every request from this instance asks for the same delegate.
     */
    private String delid;

    public PersonDetailMode(Context context, String delid) {
        super(context);
        this.delid = delid;
    }
    @Override
    public void setParmarMap(Map<String, String> maps) {
        // Sends the delid from the constructor under the form field delid. This field name is the
        // one the endpoint is queried with.
        maps.put("delid",delid);
    }

    @Override
    public void onLoadSuccess(String result) {
        // A missing callback means the response is silently dropped.
        if (personDetailBack != null) {
            personDetailBack.getPersonDetailSuccess(result);
        }
    }

    public interface   PersonDetailBack {
        void getPersonDetailSuccess(String result);
    }



    @Override
    public Observable<ResponseBody> getRequestInterface(Retrofit getRetrofit) {
       // Retrofit builds the interface from the supplied instance. The endpoint path resolves
       // against that instance's base URL.
       introInterface api = getRetrofit.create(introInterface.class);
        return api.getExample(getMap());
    }


    public interface introInterface {
        @FormUrlEncoded
        @POST("findDelePositon.json")
        Observable<ResponseBody> getExample(@FieldMap Map<String, String> maps);
    }

}
