/*
 * Shows the home screen: a scrollable tab bar of areas over a ViewPager, a search button, and a
 * popup grid for choosing an area. onCreateView binds the views and starts GetAreacodeMode.
 * GetAreaCodeSuccess parses body.data into Area objects, removes the entries coded "0209" and
 * "0210", and prepends a "全部" entry with an empty code. It then builds one TabFragment1 page per
 * area. areaList feeds the tabs, the pages and the popup grid, so list index, tab index and grid
 * position all refer to the same area, and selecting a tab or a grid cell marks only that Area as
 * checked.
 */
package com.rallavan.cd.renda.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.androidkun.xtablayout.XTabLayout;
import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.adapter.HomePagerAdapter;
import com.rallavan.cd.renda.home_news.adapter.NewsSearchActivity;
import com.rallavan.cd.renda.home_news.adapter.adapter.HomeTagAdapter;
import com.rallavan.cd.renda.home_news.adapter.bean.Area;
import com.rallavan.cd.renda.home_news.adapter.mode.GetAreacodeMode;
import com.rallavan.cd.renda.utils.UIControler;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment extends Fragment implements GetAreacodeMode.AreaCodeBack {
    ImageView topLeftFinish;
    ImageView tvTopInfo;
    XTabLayout tabLayout;
    ViewPager viewPager;
    ImageView tvRInfo;
    ImageView homeCheckbox;
    RelativeLayout rlHeader;
    private HomePagerAdapter viewPagerAdapter;
    /**
     * typePop is replaced with a new PopupWindow every time showYearPop runs.
     */
    public PopupWindow typePop;
    private String code = "";
    private List<Area> areaList;
    private GetAreacodeMode getAreacodeMode;
    private View typePopView;
    private ImageView imgDismiss;
    private GridView mGrideTag;
    private HomeTagAdapter tagAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_home, container, false);
        ButterKnife.inject(this, view);
        topLeftFinish.setVisibility(View.GONE);
        tvRInfo.setBackgroundResource(R.mipmap.home_search);
        areaList = new ArrayList<>();
        getAreacodeMode = new GetAreacodeMode(getActivity());
        getAreacodeMode.loadData();
        // The callback is registered after loadData. GetAreaCodeSuccess then builds the pager once
        // the area JSON arrives.
        getAreacodeMode.setAreaCodeBack(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    /**
     * Scrollable tab mode suits a variable number of areas. On selection it moves the pager and
     * updates the isCheck flags so the popup grid shows the current tab when it is next opened.
     * Example: selecting tab 2 sets isCheck to true on areaList[2] and false on every other entry.
     */
    public void initTabLayout() {
        tabLayout.setTabMode(XTabLayout.MODE_SCROLLABLE);
        tabLayout.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
                for (int i = 0; i < areaList.size(); i++) {
                    if (i == tab.getPosition()) {
                        areaList.get(i).setIsCheck(true);
                    } else {
                        areaList.get(i).setIsCheck(false);
                    }
                }
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void GetAreaCodeSuccess(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONObject object = jsonObject.getJSONObject("body");
            JSONArray array = object.getJSONArray("data");
            areaList.addAll(JSON.parseArray(array.toString(), Area.class));
            // Removes entries whose code is "0209". getCode() is compared with equals, so an Area
            // with a null code throws NullPointerException, which the JSONException catch does not
            // handle.
            for (int i = 0; i < areaList.size(); i++) {
                if (areaList.get(i).getCode().equals("0209")) {
                    areaList.remove(i);
                }
            }
            // Applies the same removal to code "0210" after the first pass has finished.
            for (int i = 0; i < areaList.size(); i++) {
                if (areaList.get(i).getCode().equals("0210")) {
                    areaList.remove(i);
                }
            }
            // The "全部" entry has an empty code and an other value of "2", and starts checked.
            // Inserting it at index 0 shifts every area by one, so list positions still line up
            // with tab positions.
            Area a = new Area();
            a.setName("全部");
            a.setCode("");
            a.setOther("2");
            a.setIsCheck(true);
            areaList.add(0, a);
            // viewPager is null after ButterKnife.reset. In that case areaList is filled but no
            // pages or tabs are built.
            if (viewPager != null) {
                setupViewPager(viewPager);
                initTabLayout();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds one TabFragment1 per area, with its code and other as arguments and its name as the tab
     * title. Keeping list order is what lets a grid position be used directly as a pager index.
     */
    private void setupViewPager(ViewPager viewPager) {
        viewPagerAdapter = new HomePagerAdapter(getChildFragmentManager(), getActivity());
        for (int i = 0; i < areaList.size(); i++) {
            viewPagerAdapter.addFragment(new TabFragment1().newInstance(areaList.get(i).getCode(), areaList.get(i).getOther()), areaList.get(i).getName());

        }
        viewPager.setAdapter(viewPagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * The search icon opens NewsSearchActivity, and the home checkbox opens the area popup. Other
     * ids are ignored.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvRInfo:
                UIControler.intentActivity(getActivity(), NewsSearchActivity.class, false);
                break;
            case R.id.home_checkbox:
                showYearPop(view);
                break;
        }
    }

    /**
     * priceMorePopViews runs only on the first call, while typePop is still null. After that the
     * inflated content is reused, but yearPop still builds a fresh window each time. The popup is
     * anchored below rlHeader, not below the clicked view.
     */
    private void showYearPop(View view) {
        if (typePop == null) {
            priceMorePopViews();
        }
        yearPop(typePopView);
        int[] a = new int[2];
        view.getLocationOnScreen(a);
        typePop.showAsDropDown(rlHeader);
    }

    /**
     * Dismisses any existing window before creating the new one, so only one area popup is open at
     * a time. The window fills the parent in both dimensions and is focusable, so touches outside
     * it can close it.
     */
    private void yearPop(View typePopView) {
        if (null != typePop) {
            typePop.dismiss();
            typePop = null;
        }
        typePop = new PopupWindow(typePopView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        typePop.setOutsideTouchable(true);
        typePop.setFocusable(true);
    }

    /**
     * Inflates the popup layout and gives HomeTagAdapter the same areaList that backs the tabs.
     * This keeps grid positions aligned with tab and page indices.
     */
    private void priceMorePopViews() {
        typePopView = View.inflate(getActivity(), R.layout.home_checkbox_pop, null);
        imgDismiss = (ImageView) typePopView.findViewById(R.id.img_dismiss);
        mGrideTag = (GridView) typePopView.findViewById(R.id.home_tag);
        tagAdapter = new HomeTagAdapter(getActivity(), areaList);
        mGrideTag.setAdapter(tagAdapter);
        imgDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the typePop field at click time, so it closes whichever window is
                // currently showing.
                typePop.dismiss();
            }
        });
        mGrideTag.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Marks only the tapped area as checked, refreshes the grid, moves the tab strip
                // and pager to the same index, and then dismisses the popup. Example: tapping cell
                // 3 checks areaList[3] and shows page 3.
                for (int i = 0; i < areaList.size(); i++) {
                    if (i == position) {
                        areaList.get(i).setIsCheck(true);
                    } else {
                        areaList.get(i).setIsCheck(false);
                    }
                }
                tagAdapter.upData(areaList);
                tabLayout.setScrollPosition(position, 0, true);
                viewPager.setCurrentItem(position);
                typePop.dismiss();
            }
        });
    }
}
