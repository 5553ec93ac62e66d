/*
 * Withdraws an application by posting its applyid and allotid, plus the token read from the
 * "user_login_file" shared preferences, to withdraw.json. The ids are fixed at construction, the
 * token is read each time setParmarMap fills the map, and onLoadSuccess forwards the raw response
 * string to the WithdrawApplyBack listener if one is set.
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


public class WithdrawApplyMode extends BaseDataMode {
    /**
     * The empty defaults are always overwritten by the constructor, so a null id reaches the map
     * as null.
     */
    private String applyid = "";
    private String allotid = "";
    public WithdrawApplyMode(Context c, String applyid, String allotid) {
        super(c);
        this.applyid = applyid;
        this.allotid = allotid;
    }

    @Override
    public Observable<ResponseBody> getRequestInterface(Retrofit retrofit) {
        return retrofit.create(introInterface.class).getExample(getMap());
    }

    @Override
    public void setParmarMap(Map<String, String> parmarMap) {
        parmarMap.put("applyid", applyid);
        parmarMap.put("allotid", allotid);
        parmarMap.put("token", SharedPfUtils.getDatas(mContext, "user_login_file", Context.MODE_PRIVATE, "token"));
        // keep the session token out of the log
        Map<String, String> logMap = new HashMap<>(parmarMap);
        // Removing the token from the copy keeps it out of the log while the map actually sent
        // still carries it.
        logMap.remove("token");
        LogUtil.i("info", "------------------map--" + logMap.toString());
    }

    @Override
    public void onLoadSuccess(String result) {
        // With no listener registered the result is dropped without error.
        if (withdrawApplyBack != null) {
            withdrawApplyBack.getWithdrawSuccess(result);
        }
    }

    public interface introInterface {
        @FormUrlEncoded
        @POST("withdraw.json")
        Observable<ResponseBody> getExample(@FieldMap Map<String, String> map);
    }

    private WithdrawApplyBack withdrawApplyBack;

    public void setWithdrawApplyBack(WithdrawApplyBack withdrawApplyBack) {
        this.withdrawApplyBack = withdrawApplyBack;
    }

    public interface WithdrawApplyBack {
        void getWithdrawSuccess(String result);
    }
}
