/*
 * Fetches information for one delid from getModationInfo.json. setParmarMap puts the stored login
 * token and delid into the form map, getRequestInterface posts getMap(), and onLoadSuccess passes
 * the response string to the ModationInfoBack. There is no not200Code override here, so the
 * callback hears only of success.
 */
package com.rallavan.cd.renda.rendai_meet.mode;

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

public class GetModationInfoMode extends BaseDataMode {
    /**
     * Defaults to an empty string, but the constructor overwrites it with whatever is passed, null
     * included.
     */
    private String delid = "";

    public void setDelid(String delid) {
        this.delid = delid;
    }

    public GetModationInfoMode(Context context, String delid) {
        super(context);
        this.delid = delid;
    }

    @Override
    public Observable<ResponseBody> getRequestInterface(Retrofit retrofit) {
        return retrofit.create(introInterface.class).getExample(getMap());
    }

    @Override
    public void setParmarMap(Map<String, String> map) {
        map.put("token", SharedPfUtils.getDatas(mContext, "user_login_file", Context.MODE_PRIVATE,
                "token"));
        // delid is sent even when empty; no check is made.
        map.put("delid",delid);
        // 日志中不输出token
        Map<String, String> logMap = new HashMap<>(map);
        logMap.remove("token");
        LogUtil.i("info", "------------------map=" + logMap.toString());
    }

    @Override
    public void onLoadSuccess(String resultDatas) {
        if (modationInfoBack != null) modationInfoBack.getModationInfoSuccess(resultDatas);
    }

    public interface ModationInfoBack {
        void getModationInfoSuccess(String resultDatas);
    }

    private ModationInfoBack modationInfoBack;

    /**
     * Registers the ModationInfoBack; this is the only setter for that callback.
     */
    public void setCalendarMeetBack(ModationInfoBack modationInfoBack) {
        this.modationInfoBack = modationInfoBack;
    }

    public interface introInterface {
        @FormUrlEncoded
        @POST("getModationInfo.json")
        Observable<ResponseBody> getExample(@FieldMap Map<String, String> parmar);
    }
}
