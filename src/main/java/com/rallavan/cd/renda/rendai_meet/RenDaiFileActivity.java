/*
 * Shows a paged, pull-to-refresh list of file materials for the jie and ci values passed in the
 * launching Intent, and opens a tapped item's URL in PiZhuScanActivity. FileMaterialMode fetches
 * each page and reports through fileMateriaSuccess or fileError. A Handler passes each result to
 * parseListJson after 500 ms; parseListJson fills fileMateriaList, which the adapter shows.
 * loadWay records what kind of request is pending and decides whether rows are replaced or
 * appended.
 */
package com.rallavan.cd.renda.rendai_meet;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.base.BaseActivity;
import com.rallavan.cd.renda.meet_manager.PiZhuScanActivity;
import com.rallavan.cd.renda.rendai_meet.adapter.RendaiFileAdapter;
import com.rallavan.cd.renda.rendai_meet.bean.FileMateria;
import com.rallavan.cd.renda.rendai_meet.mode.FileMaterialMode;
import com.rallavan.cd.renda.utils.DateUtils;
import com.rallavan.cd.renda.view.XListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RenDaiFileActivity extends BaseActivity implements XListView.IXListViewListener, FileMaterialMode.FileMaterialBack {


    /**
     * totalNewsSize comes from the response's "total". nowNewsSize counts the rows loaded since
     * the last reset, and comparing the two decides whether load-more stays enabled.
     */
    private int totalNewsSize = 0;
    private int nowNewsSize = 0;

    private int mpagerNumber = 0;
    private RendaiFileAdapter adapter;
    private FileMaterialMode fileMaterialMode;
    private List<FileMateria> fileMateriaList;

    private String jie = "";
    private String ci = "";

    ImageView topLeftFinish;
    TextView tvTopInfo;
    XListView mListview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ren_dai_file);
        ButterKnife.inject(this);
        tvTopInfo.setText("文件材料");
        fileMateriaList = new ArrayList<>();
        // The Intent must carry a Bundle extra under "Bundle"; otherwise bundle is null and the
        // next line throws.
        Bundle bundle = getIntent().getBundleExtra("Bundle");
        jie = bundle.getString("jie");
        ci = bundle.getString("ci");
        mListview.setXListViewListener(this);
        mListview.setPullRefreshEnable(true);
        mListview.setPullLoadEnable(true);
        adapter = new RendaiFileAdapter(RenDaiFileActivity.this, fileMateriaList);
        mListview.setAdapter(adapter);
        mListview.setDivider(null);

        // The first request runs while loadWay is still 0, so its result replaces the list.
        fileMaterialMode = new FileMaterialMode(RenDaiFileActivity.this, jie, ci, mpagerNumber);
        fileMaterialMode.setFileMaterialBack(this);
        fileMaterialMode.loadData();
        mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(RenDaiFileActivity.this, PiZhuScanActivity.class);
                // The data index is position minus one, so tapping position 1 opens
                // fileMateriaList.get(0).
                intent.putExtra("viewUrl", fileMateriaList.get(position - 1).getUrl());
                intent.putExtra("fileId", "浏览");
                startActivityForResult(intent, 15);
            }
        });
        mListview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // When scrolling stops on the last row, this loads the next page if fewer rows are
                // held than the total, and otherwise turns load-more off.
                if (scrollState == SCROLL_STATE_IDLE
                        && view.getLastVisiblePosition() == (view.getCount() - 1)) {
                    if (nowNewsSize < totalNewsSize) {
                        mListview.startLoadMore();
                    } else {
                        mListview.setPullLoadEnable(false);
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

    }

    public void onViewClicked() {
        finish();
    }

    @Override
    public void onRefresh() {
        // A refresh restarts at offset 0, and loadWay 2 makes parseListJson clear the list before
        // adding the new page.
        mpagerNumber = 0;
        fileMaterialMode.setmPagerNumber(mpagerNumber);
        loadWay = 2;
        fileMaterialMode.loadData(false);
    }

    /**
     * 0 marks the first load, 1 load-more and 2 refresh. It is set before each request and read
     * when its result or error arrives.
     */
    private int loadWay = 0;

    @Override
    public void onLoadMore() {
        // The offset advances by one page of 10, for example from 0 to 10; fileError subtracts it
        // again if the request fails.
        mpagerNumber = mpagerNumber + 10;
        fileMaterialMode.setmPagerNumber(mpagerNumber);
        loadWay = 1;
        fileMaterialMode.loadData(false);
    }

    @Override
    public void fileMateriaSuccess(String result) {
        if (loadWay == 0) {
            // Both branches post the raw response to the handler after 500 ms, so parsing and list
            // updates run on the handler's thread.
            Message message = handler.obtainMessage();
            message.obj = result;
            handler.sendMessageDelayed(message, 500);
        } else {
            Message message = handler.obtainMessage();
            message.obj = result;
            handler.sendMessageDelayed(message, 500);
        }
    }

    /**
     * 文件列表HANDLER
     */
    private Handler handler = new Handler() {
        // Only a successful parse updates the adapter and the load-more state. The indicators are
        // stopped either way unless an exception skips them.
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                if (parseListJson(msg.obj.toString())) {
                    adapter.upData(fileMateriaList);
                    adapter.notifyDataSetChanged();
                    // With total 25 and pages of 10, nowNewsSize goes to 10 and then 20, which
                    // keeps load-more on, and reaches 25 after the third page, which turns it off.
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
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * 添加数据
     */
    private boolean parseListJson(String msg) {
        // The first load and a refresh reset the count and empty the list so the page replaces the
        // old rows. Load-more skips this and appends.
        if (loadWay == 2 || loadWay == 0) {
            nowNewsSize = 0;
            mListview.setRefreshTime(DateUtils.getStringDate());
            if (fileMateriaList.size() > 0) {
                fileMateriaList.clear();
                adapter.notifyDataSetChanged();
            }
        }
        try {
            JSONObject object = new JSONObject(msg);
            JSONObject object1 = object.getJSONObject("body");
            // A non-numeric total throws NumberFormatException, which is not caught here and ends
            // up in the handler's catch block.
            totalNewsSize = Integer.valueOf(object1.getString("total"));
            JSONArray jsonArray = object1.getJSONArray("data");
            fileMateriaList.addAll(JSON.parseArray(jsonArray.toString(), FileMateria.class));
            nowNewsSize += jsonArray.length();
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
        return true;

    }


    @Override
    public void fileError() {
        // A failed load-more rolls the offset back by 10 so that the next attempt asks for the
        // same page.
        if (loadWay == 1) {//加载更多
            mpagerNumber = mpagerNumber - 10;
            mListview.stopLoadMore();
        }
        // A failed first load or refresh resets the offset and empties both the list and the
        // adapter.
        if (loadWay == 2 || loadWay == 0) {
            mpagerNumber = 0;
            mListview.stopRefresh();
            if (fileMateriaList.size() > 0) {
                fileMateriaList.clear();
                adapter.clear();
            }
        }
    }
}
