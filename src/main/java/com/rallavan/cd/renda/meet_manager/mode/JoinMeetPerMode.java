/*
 * Fetches permissions for one meeting. The meeting id, sent under the key meetingid, and the login
 * token are POSTed as form fields to conferenceUserInfo.json, and the raw response text goes to
 * the JoinMeetBack listener.
 */
package com.rallavan.cd.renda.meet_manager.mode;

import android.content.Context;

import com.rallavan.cd.renda.base.BaseDataMode;
import com.rallavan.cd.renda.httputils.SharedPfUtils;
import com.rallavan.library.utils.LogUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public class JoinMeetPerMode extends BaseDataMode{
    private String meetId;
    private JoinMeetBack joinMeetBack;

    /**
     * Lets the instance be reused for another meeting; the new id is picked up the next time the
     * fields are filled.
     */
    public void setMeetId(String meetId) {
        this.meetId = meetId;
    }

    public void setJoinMeetBack(JoinMeetBack joinMeetBack) {
        this.joinMeetBack = joinMeetBack;
    }

    public JoinMeetPerMode(Context context,String meetId) {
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
        // A copy is logged so the token is left out of the log.
        Map<String, String> logMap = new HashMap<>(map);
        logMap.remove("token");
        LogUtil.i("info", "-----------map=" + logMap.toString());
    }

    @Override
    public void onLoadSuccess(String result) {
        // With no listener, the result is dropped silently.
        if (null != joinMeetBack) {
            joinMeetBack.joinMeetSuccess(result);
        }
    }

    public interface introInterface {
        /*获取权限*/
        @FormUrlEncoded
        @POST("conferenceUserInfo.json")
        public Observable<ResponseBody> getExample(@FieldMap Map<String, String> map);
    }

    public interface JoinMeetBack{
        void joinMeetSuccess(String result);
    }
}
