/*
 * Shows a paged document list with pull-to-refresh, fetched by a DocumentManagMode built with type
 * "1". Unread entries are marked read before they open in ScannDocumentActivity. onResume starts
 * the first fetch once a login token is stored, and onRefresh and onLoadMore move an offset in
 * steps of 10 and request again. Each success is posted to a Handler with a 300 ms delay, where
 * parseListJson replaces or appends rows and the counts decide whether paging stays on. loadWay,
 * mPagerNumber and indext are shared by these callbacks and are reset in onDestroyView, so a
 * recreated view loads from the start.
 */
package com.rallavan.cd.renda.document_manager.fragment;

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
import com.rallavan.cd.renda.document_manager.ScannDocumentActivity;
import com.rallavan.cd.renda.document_manager.adapter.ReadFileAdapter;
import com.rallavan.cd.renda.document_manager.bean.DocumentManager;
import com.rallavan.cd.renda.document_manager.mode.DocumentManagMode;
import com.rallavan.cd.renda.document_manager.mode.SetReadMode;
import com.rallavan.cd.renda.httputils.SharedPfUtils;
import com.rallavan.cd.renda.utils.DateUtils;
import com.rallavan.cd.renda.utils.UIControler;
import com.rallavan.cd.renda.view.XListView;
import com.rallavan.library.utils.LogUtil;
import com.rallavan.library.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives three kinds of callbacks: document-list results, pull gestures from XListView, and
 * set-read results.
 */
public class ReadFragment extends Fragment implements DocumentManagMode.getOfficialDocBack, XListView.IXListViewListener, SetReadMode.setReadBack {

    /**
     * Filled by ButterKnife in onCreateView and released by ButterKnife.reset in onDestroyView.
     */
    XListView mListview;
    private List<DocumentManager> documentManagerList;
    private ReadFileAdapter adapter;

    private DocumentManagMode documentManagMode;
    /**
     * 0 means first load, 1 means load more and 2 means refresh. parseListJson and getErrorOffice
     * branch on this value.
     */
    private int loadWay = 0;
    /**
     * Only the value 0 lets onResume create the mode and load. onDestroyView sets it back to 0.
     */
    private int indext=0;
    /**
     * totalNewsSize is the server's total, and nowNewsSize counts rows parsed since the last
     * clear. With a total of 25, pages of 10 give 10, then 20, then 25, and paging stops.
     */
    private int totalNewsSize = 0, nowNewsSize = 0;
    /**
     * Moves by 10 per page (0, 10, 20). A failed load more takes back the last step.
     */
    private int mPagerNumber =0; //分页偏移量
    private SetReadMode setReadMode;
    /**
     * Index of the tapped row. setReadSuccess uses it to open and mark that same row.
     */
    private int clickPosition = 0;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View main = inflater.inflate(R.layout.fragement_read, container, false);
        ButterKnife.inject(this, main);
        documentManagerList = new ArrayList<>();
        mListview.setXListViewListener(this);
        mListview.setPullRefreshEnable(true);
        mListview.setPullLoadEnable(true);
        adapter = new ReadFileAdapter(getActivity(), documentManagerList);
        mListview.setAdapter(adapter);
        mListview.setDivider(null);
        mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions reported by the list are one ahead of documentManagerList indices, so
                // position 1 is index 0.
                clickPosition = position-1;
                // A viewstatus of "0" sends a SetReadMode request for the row's docid, and the
                // document opens only from setReadSuccess. Any other value opens it at once.
                if(documentManagerList.get(clickPosition).getViewstatus().equals("0")){ //未阅读 调用变更接口
                    setReadMode = new SetReadMode(getActivity(),documentManagerList.get(clickPosition).getDocid());
                    setReadMode.setSetReadBack(ReadFragment.this);
                    setReadMode.loadData();
                }else{ //已阅读 直接跳转
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("document", documentManagerList.get(clickPosition));
                    UIControler.intentActivity(getActivity(), ScannDocumentActivity.class, bundle, false);
                }

            }
        });
        mListview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    case SCROLL_STATE_IDLE:
                        /**
                         * 检查最后一条数据是否可见，如果可见则开始加载，否则不加载，保证xlistview脚不会出现
                         */
                        if (view.getLastVisiblePosition() == view.getCount() - 1) {
                            // If rows remain on the server, scrolling to the end starts the same
                            // load as a pull-up. Otherwise pulling is switched off.
                            if (nowNewsSize < totalNewsSize) {
                                mListview.startLoadMore();
                            } else {
                                mListview.setPullLoadEnable(false);
                            }
                        }
                        break;
                }

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });


        return main;
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.i("info","-------------onResume--");
        // Needs a non-empty stored token. The offset is handed to the mode before loadData runs.
        if(!StringUtils.isEmpty(SharedPfUtils.getDatas(getActivity(),"user_login_file",0,"token"))&&indext==0){
            documentManagMode = new DocumentManagMode(getActivity(),"1");
            documentManagMode.setmPagerNumber(mPagerNumber);
            documentManagMode.loadData();
            // Registers this fragment to receive getOfficeSuccess and getErrorOffice from this
            // mode.
            documentManagMode.setOfficialDocBack(ReadFragment.this);
            indext++;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops pending delayed results before the view is released, because handleMessage works
        // on mListview, which the reset below sets to null.
        handler.removeCallbacksAndMessages(null);
        // Clearing indext, the offset and loadWay lets the next onResume after a new onCreateView
        // fetch the first page again, as a first load.
        indext = 0;
        mPagerNumber = 0;
        loadWay = 0;
        ButterKnife.reset(ReadFragment.this);
    }
    @Override
    public void getOfficeSuccess(String obj) {
        final int TYPE_LOAD = loadWay;
        Message msg = handler.obtainMessage();
        msg.obj = obj;
        // Parsing and the list update happen in handler 300 ms later, not inside this callback.
        handler.sendMessageDelayed(msg,300);
    }

    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // If parsing fails, the rows and counts stay as they were, but both spinners are still
            // stopped below.
            if (parseListJson(msg.obj.toString())) {
                adapter.upData(documentManagerList);
                adapter.notifyDataSetChanged();
                // Example: a total of 25 with 20 parsed keeps load more on and shows the footer.
                // 25 of 25 turns it off.
                if (nowNewsSize < totalNewsSize) {
                    mListview.setPullLoadEnable(true);
                    mListview.setFooterViewVisibility(View.VISIBLE);
                } else {
                    mListview.setPullLoadEnable(false);
                }
                mListview.setPullRefreshEnable(true);
            }
            mListview.stopLoadMore();
            mListview.stopRefresh();
        }
    };

    /**
     * 解析数据
     */
    private boolean parseListJson(String result) {
        // A first load or refresh starts from empty: the parsed count is reset, the refresh time
        // is stamped and old rows are dropped. Load more (1) skips this and appends.
        if (loadWay == 2 || loadWay == 0) {
            nowNewsSize = 0;
            mListview.setRefreshTime(DateUtils.getStringDate());
            if (documentManagerList.size() > 0) {
                documentManagerList.clear();
                adapter.clear();
            }
        }

        try {
            // Expects a top-level body object holding total, read as a string and parsed as an
            // int, and a data array. A missing key raises JSONException and the method returns
            // false. Only JSONException is caught here.
            result = new JSONObject(result).getJSONObject("body").toString();
            JSONObject body = new JSONObject(result);
            // 获取总条数。
            totalNewsSize = Integer.valueOf(body.getString("total"));
            JSONArray mArray = body.getJSONArray("data");
            // fastjson maps each data element to a DocumentManager. nowNewsSize grows by the page
            // length, for example 20 plus a page of 5 gives 25.
            documentManagerList.addAll(JSON.parseArray(mArray.toString(), DocumentManager.class));
            nowNewsSize += mArray.length();
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }


    @Override
    public void getErrorOffice() {
        // A failed load more withdraws its offset step, for example 20 back to 10, so the next
        // attempt asks for the same page.
        if (loadWay == 1) {
            mListview.stopLoadMore();
            mPagerNumber -= 10;
        }
        // A failed first load or refresh resets the offset and empties the list.
        if (loadWay == 2 || loadWay == 0) {
            mListview.stopRefresh();
            mPagerNumber = 0;
            if (documentManagerList.size() > 0) {
                documentManagerList.clear();
                adapter.clear();
            }
        }
    }


    @Override
    public void onRefresh() {
        // Before the first fetch from onResume there is no mode, so the gesture is just ended.
        if (documentManagMode == null) {
            mListview.stopRefresh();
            return;
        }
        // Refresh always restarts at offset 0. Setting loadWay to 2 makes parseListJson replace
        // the rows.
        mPagerNumber = 0;

        documentManagMode.setmPagerNumber(mPagerNumber);
        loadWay = 2;
        documentManagMode.loadData(false);
    }

    @Override
    public void onLoadMore() {
        if (documentManagMode == null) {
            mListview.stopLoadMore();
            return;
        }
        // Advances by one page of 10 before requesting. Setting loadWay to 1 makes parseListJson
        // append.
        mPagerNumber = mPagerNumber +10;
        documentManagMode.setmPagerNumber(mPagerNumber);
        loadWay = 1;
        documentManagMode.loadData(false);

    }

    @Override
    public void setReadSuccess(String obj) {
        try {
            JSONObject jsonObject = new JSONObject(obj);
            // On code "1" the document opens first, then the row at clickPosition is marked
            // viewed, so a later tap on it skips the request. Any other code leaves the row unread
            // and opens nothing.
            if(jsonObject.getString("code").equals("1")){
                Bundle bundle = new Bundle();
                bundle.putSerializable("document", documentManagerList.get(clickPosition));
                UIControler.intentActivity(getActivity(), ScannDocumentActivity.class, bundle, false);
                documentManagerList.get(clickPosition).setViewstatus("1");
                adapter.upData(documentManagerList);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
