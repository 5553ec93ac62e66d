/*
 * Pages through the user's remark list. The search keyword and page offset held by the instance
 * are POSTed as form fields to getMyPadMeetingrefileList.json, along with the login token and a
 * page size of 10. The raw response text goes to RemarkBack.RemarkSuccess, while a non-200 code
 * also triggers RemarkError after the base handling. Callers change the offset or keyword through
 * the setters before each request.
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

public class RemarkMode extends BaseDataMode{
    /*用这个参数进行分页加载*/
    private int mPagerNumber = 0;
    /**
     * Sent as keys; until setSerchName is called, an empty keyword is sent.
     */
    private String serchName = "";
    private RemarkBack remarkBack;

    public RemarkMode(Context context) {
        super(context);
    }

    /**
     * The value is sent unchanged as offset: setmPagerNumber(20) produces offset 20 alongside
     * limit 10, and nothing here scales it by the limit.
     */
    public void setmPagerNumber(int num) {
        mPagerNumber = num;
    }

    public void setSerchName(String name){
        serchName = name;
    }

    public void setRemarkBack(RemarkBack remarkBack) {
        this.remarkBack = remarkBack;
    }

    @Override
    public Observable<ResponseBody> getRequestInterface(Retrofit retrofit) {
        return retrofit.create(introInterface.class).getExample(getMap());
    }

    @Override
    public void setParmarMap(Map<String, String> map) {
        map.put("token", SharedPfUtils.getDatas(mContext,"user_login_file", 0,"token"));
        map.put("keys",serchName);
        // The limit is fixed at 10 per request; only the offset and keyword vary between pages.
        map.put("limit", "10");
        map.put("offset", String.valueOf(mPagerNumber));
        Map<String, String> logMap = new HashMap<>(map);
        logMap.remove("token");
        LogUtil.i("info", "---------------map=" + logMap.toString());
    }

    @Override
    public void onLoadSuccess(String result) {
        if (null != remarkBack) {
            remarkBack.RemarkSuccess(result);
        }
    }

    /**
     * Runs the base handling first, then tells the listener so it can react to the failed load;
     * with no listener, only the base handling happens.
     */
    @Override
    protected void not200Code(String text) {
        super.not200Code(text);
        if (null != remarkBack) {
            remarkBack.RemarkError();
        }
    }

    public interface introInterface {
        /*获取备注列表*/
        @FormUrlEncoded
        @POST("getMyPadMeetingrefileList.json")
        public Observable<ResponseBody> getExample(@FieldMap Map<String, String> map);
    }

    public interface RemarkBack {
        void RemarkSuccess(String result);

        void RemarkError();
    }
}
