package com.rallavan.cd.renda.todo.mode;

import android.content.Context;

import com.rallavan.cd.renda.base.BaseDataMode;
import com.rallavan.cd.renda.httputils.SharedPfUtils;
import com.rallavan.cd.renda.utils.LogUtil;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public class MyTodoCountMode extends BaseDataMode {
    private TodoCountBack toDoBack;
    
    public void setToDoBack(TodoCountBack board) {
        toDoBack = board;
    }

    public interface TodoCountBack {
        void todoCountSuccess(String string);
    }
    
    public MyTodoCountMode(Context context){
        super(context);
    }

    @Override
    public Observable<ResponseBody> getRequestInterface(Retrofit retrofit) {
        return retrofit.create(introInterface.class).getExample(getMap());
    }

    public interface introInterface {
        @FormUrlEncoded
        @POST("getMyTodoCount.json")
        Observable<ResponseBody> getExample(@FieldMap Map<String, String> params);
    }

    @Override
    public void setParmarMap(Map<String, String> map) {
        map.put("token", SharedPfUtils.getDatas(mContext, "user_login_file", Context.MODE_PRIVATE, "token"));
        // Logs only the key set, so with just the token added it prints [token] and not the
        // token's value.
        LogUtil.i("info", "-----------------map==" + map.keySet().toString());
    }

    @Override
    public void onLoadSuccess(String json) {
        if (toDoBack != null) {
            toDoBack.todoCountSuccess(json);
        }
    }



    }
