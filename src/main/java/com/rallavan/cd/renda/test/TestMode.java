/*
 * Drives a paged authList request through BaseListMode and passes the raw reply string or the
 * error to listeners set by the caller. setLoadWay chooses which page setParmarMap asks for, and
 * judgePageNum moves the stored page after a successful reply. The caller therefore sets the way,
 * loads, and then calls judgePageNum with the same way, as TestActivity does.
 */
package com.rallavan.cd.renda.test;

import android.content.Context;

import com.rallavan.cd.renda.base.BaseListMode;
import com.rallavan.library.utils.LogUtil;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public class TestMode extends BaseListMode {
    private int loadWay = 0;  //默认0  上拉1  下拉2
    /**
     * Page last confirmed by judgePageNum; a pull-up asks for one more than this.
     */
    private int mPagerNumber = 1;
    public void setLoadErrorBack(TestMode.onLoadError errorBack) {
        this.loadErrorBack = errorBack;
    }

    private onLoadError loadErrorBack;
    public interface onLoadError{
        void onError(Throwable e);
    }
    /**
     * 设置加载的方式
     * */
    public void setLoadWay(int way){
        this.loadWay = way;
    }
    private onLoadSuccess loadSuccessBack;
    public void setLoadSuccessBack(onLoadSuccess loadSuccessBack){
        this.loadSuccessBack = loadSuccessBack;
    }
    public TestMode(Context context) {
        super(context);
    }

    @Override
    public Observable<ResponseBody> getRequestInterface(Retrofit mRetrofit) {
        // A new exInterface proxy is built on each call, and the form fields come from getMap.
        return mRetrofit.create(exInterface.class).getExample(getMap());
    }

    @Override
    public void setParmarMap(Map<String, String> map) {
        map.put("targetType","0");
        map.put("targetId","141");
        map.put("pageSize","10");
          // Example: after two confirmed pull-ups mPagerNumber is 3. A further pull-up sends 4, a
          // refresh sends 1 and a default load sends 3. Any other way leaves pageNumber out of the
          // map.
          switch (loadWay){
              case 0:  //默认
                  map.put("pageNumber",String.valueOf(mPagerNumber));
                  break;
              case 1:   //上拉
                  map.put("pageNumber",String.valueOf(mPagerNumber + 1));
                  break;
              case 2:  //下拉
                  map.put("pageNumber","1");
                  break;
          }
        LogUtil.i("info","---------------map=" + map.toString());
    }
    /**
     * Example: starting at 1, calling judgePageNum(1) twice gives 3, and judgePageNum(2) then
     * gives 1 again; values other than 0, 1 and 2 change nothing.
     */
    public void judgePageNum(int loadWay){
        switch (loadWay){
            case 0:
            case 2:
                mPagerNumber = 1;
                break;
            case 1:
                mPagerNumber++;
                break;
        }
    }
    @Override
    public void onLoadSuccess(String responce) {
        // The reply is passed on unparsed, and it is dropped when no listener is set.
        if (loadSuccessBack != null){
            loadSuccessBack.onSuccess(responce);
        }
    }

    @Override
    public void onErrorResponse(Throwable e) {
        // Errors reach the caller only through this listener; with none set they are ignored.
        if (loadErrorBack != null){
            loadErrorBack.onError(e);
        }
    }

    public interface exInterface{
        @FormUrlEncoded
        @POST("userAuth/api/authList")
        Observable<ResponseBody> getExample(@FieldMap Map<String, String> params);
    }

    public interface onLoadSuccess{
        void onSuccess(String object);
    }
}
