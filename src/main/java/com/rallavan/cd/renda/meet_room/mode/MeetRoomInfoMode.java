/*
 * Requests the details of one meeting room by posting a form to getMobileRoomInfoDet.json, then
 * hands the raw response text to a listener. The room id and day are fixed when the object is
 * built. setParmarMap writes them into a parameter map under the keys roomid and today.
 * getRequestInterface builds the Retrofit call from getMap(), and onLoadSuccess forwards the
 * result string.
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
 * 某个会议室的详细信息
 */

public class MeetRoomInfoMode extends BaseDataMode {
    private String roomid = "";
    private String today = "";
    private getMeetRoominfoBack getMeetRoominfoBack;

    public MeetRoomInfoMode(Context context, String roomid, String today) {
        super(context);
        this.roomid = roomid;
        this.today = today;
    }

    public void setGetMeetRoominfoBack(MeetRoomInfoMode.getMeetRoominfoBack getMeetRoominfoBack) {

        this.getMeetRoominfoBack = getMeetRoominfoBack;
    }

    public interface getMeetRoominfoBack {
        public void getMeetRoomInfoSuccess(String result);
    }


    @Override
    public Observable<ResponseBody> getRequestInterface(Retrofit retrofit) {

        // Retrofit generates an implementation of the interface declared below, and the base URL
        // comes from the Retrofit instance passed in.
        MeetRoomInfoMode.introInterface request = retrofit.create(MeetRoomInfoMode.introInterface.class);
        return request.getExample(getMap());
    }


    public interface introInterface {

        @FormUrlEncoded
        @POST("getMobileRoomInfoDet.json")
        Observable<ResponseBody> getExample(@FieldMap Map<String, String> filedMap);
    }

    @Override
    public void setParmarMap(Map<String, String> map) {
        map.put("roomid", roomid);
        map.put("today", today);
        LogUtil.i("info", "---------------------三天会议map=" + map.toString());
    }

    @Override
    public void onLoadSuccess(String result) {
        // The listener is optional, so when none has been set the response is dropped without any
        // error.
        if (this.getMeetRoominfoBack != null)
            this.getMeetRoominfoBack.getMeetRoomInfoSuccess(result);
    }
}
