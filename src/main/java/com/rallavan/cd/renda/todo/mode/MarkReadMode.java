/*
 * Posts a form-encoded markRead.json request carrying the stored login token and the linkid given
 * at construction. The raw JSON reply goes to a MarkReadBack. getRequestInterface sends getMap
 * through a Retrofit service, and setParmarMap supplies the form fields. The reply reaches the
 * callback only if setMarkReadBack was called before onLoadSuccess runs.
 */
package com.rallavan.cd.renda.todo.mode;

import android.content.Context;

import com.rallavan.cd.renda.base.BaseDataMode;
import com.rallavan.cd.renda.httputils.SharedPfUtils;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public class MarkReadMode extends BaseDataMode{
    private MarkReadBack markReadBack;
    private String linkid = "";
    
    public MarkReadMode(Context context, String linkid){
        super(context);
        this.linkid = linkid;
    }
    
    public void setMarkReadBack(MarkReadBack delTodoRemindBack1) {
        markReadBack = delTodoRemindBack1;
    }

    public interface MarkReadBack {
        void markReadSuccess(String string);
    }
    
    @Override
    public Observable<ResponseBody> getRequestInterface(Retrofit retrofit) {
        return retrofit.create(introInterface.class).getExample(getMap());
    }

    public interface introInterface {
        @FormUrlEncoded
        @POST("markRead.json")
        Observable<ResponseBody> getExample(@FieldMap Map<String, String> params);
    }

    @Override
    public void setParmarMap(Map<String, String> map) {
        map.put("token", SharedPfUtils.getDatas(mContext, "user_login_file", Context.MODE_PRIVATE, "token"));
        // linkid must be non-null, because Retrofit throws on a null value in a @FieldMap. The
        // field defaults to an empty string, but the constructor overwrites it with whatever it is
        // given.
        map.put("linkid", linkid);
    }

    @Override
    public void onLoadSuccess(String json) {

        if (markReadBack != null) {
            markReadBack.markReadSuccess(json);
        }
    }



    }
