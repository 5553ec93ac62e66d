/*
 * Requests a page of agenda entries from getAgendaLeaveOfSeats.json, filtered by time and delid,
 * with optional code, jieNu and ciNu filters. The constructor seeds all filters and the offset,
 * and the setters change them between requests. setParmarMap turns the current values into form
 * fields along with the stored token. The RenDaiMeetBack receives either the response string or an
 * error signal on a non-200 code.
 */
package com.rallavan.cd.renda.rendai_meet.mode;

import android.content.Context;

import com.rallavan.cd.renda.base.BaseDataMode;
import com.rallavan.cd.renda.httputils.SharedPfUtils;
import com.rallavan.cd.renda.utils.LogUtil;
import com.rallavan.library.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public class RenDaiMeetListMode extends BaseDataMode {
    /**
     * Each filter starts as an empty string, but the constructor replaces all of them with its
     * arguments.
     */
    private String time = "";
    private String code = "";
    private String delid = "";
    private String jieNu = "";
    private String ciNu = "";
    private int mPagerNumber = 0;

    public void setJieNu(String jieNu) {
        this.jieNu = jieNu;
    }

    public void setCiNu(String ciNu) {
        this.ciNu = ciNu;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDelid(String delid) {
        this.delid = delid;
    }

    public void setmPagerNumber(int mPagerNumber) {
        this.mPagerNumber = mPagerNumber;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public RenDaiMeetListMode(Context context, String time, int mPagerNumber, String delid, String code, String jieNu, String ciNu) {
        super(context);
        this.time = time;
        this.mPagerNumber = mPagerNumber;
        this.delid = delid;
        this.code = code;
        this.jieNu = jieNu;
        this.ciNu = ciNu;
    }

    @Override
    public Observable<ResponseBody> getRequestInterface(Retrofit retrofit) {
        return retrofit.create(introInterface.class).getExample(getMap());
    }

    @Override
    public void setParmarMap(Map<String, String> map) {
        map.put("token", SharedPfUtils.getDatas(mContext, "user_login_file", Context.MODE_PRIVATE,
                "token"));
        map.put("delid", delid);
        map.put("time", time);
        // The three optional filters are sent only when StringUtils.isEmpty says they have
        // content. For example, code "" with jieNu "3" sends jieNu but no code key. delid and time
        // are sent regardless.
        if(!StringUtils.isEmpty(code)){
            map.put("code", code);
        }
        if(!StringUtils.isEmpty(jieNu)){
            map.put("jieNu", jieNu);
        }
        if(!StringUtils.isEmpty(ciNu)){
            map.put("ciNu", ciNu);
        }
        // Page size is fixed at 10, and offset is mPagerNumber as given; for example, 30 becomes
        // "30".
        map.put("limit", "10");
        map.put("offset", String.valueOf(mPagerNumber));
        // 日志中不输出token
        Map<String, String> logMap = new HashMap<>(map);
        logMap.remove("token");
        LogUtil.i("info", "------------------map=" + logMap.toString());
    }

    @Override
    public void onLoadSuccess(String resultDatas) {
        if (renDaiMeetBack != null) renDaiMeetBack.getRenDaiMeetSuccess(resultDatas);
    }

    /**
     * After the base handling, getRenDaiMeetError is called without the code, so the listener
     * cannot tell codes apart.
     */
    @Override
    protected void not200Code(String code) {
        super.not200Code(code);
        if (renDaiMeetBack != null) renDaiMeetBack.getRenDaiMeetError();
    }

    public interface RenDaiMeetBack {
        void getRenDaiMeetSuccess(String resultDatas);

        void getRenDaiMeetError();
    }

    /**
     * Optional; when null, both success and error results are dropped.
     */
    private RenDaiMeetBack renDaiMeetBack;

    public void setRenDaiMeetBack(RenDaiMeetBack renDaiMeetBack) {
        this.renDaiMeetBack = renDaiMeetBack;
    }

    public interface introInterface {
        @FormUrlEncoded
        @POST("getAgendaLeaveOfSeats.json")
        Observable<ResponseBody> getExample(@FieldMap Map<String, String> parmar);
    }
}
