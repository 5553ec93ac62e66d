/*
 * Loads the home news list ten items at a time from getArtListHome.json. Before each request, the
 * caller moves the offset with judgePageNum or setmPagerNumber. The code is sent under delteamcode
 * or workcommittee depending on the other flag given at construction. Successful bodies go to
 * NewsListSuccess. A non-200 status first runs the base handling and then calls newsListError.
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

public class NewsListMode extends BaseDataMode {


    public  interface introInterface {
        @FormUrlEncoded
        @POST("getArtListHome.json")
        Observable<ResponseBody> getExample(@FieldMap Map<String, String> paramsMap);
    }

    public  interface NewsListBack {
        void NewsListSuccess(String body);
        void newsListError();
    }

    private NewsListBack newsListBack;

    private String code;
    private String title;
    /**
     * The offset sent as "offset"; it advances in steps of 10 to match the fixed limit.
     */
    private int mPagerNumber=0;
    /**
     * This must not be null, because setParmarMap calls equals on it.
     */
    private String other = "";

    public void setmPagerNumber(int mPagerNumber) {
        this.mPagerNumber = mPagerNumber;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public NewsListMode(Context mContext,String code,String title,String other) {
        super(mContext);
        this.code=code;
        this.title=title;
        this.other = other;
    }

    public void setNewsListBack(NewsListBack newsListBack) {
        this.newsListBack = newsListBack;
    }

    @Override
    public Observable<ResponseBody> getRequestInterface(Retrofit retrofit) {
        return retrofit.create(introInterface.class).getExample(getMap());
    }

    @Override
    public void setParmarMap(Map<String, String> paramsMap) {
        // "0" sends the code as delteamcode, "1" sends it as workcommittee, and any other value
        // sends no code field at all.
        if(other.equals("0")){
            paramsMap.put("delteamcode",code);
        } else if(other.equals("1")){
            paramsMap.put("workcommittee",code);
        }
        paramsMap.put("title",title);
        // The page size is fixed at 10 and must stay in step with the +10 in judgePageNum, or
        // pages will overlap or skip items.
        paramsMap.put("limit","10");
        paramsMap.put("offset",mPagerNumber+"");
        LogUtil.i("info","--------------新闻列表-map="+paramsMap.toString());
    }

    // 0: refresh, 1: load next page, 2: refresh and load
    public void judgePageNum(int loadType){
        // Starting from 0, two calls with 1 give offset 20, so the next request fetches items 21
        // to 30. Any value other than 0, 1 or 2 leaves the offset unchanged. The offset moves
        // forward before the response arrives, so after a failed load the caller must reset it
        // with setmPagerNumber to retry the same page.
        switch (loadType) {
            case 0:
                mPagerNumber=0;
                break;
            case 1:
                mPagerNumber=mPagerNumber+10;
                LogUtil.i("info","--------------新闻列表-PULL_DOWN_LOAD222="+mPagerNumber);

                break;
            case 2:
                mPagerNumber=0;
                break;

        }
    }

    @Override
    public void onLoadSuccess(String body) {



        if (newsListBack != null) {
            newsListBack.NewsListSuccess(body);
        }
    }
    @Override
    protected void not200Code(String statesCode) {
        // The base handling runs first, so the listener's error callback comes after it.
        super.not200Code(statesCode);
        if (newsListBack != null) {
            newsListBack.newsListError();
        }
    }
}
