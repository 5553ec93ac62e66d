/*
 * Posts a token and a delid as form fields to getbindpoor.json through Retrofit and an rx
 * Observable, then passes the raw response text to an optional HeadrPagerBack listener. A delid
 * given through setDelid takes precedence. If it is empty, the value stored under "delidid" in the
 * "user_login_file" preferences is sent instead.
 */
package com.rallavan.cd.renda.resumption.mode;

import android.content.Context;

import com.rallavan.cd.renda.base.BaseDataMode;
import com.rallavan.cd.renda.httputils.SharedPfUtils;
import com.rallavan.cd.renda.utils.LogUtil;
import com.rallavan.library.utils.StringUtils;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Description： 获取头部信息
 */

public class PagerMode extends BaseDataMode {
    private HeadrPagerBack headrPagerBack;

    /**
     * Starts empty so that, unless setDelid supplies a value, setParmarMap falls back to the
     * stored delid.
     */
    private String delid = "";

    public PagerMode(Context context) {
        super(context);
    }


    public void setHeadrPagerBack(HeadrPagerBack headrPagerBack) {
        this.headrPagerBack = headrPagerBack;
    }

    public void setDelid(String delid) {
        this.delid = delid;
    }

    @Override
    public Observable<ResponseBody> getRequestInterface(Retrofit retrofit) {
        return retrofit.create(introInterface.class).getExample(getMap());
    }

    @Override
    public void setParmarMap(Map<String, String> map) {
        // The token is read from the preferences file on every call, so a newly stored token is
        // used without recreating this object.
        map.put("token", SharedPfUtils.getDatas(mContext, "user_login_file", 0, "token"));
        if (!StringUtils.isEmpty(delid)) {
            map.put("delid", delid);
        } else {
            map.put("delid", SharedPfUtils.getDatas(mContext, "user_login_file", 0, "delidid"));
        }
        LogUtil.i("info", "----------贫困----delid=" + map.get("delid"));
    }

    @Override
    public void onLoadSuccess(String data) {
        // With no listener set, a successful response is dropped without any notice.
        if (headrPagerBack != null) {
            headrPagerBack.getPagerSuccess(data);
        }
    }


    public interface introInterface {
        @FormUrlEncoded
        @POST("getbindpoor.json")
        Observable<ResponseBody> getExample(@FieldMap Map<String, String> map);
    }

    public interface HeadrPagerBack {
        void getPagerSuccess(String d);
    }
}
