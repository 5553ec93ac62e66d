/*
 * Requests a duty count for a date range by form-POSTing to getPerformDutiesCount.json, and hands
 * the raw response text to a registered callback. Callers set the dates and the callback first.
 * The form map is then filled by setParmarMap and sent through the Retrofit service that
 * getRequestInterface creates.
 */
package com.rallavan.cd.renda.resumption.mode;

import android.content.Context;

import com.rallavan.cd.renda.base.BaseDataMode;
import com.rallavan.cd.renda.httputils.SharedPfUtils;
import com.rallavan.cd.renda.utils.LogUtil;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Description： 总数
 */

public class GetDutiesCountMode extends BaseDataMode {

    /**
     * This callback is optional; when it is null, a successful response is dropped.
     */
    private GetDutiesCountBack getDutiesCountBack;

    private String startdate;
    private String enddate;

    public void setStartdate(String startdate) {
        this.startdate = startdate;
    }

    public void setEnddate(String enddate) {
        this.enddate = enddate;
    }

    /**
     * Sets the callback and both dates in one call, overwriting any dates given earlier to
     * setStartdate or setEnddate.
     */
    public void setGetDutiesCountBack(GetDutiesCountBack getDutiesCountBack, String startdate,String enddate) {
        this.getDutiesCountBack = getDutiesCountBack;
        this.startdate=startdate;
        this.enddate=enddate;
    }

    public GetDutiesCountMode(Context context) {
        super(context);
    }

    @Override
    public Observable<ResponseBody> getRequestInterface(Retrofit retrofit) {
        return retrofit.create(introInterface.class).getExample(getMap());
    }

    @Override
    public void setParmarMap(Map<String, String> map) {
        // The code field is filled from the stored "power" value in user_login_file, rather than
        // from the token that the other requests send.
        map.put("code", SharedPfUtils.getDatas(mContext, "user_login_file", 0, "power"));
        // The dates are read when the map is filled, so they must be set before that. An unset
        // date is null, and Retrofit's @FieldMap rejects null values.
        map.put("startdate", startdate);
        map.put("enddate", enddate);
        LogUtil.i("info", "----------------------查询总数="+map.toString());
    }

    @Override
    public void onLoadSuccess(String data) {
        if (getDutiesCountBack != null) {
            getDutiesCountBack.getDutiesCountSuccess(data);
        }
    }


    public interface introInterface {
        @FormUrlEncoded
        @POST("getPerformDutiesCount.json")
        Observable<ResponseBody> getExample(@FieldMap Map<String, String> map);
    }

    public interface GetDutiesCountBack {
        void getDutiesCountSuccess(String data);
    }

}
