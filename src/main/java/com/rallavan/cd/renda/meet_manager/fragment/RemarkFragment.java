/*
 * Shows the user's remarks as a paged list with pull-to-refresh and load-more, fetched through
 * RemarkMode, and opens a preview screen for a tapped item. onStart (while isTrue holds) and
 * onRefresh request offset 0 with loadWay 2, while onLoadMore moves the offset up by 10 with
 * loadWay 1. RemarkSuccess posts the raw JSON to the handler, which parses it into the shared
 * remarkList and turns load-more on or off by comparing the loaded and total counts. RemarkError
 * rolls the offset back or empties the list. Coming back from the preview sets isTrue to false, so
 * later onStart calls keep the current list.
 */
package com.rallavan.cd.renda.meet_manager.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.meet_manager.MeetManagerActivity;
import com.rallavan.cd.renda.meet_manager.PiZhuScanActivity;
import com.rallavan.cd.renda.meet_manager.SearchRemarkActivity;
import com.rallavan.cd.renda.meet_manager.adapter.RemarkAdapter;
import com.rallavan.cd.renda.meet_manager.bean.Remark;
import com.rallavan.cd.renda.meet_manager.mode.RemarkMode;
import com.rallavan.cd.renda.utils.UIControler;
import com.rallavan.cd.renda.view.XListView;
import com.rallavan.library.utils.LogUtil;
import com.rallavan.library.utils.StringUtils;
import com.rallavan.library.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的批注
 */
public class RemarkFragment extends Fragment implements RemarkMode.RemarkBack, XListView.IXListViewListener {

    XListView remarkListview;

    TextView tvTopInfo;
    TextView edtSearch;
    ImageView topLeftFinish;
    ImageView imgSearch;

    private List<Remark> remarkList;
    private RemarkMode remarkMode;
    private RemarkAdapter adapter;
    /**
     * Load mode: 0 is the initial value, 1 is load-more and 2 is refresh. parseListJson and
     * RemarkError treat 0 the same as 2, so the list is replaced rather than appended to.
     */
    private int loadWay = 0;
    /**
     * Index in remarkList of the last item opened for preview. onActivityResult removes this item
     * when the preview returns no content.
     */
    private int clickPosition = 0;
    /**
     * Gates the reload in onStart. onActivityResult clears it, so returning from the preview does
     * not refetch and reset the list.
     */
    public boolean isTrue = true;

    LinearLayout fragmentRemarkSearchLl;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LayoutInflater inflater1 = LayoutInflater.from(getActivity());
        View view = inflater1.inflate(R.layout.fragment_remark, container, false);
        ButterKnife.inject(this, view);

        tvTopInfo.setText("我的批注");
        remarkList = new ArrayList<>();
        remarkListview.setXListViewListener(this);
        remarkListview.setPullRefreshEnable(true);
        remarkListview.setPullLoadEnable(true);
        adapter = new RemarkAdapter(getActivity(), remarkList);
        remarkListview.setAdapter(adapter);
        remarkListview.setDivider(null);
        remarkListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // List positions are one ahead of remarkList indices, so position 1 maps to index
                // 0.
                if (!TextUtils.isEmpty(remarkList.get(position - 1).getUrl())) {
                    clickPosition = position - 1;
                    Intent intent = new Intent(getActivity(), PiZhuScanActivity.class);
                    intent.putExtra("viewUrl", remarkList.get(position - 1).getUrl());
                    intent.putExtra("fileId", remarkList.get(position - 1).getId());
                    // Request code 0x0f is the one onActivityResult checks before it removes the
                    // item.
                    startActivityForResult(intent, 0x0f);
                } else {
                    ToastUtil.toast(getActivity(), "不存在可预览的附件");
                }
            }
        });
        remarkListview.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    // This only acts once scrolling stops on the last row. For example, with 20 of
                    // 25 rows loaded it starts a load-more; with 25 of 25 it turns pulling up off.
                    if (view.getLastVisiblePosition() == view.getCount() - 1) {
                        if (nowNewsSize < totalNewsSize) {
                            remarkListview.startLoadMore();
                        } else {
                            remarkListview.setPullLoadEnable(false);
                        }
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        LogUtil.i("info", "----------onStart-");
        if (isTrue) {
            remarkMode = new RemarkMode(getActivity());
            // Offset 0 and loadWay 2 make the first result replace any rows already held.
            loadWay = 2;
            mPagerNumber = 0;
            remarkMode.setmPagerNumber(mPagerNumber);
            remarkMode.loadData();
            remarkMode.setRemarkBack(this);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_search:
                break;
            case R.id.fragment_remark_search_ll:
                UIControler.
                        intentActivity(getActivity(), SearchRemarkActivity.class, false);
                break;
            case R.id.topLeftFinish:
                MeetManagerActivity.instance.finish();
                break;
        }
    }

    //----------------网络请求返回---------------
    @Override
    public void RemarkSuccess(String result) {
        LogUtil.i("info", "-------------我的批注-" + result);
        int what = loadWay;
        // The result reaches the list only through the handler, 500 ms later. The handler parses
        // it, updates the adapter and stops the pull indicators.
        final Message msg = handler.obtainMessage();
        msg.obj = result;
        handler.sendMessageDelayed(msg, 500);
    }


    private int totalNewsSize = 0;
    private int nowNewsSize = 0;
    private int mPagerNumber = 0;
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                // If parsing fails, the list and the load-more state stay unchanged, but the
                // refresh and load-more indicators are still stopped below.
                if (parseListJson(msg.obj.toString())) {
                    adapter.upData(remarkList);
                    adapter.notifyDataSetChanged();
                    // The footer is shown again only while the server reports more rows than have
                    // been loaded so far.
                    if (nowNewsSize < totalNewsSize) {
                        remarkListview.setPullLoadEnable(true);
                        remarkListview.setFooterViewVisibility(View.VISIBLE);
                    } else {
                        remarkListview.setPullLoadEnable(false);
                    }

                    remarkListview.setPullRefreshEnable(true);
                }
                remarkListview.stopLoadMore();
                remarkListview.stopRefresh();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private boolean parseListJson(String result) {
        // On a refresh the count is reset and the list is cleared before parsing. On a load-more
        // both are kept, so nowNewsSize adds up page sizes, for example 10 + 10 = 20.
        if (loadWay == 2 || loadWay == 0) {
            nowNewsSize = 0;
            if (remarkList.size() > 0) {
                remarkList.clear();
                adapter.notifyDataSetChanged();
            }
        }
        try {
            JSONObject jresult = new JSONObject(result);
            JSONObject bodyCon = jresult.getJSONObject("body");
            JSONObject dataCon = bodyCon.getJSONObject("data");
            String total = dataCon.getString("total");
            // The total arrives as a string. A value that is not a number throws
            // NumberFormatException, which the catch below does not handle; the handler's catch of
            // Exception does.
            totalNewsSize = Integer.valueOf(total).intValue();
            JSONArray jArray = dataCon.getJSONArray("rows");
            List<Remark> remarkL = JSON.parseArray(jArray.toString(), Remark.class);
            remarkList.addAll(remarkL);
            nowNewsSize += jArray.length();
            return true;
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
    }


    @Override
    public void RemarkError() {
        if (loadWay == 1) {
            // This undoes the +10 from onLoadMore, so the next load-more asks for the same page
            // again.
            mPagerNumber = mPagerNumber - 10;
            remarkListview.stopLoadMore();
        }
        // A failed refresh empties the list rather than leaving old rows on screen.
        if (loadWay == 2 || loadWay == 0) {
            mPagerNumber = 0;
            remarkListview.stopRefresh();
            if (remarkList.size() > 0) {
                remarkList.clear();
                adapter.notifyDataSetChanged();
            }
        }


    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Cleared on any result, not only on request 0x0f, so onStart will not reload
            // afterwards.
            isTrue = false;
            if (requestCode == 0x0f) {
                // An empty content extra counts as a signal to drop the clicked item. A null data
                // intent throws inside the try and is only logged.
                if (StringUtils.isEmpty(data.getStringExtra("content"))) {
                    remarkList.remove(clickPosition);
                    adapter.upData(remarkList);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRefresh() {
        // Refresh restarts from offset 0. parseListJson then clears the list because loadWay is 2.
        mPagerNumber = 0;
        remarkMode.setmPagerNumber(mPagerNumber);
        loadWay = 2;
        remarkMode.loadData(false);
    }

    @Override
    public void onLoadMore() {
        // The offset steps by the page size of 10, for example 0, 10, 20. RemarkError subtracts it
        // again if the request fails.
        mPagerNumber = mPagerNumber + 10;
        remarkMode.setmPagerNumber(mPagerNumber);
        loadWay = 1;
        remarkMode.loadData(false);
    }
}
