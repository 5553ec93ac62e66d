/*
 * Fetches the reply feedback for one advice item by posting the login token and the advice id
 * given at construction to getDoidMobileDetil.json. The raw response goes to a registered
 * ReplyFeedbacBack. It has the same shape as the advice detail mode, but with a different endpoint
 * and callback. A success that arrives with no listener set is discarded.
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
 * 建议办理-获取答复反馈
 */
public class Reply_FeedbackMode extends BaseDataMode {
    private String adviceid="";
    private ReplyFeedbacBack replyFeedbacBack;

    public void setReplyFeedbacBack(ReplyFeedbacBack replyFeedbacBack) {
        this.replyFeedbacBack = replyFeedbacBack;
    }

    public interface ReplyFeedbacBack{
        void replyFeedbacSuccess(String result);
    }

    public Reply_FeedbackMode(Context context,String adviceid) {
        super(context);
        this.adviceid=adviceid;
    }

    @Override
    public Observable<ResponseBody> getRequestInterface(Retrofit retrofit) {
        return retrofit.create(introInterface.class).getExample(getMap());
    }

    @Override
    public void setParmarMap(Map<String, String> map) {
        // The token is looked up on every call rather than cached in this class.
        map.put("token", SharedPfUtils.getDatas(mContext, "user_login_file",0,"token"));
        map.put("adviceid",adviceid);
        // Only the logged copy loses the token; the map that is sent keeps it.
        Map<String, String> logMap = new HashMap<>(map);
        logMap.remove("token");
        LogUtil.i("info","---------------map="+logMap.toString());
    }

    @Override
    public void onLoadSuccess(String result) {
        if (replyFeedbacBack!=null){
            replyFeedbacBack.replyFeedbacSuccess(result);
        }

    }

    public interface introInterface{
        @FormUrlEncoded
        @POST("getDoidMobileDetil.json")
        Observable<ResponseBody> getExample(@FieldMap Map<String, String> map);
    }
}
