/*
 * Shows a paged, pull-to-refresh list of Resume records for one delegate, identified by delidID
 * from the launching intent's "Bundle" extra. ResumeListMode fetches each page and calls back into
 * getResumeListSuccess or getResumeError. Successful JSON goes through a Handler to parseListJson,
 * which fills resumeList. The handler then refreshes the adapter and enables or hides load-more by
 * comparing the loaded row count with the server's total. loadWay tells parsing and error handling
 * whether the request came from the initial load in onResume, a pull refresh or a load-more, and
 * so whether rows are replaced or appended. Row taps open ResumptionDetailActivity. A top-right
 * menu button shows a popup whose single entry opens ResumeTongJiActivity for the same delidID.
 */
package com.rallavan.cd.renda.resumption;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.base.BaseActivity;
import com.rallavan.cd.renda.resumption.adapter.ResumptionAdapter;
import com.rallavan.cd.renda.resumption.bean.Resume;
import com.rallavan.cd.renda.resumption.mode.ResumeListMode;
import com.rallavan.cd.renda.utils.DateUtils;
import com.rallavan.cd.renda.utils.UIControler;
import com.rallavan.cd.renda.view.XListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResumeDaibiaoActivity extends BaseActivity implements ResumeListMode.ResumeListBack, XListView.IXListViewListener {

    TextView tvTopInfo;
    XListView mListview;
    ImageView topLeftFinish;
    ImageView tvRInfo;
    private ResumptionAdapter adapter;
    private ResumeListMode resumeListMode;
    /**
     * Assigned just before each loadData call. parseListJson and getResumeError read it to tell
     * replacing from appending.
     */
    private int loadWay = 0;    // 加载方式 0是默认，1是加载下一页，2是重新刷新
    private List<Resume> resumeList;
    /**
     * A row offset that grows by 10 per page (0, 10, 20 and so on) and is pushed into
     * resumeListMode before each request.
     */
    private int mPagerNumber = 0;//翻页标记
    /**
     * totalNewsSize comes from body.total. nowNewsSize counts rows parsed since the last reset.
     * While nowNewsSize is lower, more pages can be loaded.
     */
    private int totalNewsSize = 0;//总的新闻数量
    private int nowNewsSize = 0;//当前的新闻数量
    private String delidID;
    private String delidName;
    private TextView mTvResumeTongJi;
    /**
     * The popup's content view is inflated once and kept here, while the PopupWindow around it is
     * rebuilt on each show.
     */
    private View mMorePopView;
    private PopupWindow mMorePop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resume_daibiao);
        ButterKnife.inject(this);
        resumeList = new ArrayList<>();
        // Both values come from the "Bundle" extra, which must be present or getBundleExtra
        // returns null and these calls throw.
        delidID = getIntent().getBundleExtra("Bundle").getString("delidID");
        delidName = getIntent().getBundleExtra("Bundle").getString("delidName");
        mListview.setXListViewListener(this);
        mListview.setPullRefreshEnable(true);
        mListview.setPullLoadEnable(true);
        tvTopInfo.setText(delidName + "-代表履职");
        // tvRInfo is an ImageView here and acts as the menu button handled in onViewClicked.
        tvRInfo.setImageResource(R.mipmap.ic_document_menu);
        adapter = new ResumptionAdapter(this, resumeList);
        mListview.setAdapter(adapter);
        mListview.setDivider(null);

        // Unlike the area list, this mode is filtered only by delidID. The first fetch waits for
        // onResume.
        resumeListMode = new ResumeListMode(this);
        resumeListMode.setmPagerNumber(mPagerNumber);
        resumeListMode.setDelid(delidID);
        resumeListMode.setResumeListBack(this);
        mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // Positions are one ahead of resumeList, so position 1 opens element 0.
                bundle.putSerializable("resume", (Serializable) resumeList.get(position - 1));
                UIControler.intentActivity(ResumeDaibiaoActivity.this, ResumptionDetailActivity.class, bundle, false);
            }
        });
        mListview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // When scrolling stops with the last row visible, a further page is requested only
                // while loaded rows are fewer than the total. For example, 10 of 25 triggers
                // startLoadMore, and 25 of 25 turns pulling off.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && view.getLastVisiblePosition() == view.getCount() - 1) {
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

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the screen, for example from the detail or statistics screen, reloads
        // from offset 0 and replaces the list.
        mPagerNumber = 0;
        resumeListMode.setmPagerNumber(mPagerNumber);
        loadWay = 0;
        resumeListMode.loadData();
    }

    @Override
    public void getResumeListSuccess(String resumeList) {
        // The 300 ms delay defers parsing to the handler, which runs on the main thread that
        // created the activity and may touch the views.
        Message message = handler.obtainMessage();
        message.obj = resumeList;
        handler.sendMessageDelayed(message, 300);
    }

    //解析数据的方法
    private boolean parseListJson(String listJson) {
        // Initial load and refresh reset the counter and clear both the list and the adapter
        // before adding the new page. Load-more leaves them so the page is appended.
        if (loadWay == 2 || loadWay == 0) {
            nowNewsSize = 0;
            mListview.setRefreshTime(DateUtils.getStringDate());
            if (resumeList.size() > 0) {
                resumeList.clear();
                adapter.clear();
            }
        }
        try {
            JSONObject jsonObject = new JSONObject(listJson);
            jsonObject = jsonObject.getJSONObject("body");
            // total is sent as a string, for example "25", and is converted to an int here.
            totalNewsSize = Integer.valueOf(jsonObject.getString("total"));
            JSONArray jsonArray = jsonObject.getJSONArray("data");
            // 将每一页的json格式的数据解析成对象，并添加到集合当中
            List<Resume> resumeList1 = JSON.parseArray(jsonArray.toString(),
                    Resume.class);
            resumeList.addAll(resumeList1);
            // Counts raw array entries, so pages of 10, 10 and 5 give 25.
            nowNewsSize += jsonArray.length();
            return true;
        } catch (JSONException e) {
            // A JSON failure returns false, so the handler leaves the adapter as it is and only
            // stops the indicators.
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void getResumeError() {
        // A failed load-more rolls the offset back by 10, for example 20 to 10, so the next
        // onLoadMore retries offset 20. A failed refresh or initial load resets to 0 and empties
        // the list.
        if (loadWay == 1) {
            mListview.stopLoadMore();
            mPagerNumber -= 10;
        } else if (loadWay == 2 || loadWay == 0) {
            mListview.stopRefresh();
            mPagerNumber = 0;
            if (resumeList.size() > 0) {
                resumeList.clear();
                adapter.clear();
            }
        }
    }

    /**
     * Views with other ids fall through the switch and do nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.topLeftFinish:
                finish();
                break;
            case R.id.tvRInfo:
                showMorePop(view);
                break;
        }
    }

    private void showMorePop(View view) {
        // The content view is built on the first show only, but initMorePop wraps it in a new
        // window every time.
        if (mMorePop == null) {
            initMorePopViews();
        }
        initMorePop(mMorePopView);
        mMorePop.showAsDropDown(view);
    }

    /**
     * 初始化弹出窗口布局
     */
    private void initMorePopViews() {
        mMorePopView = View.inflate(this, R.layout.pop_more_layout2, null);
        // Alpha 220 out of 255 makes the popup background slightly see-through.
        mMorePopView.getBackground().setAlpha(220);
        mTvResumeTongJi = (TextView) mMorePopView.findViewById(R.id.pop_resume_tongji);
        mTvResumeTongJi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("delidID", delidID);
                UIControler.intentActivity(ResumeDaibiaoActivity.this, ResumeTongJiActivity.class, bundle, false);
                // The popup is dismissed after the statistics screen is started. That screen gets
                // only delidID.
                mMorePop.dismiss();
            }
        });
    }

    private void initMorePop(View view) {
        // Any earlier window is dismissed first so a reused content view is never shown in two
        // windows.
        if (mMorePop != null) {
            mMorePop.dismiss();
            mMorePop = null;
        }
        mMorePop = new PopupWindow(view,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Outside touch, focus and a background drawable together let a tap outside the popup
        // close it.
        mMorePop.setOutsideTouchable(true);
        mMorePop.setFocusable(true);
        mMorePop.setBackgroundDrawable(getResources().getDrawable(R.color.transparent_white));
    }

    @Override
    public void onRefresh() {// 下拉刷新
        // Pull refresh starts over at offset 0. loadWay 2 makes the reply replace the current
        // rows.
        mPagerNumber = 0;
        resumeListMode.setmPagerNumber(mPagerNumber);
        loadWay = 2;
        resumeListMode.loadData(false);
    }

    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            // Only a successful parse updates the adapter and recomputes whether the load-more
            // footer shows.
            if (parseListJson(msg.obj.toString())) {
                adapter.upData(resumeList);
                adapter.notifyDataSetChanged();
                if (nowNewsSize < totalNewsSize) {
                    mListview.setPullLoadEnable(true);
                    mListview.setFooterViewVisibility(View.VISIBLE);
                } else {
                    mListview.setPullLoadEnable(false);
                }
                mListview.setPullRefreshEnable(true);
            }
            // These run after every message, so the refresh and load-more spinners stop even when
            // parsing fails.
            mListview.stopLoadMore();
            mListview.stopRefresh();
        }
    };

    @Override
    public void onLoadMore() {// 上拉加载
        // Advances the offset by one page, for example 10 to 20. getResumeError subtracts 10 again
        // if this request fails.
        mPagerNumber += 10;
        resumeListMode.setmPagerNumber(mPagerNumber);
        loadWay = 1;
        resumeListMode.loadData(false);
    }


}
