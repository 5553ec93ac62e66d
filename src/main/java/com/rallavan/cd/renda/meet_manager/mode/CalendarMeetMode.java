/*
 * Requests the meeting list for one date. The date from the constructor or setDate goes into form
 * fields with the login token and fixed paging values. These are POSTed to
 * findMyMeetingInfoList.json, and the raw response text goes to the CalendarMeetBack listener.
 */
package com.rallavan.cd.renda.meet_manager.mode;

import android.content.Context;

import com.rallavan.cd.renda.base.BaseDataMode;
import com.rallavan.cd.renda.httputils.SharedPfUtils;
import com.rallavan.cd.renda.utils.LogUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public class CalendarMeetMode extends BaseDataMode {
    private String mdate= "";
    private CalendarMeetBack calendarMeetBack;

    public CalendarMeetMode(Context context, String date) {
        super(context);
        this.mdate = date;
    }

    public void setDate(String date){
        mdate= date;
    }
    public void setCalendarMeetBack(CalendarMeetBack calendarMeetBack) {
        this.calendarMeetBack = calendarMeetBack;
    }

    @Override
    public Observable<ResponseBody> getRequestInterface(Retrofit retrofit) {
        return retrofit.create(introInterface.class).getExample(getMap());
    }

    @Override
    public void setParmarMap(Map<String, String> map) {
        map.put("token",SharedPfUtils.getDatas(mContext,"user_login_file", 0,"token"));
        map.put("keys","");
        map.put("mdate",mdate);
        // Paging is fixed at Limit 300 from offset 0, so this class only ever asks for the first
        // page.
        map.put("Limit", "300");
        map.put("offset", "0");
        // The copy drops token from the log line, while the map being filled keeps it.
        Map<String, String> logMap = new HashMap<>(map);
        logMap.remove("token");
        LogUtil.i("info", "------------------map=" + logMap.toString());
    }

    @Override
    public void onLoadSuccess(String result) {
        // With no listener set, the result is silently dropped.
        if (null != calendarMeetBack) {
            calendarMeetBack.getCalendarSuccess(result);
        }
    }

    /**
     * Retrofit resolves the relative path against the base URL of the Retrofit passed to
     * getRequestInterface, and sends each map entry as a form field.
     */
    public interface introInterface {
        /*获取我的会议列表*/
        @FormUrlEncoded
        @POST("findMyMeetingInfoList.json")
        public Observable<ResponseBody> getExample(@FieldMap Map<String, String> map);
    }

    public interface CalendarMeetBack {
        void getCalendarSuccess(String result);
    }
}
