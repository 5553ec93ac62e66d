/*
 * Shows a paged list of the user's collected items and opens each one in a viewer. onResume starts
 * the first load once a login token is stored. MyCollectMode then reports back through
 * collectListSuccess or collectListError. A success is passed to a Handler with a 500 ms delay,
 * and handleMessage parses it. Depending on loadWay, the parse either replaces or extends
 * collectList, and it updates the running count that decides whether load-more stays on.
 * Pull-to-refresh and load-more change the page offset in steps of 10 before asking the mode to
 * load again.
 */
package com.rallavan.cd.renda.collect;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.base.BaseActivity;
import com.rallavan.cd.renda.base.LoginActivity;
import com.rallavan.cd.renda.collect.adapter.MyCollectAdapter;
import com.rallavan.cd.renda.collect.bean.MyCollect;
import com.rallavan.cd.renda.collect.mode.MyCollectMode;
import com.rallavan.cd.renda.document_manager.ScannDocumentActivity;
import com.rallavan.cd.renda.document_manager.bean.DocumentManager;
import com.rallavan.cd.renda.httputils.SharedPfUtils;
import com.rallavan.cd.renda.meet_manager.PiZhuScanActivity;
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

public class MyCollectActivity extends BaseActivity implements MyCollectMode.collectListsBack, XListView.IXListViewListener {
    ImageView topLeftFinish;
    TextView tvTopInfo;
    XListView mListview;
    private MyCollectAdapter adapter;
    private List<MyCollect> collectList;
    private MyCollectMode myCollectMode;
    /**
     * Records which kind of request is in flight: 0 is the first load, 1 is load-more and 2 is
     * refresh. parseListJson reads it to decide between clear and append, and collectListError
     * reads it to decide how to roll back.
     */
    private int loadWay = 0;
    /**
     * Holds the collectList index of the row last opened in PiZhuScanActivity, so that
     * onActivityResult can update that item.
     */
    private int PiZhuPosition = 0;
    /**
     * Goes above zero after the first load in onResume, so later resumes do not reload.
     */
    private int indext = 0;
    /**
     * totalNewsSize is the server's total count. nowNewsSize is the number of rows received since
     * the last reset. Load-more stays enabled while now < total.
     */
    private int totalNewsSize = 0;
    private int nowNewsSize = 0;
    /**
     * Row offset sent to MyCollectMode, always a multiple of 10. For example, two load-mores after
     * a refresh give 20.
     */
    private int mPagerNumber = 0;
    ImageView tvRInfo;
    TextView tvMeet;
    View meetView;
    LinearLayout LlMeet;
    TextView tvRead;
    View readView;
    LinearLayout LlRead;
    private String fileType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collect);
        ButterKnife.inject(this);
        collectList = new ArrayList<>();
        tvTopInfo.setText("我的收藏");
        tvRInfo.setImageResource(R.mipmap.collect_search);
        // With type 1 the login screen opens on top of this one. Once a token exists, the next
        // onResume performs the load.
        final int type = getIntent().getIntExtra("type", 0);
        if (type == 1) {
            LoginActivity.launch(this, type);
        }
        Bundle bundle = getIntent().getBundleExtra("Bundle");
        // fileType stays null when no "Bundle" extra was passed. It is used as the table-type
        // filter for the request.
        fileType = bundle != null ? bundle.getString("fileType") : null;
        mListview.setXListViewListener(this);
        mListview.setPullRefreshEnable(true);
        mListview.setPullLoadEnable(true);
        adapter = new MyCollectAdapter(this, collectList);
        mListview.setAdapter(adapter);
        mListview.setDivider(null);
        mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                             @Override
                                             public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                                 // The list reports positions one higher than
                                                 // collectList indexes here, so position 1 maps to
                                                 // item 0.
                                                 PiZhuPosition = position - 1;
                                                 LogUtil.i("info", "---------------type==" + type);
                                                 // Items of TABLETYPE "01" open in PiZhuScanActivity
                                                 // with request code 12, whose result updates the
                                                 // item's FILES_REFILE flag. All other items open in
                                                 // ScannDocumentActivity through a DocumentManager
                                                 // built from the item.
                                                 if (collectList.get(position - 1).getTABLETYPE().equals("01")) {
                                                     Intent intent = new Intent(MyCollectActivity.this, PiZhuScanActivity.class);
                                                     intent.putExtra("viewUrl", collectList.get(position - 1).getURL());
                                                     intent.putExtra("fileId", collectList.get(position - 1).getFILEID());
                                                     startActivityForResult(intent, 12);

                                                 } else {
                                                     Bundle bundle = new Bundle();
                                                     DocumentManager documentManager = new DocumentManager();
                                                     documentManager.setDocid(collectList.get(position - 1).getFILEID());
                                                     documentManager.setDocname(collectList.get(position - 1).getTITLE());
                                                     documentManager.setFilepath(collectList.get(position - 1).getURL());
                                                     bundle.putSerializable("document", documentManager);
                                                     UIControler.intentActivity(MyCollectActivity.this, ScannDocumentActivity.class, bundle, false);
                                                 }
                                             }
                                         }
        );
        mListview.setOnScrollListener(new AbsListView.OnScrollListener() {
                                          @Override
                                          public void onScrollStateChanged(AbsListView view, int scrollState) {
                                              // Runs only when scrolling stops with the last row
                                              // visible. It either starts a load-more or, once
                                              // every row is in, turns load-more off.
                                              if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && view.getLastVisiblePosition() == (view.getCount() - 1)) {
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
                                      }
        );
    }


    @Override
    protected void onResume() {
        super.onResume();
        LogUtil.i("info", "-------------onResume--");
        // Waits for a non-empty token in the "user_login_file" preferences. Until then
        // myCollectMode stays null, so refresh and load-more only stop their indicators.
        if (!StringUtils.isEmpty(SharedPfUtils.getDatas(this, "user_login_file", 0, "token")) && indext == 0) {

            myCollectMode = new MyCollectMode(this);
            mPagerNumber = 0;
            myCollectMode.setmPagerNumber(mPagerNumber);
            myCollectMode.setTabletype(fileType);
            myCollectMode.setCollectListBack(this);
            myCollectMode.loadData();
            indext++;
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {

    }

    /**
     * The back arrow closes the screen and the right icon opens the collection search.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.topLeftFinish:
                finish();
                break;
            case R.id.tvRInfo:
                UIControler.intentActivity(this, CollectSearchActivity.class,false);
                break;
            case R.id.Ll_meet:
                break;
        }
    }

    public static void launch(Activity activity, int type) {
        Intent intent = new Intent(activity, MyCollectActivity.class);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }


    /**
     * Created with the activity, so its messages run on the main thread, where the list and
     * adapter may be touched. The indicators stop whether or not parsing succeeded. Any exception,
     * such as a null msg.obj, is printed rather than thrown.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                if (parseListJson(msg.obj.toString())) {
                    adapter.upData(collectList);
                    adapter.notifyDataSetChanged();
                    // Example with total 25: pages of 10, 10 and 5 bring nowNewsSize to 25, so
                    // load-more is switched off.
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

    @Override
    public void collectListSuccess(String strResult) {
        Message msg = handler.obtainMessage();
        msg.obj = strResult;
        // The 500 ms delay also moves the result off whatever thread the mode called back on.
        handler.sendMessageDelayed(msg, 500);
    }

    private boolean parseListJson(String data) {
        // A first load or refresh empties the list and count before the new page is added. A
        // load-more keeps the existing rows and appends to them.
        if (loadWay == 2 || loadWay == 0) {
            nowNewsSize = 0;
            mListview.setRefreshTime(DateUtils.getStringDate());
            if (collectList.size() > 0) {
                collectList.clear();
                adapter.notifyDataSetChanged();
            }
        }
        try {
            JSONObject mObj = new JSONObject(data);
            JSONObject body = mObj.getJSONObject("body");
            JSONObject list = body.getJSONObject("list");
            // "total" arrives as a string. A non-numeric value throws NumberFormatException, which
            // this catch does not handle but the handler's catch does.
            totalNewsSize = Integer.valueOf(list.getString("total"));
            JSONArray array = list.getJSONArray("rows");
            collectList.addAll(JSON.parseArray(array.toString(), MyCollect.class));
            // The count grows by the rows in this page, not by collectList's size.
            nowNewsSize += array.length();
            return true;

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // On malformed JSON the list stays as the reset above left it. It is empty for a refresh
        // and unchanged for a load-more.
        return false;
    }

    @Override
    public void collectListError() {
        // A failed load-more steps the offset back by 10, so the next attempt asks for the same
        // page. A failed first load or refresh empties both the list and the adapter.
        switch (loadWay) {
            case 1:
                mPagerNumber -= 10;
                break;
            case 2:
            case 0:
                mPagerNumber = 0;
                collectList.clear();
                adapter.clear();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 12) {
            try {
                // A non-empty "content" result marks the item with "1", otherwise "0". A null data
                // Intent throws here and is caught below.
                if (!StringUtils.isEmpty(data.getStringExtra("content"))) {

                    collectList.get(PiZhuPosition).setFILES_REFILE("1");
                } else {

                    collectList.get(PiZhuPosition).setFILES_REFILE("0");
                }
                adapter.upData(collectList);
            } catch (Exception e) {
                try {
                    e.printStackTrace();
                } catch (Exception ee) {
                    ee.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onRefresh() {
        if (myCollectMode == null) {
            mListview.stopRefresh();
            return;
        }
        // A refresh restarts from offset 0 and sets loadWay to 2, so the parse replaces the list.
        mPagerNumber = 0;
        myCollectMode.setmPagerNumber(mPagerNumber);
        loadWay = 2;
        myCollectMode.loadData();
    }

    @Override
    public void onLoadMore() {
        if (myCollectMode == null) {
            mListview.stopLoadMore();
            return;
        }
        // Advances one page of 10 before loading, for example from 10 to 20. collectListError
        // undoes the step if the request fails.
        mPagerNumber += 10;
        myCollectMode.setmPagerNumber(mPagerNumber);
        loadWay = 1;
        myCollectMode.loadData();
    }
}
