/*
 * Fetches the vote result of one meeting by posting its id as meetid, together with the stored
 * login token, to obtainMeetVoteResult.json. setParmarMap fills the request map and logs it
 * without the token. onLoadSuccess hands the raw response string to the vodeResultBack callback if
 * one has been set.
 */
package com.rallavan.cd.renda.meet_manager.mode;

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

public class VoteModel extends BaseDataMode {
    private vodeResultBack vodeResultBack;

    public VoteModel(Context context, String meetId) {
        super(context);
        // meetId is the only request field besides the token, and it is not checked for null or
        // empty.
        this.meetId = meetId;
    }

    private String meetId;

    public void setVodeResultBack(VoteModel.vodeResultBack vodeResultBack) {
        this.vodeResultBack = vodeResultBack;
    }


    public interface introInterface {
        @FormUrlEncoded
        @POST("obtainMeetVoteResult.json")
        Observable<ResponseBody> getExample(@FieldMap Map<String, String> maps);
    }


    @Override
    public Observable<ResponseBody> getRequestInterface(Retrofit retrofit) {
        // Each call creates a fresh Retrofit proxy for introInterface and builds a new Observable
        // from the current getMap() result.
        return retrofit.create(VoteModel.introInterface.class).getExample(getMap());
    }

    @Override
    public void setParmarMap(Map<String, String> map) {
        String token = (String) SharedPfUtils.getDatas(mContext, "user_login_file", 0, "token");
        map.put("token", token);
        map.put("meetid", meetId);
        // 日志中不输出token
        Map<String, String> logMap = new HashMap<>(map);
        logMap.remove("token");
        LogUtil.i("info", "------------------map=" + logMap);

    }

    @Override
    public void onLoadSuccess(String result) {
        if (vodeResultBack != null) {
            vodeResultBack.vodeSuccess(result);
        }
    }

    /**
     * This callback receives the unparsed response body text on success.
     */
    public interface vodeResultBack {
        void vodeSuccess(String back);
    }
}
