/*
 * Requests one page of records for a given jie and ci from accommodationin.json. setParmarMap
 * builds the form fields from the current jie, ci and offset plus the stored token.
 * getRequestInterface posts getMap(), and results or failures go to the FileMaterialBack.
 * setParmarMap reads the fields when it runs, so the setters let one instance be reused for later
 * pages or other filters if they are called before the next request is built.
 */
package com.rallavan.cd.renda.rendai_meet.mode;

import android.content.Context;

import com.rallavan.cd.renda.base.BaseDataMode;
import com.rallavan.cd.renda.httputils.SharedPfUtils;
import com.rallavan.cd.renda.utils.LogUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public class FileMaterialMode extends BaseDataMode {
    private String jie = "";
    private String ci = "";
    /**
     * Sent verbatim as offset: for example, 20 gives offset "20", with no multiplication by the
     * page size here.
     */
    private int mPagerNumber = 0;

    public void setmPagerNumber(int mPagerNumber) {
        this.mPagerNumber = mPagerNumber;
    }

    public void setJie(String jie) {
        this.jie = jie;
    }

    public void setCi(String ci) {
        this.ci = ci;
    }

    public FileMaterialMode(Context context, String jie, String ci, int mPagerNumber) {
        super(context);
        this.jie = jie;
        this.ci = ci;
        this.mPagerNumber = mPagerNumber;
    }

    @Override
    public Observable<ResponseBody> getRequestInterface(Retrofit retrofit) {
        return retrofit.create(introInterface.class).getExample(getMap());
    }

    @Override
    public void setParmarMap(Map<String, String> map) {
        map.put("token", SharedPfUtils.getDatas(mContext, "user_login_file", Context.MODE_PRIVATE,
                "token"));
        map.put("jie", jie);
        map.put("ci", ci);
        // Page size is fixed at 10, so stepping through results one page at a time needs
        // mPagerNumber advanced by 10 each time.
        map.put("limit", "10");
        map.put("offset",String.valueOf(mPagerNumber));
        // 日志中不输出token
        Map<String, String> logMap = new HashMap<>(map);
        logMap.remove("token");
        LogUtil.i("info", "------------------map=" + logMap.toString());
    }

    @Override
    public void onLoadSuccess(String resultDatas) {
        if (fileMaterialBack != null) fileMaterialBack.fileMateriaSuccess(resultDatas);
    }

    /**
     * Runs the base handling first, then notifies the callback through fileError, which carries no
     * code; without a callback, only the base behaviour runs.
     */
    @Override
    protected void not200Code(String code) {
        super.not200Code(code);
        if(fileMaterialBack != null) fileMaterialBack.fileError();
    }
    public interface FileMaterialBack {
        void fileMateriaSuccess(String resultDatas);
        void fileError();
    }

    private FileMaterialBack fileMaterialBack;

    public void setFileMaterialBack(FileMaterialBack fileMaterialBack) {
        this.fileMaterialBack = fileMaterialBack;
    }

    public interface introInterface {
        @FormUrlEncoded
        @POST("accommodationin.json")
        Observable<ResponseBody> getExample(@FieldMap Map<String, String> parmar);
    }
}
