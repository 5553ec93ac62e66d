/*
 * Searches news by title by posting to getNewsList.json with an empty team code and the title
 * given at construction. No paging fields are sent, so each search is a single request. A
 * successful body string goes to the NewsListBack listener.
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

public class NewsSearchMode extends BaseDataMode {

    public  interface introInterface {
        @FormUrlEncoded
        @POST("getNewsList.json")
        Observable<ResponseBody> getExample(@FieldMap Map<String, String> paramsMap);
    }

    public  interface NewsListBack {
        void NewsListSuccess(String body);
    }

    /**
     * Optional listener; when it is null, search results are dropped.
     */
    private NewsListBack newsListBack;

    /**
     * The search text is fixed at construction; a different query needs a new instance.
     */
    private String title;


    public NewsSearchMode(Context mContext,String title) {
        super(mContext);
        this.title=title;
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
        // An empty delteamcode is sent on every search, not left out.
        paramsMap.put("delteamcode","");
        paramsMap.put("title",title);
        LogUtil.i("info","---------------map="+paramsMap.toString());
    }

    @Override
    public void onLoadSuccess(String body) {
        if (newsListBack != null) {
                // A non-200 status is not forwarded to the listener here, so only successful
                // results reach it.
                newsListBack.NewsListSuccess(body);
        }
    }

}
