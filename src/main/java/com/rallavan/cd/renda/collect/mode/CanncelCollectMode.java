/*
 * Removes one collected file for the logged-in user. The constructor fixes the file id, and
 * setParmarMap adds that id and the stored login token to the form fields. getRequestInterface
 * posts the map returned by the inherited getMap() to delCollection.json. The response text
 * reaches onLoadSuccess, which passes it to a CancelCollectBack registered through
 * setCancelCollectBack, so register the callback before the request finishes.
 */
package com.rallavan.cd.renda.collect.mode;

import android.content.Context;

import com.rallavan.cd.renda.base.BaseDataMode;
import com.rallavan.cd.renda.httputils.SharedPfUtils;
import com.rallavan.library.utils.LogUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 取消收藏
 */
public class CanncelCollectMode extends BaseDataMode {

    /**
     * Sent as the fileid form field and fixed at construction, so cancelling a different file
     * needs a new instance.
     */
    private String filedirectoryid;
    private CancelCollectBack cancelCollectBack;
    public void setCancelCollectBack(CancelCollectBack cancelCollectBack) {
        this.cancelCollectBack = cancelCollectBack;
    }
    public CanncelCollectMode(Context mContext, String filedirectoryid) {
        super(mContext);
        this.filedirectoryid=filedirectoryid;
    }

    @Override
    public Observable<ResponseBody> getRequestInterface(Retrofit retrofit) {
        introInterface service = retrofit.create(introInterface.class);
        Observable<ResponseBody> call = service.getExample(getMap());
        return call;
    }

    @Override
    public void setParmarMap(Map<String, String> map) {
        String token = SharedPfUtils.getDatas(mContext, "user_login_file", Context.MODE_PRIVATE,"token");
        map.put("token",token);
        map.put("fileid",filedirectoryid);
        // 日志中不输出token
        Map<String, String> logMap = new HashMap<>(map);
        // Removing the token from the copy rather than from map keeps it in the fields that are
        // actually sent.
        logMap.remove("token");
        LogUtil.i("info","-------------map="+logMap.toString());
    }

    @Override
    public void onLoadSuccess(String jsonString) {
        // With no callback registered, the response body is dropped without notice; non-200
        // results are not forwarded to the callback by this class.
        if(cancelCollectBack!=null)
            cancelCollectBack.cancelSuccess(jsonString);
    }
    public interface introInterface {
        @POST("delCollection.json")
        @FormUrlEncoded
        Observable<ResponseBody> getExample(@FieldMap Map<String, String> map);
    }

    public interface CancelCollectBack {
        void cancelSuccess(String jsonString);
    }
}
