/*
 * Fetches vote results for one file directory. The directory id given to the constructor and the
 * login token are POSTed as form fields to obtainVoteResult.json, and the raw response text goes
 * to the listener typed as VoteResultMode.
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

public class MeetVoteResultMode extends BaseDataMode{
    /**
     * Fixed at construction with no setter, so another directory needs a new instance.
     */
    private String filedirectoryid;
    /**
     * Receives the result; it stays null until setVoteResultMode is called, and until then results
     * are dropped.
     */
    private VoteResultMode voteResultMode;

    public void setVoteResultMode(VoteResultMode voteResultMode) {
        this.voteResultMode = voteResultMode;
    }

    public MeetVoteResultMode(Context context,String filedirectoryid) {
        super(context);
        this.filedirectoryid = filedirectoryid;
    }

    @Override
    public Observable<ResponseBody> getRequestInterface(Retrofit retrofit) {
        return retrofit.create(introInterface.class).getExample(getMap());
    }

    @Override
    public void setParmarMap(Map<String, String> map) {
        map.put("token", SharedPfUtils.getDatas(mContext,"user_login_file", 0,"token"));
        map.put("filedirectoryid",filedirectoryid);
        // Logging uses a copy without the token, so the token is not written to the log.
        Map<String, String> logMap = new HashMap<>(map);
        logMap.remove("token");
        LogUtil.i("info", "-------------map=" + logMap.toString());
    }

    @Override
    public void onLoadSuccess(String result) {
        if (null != voteResultMode) {
            voteResultMode.voteResultSuccess(result);
        }
    }

    public interface introInterface {
        /*投票结果*/
        @FormUrlEncoded
        @POST("obtainVoteResult.json")
        public Observable<ResponseBody> getExample(@FieldMap Map<String, String> map);
    }

    public interface VoteResultMode{
        void voteResultSuccess(String result);
    }
}
