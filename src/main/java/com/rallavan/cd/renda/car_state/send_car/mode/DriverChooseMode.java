/*
 * Fetches driver information for a time window from getNpcDriverInfo.json, optionally narrowed by
 * a name, and returns the raw response through a getDriverListBack. The constructor fixes the
 * window and driverid. If setName is used, it must run before the request is built, because the
 * name is read only when setParmarMap fills the form map.
 */
package com.rallavan.cd.renda.car_state.send_car.mode;

import android.content.Context;

import com.rallavan.cd.renda.base.BaseDataMode;
import com.rallavan.cd.renda.utils.LogUtil;
import com.rallavan.library.utils.StringUtils;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public class DriverChooseMode extends BaseDataMode {
    private String name = "";
    private String begintime = "";
    private String endtime = "";
    private String driverid = "";
    private getDriverListBack getDriverListBack;
    
    public interface getDriverListBack{
        void getDriverListSuccess(String data);
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setGetDriverListBack(DriverChooseMode.getDriverListBack getDriverListBack) {
        this.getDriverListBack = getDriverListBack;
    }

    public DriverChooseMode(Context context,String begintime,String endtime,String driverid) {
        super(context);
        this.begintime = begintime;
        this.endtime = endtime;
        this.driverid = driverid;
    }

    @Override
    public Observable<ResponseBody> getRequestInterface(Retrofit retrofit) {

        return retrofit.create(introInterface.class).getExample(getMap());
    }

    @Override
    public void setParmarMap(Map<String, String> map) {
        // name defaults to an empty string, so the name filter is left out unless setName supplied
        // a non-empty value. begintime, endtime and driverid are always sent.
        if (!StringUtils.isEmpty(name)){
            map.put("name",name);
        }
        map.put("begintime",begintime);
        map.put("endtime",endtime);
        map.put("driverid",driverid);
        // This LogUtil comes from the app's own utils package, not the library one the sibling
        // request classes import.
        LogUtil.i("info","---------------map="+map.toString());

    }

    @Override
    public void onLoadSuccess(String data) {
        if (getDriverListBack != null){
            getDriverListBack.getDriverListSuccess(data);
        }

    }

    public interface introInterface{
        @FormUrlEncoded
        @POST("getNpcDriverInfo.json")
        public Observable<ResponseBody> getExample(@FieldMap Map<String, String> map);
    }

}
