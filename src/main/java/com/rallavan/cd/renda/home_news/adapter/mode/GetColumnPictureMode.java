/*
 * Fetches pictures for one column by posting its columncode to getColumnPictures.json. The column
 * is fixed at construction because there is no setter for it. A successful body string is
 * forwarded to the GetColumnPictureBack listener, which does any parsing.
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

public class GetColumnPictureMode extends BaseDataMode {

    public interface introInterface {
        @FormUrlEncoded
        @POST("getColumnPictures.json")
        Observable<ResponseBody> getExample(@FieldMap Map<String, String> paramsMap);
    }

    public interface GetColumnPictureBack {
        void getColumnPictureSuccess(String body);
    }

    /**
     * Optional listener; when it is null, a successful body is dropped.
     */
    private GetColumnPictureMode.GetColumnPictureBack getColumnPictureBack;

    public void setGetColumnPictureBack(GetColumnPictureMode.GetColumnPictureBack getColumnPictureBack) {
        this.getColumnPictureBack = getColumnPictureBack;
    }
    /**
     * The empty-string default is always overwritten by the constructor argument, so the value
     * sent is whatever the caller passed, including null.
     */
    private String columncode="";
    public GetColumnPictureMode(Context mContext,String columncode) {
        super(mContext);
        this.columncode=columncode;

    }

    @Override
    public Observable<ResponseBody> getRequestInterface(Retrofit retrofit) {
        return retrofit.create(GetColumnPictureMode.introInterface.class).getExample(getMap());
    }

    @Override
    public void setParmarMap(Map<String, String> paramsMap) {

        // This is the only field this request adds.
        paramsMap.put("columncode",columncode);

    }

    @Override
    public void onLoadSuccess(String body) {
        if (getColumnPictureBack != null) {
            // The listener receives the unparsed body exactly as the base class delivers it.
            getColumnPictureBack.getColumnPictureSuccess(body);
        }
    }

}
