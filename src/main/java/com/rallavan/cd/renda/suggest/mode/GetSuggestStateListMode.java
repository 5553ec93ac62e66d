/*
 * Fetches the list of advice status values from getAdviceStatus.json, posting only the stored
 * login token, and passes the raw reply text to a registered SuggestStateListBack. It needs
 * nothing at construction but a Context. A success that arrives before a listener is set is
 * dropped.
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
 * 获取议案状态列表数据
 */
public class GetSuggestStateListMode extends BaseDataMode {
    private SuggestStateListBack suggestStateListBack;

    public void setSuggestStateListBack(SuggestStateListBack suggestStateListBack) {
        this.suggestStateListBack = suggestStateListBack;
    }

    public interface SuggestStateListBack {
        void getSuggestListSuccess(String result);
    }

    public GetSuggestStateListMode(Context context) {
        super(context);
    }

    @Override
    public Observable<ResponseBody> getRequestInterface(Retrofit retrofit) {
        return retrofit.create(introInterface.class).getExample(getMap());
    }

    @Override
    public void setParmarMap(Map<String, String> map) {
        map.put("token",SharedPfUtils.getDatas(mContext, "user_login_file",0,"token"));
        // Copies the parameters and drops the token from the copy before logging, leaving the
        // outgoing map unchanged.
        Map<String, String> logMap = new HashMap<>(map);
        logMap.remove("token");
        LogUtil.i("info","---------------map="+logMap.toString());
    }

    @Override
    public void onLoadSuccess(String result) {
        // Because of the null check, a missing listener produces neither a callback nor an error.
        if (suggestStateListBack!=null){
            suggestStateListBack.getSuggestListSuccess(result);
        }
    }

    public interface introInterface{
        @FormUrlEncoded
        @POST("getAdviceStatus.json")
        Observable<ResponseBody> getExample(@FieldMap Map<String, String> map);
    }

}
