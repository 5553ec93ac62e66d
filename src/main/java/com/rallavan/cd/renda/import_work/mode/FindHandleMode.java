/*
 * Requests the handled-work list by posting a form to findhandle.json with a single "flag"
 * parameter taken from the constructor. The base mode builds the Retrofit call through
 * getRequestInterface and receives the raw response in onLoadSuccess, which forwards it to the
 * registered FindHandleBack.
 */
package com.rallavan.cd.renda.import_work.mode;

import android.content.Context;

import com.rallavan.cd.renda.base.BaseDataMode;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public class FindHandleMode extends BaseDataMode{
    /**
     * Kept as given by the constructor and sent unchanged as the "flag" form field.
     */
    private String flag = "";
    private FindHandleBack findHandleBack;
    public FindHandleMode(Context cx, String flag) {
        super(cx);
        this.flag = flag;
    }

    public void setFindHandleBack(FindHandleBack findHandleBack) {
        this.findHandleBack = findHandleBack;
    }

    //创建一个接口
    public interface introInterface {
        @FormUrlEncoded
        @POST("findhandle.json")
        Observable<ResponseBody> getExample(@FieldMap Map<String, String> map);
    }
    //得到网络访问接口
    @Override
    public Observable<ResponseBody> getRequestInterface(Retrofit retrofit) {
        // Retrofit builds the implementation of the annotated interface, and the form body comes
        // from getMap().
        introInterface intro = retrofit.create(introInterface.class);
        return intro.getExample(getMap());
    }

    //设置访问参数
    @Override
    public void setParmarMap(Map<String, String> map) {
        // Adds only the flag. Any other keys in the map come from elsewhere.
        map.put("flag", flag);
    }

    @Override
    public void onLoadSuccess(String res) {
        // With no callback set, a successful response is silently dropped.
        if (findHandleBack != null){
            findHandleBack.getFindHandleSuccess(res);
        }
    }


    public interface FindHandleBack {
        void getFindHandleSuccess(String res);
    }

}
