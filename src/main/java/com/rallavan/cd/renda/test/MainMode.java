/*
 * Builds a paged form POST to the authList endpoint and turns the reply into a JSONObject for a
 * registered listener. setParmarMap picks the pageNumber from loadWay and the stored mPagerNumber,
 * and getRequestInterface sends the map that getMap returns. onLoadSuccess parses the reply body
 * before handing it on. Callers set loadWay before a load and call judgePageNum after a good
 * reply, so the stored page follows what was fetched.
 */
package com.rallavan.cd.renda.test;

import android.content.Context;

import com.rallavan.cd.renda.base.BaseDataMode;
import com.rallavan.library.utils.LogUtil;

import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public class MainMode extends BaseDataMode {
    public interface introInterface{
        @FormUrlEncoded
        @POST("userAuth/api/authList")
        Observable<ResponseBody> getExample(@FieldMap Map<String, String> params);
    }
    /**
     * 三个加载页面的方式：第0个为默认的，上滑进行下一页加载，下滑刷新第一页
     * */
    private int loadWay = 0;
    /**
     * Last page known to be loaded, starting at 1; only judgePageNum and setmPagerNumber change
     * it.
     */
    private int mPagerNumber = 1;
    public void setLoadWay(int loadWay){
        this.loadWay = loadWay;
    }
    public void setmPagerNumber(int pagerNumber) {
        mPagerNumber = pagerNumber;
    }
    private onLoadSuccess successCallBack;
    public void setSuccessCallBack(onLoadSuccess successCallBack){
        this.successCallBack = successCallBack;
    }
    public MainMode(Context context) {
        super(context);
    }

    @Override
    public Observable<ResponseBody> getRequestInterface(Retrofit mRetrofit) {
        // Retrofit builds a fresh introInterface proxy on each call, and the form fields come from
        // getMap.
        return mRetrofit.create(introInterface.class).getExample(getMap());
    }

    @Override
    public void setParmarMap(Map<String, String> map) {
        // targetType, targetId and pageSize are the same on every request, so each page holds at
        // most 10 rows.
        map.put("targetType","0");
        map.put("targetId","141");
        map.put("pageSize","10");
        // Example: with mPagerNumber at 3, loadWay 0 asks for page 3, 1 asks for page 4 and 2 asks
        // for page 1; any other value leaves pageNumber out of the map.
        switch (loadWay){
            case 0:
                map.put("pageNumber", String.valueOf(mPagerNumber));
                break;
            case 1:
                map.put("pageNumber", String.valueOf(mPagerNumber + 1));
                break;
            case 2:
                map.put("pageNumber", "1");
                break;
        }
        LogUtil.i("info","---------------map=" + map.toString());
    }
    /**
     * 页码判断
     * */
    public void judgePageNum(int type){
        // Mirrors setParmarMap. After type 1 the stored page moves up one to match the page just
        // asked for, while types 0 and 2 go back to 1. Any other type changes nothing.
        switch (type){
            case 0:
            case 2:
                mPagerNumber = 1;
                break;
            case 1:
                mPagerNumber = mPagerNumber + 1;
                break;
        }
    }

    @Override
    public void onLoadSuccess(String responce) {
        JSONObject object;
        try {
            // A body that is not valid JSON is only logged through printStackTrace, and the
            // listener is not called.
            object = new JSONObject(responce);
            if (successCallBack != null){
                successCallBack.onSuccess(object);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    public interface onLoadSuccess{
        void onSuccess(JSONObject object);
    }
}
