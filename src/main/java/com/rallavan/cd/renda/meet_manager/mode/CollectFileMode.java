/*
 * Saves a file to the collection for a meeting. The file id and meeting id from the constructor
 * are written with the login token into form fields POSTed to saveCollection.json, and the raw
 * response text is passed to the CollectBack listener.
 */
package com.rallavan.cd.renda.meet_manager.mode;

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

public class CollectFileMode extends BaseDataMode{
    /**
     * Both ids are fixed at construction because there is no setter, so collecting another file
     * needs a new instance.
     */
    private String fileid, meetId;
    private CollectBack collectBack;

    public void setCollectBack(CollectBack collectBack) {
        this.collectBack = collectBack;
    }

    public CollectFileMode(Context context, String fileid, String meetId) {
        super(context);
        this.fileid = fileid;
        this.meetId = meetId;
    }

    @Override
    public Observable<ResponseBody> getRequestInterface(Retrofit retrofit) {
        return retrofit.create(introInterface.class).getExample(getMap());
    }

    @Override
    public void setParmarMap(Map<String, String> map) {
        map.put("token",SharedPfUtils.getDatas(mContext,"user_login_file", 0,"token"));
        map.put("fileid",fileid);
        map.put("meetid",meetId);
        // Token is removed only from the copy, which keeps it out of the log but still in the map.
        Map<String, String> logMap = new HashMap<>(map);
        logMap.remove("token");
        LogUtil.i("info", "-------------收藏---map=" + logMap.toString());
    }

    @Override
    public void onLoadSuccess(String result) {
        // A result that arrives before setCollectBack is called is dropped.
        if (null != collectBack) {
            collectBack.collectSuccess(result);
        }
    }

    public interface introInterface {
        /*添加收藏*/
        @FormUrlEncoded
        @POST("saveCollection.json")
        public Observable<ResponseBody> getExample(@FieldMap Map<String, String> map);
    }

    public interface CollectBack {
        void collectSuccess(String result);
    }
}
