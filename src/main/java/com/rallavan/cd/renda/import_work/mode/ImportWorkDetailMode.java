/*
 * Fetches the details of one important-work item by posting its workid as a form field to
 * getImportantWorkDe.json. The base mode builds the call through getRequestInterface, and the raw
 * response string goes to the registered ImportWorkDetailBack from onLoadSuccess. Register the
 * callback before loading, or the result is lost.
 */
package com.rallavan.cd.renda.import_work.mode;

import android.content.Context;

import com.rallavan.cd.renda.base.BaseDataMode;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public class ImportWorkDetailMode extends BaseDataMode{
    /**
     * Comes from the constructor; the list screen passes the tapped item's workid.
     */
    private String workid = "";
    private ImportWorkDetailBack importWorkDetailBack;

    public ImportWorkDetailMode(Context cx, String workid) {
        super(cx);
        this.workid = workid;
    }

    public void setImportWorkDetailBack(ImportWorkDetailBack importWorkDetailBack) {
        this.importWorkDetailBack = importWorkDetailBack;
    }

    //创建一个接口
    public interface introInterface {
        @FormUrlEncoded
        @POST("getImportantWorkDe.json")
        Observable<ResponseBody> getExample(@FieldMap Map<String, String> map);
    }
    //得到网络访问接口
    @Override
    public Observable<ResponseBody> getRequestInterface(Retrofit retrofit) {
        // The interface is built per call from the Retrofit instance passed in, and the form
        // fields come from getMap().
        introInterface intro = retrofit.create(introInterface.class);
        return intro.getExample(getMap());
    }

    //设置访问参数
    @Override
    public void setParmarMap(Map<String, String> map) {
        // workid is the only parameter this mode contributes. A null workid passed to the
        // constructor is put into the map as is.
        map.put("workid", workid);
    }

    @Override
    public void onLoadSuccess(String res) {
        // The response is handed over as an unparsed string, so the callback must parse it itself.
        // No callback means the result is dropped.
        if (importWorkDetailBack != null){
            importWorkDetailBack.getImportWorkDetailSuccess(res);
        }
    }


    public interface ImportWorkDetailBack {
        void getImportWorkDetailSuccess(String res);
    }

}
