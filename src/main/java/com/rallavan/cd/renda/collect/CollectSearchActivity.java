/*
 * Searches the user's collected items and shows the matches. Each non-empty edit of the search box
 * starts a new MyCollectMode query at offset zero, and the MyCollectMode.collectListsBack
 * callbacks fill or clear myCollectList, which the adapter shows with the search term highlighted.
 * Pull-to-refresh restarts at offset zero, while load-more or scrolling to the end moves the
 * offset forward by ten. The loadWay, mPagerNumber, nowNewsSize and totalNewsSize fields carry
 * state from the request that sets them to the callback that reads them. Tapping a result opens
 * either the annotation reader or the document viewer.
 */
package com.rallavan.cd.renda.collect;

import android.content.Context;
import android.content.Intent;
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
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.base.BaseActivity;
import com.rallavan.cd.renda.collect.adapter.CollectSearchAdapter;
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
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

public class CollectSearchActivity extends BaseActivity implements MyCollectMode.collectListsBack, XListView.IXListViewListener {

    @InjectView(R.id.edt_search)
    EditText edtSearch;
    @InjectView(R.id.tv_cancel)
    TextView tvCancel;
    @InjectView(R.id.tv_number)
    TextView tvNumber;
    @InjectView(R.id.meet_listview)
    XListView mListview;

    private List<MyCollect> myCollectList;
    private CollectSearchAdapter collectSearchAdapter;
    private MyCollectMode myCollectMode;
    /**
     * Kept so each batch of results is highlighted with the term that produced it.
     */
    private String searchName = "";
    private int loadWay = 0;//页面访问方式 0页面刚显示 1上拉 2下拉
    /**
     * True when the latest request came from typing, so a successful result puts focus back on the
     * search box and shows the keyboard; refresh and load-more set it to false so paging leaves
     * the keyboard alone.
     */
    private boolean isTrue = true;

    /**
     * Offset of the next page, which moves in steps of ten, so the first three pages use 0, 10 and
     * 20.
     */
    private int mPagerNumber = 0;
    /**
     * Holds the row count the server reports under body.list.total; nowNewsSize counts the rows
     * received since the last refresh, and the scroll listener compares the two to decide whether
     * more pages exist.
     */
    private int totalNewsSize = 0;
    private int nowNewsSize = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect_search);
        ButterKnife.inject(this);
        myCollectList = new ArrayList<>();

        // Results stay hidden until a search returns rows.
        hideMeet();

        collectSearchAdapter = new CollectSearchAdapter(this, myCollectList);
        mListview.setAdapter(collectSearchAdapter);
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
                // Clearing the box only hides the results; the old list stays in memory until the
                // next search replaces it.
                if (!StringUtils.isEmpty(s.toString())) {
                    isTrue = true;
                    searchName = s.toString();
                    // Each keystroke creates a new model, so each edit runs its own query at
                    // offset zero as a refresh (loadWay 2), and a successful result then clears
                    // the previous rows.
                    myCollectMode = new MyCollectMode(CollectSearchActivity.this);
                    myCollectMode.setSerchName(s.toString());
                    myCollectMode.setTabletype("");
                    loadWay = 2;
                    mPagerNumber = 0;
                    myCollectMode.setmPagerNumber(0);
                    myCollectMode.loadData(false);
                    myCollectMode.setCollectListBack(CollectSearchActivity.this);
                } else {
                    hideMeet();
                }

            }
        });
        mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                View currentFocus = CollectSearchActivity.this.getWindow().peekDecorView();
                if (null != currentFocus) {
                    // 隐藏软键盘
                    ((InputMethodManager) CollectSearchActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
                }
                // Position minus one indexes myCollectList, so list row 1 shows element 0.
                // TABLETYPE "01" opens PiZhuScanActivity with the URL and file ID under request
                // code 12; any other type is wrapped in a DocumentManager and opened in
                // ScannDocumentActivity.
                if (myCollectList.get(position - 1).getTABLETYPE().equals("01")) {

                    Intent i4 = new Intent(CollectSearchActivity.this, PiZhuScanActivity.class);//打开批注阅读页面
                    i4.putExtra("viewUrl", myCollectList.get(position - 1).getURL());
                    i4.putExtra("fileId", myCollectList.get(position - 1).getFILEID());
                    startActivityForResult(i4, 12);
                } else {

                    Bundle bundle = new Bundle();
                    DocumentManager documentManager = new DocumentManager();
                    documentManager.setDocid(myCollectList.get(position - 1).getFILEID());
                    documentManager.setDocname(myCollectList.get(position - 1).getTITLE());
                    documentManager.setFilepath(myCollectList.get(position - 1).getURL());

                    bundle.putSerializable("document", documentManager);
                    UIControler.intentActivity(CollectSearchActivity.this, ScannDocumentActivity.class, bundle, false);

                }
            }
        });

        mListview.setXListViewListener(this);
        mListview.setPullRefreshEnable(true);
        mListview.setPullLoadEnable(true);
        mListview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Acts only when scrolling stops on the final row. With 25 rows in total and pages
                // of 10, nowNewsSize is 20 after two pages, which is less than 25, so another page
                // loads; once it reaches 25, the load-more footer is turned off.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    if (view.getLastVisiblePosition() == view.getCount() - 1) {

                        if (nowNewsSize < totalNewsSize) {
                            mListview.startLoadMore();
                        } else {
                            mListview.setPullLoadEnable(false);
                        }

                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    @OnClick(R.id.tv_cancel)
    public void onViewClicked() {
        // peekDecorView returns null before the window's decor view exists, and in that case the
        // keyboard is not hidden.
        View currentFocus = CollectSearchActivity.this.getWindow().peekDecorView();
        if (null != currentFocus) {
            // 隐藏软键盘
            ((InputMethodManager) CollectSearchActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
        }
        finish();
    }

    /**
     * showMeet and hideMeet show or hide the count label and the list together.
     */
    public void showMeet() {
        tvNumber.setVisibility(View.VISIBLE);
        mListview.setVisibility(View.VISIBLE);
    }

    public void hideMeet() {
        tvNumber.setVisibility(View.GONE);
        mListview.setVisibility(View.GONE);
    }

    @Override
    public void collectListSuccess(String responseInfo) {
        // Stops whichever progress indicator the request started; a refresh or initial load also
        // resets the received-row count and empties the list, so the new rows replace the old ones
        // instead of adding to them.
        if (loadWay == 1) {
            mListview.stopLoadMore();
        }
        if (loadWay == 2 || loadWay == 0) {
            mListview.stopRefresh();
            nowNewsSize = 0;
            mListview.setRefreshTime(DateUtils.getStringDate());
            if (myCollectList.size() > 0) {
                myCollectList.clear();
            }
        }

        try {
            // After a typed search the box gets focus again, and the keyboard is shown 50 ms later
            // from a Timer thread.
            if (isTrue) {
                edtSearch.setFocusable(true);
                edtSearch.setFocusableInTouchMode(true);
                edtSearch.requestFocus();

                new Timer().schedule(new TimerTask() {

                    public void run() {

                        InputMethodManager inputManager = (InputMethodManager) CollectSearchActivity.this
                                .getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputManager.showSoftInput(edtSearch, InputMethodManager.SHOW_FORCED);
                        inputManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);

                    }

                }, 50);
            }


            // Reads body.list.total, given as a string and converted to an integer, and the
            // body.list.rows array; if the response has a different shape, the catch below handles
            // the exception and the list stays as it was after the clearing step.
            JSONObject allObject = new JSONObject(responseInfo).getJSONObject("body");
            JSONObject listObject = allObject.getJSONObject("list");
            totalNewsSize = Integer.valueOf(listObject.getString("total"));
            JSONArray array = listObject.getJSONArray("rows");
            myCollectList.addAll(JSON.parseArray(array.toString(), MyCollect.class));
            // For load-more this adds to the count from earlier pages, so two pages of ten give 10
            // and then 20.
            nowNewsSize += array.length();
            if (myCollectList.size() > 0) {
                showMeet();

                collectSearchAdapter.upData(myCollectList);
                collectSearchAdapter.setRedSearch(searchName);
            } else {
                hideMeet();
            }
            // The label shows how many rows have loaded so far, not the server's total.
            tvNumber.setText("共" + myCollectList.size() + "条记录");
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public void collectListError() {

        // A failed load-more moves the offset back ten, for example from 20 to 10, so the next
        // attempt asks for the same page; a failed refresh resets the offset to zero and empties
        // both the list and the adapter.
        if (loadWay == 1) {
            mPagerNumber -= 10;
            mListview.stopLoadMore();
        }
        if (loadWay == 2 || loadWay == 0) {
            mPagerNumber = 0;
            mListview.stopRefresh();
            myCollectList.clear();
            collectSearchAdapter.clear();
        }
    }

    @Override
    public void onRefresh() {
        // Restarts paging on the model made by the last search; loadWay 2 tells the success
        // callback to replace the list.
        mPagerNumber = 0;
        myCollectMode.setmPagerNumber(mPagerNumber);
        loadWay = 2;
        myCollectMode.loadData();
        isTrue = false;
    }

    @Override
    public void onLoadMore() {
        // Moves forward one page of ten; the error callback undoes this if the request fails.
        mPagerNumber += 10;
        myCollectMode.setmPagerNumber(mPagerNumber);
        loadWay = 1;
        myCollectMode.loadData();
        isTrue = false;
    }
}
