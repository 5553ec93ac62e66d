/*
 * Saves a remark on a meeting file by posting two file ids, the remark text and the login token as
 * form fields to savePadMeetingrefile.json. All values are fixed at construction. setParmarMap
 * fills the supplied map from them and logs a copy without the token. onLoadSuccess passes the raw
 * response to UpdateRemarkBack when one is registered.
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

public class UpdateRemarkMode extends BaseDataMode {
    private UpdateRemarkBack updateRemarkBack;
    private String remarkContent;


    /**
     * refileid is sent under the key refileid and fileId under filedirectoryid; remarkContent has
     * no default, so it is sent exactly as passed, null included.
     */
    public UpdateRemarkMode(Context context, String refileid, String fileId, String remarkContent) {
        super(context);
        this.refileid = refileid;
        this.fildId = fileId;
        this.remarkContent = remarkContent;
    }

    public void setUpdateRemarkBack(UpdateRemarkBack updateRemarkBack) {
        this.updateRemarkBack = updateRemarkBack;
    }

    public interface UpdateRemarkBack {
        void updateRemarkSuccess(String back);
    }

    public interface introInterface {
        @FormUrlEncoded
        @POST("savePadMeetingrefile.json")
        Observable<ResponseBody> getExample(@FieldMap Map<String, String> maps);
    }

    /**
     * Although declared after the constructor, these are initialised before its body runs, so the
     * constructor values replace the empty defaults.
     */
    private String refileid = "";
    private String fildId = "";


    @Override
    public Observable<ResponseBody> getRequestInterface(Retrofit retrofit) {
        return retrofit.create(introInterface.class).getExample(getMap());
    }

    @Override
    public void setParmarMap(Map<String, String> map) {
        String token = (String) SharedPfUtils.getDatas(mContext, "user_login_file", 0, "token");
        map.put("token", token);
        map.put("refileid", refileid);
        map.put("filedirectoryid", fildId);
        map.put("remark", remarkContent);
        // 日志中不输出token
        Map<String, String> logMap = new HashMap<>(map);
        logMap.remove("token");
        LogUtil.i("info", "--------------SmeetFileMode---" + logMap.toString());
    }

    @Override
    public void onLoadSuccess(String result) {
        // If no callback is set, the response is ignored.
        if (updateRemarkBack != null) {
            updateRemarkBack.updateRemarkSuccess(result);
        }
    }
}
