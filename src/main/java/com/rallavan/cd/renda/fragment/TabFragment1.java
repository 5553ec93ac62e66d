/*
 * Shows a news tab: a banner carousel in a list header above a paged news list, both loaded for
 * the code given in the arguments. onCreate starts the banner load and the first page; their
 * callbacks fill bannerBeanList and newsList. News replies go to a Handler with a 500 ms delay,
 * where parseListJson replaces or appends items by loadWay, and nowNewsSize against totalNewsSize
 * decides whether pull-to-load stays on. Refresh and load-more set mPagerNumber, an item offset
 * stepped by 10, before asking the model for data.
 */
package com.rallavan.cd.renda.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.base.BaseFragment;
import com.rallavan.cd.renda.home_news.adapter.NewsDetailActivity;
import com.rallavan.cd.renda.home_news.adapter.NewsZhuanActivity;
import com.rallavan.cd.renda.home_news.adapter.adapter.NewsAdapter;
import com.rallavan.cd.renda.home_news.adapter.bean.BannerBean;
import com.rallavan.cd.renda.home_news.adapter.bean.News;
import com.rallavan.cd.renda.home_news.adapter.mode.BannderMode;
import com.rallavan.cd.renda.home_news.adapter.mode.NewsListMode;
import com.rallavan.cd.renda.httputils.GlideImageLoader;
import com.rallavan.cd.renda.utils.DateUtils;
import com.rallavan.cd.renda.utils.UIControler;
import com.rallavan.cd.renda.view.XListView;
import com.rallavan.library.utils.LogUtil;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TabFragment1 extends BaseFragment implements BannderMode.onBannerBack, NewsListMode.NewsListBack,
    XListView.IXListViewListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private View viewHeader;
    private NewsAdapter mLvAdapter;
    private String mParam1;

    @InjectView(R.id.news_listview)
    XListView mListview;
    private Banner banner;
    RelativeLayout rlBlack;
    RelativeLayout rlViewPager;


    private BannderMode bannderMode;
    private List<BannerBean> bannerBeanList;
    private List<News> newsList;
    private List<String> addressUrl;
    private NewsListMode newsListMode;
    /**
     * Passed to NewsListMode as its last argument; stays "" when the fragment has no arguments.
     */
    private String others = "";

    /**
     * Copied from param1 and handed to both models; stays "" without arguments.
     */
    private String code = "";
    private int loadWay = 0;//0加载，1触底，2刷新


    /**
     * totalNewsSize comes from "total" in the latest reply; nowNewsSize counts items received
     * since the last reset; comparing them tells whether more pages exist.
     */
    private int totalNewsSize = 0;
    private int nowNewsSize = 0;
    /**
     * Offset sent to the model: 0 for the first page, plus 10 per load-more, so the third page
     * asks for 20.
     */
    private int mPagerNumber = 0;

    /**
     * Stores both strings in the arguments bundle so onCreate can read them, also when the system
     * recreates the fragment.
     */
    public static TabFragment1 newInstance(String param1, String others) {
        TabFragment1 fragment = new TabFragment1();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, others);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            others = getArguments().getString(ARG_PARAM2);
            code = mParam1;
        }

        // Both loads start here, once per fragment instance; onCreateView repeats them only when
        // its views are rebuilt.
        bannderMode = new BannderMode(getActivity(), code);
        bannderMode.loadData();
        bannderMode.setOnBannerBack(this);

        newsListMode = new NewsListMode(getActivity(), code, "", others);
        loadWay = 0;
        mPagerNumber = 0;
        newsListMode.setmPagerNumber(mPagerNumber);
        newsListMode.setNewsListBack(this);
        newsListMode.loadData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tab_viewpager,
            container, false);
        ButterKnife.inject(this, view);
        viewHeader = LayoutInflater.from(getActivity()).inflate(R.layout.home_header, null, false);
        // bannerBeanList is only assigned in onCreateView, so non-null means an earlier view of
        // this fragment existed; the lists and adapter are rebuilt below and the data is loaded
        // again at the end of this method.
        boolean viewRecreated = bannerBeanList != null;
        bannerBeanList = new ArrayList<>();
        newsList = new ArrayList<>();
        initView(viewHeader);

        mListview.setXListViewListener(this);
        mListview.setPullRefreshEnable(true);
        mListview.setPullLoadEnable(true);
        mLvAdapter = new NewsAdapter(getActivity(), newsList);
        mListview.setAdapter(mLvAdapter);
        mListview.addHeaderView(viewHeader);
        mListview.setDivider(null);
        mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // position - 2 turns the list position into a newsList index past the rows
                    // above the first item. A subject item ("1") opens the subject screen with its
                    // code; others open the detail screen with type "1" and the item URL. Any
                    // exception, such as an out-of-range index, is caught and printed.
                    if (newsList.get(position - 2).getIsSubject().equals("1")) {
                        Bundle bundle = new Bundle();
                        bundle.putString("subjectcode", newsList.get(position - 2).getSubjectcode());
                        UIControler.intentActivity(getActivity(), NewsZhuanActivity.class, bundle, false);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("type", "1");
                        bundle.putString("url", newsList.get(position - 2).getUrl());
                        UIControler.intentActivity(getActivity(), NewsDetailActivity.class, bundle, false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        mListview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Runs when scrolling stops with the last row visible: loads more if fewer items
                // arrived than the server total, otherwise switches pull-to-load off.
                if (scrollState == SCROLL_STATE_IDLE && view.getLastVisiblePosition() == view
                    .getCount() - 1) {
                    if (nowNewsSize < totalNewsSize) {
                        mListview.startLoadMore();
                    } else {
                        mListview.setPullLoadEnable(false);
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int
                totalItemCount) {
            }
        });
        if (viewRecreated) {
            bannderMode.loadData();
            loadWay = 0;
            mPagerNumber = 0;
            newsListMode.setmPagerNumber(mPagerNumber);
            newsListMode.loadData();
        }
        return view;
    }

    public void initView(View view) {
        banner = (Banner) view.findViewById(R.id.banner);
        rlBlack = (RelativeLayout) view.findViewById(R.id.rl_black);
        rlViewPager = (RelativeLayout) view.findViewById(R.id.rl_viewpager);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                Bundle bundle = new Bundle();
                // Banner entries open the detail screen with type "2"; every "json" in the address
                // becomes "html", so a/b.json becomes a/b.html.
                bundle.putString("url", bannerBeanList.get(position).getDeAddress().replace("json", "html"));
                bundle.putString("type", "2");
                UIControler.intentActivity(getActivity(), NewsDetailActivity.class, bundle, false);
            }
        });
    }

    @Override
    public void onSuccess(String jsonStr) {
        LogUtil.i("info", "--------------tagFragment----首页轮播图-" + jsonStr);
        try {
            // Cleared first so a repeated reply replaces the slides instead of adding to them; a
            // reply without body.data throws JSONException, which is only printed, leaving the
            // list empty and the views unchanged.
            bannerBeanList.clear();
            JSONObject jo = new JSONObject(jsonStr);
            JSONObject jsonObject = jo.getJSONObject("body");
            JSONArray jsonArray = jsonObject.getJSONArray("data");
            bannerBeanList.addAll(JSON.parseArray(jsonArray.toString(), BannerBean.class));
            // An empty array hides the banner and both containers. Otherwise titles and pictures
            // are collected in list order, so slide i matches bannerBeanList entry i for clicks.
            if (bannerBeanList == null || bannerBeanList.size() == 0) {
                banner.setVisibility(View.GONE);
                rlViewPager.setVisibility(View.GONE);
                rlBlack.setVisibility(View.GONE);
            } else {
                banner.setVisibility(View.VISIBLE);
                rlViewPager.setVisibility(View.VISIBLE);
                rlBlack.setVisibility(View.VISIBLE);
                List<String> images = new ArrayList<String>();
                List<String> titles = new ArrayList<String>();
                addressUrl = new ArrayList<String>();
                for (int i = 0; i < bannerBeanList.size(); i++) {
                    titles.add(bannerBeanList.get(i).getTitle());
                    images.add(bannerBeanList.get(i).getPicPath());
                    LogUtil.e("net=",bannerBeanList.get(i).getPicPath());
                }
                banner.setBannerStyle(5);
                banner.setImageLoader(new GlideImageLoader());
                banner.setImages(images);
                banner.setBannerAnimation(Transformer.DepthPage);
                banner.setBannerTitles(titles);
                banner.isAutoPlay(true);
                // Slides advance every 4000 ms while auto play is on.
                banner.setDelayTime(4000);
                banner.setIndicatorGravity(7);
                banner.setVisibility(View.VISIBLE);
                banner.start();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void NewsListSuccess(String jsonStr) {
        LogUtil.i("info", "--------------首页新闻---" + jsonStr);
        // The reply is not parsed here; it is posted to the handler and processed about 500 ms
        // later on the handler's thread.
        Message message = handler.obtainMessage();
        message.obj = jsonStr;
        handler.sendMessageDelayed(message, 500L);
    }

    /**
     * Initial load (0) and refresh (2) reset the counter and empty the list before adding;
     * load-more (1) appends. Returns true only when body, total and list all parse. Example: total
     * 25 in pages of 10 gives nowNewsSize 10, 20, 25, after which load-more is switched off.
     */
    private boolean parseListJson(String jsonString) {
        JSONArray jsonArray;
        if (loadWay == 2 || loadWay == 0) {
            mListview.setRefreshTime(DateUtils.getStringDate());
            nowNewsSize = 0;
            if (newsList.size() > 0) {
                newsList.clear();
                mLvAdapter.clear();
            }
        }
        try {
            JSONObject jRoot = new JSONObject(jsonString);
            JSONObject jbody = jRoot.getJSONObject("body");

            // total is read as a string and converted; a non-numeric value throws
            // NumberFormatException, which is not caught here but by the handler's catch.
            totalNewsSize = Integer.valueOf(jbody.getString("total"));
            jsonArray = jbody.getJSONArray("list");

            newsList.addAll(JSON.parseArray(jsonArray.toString(), News.class));
            nowNewsSize += jsonArray.length();
            return true;
        } catch (JSONException e) {
            e.printStackTrace();

        }
        return false;
    }

    @Override
    public void newsListError() {
        // A failed load-more rolls the offset back by 10, so the next attempt asks for the same
        // page. A failed initial load or refresh resets the offset and empties the list.
        switch (loadWay) {
            case 1:
                mPagerNumber -= 10;
                mListview.stopLoadMore();
                break;
            case 0:
            case 2:
                mPagerNumber = 0;
                mListview.stopRefresh();
                if (newsList.size() > 0) {
                    newsList.clear();
                    mLvAdapter.clear();
                }
                break;
        }
    }




    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that creates
     * the fragment. After a successful parse it hands newsList to the adapter and sets
     * pull-to-load from the counters; both loading indicators stop in every case.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                if (parseListJson(msg.obj.toString())) {
                    mLvAdapter.upData(newsList);
                    mLvAdapter.notifyDataSetChanged();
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
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the injected views so mListview is not kept after the view is destroyed.
        ButterKnife.reset(this);
    }

    @Override
    public void onRefresh() {
        // Restarts from offset 0 and marks a refresh, so parseListJson replaces the list rather
        // than appending.
        mPagerNumber = 0;
        newsListMode.setmPagerNumber(mPagerNumber);
        loadWay = 2;
        newsListMode.loadData(false);
    }

    @Override
    public void onLoadMore() {
        // Steps the offset to the next page of 10, e.g. from 10 to 20, and marks a load-more so
        // the reply is appended.
        mPagerNumber += 10;
        newsListMode.setmPagerNumber(mPagerNumber);
        loadWay = 1;
        newsListMode.loadData(false);
    }
}
