package com.rallavan.cd.renda.test;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.base.LoadingView;
import com.rallavan.cd.renda.utils.LogUtil;
import com.rallavan.library.ui.refresh.AbPullToRefreshView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows a paged list filled from TestMode replies, with pull-down refresh and pull-up load-more.
 * onCreate wraps the inflated layout in a LoadingView, hooks up the refresh view's listeners and
 * TestMode's callbacks, then starts the first load. Each header or footer gesture sets the same
 * loadWay in the activity and in TestMode before loading again. onSuccess and onError use loadWay
 * to close the matching refresh indicator, and a parsed reply is appended to beanList, which is
 * cleared first on a refresh.
 */
public class TestActivity extends AppCompatActivity implements TestMode.onLoadSuccess,AbPullToRefreshView.OnHeaderRefreshListener,
        AbPullToRefreshView.OnFooterLoadListener,TestMode.onLoadError{
    private TestMode testMode;
    /**
     * 0 is the first load, 1 the next page and 2 a refresh; it is kept equal to the value last
     * passed to TestMode.setLoadWay.
     */
    private int loadWay = 0;
    private TestAdapter adapter;
    private List<MainBean> beanList;
    @InjectView(R.id.lvBackCard)
    ListView lvBackCard;
    @InjectView(R.id.reRrefh)
    AbPullToRefreshView mResh;
    private LoadingView mLoadingView;
    private View view;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        beanList = new ArrayList<>();
        // LoadingView asks initSuccessView for its content; returning the cached view means the
        // shown layout is the one mResh and lvBackCard were injected from.
        mLoadingView = new LoadingView(this) {
            @Override
            public View initSuccessView() {
                return TestActivity.this.initView();
            }
        };
        // Called here so ButterKnife fills mResh and lvBackCard before the listeners are set
        // below.
        initView();
        setContentView(mLoadingView);

        mResh.setOnFooterLoadListener(this);
        mResh.setOnHeaderRefreshListener(this);
        testMode = new TestMode(this);

        /**设置为成功加载回调方法*/
        testMode.setLoadSuccessBack(this);
        testMode.setLoadErrorBack(this);
        /**网络请求，网络请求后，view会自动进行相对应的处理*/
        testMode.loadData(mLoadingView);
        // The adapter shares beanList, and onSuccess passes that same list to upData after each
        // parse.
        adapter = new TestAdapter(this,beanList);
        lvBackCard.setAdapter(adapter);
    }

    private View initView(){
        // The layout is inflated and injected only once, and later calls return the same view.
        if (view == null){
            view = View.inflate(this, R.layout.activity_test,null);
            ButterKnife.inject(this,view);
        }
        return view;
    }
    /**
     * 加载成功的回调方法
     * */
    @Override
    public void onSuccess(String responce) {
        LogUtil.i("info", "---------------onSuccess---" + responce);
        if (loadWay == 1){//上啦加载的处理
            mResh.onFooterLoadFinish();
        }
        // A first load or a refresh replaces the list, so old rows are cleared before the new ones
        // are added.
        if (loadWay ==2 || loadWay == 0){//下拉刷新
            mResh.onHeaderRefreshFinish();
            if(beanList.size()>0)
                beanList.clear();
        }
        // judgePageNum runs only after a reply parses. A failed parse leaves TestMode's page where
        // it was, so the next pull-up asks for the same page again.
        if (parseListJson(responce)){
            adapter.upData(beanList);
            testMode.judgePageNum(loadWay);
        }
        if (beanList.size() > 0){
        }
    }
    /**
     * Json解析
     **/
    private boolean parseListJson(String json) {
        JSONObject jsonObj = null;
        JSONArray array;
        try {
            jsonObj = new JSONObject(json);
            // A reply without a result array makes getJSONArray throw; the exception is logged and
            // false is returned with nothing added.
            array = jsonObj.getJSONArray("result");
            beanList.addAll(JSON.parseArray(array.toString(), MainBean.class));
            LogUtil.i("info", "------------------onCardSuccess--" + JSON.toJSONString(beanList));
            return true;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 加载到底部的回调方法
     * */
    @Override
    public void onFooterLoad(AbPullToRefreshView view) {
        // TestMode must know the way before loadData, so that its parameter map asks for the next
        // page.
        testMode.setLoadWay(1);
        loadWay = 1;
        testMode.loadData(mLoadingView);
    }
    /**
     * 加载到头部的回调方法
     * */
    @Override
    public void onHeaderRefresh(AbPullToRefreshView view) {
        testMode.setLoadWay(2);
        loadWay = 2;
        testMode.loadData(mLoadingView);
    }

    @Override
    public void onError(Throwable e) {
        // On failure only the indicator is closed; beanList and the page number stay as they were.
        if (loadWay == 1){//上啦加载的处理
            mResh.onFooterLoadFinish();
        }
        if (loadWay ==2 || loadWay == 0){//下拉刷新
            mResh.onHeaderRefreshFinish();
        }
    }
}
