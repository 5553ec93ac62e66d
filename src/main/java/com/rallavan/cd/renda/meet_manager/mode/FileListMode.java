/*
 * Loads the document center listing. The only parameter is the login token, sent as a query
 * parameter of a GET to findMeettinginfos.json, and the raw response text goes to the FileListBack
 * listener.
 */
package com.rallavan.cd.renda.meet_manager.mode;

import android.content.Context;

import com.rallavan.cd.renda.base.BaseDataMode;
import com.rallavan.cd.renda.httputils.SharedPfUtils;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

public class FileListMode extends BaseDataMode{

    private FileListBack fileListBack;

    public void setFileListBack(FileListBack fileListBack) {
        this.fileListBack = fileListBack;
    }

    public FileListMode(Context context) {
        super(context);
    }

    @Override
    public Observable<ResponseBody> getRequestInterface(Retrofit retrofit) {
        return retrofit.create(introInterface.class).getExample(getMap());
    }

    @Override
    public void setParmarMap(Map<String, String> map) {
        // Only the token is sent, with no filter or paging values, and the fields are not logged.
        map.put("token", SharedPfUtils.getDatas(mContext,"user_login_file", 0,"token"));
    }

    @Override
    public void onLoadSuccess(String result) {
        // If setFileListBack was never called, the result is discarded without notice.
        if (null!=fileListBack){
            fileListBack.fileListSuccess(result);
        }
    }

    public interface introInterface {
        // 资料中心
        @GET("findMeettinginfos.json")
        public Observable<ResponseBody> getExample(@QueryMap Map<String, String> map);
    }

    public interface FileListBack{
        void fileListSuccess(String result);
    }
}
