/*
 * Submits a feedback record for one advice item to saveFeedBack. Eight values fixed by the
 * constructor are posted as form fields together with the stored login token, and the raw reply
 * goes to a registered SaveFeedbacBack. There are no setters for these values, so a different
 * submission needs a new instance. All values are sent as strings with no checks here, and a
 * success that arrives with no listener set is dropped.
 */
package com.rallavan.cd.renda.suggest.mode;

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

/**
 * 保存反馈意见
 */
public class SaveFeedBackMode extends BaseDataMode {
    private SaveFeedbacBack saveFeedbacBack;
    private String adviceid="";
    private String conid="";
    private String isconsensus="";
    private String connectcount="";
    private String connectway="";
    private String ismannerok="";
    private String isresultok="";
    private String resultcontent="";

    public void setSaveFeedbacBack(SaveFeedbacBack saveFeedbacBack) {
        this.saveFeedbacBack = saveFeedbacBack;
    }

    public interface SaveFeedbacBack{
        void SaveFeedbacSuccess(String result);
    }

    public interface introInterface{
        @FormUrlEncoded
        @POST("saveFeedBack")
        Observable<ResponseBody> getExample(@FieldMap Map<String, String> map);
    }

    /**
     * The argument order differs from the order of the map keys. Each argument goes into the field
     * of the same name; for example, the second argument becomes conid.
     */
    public SaveFeedBackMode(Context context,String adviceid,String conid,String isconsensus, String connectcount, String connectway, String ismannerok, String isresultok, String resultcontent) {
        super(context);
        this.adviceid=adviceid;
        this.conid=conid;
        this.isconsensus=isconsensus;
        this.connectcount=connectcount;
        this.connectway=connectway;
        this.ismannerok=ismannerok;
        this.isresultok=isresultok;
        this.resultcontent=resultcontent;
    }

    @Override
    public Observable<ResponseBody> getRequestInterface(Retrofit retrofit) {
        return retrofit.create(introInterface.class).getExample(getMap());
    }

    @Override
    public void setParmarMap(Map<String, String> map) {
        map.put("token", SharedPfUtils.getDatas(mContext, "user_login_file",0,"token"));
        map.put("adviceid",adviceid);
        map.put("isconsensus",isconsensus);
        map.put("connectcount",connectcount);
        map.put("connectway",connectway);
        map.put("ismannerok",ismannerok);
        map.put("isresultok",isresultok);
        map.put("resultcontent",resultcontent);
        map.put("conid",conid);
        // The token is removed only from the logged copy, so resultcontent and the other submitted
        // values do appear in the log.
        Map<String, String> logMap = new HashMap<>(map);
        logMap.remove("token");
        LogUtil.i("info","---------------map="+logMap.toString());
    }

    @Override
    public void onLoadSuccess(String result) {
        if (saveFeedbacBack!=null){
            saveFeedbacBack.SaveFeedbacSuccess(result);
        }
    }

}
