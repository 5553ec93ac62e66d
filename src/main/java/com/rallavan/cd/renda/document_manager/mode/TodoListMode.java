package com.rallavan.cd.renda.document_manager.mode;

import android.content.Context;

import com.rallavan.cd.renda.base.BaseDataMode;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public class TodoListMode extends BaseDataMode {

    private String docid;

    public void setTodoListBack(TodoListBack todoListBack) {
        this.todoListBack = todoListBack;
    }

    private TodoListBack todoListBack;


    public TodoListMode(Context mContext, String docid) {
        super(mContext);
        this.docid = docid;
    }

    @Override
    public Observable<ResponseBody> getRequestInterface(Retrofit retrofit) {
        introInterface mIntroInterface = retrofit.create(introInterface.class);
        return mIntroInterface.getExample(getMap());
    }

    @Override
    public void setParmarMap(Map<String, String> map) {
        // docid is the only field sent, and Retrofit's FieldMap rejects a null docid when the
        // request is built.
        map.put("docid",docid);
    }

    @Override
    public void onLoadSuccess(String responseData) {
        // With no listener set, the reply is dropped.
        if (todoListBack != null) {
            todoListBack.getTodoListSuccess(responseData);
        }
    }

    public interface TodoListBack {

        void getTodoListSuccess(String info);

    }

    public interface introInterface {
        @FormUrlEncoded
        @POST("getDocumentTrans.json")
        Observable<ResponseBody> getExample(@FieldMap Map<String, String> map);
    }
}
