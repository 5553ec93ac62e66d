/*
 * Fetches payment info for one date by posting a form to getPayinfoByUser.json with the stored
 * login token and the date as "mdate", then hands the response text to an optional PayinfoBack
 * listener. BaseDataMode drives the request through getRequestInterface, setParmarMap and
 * onLoadSuccess.
 */
package com.rallavan.cd.renda.payment_details;

import android.content.Context;

import com.rallavan.cd.renda.base.BaseDataMode;
import com.rallavan.cd.renda.httputils.SharedPfUtils;
import com.rallavan.library.utils.LogUtil;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public class PayinfoMode extends BaseDataMode {
    /**
     * Since setParmarMap reads the field at request time, call this before the request starts so
     * the new date is sent.
     */
    public void setDate(String date) {

        this.date = date;
    }

    private String date;

    public interface introInterface {
        /**
         * Each map entry becomes a form field, posted relative to the Retrofit base URL.
         */
        @FormUrlEncoded
        @POST("getPayinfoByUser.json")
        Observable<ResponseBody> getExample(@FieldMap Map<String, String> map);
    }

    private PayinfoBack payinfoBack;
    public PayinfoMode(Context context ,String  date) {
        super(context);
        this.date =date ;
    }

    public interface PayinfoBack {
        void getPayinfoSuccess(String s);
    }

    public void setPayinfoBack(PayinfoBack payinfoBack) {
        this.payinfoBack = payinfoBack;
    }
    @Override
    public Observable<ResponseBody> getRequestInterface(Retrofit retrofit) {
        return retrofit.create(introInterface.class).getExample(getMap());
    }

    @Override
    public void setParmarMap(Map<String, String> map) {
        map.put("token", SharedPfUtils.getDatas(mContext, "user_login_file", 0, "token"));
        map.put("mdate", date);
        LogUtil.i("info", "------------mdate=" + date);
    }

    @Override
    public void onLoadSuccess(String s) {
        // The listener is optional; if none is set, the response is dropped.
        if (payinfoBack != null) {
            payinfoBack.getPayinfoSuccess(s);
        }
    }
}
