/*
 * Runs a live search over advice records and shows the matches in a paged pull-to-refresh list.
 * Each edit of the search box, each pull-to-refresh and each load-more sets the shared paging
 * offset and loadWay, then asks AdviceListMode to load. The result comes back through
 * adviceListSuccess or adviceListError, which read loadWay to decide whether to replace or append
 * rows. The counts totalNewsSize and nowNewsSize, filled from each response, tell the scroll
 * listener whether another page exists.
 */
package com.rallavan.cd.renda.suggest;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.base.BaseActivity;
import com.rallavan.cd.renda.suggest.adapter.AdviceSearchAdapter;
import com.rallavan.cd.renda.suggest.bean.Advice;
import com.rallavan.cd.renda.suggest.mode.AdviceListMode;
import com.rallavan.cd.renda.utils.DateUtils;
import com.rallavan.cd.renda.utils.UIControler;
import com.rallavan.cd.renda.view.XListView;
import com.rallavan.library.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchSuggestActivity extends BaseActivity implements AdviceListMode.AdviceListsBack, XListView.IXListViewListener {
    EditText edtSearch;
    TextView tvCancel;
    XListView mListview;
    TextView tvNumber;

    private List<Advice> adviceList;
    private AdviceSearchAdapter adviceSearchAdapter;
    private AdviceListMode adviceListMode;
    private String searchName = "";
    /**
     * Tells the callbacks how the pending request was made: 1 means load-more, which appends rows;
     * 2 means a new search or refresh, which replaces rows. The value 0 is handled like 2.
     */
    private int loadWay = 0;
    /**
     * When true, a successful response puts focus back on the search box and reopens the keyboard.
     * Only a typed search sets it; refresh and load-more clear it.
     */
    private boolean isTrue = true;
    /**
     * Row offset sent to AdviceListMode, stepped in units of 20.
     */
    private int mPagerNumber = 0;
    private int totalNewsSize = 0;
    private int nowNewsSize = 0;

    private String type = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_suggest);
        ButterKnife.inject(this);

        adviceList = new ArrayList<>();
        // Requires the launching intent to carry a Bundle extra named "Bundle".
        type = getIntent().getBundleExtra("Bundle").getString("type");
        // Results stay hidden until the first non-empty search returns rows.
        hideMeet();
        adviceSearchAdapter = new AdviceSearchAdapter(this, adviceList);
        mListview.setAdapter(adviceSearchAdapter);
        mListview.setDivider(null);
        adviceListMode = new AdviceListMode(this, type, "", 2);
        adviceListMode.setAdviceListsBack(this);
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each non-empty edit starts a new search from offset 0; clearing the box only
                // hides the results and sends no request.
                if (!StringUtils.isEmpty(s.toString())) {
                    isTrue = true;
                    searchName = s.toString();
                    adviceListMode.setSerchName(s.toString());
                    loadWay = 2;
                    mPagerNumber = 0;
                    adviceListMode.setmPagerNumber(mPagerNumber);
                    adviceListMode.loadData(false);
                } else {
                    hideMeet();
                }
            }
        });
        mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                View mView = getWindow().peekDecorView();
                if (null != mView) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(mView.getWindowToken(), 0);
                }
                Bundle bundle = new Bundle();
                // The list position is offset by one, so the row at position 1 reads adviceList
                // index 0.
                bundle.putString("adviceid", adviceList.get(position - 1).getId());
                bundle.putString("state", adviceList.get(position - 1).getStatus());
                UIControler.intentActivity(SearchSuggestActivity.this, LookSuggestActivity.class, bundle, false);
            }
        });

        mListview.setXListViewListener(this);
        mListview.setPullRefreshEnable(true);
        mListview.setPullLoadEnable(true);

        mListview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE) {
                    // Acts only once scrolling stops with the last row visible. It asks for
                    // another page while fewer rows are loaded than the server total, and
                    // otherwise turns load-more off.
                    if (absListView.getLastVisiblePosition() == absListView.getCount() - 1) {
                        if (nowNewsSize < totalNewsSize) {
                            mListview.startLoadMore();
                        } else {
                            mListview.setPullLoadEnable(false);

                        }
                    }
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }

    public void onViewClicked() {
        View view = getWindow().peekDecorView();
        if (null != view) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        // Hides the keyboard before finishing so it does not stay open over the previous screen.
        finish();
    }

    //显示搜索结果
    public void showMeet() {
        tvNumber.setVisibility(View.VISIBLE);
        mListview.setVisibility(View.VISIBLE);
    }

    //隐藏搜索结果
    public void hideMeet() {
        tvNumber.setVisibility(View.GONE);
        mListview.setVisibility(View.GONE);
    }

    @Override
    public void onRefresh() {
        mPagerNumber = 0;
        adviceListMode.setmPagerNumber(mPagerNumber);
        loadWay = 2;
        adviceListMode.loadData();
        isTrue = false;
    }

    @Override
    public void onLoadMore() {
        // Advances one page of 20, so offsets go 0, 20, 40 and so on.
        mPagerNumber = mPagerNumber + 20;
        adviceListMode.setmPagerNumber(mPagerNumber);
        loadWay = 1;
        adviceListMode.loadData();
        isTrue = false;
    }

    @Override
    public void adviceListSuccess(String body) {
        if (loadWay == 1) {
            mListview.stopLoadMore();
        }
        // A refresh or new search resets the loaded count and empties the list before the new rows
        // are added.
        if (loadWay == 2 || loadWay == 0) {
            mListview.stopRefresh();
            nowNewsSize = 0;
            mListview.setRefreshTime(DateUtils.getStringDate());
            if (adviceList.size() > 0) {
                adviceList.clear();
            }
        }
        try {
            if (isTrue) {
                edtSearch.setFocusable(true);
                edtSearch.setFocusableInTouchMode(true);
                edtSearch.requestFocus();
                // Shows the keyboard 50 ms later from a Timer task rather than at once.
                Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    public void run() {
                        InputMethodManager inputManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                        inputManager.showSoftInput(edtSearch, 2);
                        inputManager.toggleSoftInput(2, 1);
                    }
                }, 50);
            }
            // Expects the shape body.data.total and body.data.params. Any parse failure is caught
            // below, leaving the list as it stood after the clearing step above.
            JSONObject object = new JSONObject(body);
            JSONObject body1 = object.getJSONObject("body");
            JSONObject data = body1.getJSONObject("data");
            String total = data.getString("total");
            // For example, with a total of 45, pages of 20, 20 and 5 raise nowNewsSize to 20, 40
            // and 45. At 45 the scroll listener disables load-more.
            totalNewsSize = Integer.valueOf(total);
            JSONArray params = data.getJSONArray("params");
            adviceList.addAll(JSON.parseArray(params.toString(), Advice.class));
            nowNewsSize += params.length();
            if (adviceList.size() > 0) {
                showMeet();
                adviceSearchAdapter.upData(adviceList);
                adviceSearchAdapter.setRedSearch(searchName);
            } else {
                hideMeet();
            }
            // The label shows the number of rows currently held, not the server total.
            tvNumber.setText("共" + adviceList.size() + "条记录");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void adviceListError() {
        if (loadWay == 1) {
            // Undoes the 20-row step taken in onLoadMore, so the next load-more asks for the same
            // page again.
            mPagerNumber -= 20;
            mListview.stopLoadMore();
        }
        // A failed refresh or search resets paging and empties both the list and the adapter.
        if (loadWay == 2 || loadWay == 0) {
            mPagerNumber = 0;
            mListview.stopRefresh();
            adviceList.clear();
            adviceSearchAdapter.clear();
        }
    }
}
