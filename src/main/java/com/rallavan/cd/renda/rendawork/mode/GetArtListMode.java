/*
 * Requests one page of the article list by POSTing form fields to getArtList.json and passes the
 * raw response text to the otherNewsListBack listener. The column, team and sptype filters are
 * fixed at construction, while title and offset can be changed through setters before each
 * request. A non-200 result runs the base handling first and then calls getNewsListError.
 */
package com.rallavan.cd.renda.rendawork.mode;

import android.content.Context;

import com.rallavan.cd.renda.base.BaseDataMode;
import com.rallavan.library.utils.LogUtil;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public class GetArtListMode extends BaseDataMode {
    /**
     * Sent unchanged as the offset field, so the caller must step it itself, e.g. 0, 10, 20 for
     * successive pages of 10.
     */
    private int mPagerNumber = 0;
    private String title = "";
    private otherNewsListBack otherNewsListBack;
    private String columncode = "", delteamcode = "", sptype = "";
    public GetArtListMode(Context context, String columncode, String delteamcode, String sptype) {
        super(context);
        this.columncode = columncode;
        this.delteamcode = delteamcode;
        this.sptype = sptype;
    }

    public void setmPagerNumber(int mPagerNumber) {
        this.mPagerNumber = mPagerNumber;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setOtherNewsListBack(GetArtListMode.otherNewsListBack otherNewsListBack) {
        this.otherNewsListBack = otherNewsListBack;
    }

    /**
     * Both callbacks are skipped when no listener has been set, so results are then dropped.
     */
    public interface otherNewsListBack {
        void getNewsListSuccess(String responseResult);

        void getNewsListError();
    }

    /**
     * 获取网络列表
     */
    @Override
    public Observable<ResponseBody> getRequestInterface(Retrofit retrofit) {
        GetArtListMode.introInterface service = retrofit.create(GetArtListMode.introInterface.class);
        return service.getExample(getMap());
    }

    @Override
    public void setParmarMap(Map<String, String> map) {
        // All six keys are always written, and an unset title goes out as an empty string rather
        // than being left out.
        map.put("columncode", columncode);
        map.put("delteamcode", delteamcode);
        map.put("sptype", sptype);
        map.put("title", title);
        map.put("limit", "10");
        map.put("offset", mPagerNumber + "");
        LogUtil.i("info", "---------------map=" + map.toString());
    }

    @Override
    public void onLoadSuccess(String BodyResult) {
        if (otherNewsListBack != null) {
            otherNewsListBack.getNewsListSuccess(BodyResult);
        }
    }

    @Override
    protected void not200Code(String msg) {
        // The base class handles the error before the listener is told, so any base-side reporting
        // comes first.
        super.not200Code(msg);
        if (otherNewsListBack != null) {
            otherNewsListBack.getNewsListError();
        }
    }

    public interface introInterface {
        @FormUrlEncoded
        @POST("getArtList.json")
        Observable<ResponseBody> getExample(@FieldMap Map<String, String> params);
    }
}
