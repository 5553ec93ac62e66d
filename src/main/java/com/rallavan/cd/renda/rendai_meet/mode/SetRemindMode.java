/*
 * Sets a timed reminder for one agenda item by posting the stored login token, agendaid,
 * remindnumber and a time to setAgendaRemind.json, then passes the response string to the
 * SetRemindBack. All three values are fixed at construction and there are no setters, so a
 * different reminder needs a new instance.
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

/**
 * 设置日程定时提醒
 */

public class SetRemindMode extends BaseDataMode {
    private String agendaid;
    private String remindnumber;
    private String beginTime;

    public SetRemindMode(Context context, String agendaid, String remindnumber,String beginTime) {
        super(context);
        this.agendaid = agendaid;
        this.remindnumber = remindnumber;
        this.beginTime = beginTime;
    }

    @Override
    public Observable<ResponseBody> getRequestInterface(Retrofit retrofit) {
        return retrofit.create(introInterface.class).getExample(getMap());
    }

    @Override
    public void setParmarMap(Map<String, String> map) {
        map.put("token", SharedPfUtils.getDatas(mContext, "user_login_file", Context.MODE_PRIVATE,
                "token"));
        map.put("agendaid",agendaid);
        // remindnumber is passed as the string given, with no range or format check.
        map.put("remindnumber",remindnumber);
        // The constructor's beginTime goes out under the key remindtime, so the form field name
        // and the local name differ.
        map.put("remindtime", beginTime);
        // 日志中不输出token
        Map<String, String> logMap = new HashMap<>(map);
        logMap.remove("token");
        LogUtil.i("info", "------------------map=" + logMap.toString());
    }

    @Override
    public void onLoadSuccess(String resultDatas) {
        // Without a registered callback the response is dropped, and no error path is overridden
        // here.
        if (setRemindBack != null) setRemindBack.setReminSuccess(resultDatas);
    }

    public interface SetRemindBack {
        void setReminSuccess(String resultDatas);
    }

    private SetRemindBack setRemindBack;

    public void setSetRemindBack(SetRemindBack setRemindBack) {
        this.setRemindBack = setRemindBack;
    }

    public interface introInterface {
        @FormUrlEncoded
        @POST("setAgendaRemind.json")
        Observable<ResponseBody> getExample(@FieldMap Map<String, String> parmar);
    }
}
