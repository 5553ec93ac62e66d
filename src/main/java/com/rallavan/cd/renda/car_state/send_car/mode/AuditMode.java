/*
 * Submits an audit decision on an out-of-office application by posting form fields to
 * toexamine.json through Retrofit, then hands the raw response text to a registered GetAuditBack.
 * The constructor fixes every field value. setParmarMap turns them into form entries, adding the
 * login token read from shared preferences, and onLoadSuccess forwards the body. A listener must
 * be set before the response arrives or the result is dropped.
 */
package com.rallavan.cd.renda.car_state.send_car.mode;

import android.content.Context;

import com.rallavan.cd.renda.base.BaseDataMode;
import com.rallavan.cd.renda.httputils.SharedPfUtils;
import com.rallavan.library.utils.LogUtil;
import com.rallavan.library.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public class AuditMode extends BaseDataMode {
    private String applyid = "";//外出申请id
    private String carAndDriverString = "";
    private String refuse = "";//拒绝的原因
    private String begintime = "";
    private String endtime = "";
    private String auditStates;
    /**
     * Optional receiver of the success result; it stays null until setGetAuditBack is called.
     */
    private GetAuditBack getAuditBack;
    
    public interface GetAuditBack{
        void getAuditSuccess(String data);
    }

    public void setGetAuditBack(GetAuditBack getAuditBack) {
        this.getAuditBack = getAuditBack;
    }

    public AuditMode(Context context,String states,String applyid,String refuse,String begintime,String endtime,String carAndDriverString) {
        super(context);
        this.auditStates = states;
        this.applyid = applyid;
        this.refuse = refuse;
        this.begintime = begintime;
        this.endtime = endtime;
        this.carAndDriverString = carAndDriverString;
    }

    @Override
    public Observable<ResponseBody> getRequestInterface(Retrofit retrofit) {

        return retrofit.create(introInterface.class).getExample(getMap());
    }

    @Override
    public void setParmarMap(Map<String, String> map) {
        // The token is read each time the map is filled, so it reflects whatever login is stored
        // at that moment rather than at construction.
        map.put("token", SharedPfUtils.getDatas(mContext,"user_login_file",0,"token"));
        map.put("auditStates",auditStates);
        map.put("applyid",applyid);
        // refuse and the car-and-driver JSON are sent only when non-empty, so an approval without
        // a reason or assignment omits those keys entirely. The other keys are always present.
        if (!StringUtils.isEmpty(refuse)){
            map.put("refuse",refuse);
        }
        map.put("begintime",begintime);
        map.put("endtime",endtime);
        if (!StringUtils.isEmpty(carAndDriverString)){
            map.put("json",carAndDriverString);
        }
        // keep the token out of the log
        Map<String, String> logMap = new HashMap<>(map);
        logMap.remove("token");
        LogUtil.i("info","----------------map="+logMap.toString());

    }

    @Override
    public void onLoadSuccess(String data) {
        if (getAuditBack != null){
            getAuditBack.getAuditSuccess(data);
        }

    }
    public interface introInterface{
        @FormUrlEncoded
        @POST("toexamine.json")
        public Observable<ResponseBody> getExample(@FieldMap Map<String, String> map);
    }

}
