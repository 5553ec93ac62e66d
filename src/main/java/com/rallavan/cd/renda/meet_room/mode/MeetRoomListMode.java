/*
 * Fetches the list of meeting rooms for a time range by posting a form to getMobileRoomInfo.json,
 * then passes the unparsed response to a listener. The range is set when the object is built and
 * can be replaced through the setters. setParmarMap copies the current beginTime and endTime into
 * the parameter map. getRequestInterface sends getMap() through a Retrofit-generated interface,
 * and onLoadSuccess forwards the text.
 */
package com.rallavan.cd.renda.meet_room.mode;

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

/**
 * 会议室列表信息
 */

public class MeetRoomListMode extends BaseDataMode {
    private String beginTime, endTime;
    private MeetRoomListMode.GetMeetRoomListBack getMeetRoomListBack;

    /**
     * setParmarMap reads this field when it fills a map, so a new value only affects maps filled
     * after this call.
     */
    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setGetMeetRoomListBack(MeetRoomListMode.GetMeetRoomListBack getMeetRoomListBack) {

        this.getMeetRoomListBack = getMeetRoomListBack;
    }

    public interface GetMeetRoomListBack {
        public void getMeetRoomListSuccess(String result);
    }

    public MeetRoomListMode(Context context, String beginTime, String endTime) {
        super(context);
        this.beginTime = beginTime;
        this.endTime = endTime;
    }


    @Override
    public Observable<ResponseBody> getRequestInterface(Retrofit retrofit) {

        MeetRoomListMode.introInterface request = retrofit.create(MeetRoomListMode.introInterface.class);
        return request.getExample(getMap());
    }


    public interface introInterface {

        @FormUrlEncoded
        @POST("getMobileRoomInfo.json")
        Observable<ResponseBody> getExample(@FieldMap Map<String, String> filedMap);
    }

    @Override
    public void setParmarMap(Map<String, String> map) {
        map.put("beginTime", beginTime);
        map.put("endTime", endTime);
        LogUtil.i("info", "----------map=" + map.toString());
    }

    @Override
    public void onLoadSuccess(String result) {
        // When no listener has been set, the result is discarded silently.
        if (this.getMeetRoomListBack != null)
            this.getMeetRoomListBack.getMeetRoomListSuccess(result);
    }
}
