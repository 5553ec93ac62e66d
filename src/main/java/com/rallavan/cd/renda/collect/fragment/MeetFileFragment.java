/*
 * Shows a paged, pull-to-refresh list of collected items of table type 01 and opens each one in a
 * viewer. MyCollectMode fetches pages by a row offset that grows by 10. Its success callback posts
 * the JSON to a handler, which parses it into collectList, refreshes the adapter and decides
 * whether load-more stays enabled. loadWay records which action started the request, so parsing
 * either replaces the list (initial load, refresh) or appends to it (load more), and an error
 * either rolls back the offset or empties the list. Type 01 items report back through
 * onActivityResult, which flags the remembered row.
 */
package com.rallavan.cd.renda.collect.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.collect.adapter.MyCollectAdapter;
import com.rallavan.cd.renda.collect.bean.MyCollect;
import com.rallavan.cd.renda.collect.mode.MyCollectMode;
import com.rallavan.cd.renda.document_manager.ScannDocumentActivity;
import com.rallavan.cd.renda.document_manager.bean.DocumentManager;
import com.rallavan.cd.renda.meet_manager.PiZhuScanActivity;
import com.rallavan.cd.renda.utils.DateUtils;
import com.rallavan.cd.renda.utils.UIControler;
import com.rallavan.cd.renda.view.XListView;
import com.rallavan.library.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *  收藏的会议材料
 */
public class MeetFileFragment extends Fragment implements MyCollectMode.collectListsBack,XListView.IXListViewListener {
    XListView mListview;//内容ListView，由MeetFileFragment$$ViewInjector注入
    private int loadWay =0;  // 0 初始化加载  1上拉加载  2下拉刷新
    private MyCollectMode myCollectMode;
    private List<MyCollect> collectList; // 收藏的文档集合
    private MyCollectAdapter adapter;
    /**
     * Index in collectList of the last clicked item, read back in onActivityResult to flag that
     * row.
     */
    private int PiZhuPosition=0;
    /**
     * Row count the server reports for the whole collection; nowNewsSize counts rows received
     * since the last reset, and more pages are offered only while it is below this.
     */
    private int totalNewsSize=0;
    private int nowNewsSize=0;
    private int mPagerNumber=0;//当前分页偏移量，每页加10

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragement_read, container, false);
        ButterKnife.inject(this, view);
        collectList=new ArrayList<>();
        mListview.setXListViewListener(this);
        mListview.setPullRefreshEnable(true);
        mListview.setPullLoadEnable(true);
        adapter=new MyCollectAdapter(getActivity(),collectList);
        mListview.setAdapter(adapter);
        mListview.setDivider(null);
        mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // ListView positions count the pull header as position 0, so a tap on position 3
                // maps to collectList index 2.
                PiZhuPosition=i-1;//要减去headerView的位置
                // Type 01 opens the annotation viewer with request code 12, which onActivityResult
                // matches; any other type opens the document viewer with a DocumentManager built
                // from the row.
                if(collectList.get(i-1).getTABLETYPE().equals("01")){//批注
                    Intent intents=new Intent(getActivity(), PiZhuScanActivity.class);
                    intents.putExtra("viewUrl",collectList.get(i-1).getURL());
                    intents.putExtra("fileId", collectList.get(i-1).getFILEID());
                    startActivityForResult(intents,12);
                }else{
                    Bundle bundles=new Bundle();
                  DocumentManager documentManager=new DocumentManager();
                    documentManager.setDocid(collectList.get(i-1).getFILEID());
                    documentManager.setDocname(collectList.get(i-1).getTITLE());
                    documentManager.setFilepath(collectList.get(i-1).getURL());
                    bundles.putSerializable("document",documentManager);
                    UIControler.intentActivity(getActivity(),ScannDocumentActivity.class,bundles,false);
                }
            }
        });
        myCollectMode=new MyCollectMode(getActivity());
        myCollectMode.setTabletype("01");//01 会议收藏 表示
        myCollectMode.setmPagerNumber(mPagerNumber);
        myCollectMode.loadData();
        myCollectMode.setCollectListBack(this);
        mListview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
                // Once scrolling stops with the last row visible, start loading the next page if
                // rows remain, otherwise turn off pull-to-load.
                if (i == AbsListView.OnScrollListener.SCROLL_STATE_IDLE){
                    //判断是否滚动到底部
                    if (absListView.getLastVisiblePosition() == absListView.getCount() - 1) {
                        //加载更多功能代码
                        if(nowNewsSize<totalNewsSize){
                            mListview.startLoadMore();
                        }else{
                            mListview.setPullLoadEnable(false);;
                        }
                    }
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {

            }
        });
        return view;
    }

    @Override
    public void collectListSuccess(String jsonString) {
        Message  message =handler.obtainMessage();
        message.obj=jsonString;
        // The JSON reaches the main thread through the handler after 300 ms, and the handler does
        // the parsing and UI updates.
        handler.sendMessageDelayed(message,300);
    }

    private Handler handler =new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // mListview is null after onDestroyView resets the bindings, so a reply arriving late
            // is dropped.
            if(mListview==null)
                return;
            boolean isok=parseListJson(msg.obj.toString());
            if(isok){
                adapter.upData(collectList);
                adapter.notifyDataSetChanged();
                // Example: with total 25 and 10 rows received, load-more stays on; after two more
                // pages nowNewsSize is 25 and it is turned off.
                if(nowNewsSize<totalNewsSize){
                    mListview.setPullLoadEnable(true);
                    mListview.setFooterViewVisibility(View.VISIBLE);
                }else{
                    mListview.setPullLoadEnable(false);
                }
                mListview.setPullRefreshEnable(true);
            }
            // Both spinners stop whether or not parsing succeeded.
            mListview.stopLoadMore();
            mListview.stopRefresh();
        }
    };
    private boolean parseListJson(String json) {
        // Initial load and refresh start from an empty list and a zero row count; load more keeps
        // both and appends.
        if(loadWay==2||loadWay==0){
            nowNewsSize=0;
            mListview.setRefreshTime(DateUtils.getStringDate());
           if(collectList.size()>0) {
               collectList.clear();
               adapter.notifyDataSetChanged();
           }
        }
       try{
           JSONObject jsonObject=new JSONObject(json);
           JSONObject body=jsonObject.getJSONObject("body");
           JSONObject listObj=body.getJSONObject("list");
           // total arrives as a string and is converted to an int; rows holds this page, mapped to
           // MyCollect objects with fastjson.
           totalNewsSize=Integer.valueOf(listObj.getString("total")).intValue();
           JSONArray docus=listObj.getJSONArray("rows");
           List<MyCollect> docList = JSON.parseArray(docus.toString(), MyCollect.class);
           collectList.addAll(docList);
           nowNewsSize+=docus.length();
       }catch(JSONException e){
           e.printStackTrace();
           // On malformed JSON the handler skips the adapter and load-more updates.
           return false;
       }
        return true;
    }

    @Override
    public void collectListError() {
        // These are two separate checks on distinct values: a failed load more takes its offset
        // back by 10 so the same page is requested next time, while a failed initial load or
        // refresh resets the offset and empties the list.
        if(loadWay==1){
            mListview.stopLoadMore();
            mPagerNumber-=10;
        }if(loadWay==2||loadWay==0){
            mListview.stopRefresh();
            mPagerNumber=0;
            adapter.clear();
            collectList.clear();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode==12){
            try{
                // A non-empty content extra marks the remembered row with FILES_REFILE 1,
                // otherwise 0; any exception thrown here, such as from a null result intent, is
                // only printed.
                String pizhuContent=data.getStringExtra("content");
                if(!StringUtils.isEmpty(pizhuContent)){
                    collectList.get(PiZhuPosition).setFILES_REFILE("1");
                }else{
                    collectList.get(PiZhuPosition).setFILES_REFILE("0");
                }
                adapter.upData(collectList);
            }catch (Exception e){
                try{
                    e.printStackTrace();
                }catch (Exception e1){
                    e1.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets mListview to null so the handler ignores replies that arrive after the view is
        // gone.
        ButterKnife.reset(this);
    }

    @Override
    public void onRefresh() {
        // Refresh restarts at offset 0 and sets loadWay 2 so the parsed page replaces the list.
        mPagerNumber=0;
        myCollectMode.setmPagerNumber(mPagerNumber);
        loadWay=2;
        myCollectMode.loadData(false);
    }

    @Override
    public void onLoadMore() {
        // Load more advances the offset by one page of 10 and sets loadWay 1 so rows are appended.
        mPagerNumber+=10;
        myCollectMode.setmPagerNumber(mPagerNumber);
        loadWay=1;
        myCollectMode.loadData(false);
    }
}
