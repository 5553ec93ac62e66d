/*
 * Queries vehicle information for a time window by posting states, begintime and endtime to
 * getNpcVehicleBasicInfo.json, passing the raw response string to a CarChooseBack. setStates can
 * change the state filter after construction, and the change takes effect the next time the map is
 * filled. Unlike the audit request, no token is attached.
 */
package com.rallavan.cd.renda.car_state.send_car.mode;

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

public class CarChooseMode extends BaseDataMode {
    private String states;
    private String begintime = "";
    private String endtime = "";
    private CarChooseBack carChooseBack;
    
    public interface CarChooseBack{
        void carChooseSuccess(String data);
    }

    public void setStates(String states) {
        this.states = states;
    }

    public void setCarChooseBack(CarChooseBack carChooseBack) {
        this.carChooseBack = carChooseBack;
    }

    public CarChooseMode(Context context,String states,String begintime,String endtime) {
        super(context);
        this.states = states;
        this.begintime = begintime;
        this.endtime = endtime;
    }

    @Override
    public Observable<ResponseBody> getRequestInterface(Retrofit retrofit) {

        return retrofit.create(introInterface.class).getExample(getMap());
    }

    @Override
    public void setParmarMap(Map<String, String> map) {
        // All three keys are always put with no emptiness check, so an empty begintime or endtime
        // is sent as an empty field rather than omitted.
        map.put("states",states);
        map.put("begintime",begintime);
        map.put("endtime",endtime);
        LogUtil.i("info","-----------------map="+map.toString());

    }

    @Override
    public void onLoadSuccess(String data) {
        // Without a listener the result is discarded.
        if (carChooseBack != null){
            carChooseBack.carChooseSuccess(data);
        }

    }
    public interface introInterface{
        @FormUrlEncoded
        @POST("getNpcVehicleBasicInfo.json")
        public Observable<ResponseBody> getExample(@FieldMap Map<String, String> map);
    }
}
