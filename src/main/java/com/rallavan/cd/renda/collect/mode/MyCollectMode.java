/*
 * Fetches one page of the logged-in user's collection list, optionally narrowed by category and
 * search keyword. Setters store the category, keyword and offset. setParmarMap writes them, the
 * saved token and a fixed page size of 10 into the form fields, and getRequestInterface posts the
 * inherited getMap() to getUserCollection.json. A success body goes to collectListSuccess. A
 * non-200 result runs the base handling and then collectListError, each only when a callback is
 * set.
 */
package com.rallavan.cd.renda.collect.mode;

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
 *   我的收藏请求参数，可以根据分类，分页
 */
public class MyCollectMode extends BaseDataMode {
    private String serchName="";//搜索名称（可以为空，为空则查所有）
    /**
     * Sent unchanged as Offset, so with Limit fixed at 10 the third page needs
     * setmPagerNumber(20).
     */
    private int mPagerNumber=0;//当前分页偏移量，每页加10
    private collectListsBack collectListsBack;
    /**
     * The empty default is still sent as an empty tabletype field rather than being left out.
     */
    private String tabletype  ="";//收藏分类
    public MyCollectMode(Context mContext) {
        super(mContext);
    }
    public void setTabletype(String tabletype) {
        this.tabletype = tabletype;
    }
    public void setmPagerNumber(int mPagerNumber) {
        this.mPagerNumber = mPagerNumber;
    }
    public void setSerchName(String serchName) {
        this.serchName = serchName;
    }
    public void setCollectListBack(MyCollectMode.collectListsBack collectListBack) {
        this.collectListsBack = collectListBack;
    }
    @Override
    public Observable<ResponseBody> getRequestInterface(Retrofit retrofit) {
        introInterface service = retrofit.create(introInterface.class);
        Observable<ResponseBody> call = service.getExample(getMap());
        return call;
    }

    @Override
    public void setParmarMap(Map<String, String> map) {
        String token = SharedPfUtils.getDatas(mContext, "user_login_file", Context.MODE_PRIVATE,"token");
        map.put("token",token);
        map.put("tabletype",tabletype);
        map.put("keys", serchName);
        // The page size is fixed here, so callers must step the offset by this same 10 or pages
        // overlap or skip records.
        map.put("Limit","10");
        map.put("Offset",String.valueOf(mPagerNumber));
        // 日志中不输出token
        Map<String, String> logMap = new HashMap<>(map);
        // Removing the token from the copy keeps it in the fields that are actually sent.
        logMap.remove("token");
        LogUtil.i("info","---------------map="+logMap.toString());
    }

    @Override
    public void onLoadSuccess(String jsonString) {
       if(collectListsBack!=null)
           collectListsBack.collectListSuccess(jsonString);
    }

    @Override
    protected void not200Code(String jsonString) {
        // The base handling runs first, and only then is the list callback told of the error.
        super.not200Code(jsonString);
        if(collectListsBack!=null)
            collectListsBack.collectListError();
    }

    public interface introInterface {
        @POST("getUserCollection.json")
        @FormUrlEncoded
        Observable<ResponseBody> getExample(@FieldMap Map<String, String> map);
    }

    public interface collectListsBack {
        void collectListSuccess(String jsonString);
        void collectListError();
    }

}
