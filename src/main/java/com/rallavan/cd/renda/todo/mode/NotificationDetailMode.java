/*
 * Fetches the detail of one to-do item by posting its key id and the stored login token,
 * form-encoded, to getTodoDetail.json. The response text is handed unparsed to the registered
 * callback.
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

public class NotificationDetailMode extends BaseDataMode{
    /**
     * Stays null unless setNotificationDetailBack is called. It must be set before the request
     * completes, or the result is lost.
     */
    private NotificationDetailBack notificationDetailBack;
    private String todokeyid;
    
    public void setNotificationDetailBack(NotificationDetailBack board) {
    	notificationDetailBack = board;
    }

    public interface NotificationDetailBack {
        void getNotificationDetailSuccess(String string);
    }
    
    public NotificationDetailMode(Context context, String todokeyid){
    	  super(context);
          // No setter exists for the key id, so a different item needs a new instance.
          this.todokeyid = todokeyid;
    }

    @Override
    public Observable<ResponseBody> getRequestInterface(Retrofit retrofit) {
        // The nested interface's annotations choose the path and encoding, and getMap() supplies
        // the posted fields.
        return retrofit.create(introInterface.class).getExample(getMap());
    }

    public interface introInterface {
        @FormUrlEncoded
        @POST("getTodoDetail.json")
        Observable<ResponseBody> getExample(@FieldMap Map<String, String> params);
    }

    @Override
    public void setParmarMap(Map<String, String> map) {
        // The token is taken from the private user_login_file preferences at the moment the map is
        // built, so a token that is missing there is sent as whatever that lookup returns.
        map.put("token", SharedPfUtils.getDatas(mContext, "user_login_file", Context.MODE_PRIVATE, "token"));
        map.put("todokeyid", todokeyid);
    }

    @Override
    public void onLoadSuccess(String json) {
        // A missing callback means the reply is silently ignored.
        if (notificationDetailBack != null) {
        	notificationDetailBack.getNotificationDetailSuccess(json);
        }
    }



    }
