/*
 * Posts setTodoReminder.json with the login token plus a linkid and an advminute value, both fixed
 * at construction. The raw JSON reply is forwarded to the getReminderBack callback. Nothing here
 * parses the reply; the callback receives the string as the server sent it. If no callback is set,
 * onLoadSuccess does nothing.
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

public class SetTodoReminderMode extends BaseDataMode{
    private getReminderBack getReminderBack;
    private String linkid = "";
    private String advminute = "";
    
    public SetTodoReminderMode(Context context, String linkid, String advminute){
        super(context);
        this.linkid = linkid;
        this.advminute = advminute;
    }
    
    public void setGetReminderBack(getReminderBack getReminderBack1) {
        getReminderBack = getReminderBack1;
    }

    public interface getReminderBack {
        void getReminderSuccess(String string);
    }
    
    @Override
    public Observable<ResponseBody> getRequestInterface(Retrofit retrofit) {
        return retrofit.create(introInterface.class).getExample(getMap());
    }

    public interface introInterface {
        @FormUrlEncoded
        @POST("setTodoReminder.json")
        Observable<ResponseBody> getExample(@FieldMap Map<String, String> params);
    }

    @Override
    public void setParmarMap(Map<String, String> map) {
    	map.put("token", SharedPfUtils.getDatas(mContext, "user_login_file", Context.MODE_PRIVATE, "token"));
    	map.put("linkid", linkid);
    	// Both values are sent as strings exactly as the constructor received them. They must be
    	// non-null, since Retrofit throws on a null @FieldMap value.
    	map.put("advminute", advminute);
    }

    @Override
    public void onLoadSuccess(String json) {

        if (getReminderBack != null) {
            getReminderBack.getReminderSuccess(json);
        }
    }



    }
