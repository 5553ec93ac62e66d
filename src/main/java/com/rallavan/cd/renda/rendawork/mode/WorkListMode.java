/*
 * Loads pages of the work article list from getArtList.json, 10 items at a time, and returns the
 * raw response text through WorkListBack. Paging can be driven in two ways. judgePageNum changes
 * the stored mPagerNumber, while loadWay only alters the offset that is sent and never stores it.
 * The column code, search title and loadWay can all be changed between requests.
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

public class WorkListMode extends BaseDataMode {
    private WorkListBack workListBack;
    /**
     * Chooses how setParmarMap derives the offset: 0 sends mPagerNumber, 1 sends mPagerNumber plus
     * 10, and 2 sends 0.
     */
    private int loadWay = 0;
    public int mPagerNumber = 0;
    private String searchTitle = "";
    private String sptype;
    private String columncode = "";

    public WorkListMode(Context context, String sptype, String searchTitle, String columncode) {
        super(context);
        this.sptype = sptype;
        this.searchTitle = searchTitle;
        this.columncode = columncode;
    }

    public void setColumncode(String columncode) {
        this.columncode = columncode;
    }

    public void setmPagerNumber(int mPagerNumber) {
        this.mPagerNumber = mPagerNumber;
    }

    public void setSearchTitle(String searchTitle) {
        this.searchTitle = searchTitle;
    }

    public void setLoadWay(int loadWay) {
        this.loadWay = loadWay;
    }

    public void setSptype(String sptype) {
        this.sptype = sptype;
    }

    public void setWorkListBack(WorkListBack workListBack) {
        this.workListBack = workListBack;
    }

    public interface WorkListBack {
        void workListSuccess(String responseResult);

        void workListError();
    }

    /**
     * 获取网络列表
     */
    @Override
    public Observable<ResponseBody> getRequestInterface(Retrofit retrofit) {
        WorkListMode.introInterface service = retrofit.create(WorkListMode.introInterface.class);
        return service.getExample(getMap());
    }

    @Override
    public void setParmarMap(Map<String, String> map) {
        map.put("columncode", columncode);
        map.put("limit", "10");
        map.put("title", searchTitle);
        // Example with mPagerNumber 20: loadWay 0 sends "20", 1 sends "30", and 2 sends "0". Any
        // other loadWay value writes no offset at all.
        switch (loadWay) {
            case 0:
                map.put("offset", mPagerNumber + "");
                break;
            case 1:
                map.put("offset", (mPagerNumber + 10) + "");
                break;
            case 2:
                map.put("offset", 0 + "");
                break;
        }
        LogUtil.i("info", "---------------map=" + map.toString());
    }

    //pager是0就是0第一页，pager是1就加10，pager是2就是0
    public void judgePageNum(int pager) {
        switch (pager) {
            case 0:
                mPagerNumber = 0;
                break;
            case 1:
                mPagerNumber = mPagerNumber + 10;
                break;
            case 2:
                mPagerNumber = 0;
                break;
        }
    }

    @Override
    public void onLoadSuccess(String BodyResult) {
        if (workListBack != null) {
            workListBack.workListSuccess(BodyResult);
        }
    }

    @Override
    protected void not200Code(String msg) {
        // The base non-200 handling runs first, then workListError is called if a listener is set.
        super.not200Code(msg);
        if (workListBack != null) {
            workListBack.workListError();
        }
    }

    public interface introInterface {
        @FormUrlEncoded
        @POST("getArtList.json")
        Observable<ResponseBody> getExample(@FieldMap Map<String, String> params);
    }
}
