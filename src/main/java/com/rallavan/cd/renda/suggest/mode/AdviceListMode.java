/*
 * Requests one page of the advice list from getAdviceMobileList.json, sending type, status, page
 * size, offset and search text with the login token. The raw reply goes to an AdviceListsBack. The
 * setters for status, offset and search text only change fields, and they reach a request only
 * when setParmarMap reads them, so call them before that. Unlike the other modes here, it also
 * reports a non-200 result, through adviceListError after the base handling.
 */
package com.rallavan.cd.renda.suggest.mode;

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

/**
 * 建议列表
 */
public class AdviceListMode extends BaseDataMode {
    /**
     * Sent unchanged as the offset value; for example 0 becomes "0" and 40 becomes "40".
     */
    private int mPagerNumber=0;
    private AdviceListsBack adviceListsBack;
    private String serchName="";
    private String type="";
    private String status="";
    private int indext=1;//20或者10的区别

    public void setStatus(String status) {
        this.status = status;
    }

    public void setmPagerNumber(int mPagerNumber) {
        this.mPagerNumber = mPagerNumber;
    }
    public void setSerchName(String serchName) {
        this.serchName = serchName;
    }

    public void setAdviceListsBack(AdviceListsBack adviceListsBack) {
        this.adviceListsBack = adviceListsBack;
    }

    public interface AdviceListsBack{
        void adviceListSuccess(String result);
        void adviceListError( );
    }

    public AdviceListMode(Context context,String type,String status, int indext) {
        super(context);
        this.type=type;
        this.status=status;
        this.indext=indext;
    }

    @Override
    public Observable<ResponseBody> getRequestInterface(Retrofit retrofit) {
        return retrofit.create(introInterface.class).getExample(getMap());
    }

    @Override
    public void setParmarMap(Map<String, String> map) {
        map.put("token", SharedPfUtils.getDatas(mContext, "user_login_file",0,"token"));
        map.put("type",type);
        map.put("status",status);
        // Any indext other than 1 selects 20. So 1 gives limit "10", while 0, 2 or any other value
        // gives "20".
        if (indext==1){
            map.put("limit","10");
        }else{
            map.put("limit", "20");
        }
        map.put("offset",mPagerNumber+"");
        map.put("str",serchName);
        Map<String, String> logMap = new HashMap<>(map);
        logMap.remove("token");
        LogUtil.i("info","---------------map="+logMap.toString());
    }

    @Override
    public void onLoadSuccess(String result) {
        if (adviceListsBack!=null){
            adviceListsBack.adviceListSuccess(result);
        }
    }

    @Override
    protected void not200Code(String result) {
        // Runs the base handling first, then notifies the listener, which receives no result text.
        // Without a listener nothing more happens.
        super.not200Code(result);
        if (adviceListsBack!=null){
            adviceListsBack.adviceListError();
        }
    }

    public interface introInterface{
        @FormUrlEncoded
        @POST("getAdviceMobileList.json")
        Observable<ResponseBody> getExample(@FieldMap Map<String, String> map);
    }
}
