/*
 * Posts a search for meeting files to SmeetAndFile.json as form fields and hands the raw response
 * text to a registered callback. The constructor fixes the search text and type. setParmarMap
 * writes the stored login token, the search text under the key seletStr and the type into the map
 * it is given. onLoadSuccess forwards the result to SMeetFileBack if one was set.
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

public class SmeetFileMode extends BaseDataMode {
    private SMeetFileBack sMeetFileBack;
    /**
     * Both initial values are always replaced by the constructor arguments, so these defaults
     * never reach a request.
     */
    private String searchName = "";//搜索内容
    private String type = "1";


    public SmeetFileMode(Context context, String searchName, String type) {
        super(context);
        this.searchName = searchName;
        this.type = type;
    }

    public void setsMeetFileBack(SMeetFileBack sMeetFileBack) {
        this.sMeetFileBack = sMeetFileBack;
    }

    /**
     * 推送文件搜索
     */

    public interface SMeetFileBack {
        void SMeetFileSuccess(String back);
    }

    public interface introInterface {
        @FormUrlEncoded
        @POST("SmeetAndFile.json")
        Observable<ResponseBody> getExample(@FieldMap Map<String, String> maps);
    }


    @Override
    public Observable<ResponseBody> getRequestInterface(Retrofit retrofit) {
        return retrofit.create(introInterface.class).getExample(getMap());
    }

    @Override
    public void setParmarMap(Map<String, String> map) {
        // The token is read from the user_login_file store on every call, so a token saved after
        // construction is still picked up.
        String token = (String) SharedPfUtils.getDatas(mContext, "user_login_file", 0, "token");
        map.put("token", token);
        map.put("seletStr", searchName);//搜索字段
        map.put("type", type);
        // 日志中不输出token
        Map<String, String> logMap = new HashMap<>(map);
        logMap.remove("token");
        LogUtil.i("info", "--------------SmeetFileMode---" + logMap.toString());
    }

    @Override
    public void onLoadSuccess(String result) {
        // Without a registered callback the result is dropped silently.
        if (sMeetFileBack != null) {
            sMeetFileBack.SMeetFileSuccess(result);
        }
    }
}
