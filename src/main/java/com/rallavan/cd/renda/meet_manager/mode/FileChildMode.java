/*
 * Lists the files inside a folder of one meeting. The meeting id, an optional file name and the
 * login token become query parameters of a GET to findFiles.json, and the raw response text goes
 * to the FileChildListBack listener. The setters for meeting id and file name let one instance be
 * reused, and each change takes effect the next time the fields are filled.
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
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

public class FileChildMode extends BaseDataMode{

    private String meetId;
    /**
     * Defaults to the empty string, so a caller that never calls setFileName still sends fileName,
     * with no value.
     */
    private String fileName = "";
    private FileChildListBack fileChildListBack;

    public FileChildMode(Context context,String meetId) {
        super(context);
        this.meetId = meetId;
    }

    public void setFileName(String fileName){
        this.fileName = fileName;
    }

    public void setFileChildListBack(FileChildListBack fileChildListBack) {
        this.fileChildListBack = fileChildListBack;
    }

    public void setMeetId(String meetId) {
        this.meetId = meetId;
    }

    @Override
    public Observable<ResponseBody> getRequestInterface(Retrofit retrofit) {
        return retrofit.create(introInterface.class).getExample(getMap());
    }

    @Override
    public void setParmarMap(Map<String, String> map) {
        map.put("token", SharedPfUtils.getDatas(mContext,"user_login_file", 0,"token"));
        map.put("meetid",meetId);
        map.put("fileName",fileName);
        // Logging goes through a copy so the token stays out of the log.
        Map<String, String> logMap = new HashMap<>(map);
        logMap.remove("token");
        LogUtil.i("info","---------------FileChildMode---"+logMap.toString());
    }

    @Override
    public void onLoadSuccess(String result) {
        if (null!=fileChildListBack){
            fileChildListBack.fileChildListSuccess(result);
        }
    }

    public interface introInterface {
        // 文件夹下的文件显示
        @GET("findFiles.json")
        public Observable<ResponseBody> getExample(@QueryMap Map<String, String> map);
    }

    public interface FileChildListBack{
        void fileChildListSuccess(String result);
    }
}
