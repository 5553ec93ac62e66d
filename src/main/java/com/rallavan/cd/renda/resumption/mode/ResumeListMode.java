/*
 * Fetches one page of a list from dutieslist.json by posting filter, paging and identity fields as
 * a form. It reports the raw response text, or a non-200 result, to an optional ResumeListBack
 * listener. The setters must be called before the parameters are built, since setParmarMap reads
 * the fields as they are at that moment. Each request asks for ten records, and offset comes
 * straight from mPagerNumber.
 */
package com.rallavan.cd.renda.resumption.mode;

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

/**
 * Description： 履职列表数据
 */

public class ResumeListMode extends BaseDataMode {

    private ResumeListBack resumeListBack;

    private String delid = "";
    private String dutiesType = "";
    private String areacode = "";
    /**
     * Has no setter and is never reassigned, so the token branch in setParmarMap is always taken.
     */
    private String type = "1";
    // 1--走自己个人信息判断权限，0--代表传权限查询
    private String type2 = "1";
    //数据分页
    private int mPagerNumber = 0;

    private String sdate = "";
    private String edate = "";

    public ResumeListMode(Context context) {
        super(context);
    }

    public void setSdate(String sdate) {
        this.sdate = sdate;
    }

    public void setEdate(String edate) {
        this.edate = edate;
    }

    public void setmPagerNumber(int mPagerNumber) {
        this.mPagerNumber = mPagerNumber;
    }

    public void setAreacode(String areacode) {
        this.areacode = areacode;
    }

    public void setDutiesType(String dutiesType) {
        this.dutiesType = dutiesType;
    }

    public void setType2(String type2) {
        this.type2 = type2;
    }

    public void setDelid(String delid) {
        this.delid = delid;
    }

    public void setResumeListBack(ResumeListBack resumeListBack) {
        this.resumeListBack = resumeListBack;
    }


    @Override
    public Observable<ResponseBody> getRequestInterface(Retrofit retrofit) {
        return retrofit.create(introInterface.class).getExample(getMap());
    }

    @Override
    public void setParmarMap(Map<String, String> map) {
        if (type.equals("1")) {
            map.put("token", SharedPfUtils.getDatas(mContext, "user_login_file", 0, "token"));
        }
        // delid, dutiesType and areacode are always sent, even as empty strings, while sdate and
        // edate are left out entirely when empty.
        map.put("delid", delid);
        map.put("dutiesType", dutiesType);
        map.put("areacode", areacode);
        if (!StringUtils.isEmpty(sdate)) {
            map.put("sdate", sdate);
        }
        if (!StringUtils.isEmpty(edate)) {
            map.put("edate", edate);
        }
        // Only when type2 is "0" is the stored power value sent as areapower; any other value,
        // including the default "1", omits it.
        if (type2.equals("0")) {
            map.put("areapower", SharedPfUtils.getDatas(mContext, "user_login_file", 0, "power"));
        }
        map.put("limit", "10");
        map.put("offset", String.valueOf(mPagerNumber));

        // The map is copied before the token is removed, so the log line omits the token while the
        // request still carries it.
        Map<String, String> logMap = new HashMap<>(map);
        logMap.remove("token");
        LogUtil.i("info", "---------------履职 ---map=" + logMap);
    }

    @Override
    public void onLoadSuccess(String data) {
        if (resumeListBack != null) {
            resumeListBack.getResumeListSuccess(data);
        }
    }


    @Override
    protected void not200Code(String msg) {
        // The base handling runs first, then the listener's getResumeError is called, which
        // receives no message.
        super.not200Code(msg);
        if (resumeListBack != null) {
            resumeListBack.getResumeError();
        }
    }

    public interface introInterface {
        @FormUrlEncoded
        @POST("dutieslist.json")
        Observable<ResponseBody> getExample(@FieldMap Map<String, String> map);
    }

    public interface ResumeListBack {
        void getResumeListSuccess(String data);

        void getResumeError();
    }

    public interface ResumeListBac {

    }
}
