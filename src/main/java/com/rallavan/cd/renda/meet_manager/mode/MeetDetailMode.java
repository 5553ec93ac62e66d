/*
 * Fetches the details of one meeting. The meeting id, under the key meetingid, and the login token
 * are POSTed as form fields to conferenceBaseInfoAndFile.json, and the raw response text goes to
 * the meetDetailBack listener.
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

/**
 * 会议详情获取
 */

public class  MeetDetailMode extends BaseDataMode {

    /**
     * Set only by the constructor, so showing another meeting needs a new instance.
     */
    private String meetId;
    private meetDetailBack meetDetailBack;

    public void setMeetDetailBack(MeetDetailMode.meetDetailBack meetDetailBack) {
        this.meetDetailBack = meetDetailBack;
    }

    public MeetDetailMode(Context context,String meetId) {
        super(context);
        this.meetId = meetId;
    }

    @Override
    public Observable<ResponseBody> getRequestInterface(Retrofit retrofit) {
        return retrofit.create(introInterface.class).getExample(getMap());
    }

    @Override
    public void setParmarMap(Map<String, String> map) {
        map.put("token", SharedPfUtils.getDatas(mContext,"user_login_file", 0,"token"));
        map.put("meetingid",meetId);
        // The token is removed only from a logging copy, so the map itself still carries it.
        Map<String, String> logMap = new HashMap<>(map);
        logMap.remove("token");
        LogUtil.i("info", "------------------map--" + logMap.toString());
    }

    @Override
    public void onLoadSuccess(String result) {
        // The result is discarded if no listener was set.
        if (null != meetDetailBack) {
            meetDetailBack.meetDetailSuccess(result);
        }
    }

    public interface introInterface {
        /*获取会议详情*/
        @FormUrlEncoded
        @POST("conferenceBaseInfoAndFile.json")
        public Observable<ResponseBody> getExample(@FieldMap Map<String, String> map);
    }

    public interface meetDetailBack{
        void meetDetailSuccess(String result);
    }
}
