/*
 * Fetches the area code list by posting to getAreacodeList.json with one fixed field. It holds no
 * per-request state, so each instance sends the same request. A successful body string is
 * forwarded to the AreaCodeBack listener, if one is set.
 */
package com.rallavan.cd.renda.home_news.adapter.mode;

import android.content.Context;

import com.rallavan.cd.renda.base.BaseDataMode;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public class GetAreacodeMode extends BaseDataMode {

    public interface introInterface {
        @FormUrlEncoded
        @POST("getAreacodeList.json")
        Observable<ResponseBody> getExample(@FieldMap Map<String, String> paramsMap);
    }

    public interface AreaCodeBack {
        void GetAreaCodeSuccess(String body);
    }

    /**
     * Optional listener; when it is null, the response is discarded.
     */
    private GetAreacodeMode.AreaCodeBack areaCodeBack;

    public void setAreaCodeBack(GetAreacodeMode.AreaCodeBack areaCodeBack) {
        this.areaCodeBack = areaCodeBack;
    }
    public GetAreacodeMode(Context mContext) {
        super(mContext);

    }

    @Override
    public Observable<ResponseBody> getRequestInterface(Retrofit retrofit) {
        return retrofit.create(GetAreacodeMode.introInterface.class).getExample(getMap());
    }

    @Override
    public void setParmarMap(Map<String, String> paramsMap) {

        // The same constant field, other = "1", is sent on every request; nothing else is added to
        // the map.
        paramsMap.put("other","1");


    }

    @Override
    public void onLoadSuccess(String body) {
        if (areaCodeBack != null) {
            // The body is handed over as a raw string; parsing it into area codes is the
            // listener's job.
            areaCodeBack.GetAreaCodeSuccess(body);
        }
    }

}
