/*
 * Submits an edit to one duty record by form-POSTing its id, type, title, content, time and
 * publish flag, plus the stored login token, to updateDuties.json. All record values are fixed by
 * the constructor. Only the UpDateResumeBack callback is set afterwards, and on success it
 * receives the raw response text.
 */
package com.rallavan.cd.renda.resumption.mode;

import android.content.Context;

import com.rallavan.cd.renda.base.BaseDataMode;
import com.rallavan.cd.renda.httputils.SharedPfUtils;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Description： 履职数据修改
 */

public class UpDateMode extends BaseDataMode {

    private UpDateResumeBack upDateResumeBack;

    /**
     * The constructor always overwrites these empty-string defaults, so a null argument is stored
     * as null and later put into the form map.
     */
    private String dutiesid = "";
    private String dutiestype = "";
    private String title = "";
    private String content = "";
    private String dutiestime = "";
    private String ispub = "";

    public UpDateMode(Context context, String dutiesid, String dutiestype, String title, String content, String dutiestime,String ispub) {
        super(context);
        this.dutiesid = dutiesid;
        this.dutiestype = dutiestype;
        this.title = title;
        this.content = content;
        this.dutiestime = dutiestime;
        this.ispub=ispub;
    }


    public void setUpDateResumeBack(UpDateResumeBack upDateResumeBack) {
        this.upDateResumeBack = upDateResumeBack;
    }


    @Override
    public Observable<ResponseBody> getRequestInterface(Retrofit retrofit) {
        return retrofit.create(introInterface.class).getExample(getMap());
    }

    @Override
    public void setParmarMap(Map<String, String> map) {
        // Seven fields are sent, and a null in any of them makes Retrofit's @FieldMap reject the
        // request.
        map.put("token", SharedPfUtils.getDatas(mContext, "user_login_file", 0, "token"));
        map.put("dutiesid", dutiesid);
        map.put("dutiestype", dutiestype);
        map.put("title", title);
        map.put("content", content);
        map.put("dutiestime", dutiestime);
        map.put("ispub", ispub);
    }

    @Override
    public void onLoadSuccess(String data) {
        if (upDateResumeBack != null) {
            upDateResumeBack.upDateResumeSuccess(data);
        }
    }


    public interface introInterface {
        @FormUrlEncoded
        @POST("updateDuties.json")
        Observable<ResponseBody> getExample(@FieldMap Map<String, String> map);
    }

    /**
     * The server reply arrives as an unparsed string, and the implementer must interpret it.
     */
    public interface UpDateResumeBack {
        void upDateResumeSuccess(String data);

    }
}
