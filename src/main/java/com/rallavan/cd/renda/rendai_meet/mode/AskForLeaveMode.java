/*
 * Submits a leave request for one agenda item. The constructor fixes six request values, and
 * setParmarMap adds them to the form map along with the saved login token. getRequestInterface
 * posts getMap() to submitAgendaLeave.json, and onLoadSuccess hands the response string to the
 * registered AskForLeaveBack. Only a success callback exists here; no error hook is overridden.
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
 * 我要请假
 */

public class AskForLeaveMode extends BaseDataMode {
    private String leavername;
    private String leavereason;
    private String agendaid;
    private String agendatype;
    private String delegationid;
    private String delegationname;

    /**
     * Receives the response string unchanged; the implementer does any parsing.
     */
    public interface AskForLeaveBack {
        void askForLeaveSuccess(String resultDatas);
    }

    private AskForLeaveBack askForLeaveBack;

    /**
     * Must be set before the response arrives, or onLoadSuccess drops the result.
     */
    public void setAskForLeaveBack(AskForLeaveBack askForLeaveBack) {
        this.askForLeaveBack = askForLeaveBack;
    }

    public AskForLeaveMode(Context context, String agendaid, String leavername, String leavereason,
                           String agendatype, String delegationid, String delegationname) {
        super(context);
        this.agendaid = agendaid;
        this.leavername = leavername;
        this.leavereason = leavereason;
        this.agendatype = agendatype;
        this.delegationid = delegationid;
        this.delegationname = delegationname;
    }

    @Override
    public Observable<ResponseBody> getRequestInterface(Retrofit retrofit) {
        return retrofit.create(introInterface.class).getExample(getMap());
    }

    @Override
    public void setParmarMap(Map<String, String> map) {
        // The token is read from the "user_login_file" store under key "token" on each call, so a
        // later login is picked up without rebuilding this object.
        map.put("token", SharedPfUtils.getDatas(mContext, "user_login_file", Context.MODE_PRIVATE,
                "token"));
        map.put("leavername", leavername);
        map.put("leavereason", leavereason);
        map.put("agendaid",agendaid);
        map.put("agendatype", agendatype);
        map.put("delegationid", delegationid);
        map.put("delegationname", delegationname);
        // 日志中不输出token
        Map<String, String> logMap = new HashMap<>(map);
        // Removal works on the copy only, so the token stays out of the log line but is still sent
        // in the request map.
        logMap.remove("token");
        LogUtil.i("info", "------------------map=" + logMap.toString());
    }

    @Override
    public void onLoadSuccess(String resultDatas) {
        // With no callback registered, the response is discarded.
        if (askForLeaveBack != null) askForLeaveBack.askForLeaveSuccess(resultDatas);
    }

    public interface introInterface {
        @FormUrlEncoded
        @POST("submitAgendaLeave.json")
        Observable<ResponseBody> getExample(@FieldMap Map<String, String> parmar);
    }
}
