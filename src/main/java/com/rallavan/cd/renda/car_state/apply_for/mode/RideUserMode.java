/*
 * Requests the ride-user list by posting a form to rideUser.json, optionally filtered by name, and
 * passes the raw response string to a registered listener. getRequestInterface builds the Retrofit
 * service and sends the base class's getMap() as form fields, and setParmarMap adds the name to
 * that map. The name is read only when setParmarMap runs, so it must be set before that point to
 * take effect.
 */
package com.rallavan.cd.renda.car_state.apply_for.mode;

import android.content.Context;

import com.rallavan.cd.renda.base.BaseDataMode;
import com.rallavan.library.utils.StringUtils;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;


public class RideUserMode extends BaseDataMode {
    private String name = "";

    public RideUserMode(Context c) {
        super(c);
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public Observable<ResponseBody> getRequestInterface(Retrofit retrofit) {
        return retrofit.create(introInterface.class).getExample(getMap());
    }

    @Override
    public void setParmarMap(Map<String, String> parmarMap) {
        // An empty name leaves the key out entirely, so the request then carries no name field at
        // all instead of an empty one.
        if (!StringUtils.isEmpty(name)) {
            parmarMap.put("name", name);
        }
    }

    @Override
    public void onLoadSuccess(String result) {
        // With no listener registered the result is dropped without error.
        if (getRideUserBack != null) {
            getRideUserBack.getRideUserSuccess(result);
        }
    }

    public interface introInterface {
        //getRideUser
        @FormUrlEncoded
        @POST("rideUser.json")
        Observable<ResponseBody> getExample(@FieldMap Map<String, String> map);
    }

    private getRideUserBack getRideUserBack;

    public void setGetRideUserBack(getRideUserBack getRideUserBack) {
        this.getRideUserBack = getRideUserBack;
    }

    public interface getRideUserBack {
        void getRideUserSuccess(String result);
    }
}
