/*
 * Requests one delegate's list of duties by POSTing a form to dutieslist.json, using
 * BaseDataMode's hooks. setParmarMap adds delid to the form. getRequestInterface builds the POST
 * from getMap(). onLoadSuccess hands the raw response text to the ResumeListBack, and not200Code
 * only signals an error to it; either call is skipped when no callback is set.
 */
package com.rallavan.cd.renda.manager.mode;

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
 * Description： 某个代表的履职列表
 */
public class DaibiaoResumeListMode extends BaseDataMode {

    private ResumeListBack resumeListBack;

    /**
     * Starts as an empty string, so a request made before setDelid still carries a delid key.
     */
    private String delid = "";

    public DaibiaoResumeListMode(Context context) {
        super(context);
    }

    public void setDelid(String delid) {
        this.delid = delid;
    }

    public void setResumeListBack(ResumeListBack resumeListBack) {
        this.resumeListBack = resumeListBack;
    }

    @Override
    public Observable<ResponseBody> getRequestInterface(Retrofit retrofit) {
        return retrofit.create(introInterface.class).getExample(getMap());
    }

    @Override
    public void setParmarMap(Map<String, String> map) {
        // put replaces any delid already in the map, so repeated calls leave a single entry.
        map.put("delid", delid);
        LogUtil.i("info", "---------------代表履职 ---map=" + map);
    }

    @Override
    public void onLoadSuccess(String data) {
        if (resumeListBack != null) {
            resumeListBack.getResumeListSuccess(data);
        }
    }

    @Override
    protected void not200Code(String msg) {
        // The base handling runs first, and the callback is told afterwards; the message text is
        // not passed to it.
        super.not200Code(msg);
        if (resumeListBack != null) {
            resumeListBack.getResumeError();
        }
    }

    public interface introInterface {
        @FormUrlEncoded
        @POST("dutieslist.json")
        Observable<ResponseBody> getExample(@FieldMap Map<String, String> map);
    }

    public interface ResumeListBack {
        void getResumeListSuccess(String data);

        void getResumeError();
    }
}
