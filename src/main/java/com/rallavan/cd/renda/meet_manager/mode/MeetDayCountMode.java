/*
 * Fetches the per-day meeting counts for one month. The month from the constructor or setMonth and
 * the login token go as query parameters of a GET to mobileDayCount.json, and the raw response
 * text goes to the MeetDayCountBack listener.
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
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * 我的会议 按月统计各天情况
 */

public class MeetDayCountMode extends BaseDataMode {

    /**
     * Although named month, it receives whatever date string the constructor or setMonth is given
     * and sends it unchanged as the month parameter.
     */
    private String month="";
    private MeetDayCountBack meetDayCountBack;

    public MeetDayCountMode(Context context, String date) {
        super(context);
        this.month = date;
    }

    public void setMeetDayCountBack(MeetDayCountBack meetDayCountBack) {
        this.meetDayCountBack = meetDayCountBack;
    }

    public void setMonth(String date){
        month= date;
    }
    @Override
    public Observable<ResponseBody> getRequestInterface(Retrofit retrofit) {
        return retrofit.create(introInterface.class).getExample(getMap());
    }

    @Override
    public void setParmarMap(Map<String, String> map) {
        map.put("token",SharedPfUtils.getDatas(mContext,"user_login_file", 0,"token"));
        map.put("month",month);
        // Only the copy loses the token, so the log omits it and the map does not.
        Map<String, String> logMap = new HashMap<>(map);
        logMap.remove("token");
        LogUtil.i("info", "------------------------我的会议日历情况----"+logMap.toString());
    }

    @Override
    public void onLoadSuccess(String result) {
        // Without a listener, the counts are dropped silently.
        if (null != meetDayCountBack) {
            meetDayCountBack.meetDayCountSuccess(result);
        }
    }

    public interface introInterface {
        /*按月获取每天的会议情况*/
        @GET("mobileDayCount.json")
        public Observable<ResponseBody> getExample(@QueryMap Map<String, String> map);
    }

    public interface MeetDayCountBack {
        void meetDayCountSuccess(String result);
    }
}
