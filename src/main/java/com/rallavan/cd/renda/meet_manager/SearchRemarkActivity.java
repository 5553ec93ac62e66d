/*
 * An Android screen that searches remarks by the text typed into a search box and lists the
 * matches in a pull-to-refresh, load-more list. Each non-empty text change builds a new RemarkMode
 * with the query at offset zero, and results come back through RemarkSuccess or RemarkError. Those
 * callbacks read loadWay to decide whether a response replaces the list (new search or refresh) or
 * is appended to it (next page). mPagerNumber is an offset that grows by 10 per page and is rolled
 * back when a page fails.
 */
package com.rallavan.cd.renda.meet_manager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.base.BaseActivity;
import com.rallavan.cd.renda.meet_manager.adapter.SearchRemarkAdapter;
import com.rallavan.cd.renda.meet_manager.bean.Remark;
import com.rallavan.cd.renda.meet_manager.mode.RemarkMode;
import com.rallavan.cd.renda.utils.DateUtils;
import com.rallavan.cd.renda.view.XListView;
import com.rallavan.library.utils.StringUtils;
import com.rallavan.library.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchRemarkActivity extends BaseActivity implements XListView.IXListViewListener, RemarkMode.RemarkBack {

    ImageView imgSearch;
    EditText edtSearch;
    TextView tvCancel;
    TextView tvNumber;
    XListView mListview;
    private RemarkMode remarkMode;
    private List<Remark> remarkList;
    private SearchRemarkAdapter adapter;
    private String searchName = "";
    /**
     * Request kind read by the callbacks: 0 before any request, 1 for load-more, 2 for a typed
     * search or refresh; it picks which list animation to stop and whether to clear the rows.
     */
    private int loadWay = 0;
    /**
     * True only for searches started by typing, so RemarkSuccess gives focus back to the search
     * box; refresh and load-more set it false.
     */
    private boolean isTrue = true;
    /**
     * Server-reported total row count, compared with nowNewsSize by the scroll listener to decide
     * whether more pages exist.
     */
    private int totalNewsSize = 0;
    /**
     * Rows received since the last search or refresh; reset to 0 in RemarkSuccess before the new
     * page is added.
     */
    private int nowNewsSize = 0;
    private int mPagerNumber = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_remark);
        ButterKnife.inject(this);
        remarkList = new ArrayList<>();
        // The count label and list stay hidden until a search returns at least one row.
        hideMeet();
        adapter = new SearchRemarkAdapter(this, remarkList);
        mListview.setAdapter(adapter);
        mListview.setDivider(null);
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!StringUtils.isEmpty(s.toString())) {
                    isTrue = true;
                    searchName = s.toString();
                    remarkMode = new RemarkMode(SearchRemarkActivity.this);
                    remarkMode.setSerchName(s.toString());
                    loadWay = 2;
                    mPagerNumber = 0;
                    remarkMode.setmPagerNumber(0);
                    remarkMode.loadData(false);
                    remarkMode.setRemarkBack(SearchRemarkActivity.this);
                } else {
                    // Clearing the box only hides the results; the rows and any pending request
                    // are left as they are.
                    hideMeet();
                }
            }
        });

        mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                View peekDecorView = getWindow().peekDecorView();
                if (peekDecorView != null) {
                    InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputmanger.hideSoftInputFromWindow(peekDecorView.getWindowToken(), 0);
                }
                // Positions are offset by one from remarkList, so tapping position 1 reads index
                // 0.
                if (!TextUtils.isEmpty(remarkList.get(position - 1).getUrl())) {
                    Intent intent = new Intent(SearchRemarkActivity.this, PiZhuScanActivity.class);
                    intent.putExtra("viewUrl", remarkList.get(position - 1).getUrl());
                    intent.putExtra("fileId", remarkList.get(position - 1).getId());
                    // Opens the preview with the row's URL and id under request code 15.
                    startActivityForResult(intent, 15);
                } else {
                    ToastUtil.toast(SearchRemarkActivity.this, "不存在可预览的附件");
                }
            }
        });
        mListview.setXListViewListener(this);
        mListview.setPullRefreshEnable(true);
        mListview.setPullLoadEnable(true);
        mListview.setOnScrollListener(new AbsListView.OnScrollListener() {
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // When scrolling stops with the last item visible, fetch another page if fewer
                // rows are held than the total, else turn off pull-to-load; with total 25, 20 rows
                // loads more, 25 rows disables it.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                        && view.getLastVisiblePosition() == view.getCount() - 1) {
                    if (nowNewsSize < totalNewsSize) {
                        mListview.startLoadMore();
                    } else {
                        mListview.setPullLoadEnable(false);
                    }
                }
            }

            public void onScroll(AbsListView arg0, int arg1, int arg2, int arg3) {
            }
        });

    }

    public void onViewClicked() {
        View peekDecorView = getWindow().peekDecorView();
        if (peekDecorView != null) {
            InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(peekDecorView.getWindowToken(), 0);
        }
        finish();
    }

    public void showMeet() {
        tvNumber.setVisibility(View.VISIBLE);
        mListview.setVisibility(View.VISIBLE);

    }

    public void hideMeet() {
        tvNumber.setVisibility(View.GONE);
        mListview.setVisibility(View.GONE);

    }

    @Override
    public void RemarkSuccess(String result) {
        if (loadWay == 1) {
            mListview.stopLoadMore();
        }
        // A new search or refresh replaces the results, so the old rows and the received count are
        // cleared before parsing.
        if (loadWay == 2 || loadWay == 0) {
            mListview.stopRefresh();
            nowNewsSize = 0;
            mListview.setRefreshTime(DateUtils.getStringDate());
            if (remarkList.size() > 0) {
                remarkList.clear();
            }

        }
        try {
            if (isTrue) {
                edtSearch.setFocusable(true);
                edtSearch.setFocusableInTouchMode(true);
                edtSearch.requestFocus();
            }
            JSONObject jsonObject = new JSONObject(result);
            JSONObject bodyobject = jsonObject.getJSONObject("body");
            JSONObject dataobject = bodyobject.getJSONObject("data");
            // Reads body.data.total as a string and body.data.rows as the page; any missing key or
            // unparsable total lands in the catch, leaving the list cleared but not redrawn.
            totalNewsSize = Integer.valueOf(dataobject.getString("total"));
            JSONArray array = dataobject.getJSONArray("rows");
            remarkList.addAll(JSON.parseArray(array.toString(), Remark.class));
            // With total 25 and a first page of 10 rows, nowNewsSize becomes 10, so scrolling to
            // the end triggers another page.
            nowNewsSize = nowNewsSize + array.length();
            if (remarkList.size() > 0) {
                showMeet();
                adapter.upData(remarkList);
                adapter.setRedSearch(searchName);
            } else {
                hideMeet();
            }
            // The label counts rows currently held, not the server total.
            tvNumber.setText("共" + remarkList.size() + "条记录");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void RemarkError() {
        if (loadWay == 1) {
            // Undoes the step taken in onLoadMore so the next attempt asks for the same page: 10
            // advanced to 20, failure returns it to 10.
            mPagerNumber -= 10;
            mListview.stopLoadMore();
        }
        if (loadWay == 2 || loadWay == 0) {
            // A failed search or refresh resets the offset and empties both the list and the
            // adapter.
            mPagerNumber = 0;
            mListview.stopRefresh();
            if (remarkList.size() > 0) {
                remarkList.clear();
                adapter.clear();
            }

        }
    }

    @Override
    public void onRefresh() {
        // Refresh restarts from offset 0; RemarkSuccess then replaces the rows because loadWay is
        // 2.
        mPagerNumber = 0;
        remarkMode.setmPagerNumber(mPagerNumber);
        loadWay = 2;
        remarkMode.loadData(false);
        isTrue = false;
    }

    @Override
    public void onLoadMore() {
        // Each page advances the offset by 10, so successive load-more calls request 10, 20, 30.
        mPagerNumber += 10;
        remarkMode.setmPagerNumber(mPagerNumber);
        loadWay = 1;
        remarkMode.loadData(false);
        isTrue = false;
    }
}
