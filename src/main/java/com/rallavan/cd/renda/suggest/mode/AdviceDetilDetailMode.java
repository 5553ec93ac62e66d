/*
 * Fetches the detail of one advice item by posting a form with the stored login token and the
 * advice id to getAdviceMobileDetil.json. The raw response text goes to a registered
 * AdviceDetailBack. The id is fixed at construction, and the listener may be set at any time
 * before a success arrives. A success that arrives with no listener set is dropped without notice.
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
 * 建议详情
 */
public class AdviceDetilDetailMode extends BaseDataMode {
    private String adviceid="";
    private AdviceDetailBack adviceDetailBack;

    public void setAdviceDetailBack(AdviceDetailBack adviceDetailBack) {
        this.adviceDetailBack = adviceDetailBack;
    }

    public interface AdviceDetailBack{
        void adviceDetailSuccess(String result);
    }

    public AdviceDetilDetailMode(Context context,String adviceid) {
        super(context);
        this.adviceid=adviceid;
    }

    @Override
    public Observable<ResponseBody> getRequestInterface(Retrofit retrofit) {
        return retrofit.create(introInterface.class).getExample(getMap());
    }

    @Override
    public void setParmarMap(Map<String, String> map) {
        map.put("token", SharedPfUtils.getDatas(mContext, "user_login_file",0,"token"));
        map.put("adviceid",adviceid);
        // Logs a copy of the parameters with the token removed, so the token is kept out of the
        // log while the map sent on still carries it.
        Map<String, String> logMap = new HashMap<>(map);
        logMap.remove("token");
        LogUtil.i("info","---------------map="+logMap.toString());
    }

    @Override
    public void onLoadSuccess(String result) {
        if (adviceDetailBack!=null){
            adviceDetailBack.adviceDetailSuccess(result);
        }

    }

    public interface introInterface{
        @FormUrlEncoded
        @POST("getAdviceMobileDetil.json")
        Observable<ResponseBody> getExample(@FieldMap Map<String, String> map);
    }
}
