/*
 * A request object for the delegation list. It posts to findDelegation.json through the
 * BaseDataMode flow and adds no form parameters of its own. On success it hands the raw response
 * text to a registered FindDelegationBack, which must parse it itself.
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

public class FindDelegationMode extends BaseDataMode {

    /**
     * Optional. If it is never set, onLoadSuccess drops the result without notice.
     */
    private FindDelegationMode.FindDelegationBack findDelegationBack;

    public void setFindDelegationBack(FindDelegationBack findDelegationBack) {
        this.findDelegationBack = findDelegationBack;
    }


    public FindDelegationMode(Context context) {
        super(context);
    }


    /**
     * Left empty, so the request carries only what the base class puts into getMap().
     */
    @Override
    public void setParmarMap(Map<String, String> map) {

    }

    @Override
    public void onLoadSuccess(String result) {
        if (findDelegationBack != null) {
            findDelegationBack.findDelegatinSuccess(result);
        }
    }


    public interface FindDelegationBack {
        void findDelegatinSuccess(String result);
    }



    @Override
    public Observable<ResponseBody> getRequestInterface(Retrofit getRetrofit) {
        // Retrofit builds the interface from the Retrofit instance passed in, which also fixes the
        // base URL that findDelegation.json is resolved against.
        introInterface api = getRetrofit.create(introInterface.class);
        return api.getExample(getMap());
    }

    public interface introInterface {
        @FormUrlEncoded
        @POST("findDelegation.json")
        Observable<ResponseBody> getExample(@FieldMap Map<String, String> maps);
    }
}
