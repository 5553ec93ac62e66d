/*
 * Loads the remark for one file's details. The file id from the constructor and the login token
 * are POSTed as form fields to LoadRemark.json, and the raw response text goes to the
 * LoadRemarkBack listener.
 */
package com.rallavan.cd.renda.meet_manager.mode;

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

public class LoadRemarkMode extends BaseDataMode{

    /**
     * The file id is fixed at construction with no setter, so each file needs its own instance.
     */
    private String fileId ;
    private LoadRemarkBack loadRemarkBack;

    public void setLoadRemarkBack(LoadRemarkBack loadRemarkBack) {
        this.loadRemarkBack = loadRemarkBack;
    }

    public LoadRemarkMode(Context context,String fileId) {
        super(context);
        this.fileId = fileId;
    }

    @Override
    public Observable<ResponseBody> getRequestInterface(Retrofit retrofit) {
        return retrofit.create(introInterface.class).getExample(getMap());
    }

    @Override
    public void setParmarMap(Map<String, String> map) {
        map.put("token", SharedPfUtils.getDatas(mContext,"user_login_file", 0,"token"));
        map.put("fileId",fileId);
    }

    @Override
    public void onLoadSuccess(String result) {
        // The result is dropped if setLoadRemarkBack was not called first.
        if (null!=loadRemarkBack){
            loadRemarkBack.loadRemarkSuccess(result);
        }
    }

    public interface introInterface {
        /*我的资料详情备注*/
        @FormUrlEncoded
        @POST("LoadRemark.json")
        public Observable<ResponseBody> getExample(@FieldMap Map<String, String> map);
    }

    public interface LoadRemarkBack{
        void loadRemarkSuccess(String result);
    }
}
