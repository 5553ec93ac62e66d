/*
 * Shows the news of one column, identified by the subjectcode passed in the launching intent, as a
 * paged pull-to-refresh list under a header with the column's image and description. Two requests
 * start in onCreate: NewsZuanMode fetches list pages, and GetColumnPictureMode fetches the title,
 * description and image for the top bar and header. List responses are posted to handler with a
 * 500 ms delay, and handleMessage parses them with parseListJson, updates the adapter and decides
 * whether load-more stays on. loadWay (0 initial, 1 load-more, 2 refresh) tells parseListJson
 * whether to replace or append, and mPagerNumber holds the page offset sent with each request.
 */
package com.rallavan.cd.renda.home_news.adapter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.base.BaseActivity2;
import com.rallavan.cd.renda.home_news.adapter.adapter.NewsZhuanAdapter;
import com.rallavan.cd.renda.home_news.adapter.bean.News;
import com.rallavan.cd.renda.home_news.adapter.mode.GetColumnPictureMode;
import com.rallavan.cd.renda.home_news.adapter.mode.NewsZuanMode;
import com.rallavan.cd.renda.httputils.RequestUtil;
import com.rallavan.cd.renda.utils.DateUtils;
import com.rallavan.cd.renda.utils.GlideImgManager;
import com.rallavan.cd.renda.utils.UIControler;
import com.rallavan.cd.renda.view.XListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsZhuanActivity extends BaseActivity2 implements
        NewsZuanMode.NewsZuanBack,
        GetColumnPictureMode.GetColumnPictureBack,
        XListView.IXListViewListener {

    @InjectView(R.id.topLeftFinish)
    ImageView topLeftFinish;

    @InjectView(R.id.tvTopInfo)
    TextView tvTopInfo;

    @InjectView(R.id.zhuan_listview)
    XListView mListview;

    //listview头部
    private View heaerView;

    private ImageView imgHeaderAvatter;

    private TextView tvHeaderContent;

    private List<News> newsList;

    private NewsZhuanAdapter adapter;

    private String subjectcode;

    private int loadWay = 0;

    /**
     * Total from the last response and running count of loaded items; comparing them switches
     * load-more on or off.
     */
    private int totalNewsSize = 0;
    private int nowNewsSize = 0;
    private int mPagerNumber = 0;

    //模块访问
    private NewsZuanMode newsZuanMode;

    private GetColumnPictureMode getColumnPictureMode;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_zhuan);

        ButterKnife.inject(this);

        // The launching intent must carry a Bundle extra under the key "Bundle" holding
        // subjectcode; without it getString is called on null and onCreate throws.
        subjectcode = getIntent().getBundleExtra("Bundle")
                .getString("subjectcode");

        //新闻头部
        heaerView = LayoutInflater.from(this).inflate(R.layout.zhuan_header, null, false);
        imgHeaderAvatter = (ImageView) heaerView.findViewById(R.id.img_zhuan_header);
        tvHeaderContent = (TextView) heaerView.findViewById(R.id.tv_zhuan_content);

        newsList = new ArrayList<>();

        mListview.setXListViewListener(this);
        //设置是否可以下拉刷新
        mListview.setPullRefreshEnable(true);
        //设置是否可以上拉加载
        mListview.setPullLoadEnable(true);

        // The column header view is added as a list row ahead of the news items, which shifts
        // click positions relative to newsList.
        adapter = new NewsZhuanAdapter(this, newsList);
        mListview.setAdapter(adapter);
        //添加头部
        mListview.addHeaderView(heaerView);
        //listview分割线
        mListview.setDivider(null);

        //新闻专栏访问接口
        newsZuanMode = new NewsZuanMode(this, subjectcode);
        // First request: offset 0 and loadWay 0, so the response replaces the (empty) list.
        loadWay = 0;
        mPagerNumber = 0;
        newsZuanMode.setmPagerNumber(0);
        newsZuanMode.setNewsZuanBack(this);
        newsZuanMode.loadData();

        mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows before position 2 are header rows, so position 2 maps to newsList index 0,
                // and taps on the header do nothing.
                if (position >= 2){
                    Bundle bundle = new Bundle();
                    bundle.putString("url", newsList.get(position-2).getUrl());
                    bundle.putString("type", "1");
                    UIControler.intentActivity(NewsZhuanActivity.this, NewsDetailActivity.class,
                            bundle, false);
                }
            }
        });

        //新闻专栏图片获取接口
        getColumnPictureMode = new GetColumnPictureMode(this, subjectcode);
        getColumnPictureMode.setGetColumnPictureBack(this);
        getColumnPictureMode.loadData();


        mListview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
                // When scrolling stops (state 0) on the last row, load-more starts only while
                // fewer items are loaded than the total; otherwise load-more is turned off.
                if (i == 0 && absListView.getLastVisiblePosition() == absListView.getCount() - 1)
                    if (nowNewsSize < totalNewsSize) {
                        //加载数据
                        mListview.startLoadMore();
                    } else {
                        mListview.setPullLoadEnable(false);
                    }
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {

            }
        });

    }

    @OnClick(R.id.topLeftFinish)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void newsZuanSuccess(String result) {
        //拼装消息对象
        android.os.Message msg = handler.obtainMessage();
        msg.obj = result;

        handler.sendMessageDelayed(msg, 500);
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            try {
                // Only a successful parse refreshes the adapter and re-evaluates paging, e.g. 20
                // of 25 keeps load-more on and shows the footer, while 25 of 25 turns it off.
                if (parseListJson(msg.obj.toString())) {
                    adapter.upData(newsList);
                    adapter.notifyDataSetChanged();

                    if (nowNewsSize < totalNewsSize) {
                        mListview.setPullLoadEnable(true);
                        mListview.setFooterViewVisibility(View.VISIBLE);
                    } else
                        mListview.setPullLoadEnable(false);

                    //设置是否可以下拉刷新
                    mListview.setPullRefreshEnable(true);
                }

                // Both indicators are stopped whatever loadWay is, including after a failed parse.
                mListview.stopLoadMore();
                mListview.stopRefresh();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Returns true when the response parsed. For loadWay 0 or 2 it first stamps the refresh time,
     * resets the count and empties newsList, so a failed parse still leaves the list cleared;
     * loadWay 1 appends to what is there.
     */
    private boolean parseListJson(String result) {
        if (loadWay == 2 || loadWay == 0) {
            //获取当前时间
            mListview.setRefreshTime(DateUtils.getStringDate());
            nowNewsSize = 0;
            if (newsList.size() > 0) {
                newsList.clear();
                adapter.notifyDataSetChanged();
            }
        }
        try {
            JSONObject object = new JSONObject(result);
            //获得列表
            JSONObject object1 = object.getJSONObject("body");

            totalNewsSize = Integer.valueOf(object1.getString("total"));

            JSONArray arr_data = object1.getJSONArray("list");

            // Maps body.list to News objects with fastjson and adds its length to the running
            // count.
            newsList.addAll(JSON.parseArray(arr_data.toString(), News.class));
            nowNewsSize += arr_data.length();

            return true;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void newsZuanError() {
        // A failed load-more rolls the offset back one step (10 back to 0), so the same page is
        // requested next time.
        if (loadWay == 1) {
            mPagerNumber -= 10;
            mListview.stopLoadMore();
        }

        // A failed initial load or refresh resets the offset and empties the list.
        if (loadWay == 2 || loadWay == 0) {
            mPagerNumber = 0;
            mListview.stopRefresh();
            if (newsList.size() > 0) {
                newsList.clear();
                adapter.clear();
            }
        }
    }

    /**
     * 新闻图片对象
     */
    @Override
    public void getColumnPictureSuccess(String json) {
        // Fills the top bar title, header text and header image from body.data, with the image
        // path passed through RequestUtil.getImgUrl before Glide loads it; a missing field stops
        // at that point and leaves the later ones unset.
        try {
            JSONObject object = new JSONObject(json);
            JSONObject object1 = object.getJSONObject("body");
            JSONObject object2 = object1.getJSONObject("data");

            tvTopInfo.setText(object2.getString("colname"));
            tvHeaderContent.setText(object2.getString("columncontent"));
            GlideImgManager.glideLoader(RequestUtil.getImgUrl(object2.getString("columnimgpath")),
                    imgHeaderAvatter);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // Restarts at offset 0; parseListJson then replaces the list.
        mPagerNumber = 0;
        newsZuanMode.setmPagerNumber(mPagerNumber);
        loadWay = 2;
        newsZuanMode.loadData(false);
    }

    /**
     * 上拉加载更多
     */
    @Override
    public void onLoadMore() {
        // Advances the offset by 10; newsZuanError undoes the step if the request fails.
        mPagerNumber += 10;
        newsZuanMode.setmPagerNumber(mPagerNumber);
        loadWay = 1;
        newsZuanMode.loadData(false);
    }
}
