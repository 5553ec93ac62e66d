/*
 * Loads one column's article list from getArtList.json ten items at a time, posting columncode,
 * limit and offset. There is no page stepper: the caller sets the offset directly with
 * setmPagerNumber before each request. Successful bodies go to newsZuanSuccess. A non-200 status
 * runs the base handling and then calls newsZuanError.
 */
package com.rallavan.cd.renda.home_news.adapter.mode;

import android.content.Context;

import com.rallavan.cd.renda.base.BaseDataMode;
import com.rallavan.library.utils.LogUtil;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public class NewsZuanMode extends BaseDataMode {

    public  interface introInterface {
        @FormUrlEncoded
        @POST("getArtList.json")
        Observable<ResponseBody> getExample(@FieldMap Map<String, String> paramsMap);
    }

    public  interface NewsZuanBack {
        void newsZuanSuccess(String body);
        void newsZuanError();
    }

    private NewsZuanBack newsZuanBack;

    /**
     * This is sent as "offset"; to fetch the third page the caller sets 20, since the limit is 10.
     */
    private int mPagerNumber =0;
 //栏目编码
    private String subjectcode="";


    /**
     * Takes effect for the next field map built; nothing here checks that the value is a multiple
     * of 10 or non-negative.
     */
    public void setmPagerNumber(int mPagerNumber) {
        this.mPagerNumber = mPagerNumber;
    }


    public NewsZuanMode(Context mContext,String subjectcode) {
        super(mContext);
        this.subjectcode=subjectcode;
    }

    public void setNewsZuanBack(NewsZuanBack newsZuanBack) {
        this.newsZuanBack = newsZuanBack;
    }

    @Override
    public Observable<ResponseBody> getRequestInterface(Retrofit retrofit) {
        return retrofit.create(introInterface.class).getExample(getMap());
    }

    @Override
    public void setParmarMap(Map<String, String> paramsMap) {
        paramsMap.put("columncode",subjectcode);
        // The fixed page size the caller's offsets must be based on.
        paramsMap.put("limit","10");
        paramsMap.put("offset",mPagerNumber+"");
        LogUtil.i("info","-----------map--"+paramsMap.toString());
    }

    @Override
    public void onLoadSuccess(String body) {
        if (newsZuanBack != null) {
            newsZuanBack.newsZuanSuccess(body);
        }
    }


    @Override
    protected void not200Code(String statesCode) {
        // The base handling runs before the listener's error callback.
        super.not200Code(statesCode);
        if (newsZuanBack != null) {
            newsZuanBack.newsZuanError();
        }
    }
}
