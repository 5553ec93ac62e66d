/*
 * Requests one page of official documents of a given doctype, with the limit fixed at 10 and an
 * offset set by the caller, and hands the raw response text to an optional listener. Call the
 * setters for doctype, offset and listener before the request map is built, because setParmarMap
 * reads those fields at that moment. Replies handled by not200Code reach the same listener's error
 * method after the base handling runs.
 */
package com.rallavan.cd.renda.document_manager.mode;

import android.content.Context;

import com.rallavan.cd.renda.base.BaseDataMode;
import com.rallavan.cd.renda.httputils.SharedPfUtils;
import com.rallavan.library.utils.LogUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public class DocumentManagMode extends BaseDataMode {


    private String doctype = "";
    /**
     * Sent unchanged as offset and starts at 0, so a new instance asks for the first rows.
     */
    private int mPagerNumber = 0;


    public DocumentManagMode(Context context, String doctype) {
        super(context);
        this.doctype = doctype;
    }

    public void setmPagerNumber(int mPagerNumber) {
        this.mPagerNumber = mPagerNumber;
    }

    public void setDoctype(String doctype) {
        this.doctype = doctype;
    }

    public void setOfficialDocBack(getOfficialDocBack officialDocBack) {
        this.officialDocBack = officialDocBack;
    }

    private getOfficialDocBack officialDocBack;

    @Override
    public Observable<ResponseBody> getRequestInterface(Retrofit retrofit) {
        introInterface mIntroInterface = retrofit.create(introInterface.class);
        return mIntroInterface.getExample(getMap());
    }

    @Override
    public void setParmarMap(Map<String, String> map) {
        // After setmPagerNumber(20) this sends offset=20 and limit=10, because the value is not
        // scaled by the limit.
        map.put("doctype", doctype);
        map.put("token", SharedPfUtils.getDatas(mContext, "user_login_file",
                0, "token"));
        map.put("limit", "10");
        map.put("offset", String.valueOf(mPagerNumber));
        // Keep the login token out of the log
        Map<String, String> logMap = new HashMap<>(map);
        // Only the copy loses the token, so map still carries it in the request.
        logMap.remove("token");
        LogUtil.i("info", "---------------map=" + logMap.toString());
    }

    @Override
    public void onLoadSuccess(String responseData) {
        // The listener is optional, and with none set the response text is dropped.
        if (officialDocBack != null) {
            officialDocBack.getOfficeSuccess(responseData);
        }
    }


    @Override
    protected void not200Code(String responseData) {
        // The base handling runs first, then the listener's error method, which gets no response
        // text.
        super.not200Code(responseData);
        if (officialDocBack != null) {
            officialDocBack.getErrorOffice();
        }

    }

    public interface introInterface {
        @FormUrlEncoded
        @POST("getOfficialDoc.json")
        Observable<ResponseBody> getExample(@FieldMap Map<String, String> map);
    }

    public interface getOfficialDocBack {

        void getOfficeSuccess(String info);

        void getErrorOffice();

    }


}
