/*
 * Requests one month's to-do summary by posting the stored login token and a month string,
 * form-encoded, to getMyMonthTodo.json. The raw reply goes to a callback, if one is set.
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

public class ToDoSituationMode extends BaseDataMode{
    private toDoSituationBack toDoSituationBack;
    private String month = "";
    
    public ToDoSituationMode(Context context, String month){
        super(context);
        // The month can later be replaced through setMonth, so one instance can serve several
        // months. Each request sends the value held when the map is filled.
        this.month = month;
    }
    
    public void setToDoSituationBack(toDoSituationBack toDoSituationBack1) {
        toDoSituationBack = toDoSituationBack1;
    }
    
    public void setMonth(String month1) {
        month = month1;
    }

    public interface toDoSituationBack {
        void getTodoSituationSuccess(String string);
    }
    
    @Override
    public Observable<ResponseBody> getRequestInterface(Retrofit retrofit) {
        // The path and form encoding come from the nested interface, and the fields come from
        // getMap().
        return retrofit.create(introInterface.class).getExample(getMap());
    }

    public interface introInterface {
        @FormUrlEncoded
        @POST("getMyMonthTodo.json")
        Observable<ResponseBody> getExample(@FieldMap Map<String, String> params);
    }

    @Override
    public void setParmarMap(Map<String, String> map) {
        map.put("token", SharedPfUtils.getDatas(mContext, "user_login_file", Context.MODE_PRIVATE, "token"));
        // The month string is sent exactly as stored, with no format check, so an empty string
        // from the default or the setter is posted as empty.
        map.put("month", month);
    }

    @Override
    public void onLoadSuccess(String json) {

        if (toDoSituationBack != null) {
            toDoSituationBack.getTodoSituationSuccess(json);
        }
    }



    }
