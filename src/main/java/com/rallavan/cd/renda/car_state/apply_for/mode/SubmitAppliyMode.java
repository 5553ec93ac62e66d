/*
 * Submits a new car application by posting a form to submitApplication.json. The constructor
 * captures the form values, setParmarMap adds them together with the token and phone read from the
 * "user_login_file" shared preferences, and onLoadSuccess hands the raw response string to the
 * SubmitAppliyBack listener if one is set. Because the token and phone are read whenever the map
 * is filled, a later login change is picked up without building a new instance.
 */
package com.rallavan.cd.renda.car_state.apply_for.mode;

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


public class SubmitAppliyMode extends BaseDataMode {
    /**
     * Set only through the constructor and copied as given into the request map, with no checks on
     * format or emptiness.
     */
    private String applyContent, beginTime, endTime, outsiders, Destination, contactname, conttelephone,
            NpcGooutpeoples, numberpeople;
    /**
     * The empty default is always replaced by the constructor argument, so a null remark is passed
     * on as null.
     */
    private String remark = "";

    public SubmitAppliyMode(Context c, String applyContent, String beginTime, String endTime, String
            outsiders, String destination, String contactname, String conttelephone, String npcGooutpeoples, String
            numberpeople, String remark) {
        super(c);
        this.applyContent = applyContent;
        this.beginTime = beginTime;
        this.endTime = endTime;
        this.outsiders = outsiders;
        Destination = destination;
        this.contactname = contactname;
        this.conttelephone = conttelephone;
        NpcGooutpeoples = npcGooutpeoples;
        this.numberpeople = numberpeople;
        this.remark = remark;
    }

    @Override
    public Observable<ResponseBody> getRequestInterface(Retrofit retrofit) {
        return retrofit.create(introInterface.class).getExample(getMap());
    }

    @Override
    public void setParmarMap(Map<String, String> parmarMap) {
        parmarMap.put("token", SharedPfUtils.getDatas(mContext, "user_login_file", Context.MODE_PRIVATE, "token"));
        parmarMap.put("applycontent", applyContent);
        parmarMap.put("begintime", beginTime);
        parmarMap.put("endtime", endTime);
        parmarMap.put("numberpeople", numberpeople);
        parmarMap.put("outsiders", outsiders);
        // The mobile number comes from the stored login data under "phone", not from the
        // constructor, so it always reflects the logged-in user.
        parmarMap.put("mobile", SharedPfUtils.getDatas(mContext, "user_login_file", Context.MODE_PRIVATE, "phone"));
        parmarMap.put("destination", Destination);
        parmarMap.put("contactname", contactname);
        parmarMap.put("conttelephone", conttelephone);
        parmarMap.put("remark", remark);
        // The passenger list string goes out under the key "json", while numberpeople is sent
        // separately and is not compared with it.
        parmarMap.put("json", NpcGooutpeoples);
        // keep the session token out of the log
        Map<String, String> logMap = new HashMap<>(parmarMap);
        // Only the copy loses the token, so the map actually sent still carries it.
        logMap.remove("token");
        LogUtil.i("info", "-----------------map=" + logMap.toString());
    }

    @Override
    public void onLoadSuccess(String result) {
        // With no listener registered the response is dropped.
        if (submitAppliyBack != null) {
            submitAppliyBack.submitApplySuccess(result);
        }
    }

    public interface introInterface {
        //submitApplication
        @FormUrlEncoded
        @POST("submitApplication.json")
        Observable<ResponseBody> getExample(@FieldMap Map<String, String> map);
    }

    private SubmitAppliyBack submitAppliyBack;

    public void setSubmitAppliyBack(SubmitAppliyBack submitAppliyBack) {
        this.submitAppliyBack = submitAppliyBack;
    }

    public interface SubmitAppliyBack {
        void submitApplySuccess(String result);
    }
}
