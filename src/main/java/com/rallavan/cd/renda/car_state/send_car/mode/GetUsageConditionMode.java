/*
 * Loads one page of usage records for a vehicle from getUsageCondition.json and reports the raw
 * response or an error through a GetUsageConitjionBack. The vehicle id is fixed at construction,
 * while the offset can change between requests via setmPagerNumber. No token is sent. not200Code
 * runs the base handling first and then calls the error method.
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

public class GetUsageConditionMode extends BaseDataMode {
    private String vehicleid  = "";
    /**
     * Starts at 0, so a request made before any setmPagerNumber call sends offset 0.
     */
    private int mPagerNumber = 0;
    private GetUsageConitjionBack getUsageConitjionBack;
    
    public interface GetUsageConitjionBack{
        void getUsageConditionSuccess(String data);
        void getUsageConditionError();
    }

    public void setmPagerNumber(int mPagerNumber) {
        this.mPagerNumber = mPagerNumber;
    }

    public void setGetUsageConitjionBack(GetUsageConitjionBack getUsageConitjionBack) {
        this.getUsageConitjionBack = getUsageConitjionBack;
    }

    public GetUsageConditionMode(Context context,String vehicleid) {
        super(context);
        this.vehicleid = vehicleid;
    }

    @Override
    public Observable<ResponseBody> getRequestInterface(Retrofit retrofit) {

        return retrofit.create(introInterface.class).getExample(getMap());
    }

    @Override
    public void setParmarMap(Map<String, String> map) {
        map.put("vehicleid",vehicleid);
        map.put("limit", "10");
        // Offset is sent unchanged alongside the fixed limit of 10; nothing here advances it
        // between pages.
        map.put("offset", String.valueOf(mPagerNumber));
        LogUtil.i("info","-----------------map---"+map.toString());

    }

    @Override
    public void onLoadSuccess(String data) {
        if (getUsageConitjionBack != null){
            getUsageConitjionBack.getUsageConditionSuccess(data);
        }

    }

    @Override
    protected void not200Code(String data) {
        super.not200Code(data);
        // Instances without a listener still get the base handling but no error signal.
        if (getUsageConitjionBack != null){
            getUsageConitjionBack.getUsageConditionError();
        }
    }

    public interface introInterface{
        @FormUrlEncoded
        @POST("getUsageCondition.json")
        public Observable<ResponseBody> getExample(@FieldMap Map<String, String> map);
    }
}
