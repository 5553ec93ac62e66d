/*
 * Runs a title search over articles by POSTing form fields to getSearchArtList.json and hands the
 * raw response text to SearchNewsListBack. Column and team codes are fixed at construction, and
 * the search title and offset are set through setters before a request. Unlike the plain list
 * request, it sends no sptype field.
 */
package com.rallavan.cd.renda.rendawork.mode;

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

public class RenDaWorkSearchMode extends BaseDataMode {
    /**
     * Used as the offset as given; with the fixed limit of 10, the second page needs a value of
     * 10.
     */
    private int mPagerNumber = 0;
    private String columncode = "", delteamcode = "";
    private String title = "";
    private SearchNewsListBack searchNewsListBack;

    public RenDaWorkSearchMode(Context context, String columncode, String delteamcode) {
        super(context);
        this.columncode = columncode;
        this.delteamcode = delteamcode;
    }

    public void setSearchNewsListBack(SearchNewsListBack searchNewsListBack) {
        this.searchNewsListBack = searchNewsListBack;
    }

    /**
     * If no listener is registered, both success and error results are ignored.
     */
    public interface SearchNewsListBack {
        void getNewsSearchListSuccess(String responseResult);

        void getNewsSearchListError();
    }

    public void setmPagerNumber(int mPagerNumber) {
        this.mPagerNumber = mPagerNumber;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * 获取网络列表
     */
    @Override
    public Observable<ResponseBody> getRequestInterface(Retrofit retrofit) {
        RenDaWorkSearchMode.introInterface service = retrofit.create(RenDaWorkSearchMode.introInterface.class);
        return service.getExample(getMap());
    }

    @Override
    public void setParmarMap(Map<String, String> map) {
        // Every key is always present, so an empty search title is sent as an empty string.
        map.put("columncode", columncode);
        map.put("delteamcode", delteamcode);
        map.put("title", title);
        map.put("limit", "10");
        map.put("offset", mPagerNumber + "");
        LogUtil.i("info", "---------------map=" + map.toString());
    }

    @Override
    public void onLoadSuccess(String BodyResult) {
        if (searchNewsListBack != null) {
            searchNewsListBack.getNewsSearchListSuccess(BodyResult);
        }
    }

    @Override
    protected void not200Code(String msg) {
        // The base non-200 handling runs before the listener's error callback.
        super.not200Code(msg);
        if (searchNewsListBack != null) {
            searchNewsListBack.getNewsSearchListError();
        }
    }

    public interface introInterface {
        @FormUrlEncoded
        @POST("getSearchArtList.json")
        Observable<ResponseBody> getExample(@FieldMap Map<String, String> params);
    }


}
