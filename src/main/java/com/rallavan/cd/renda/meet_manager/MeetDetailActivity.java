/*
 * Shows one meeting's details as tabs for files, vote results and attendees, filled by three
 * requests that run one after another. onCreate reads the meeting id and starts the attendee
 * request. joinMeetSuccess fills joinMeetList and starts the detail request. meetDetailSuccess
 * sets the title, date and fileTypeList and starts the vote request. vodeSuccess fills
 * voteResultList and then adds the tabs and fragments. Which tabs exist depends on whether
 * fileTypeList and voteResultList are empty, and TabselectListener repeats that same four-way test
 * to map a tab position to a fragment. Reselecting the files or attendees tab opens a drop-down
 * picker, and the picker passes the chosen entry on to that tab's fragment.
 */
package com.rallavan.cd.renda.meet_manager;

import android.app.FragmentTransaction;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.androidkun.xtablayout.XTabLayout;
import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.base.BaseActivity;
import com.rallavan.cd.renda.meet_manager.adapter.FileTypeTagAdapter;
import com.rallavan.cd.renda.meet_manager.adapter.GrideTagAdapter;
import com.rallavan.cd.renda.meet_manager.bean.FileType;
import com.rallavan.cd.renda.meet_manager.bean.Frequency;
import com.rallavan.cd.renda.meet_manager.bean.JoinMeet;
import com.rallavan.cd.renda.meet_manager.bean.MeetBanner;
import com.rallavan.cd.renda.meet_manager.bean.VoteResult;
import com.rallavan.cd.renda.meet_manager.fragment.JoinPeopleFragment;
import com.rallavan.cd.renda.meet_manager.fragment.MeetFileFragment;
import com.rallavan.cd.renda.meet_manager.fragment.VoteResultFragment;
import com.rallavan.cd.renda.meet_manager.mode.JoinMeetPerMode;
import com.rallavan.cd.renda.meet_manager.mode.MeetDetailMode;
import com.rallavan.cd.renda.meet_manager.mode.VoteModel;
import com.rallavan.cd.renda.utils.GetVersionCode;
import com.rallavan.cd.renda.utils.MPopUpWindow;
import com.rallavan.cd.renda.utils.ToastUtils;
import com.rallavan.library.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 会议详情
 */
public class MeetDetailActivity extends BaseActivity implements MeetDetailMode.meetDetailBack, VoteModel.vodeResultBack, JoinMeetPerMode.JoinMeetBack {

    /**
     * These fields are package-private because MeetDetailActivity$$ViewInjector assigns them from
     * outside the class.
     */
    ImageView topLeftFinish;
    TextView tvTopInfo;
    TextView meetDetailTitle;
    TextView meetDetailTime;
    XTabLayout tabLayout;
    ImageView meetDetailIv;
    public AppBarLayout appBarLayout;
    public CoordinatorLayout coordinatorLayout;
    public FrameLayout activityMainFrameLayout;

    /**
     * tabTv is the text of the attendees tab and tabTv2 the text of the file-type tab; the
     * right-hand compound drawable on each shows the fold or unfold icon of that tab's picker.
     */
    private TextView tabTv, tabTv2;
    /**
     * Counts selections of the files or attendees tab; selecting the vote tab resets it to 0.
     * onTabReselected opens a picker only while it is above 0.
     */
    private int indexNumber = 0;
    /**
     * Last fragment shown by a tab selection: 1 for files, 2 for vote results, 3 for attendees,
     * and 0 until any tab is selected.
     */
    private int type = 0;
    /**
     * Counts onTabSelected calls that had a valid position; the app bar is only scrolled from the
     * second such call on.
     */
    private int indext = 0;

    //会议信息
    private MeetDetailMode meetDetailMode;
    private MeetBanner meetBanner;

    //表决结果
    private VoteModel voteModel;
    private List<VoteResult> voteResultList;

    // 参会人员
    private JoinMeetPerMode joinMeetPerMode;
    public List<JoinMeet> joinMeetList;

    // 会议文件文件类型
    private List<FileType> fileTypeList;

    /**
     * Each fragment is created once in onCreate and added to activity_main_frameLayout in
     * vodeSuccess; tab selection then only shows or hides them and never replaces them.
     */
    private VoteResultFragment voteResultFragment;
    private JoinPeopleFragment joinPeopleFragment;
    private MeetFileFragment meetFileFragment;

    private GridView mGrideview;
    private GridView mGrideview2;
    private GrideTagAdapter tagAdapter;
    private FileTypeTagAdapter typeTagAdapter;

    /**
     * Content view and window of the attendee picker. The view is inflated once and reused, while
     * the window is rebuilt each time the picker is shown.
     */
    private View typePopView;
    private MPopUpWindow typePop;

    /**
     * Same pairing as typePopView and typePop, for the file-type picker.
     */
    private View MeetFileView;
    private MPopUpWindow MeetPop;

    public String meetId;
    /**
     * Refers to the activity whose onCreate ran most recently.
     */
    public static MeetDetailActivity instance;
    private LinearLayout linearLayout;
    private LinearLayout linearLayout2;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meet_detail);
        ButterKnife.inject(this);
        // From here on, instance is this activity, so instance.meetId below is this activity's own
        // meetId.
        instance = this;
        //参会人员
        joinMeetList = new ArrayList<>();
        fileTypeList = new ArrayList<>();
        voteResultList = new ArrayList<>();

        tvTopInfo.setText("会议详情");
        meetFileFragment = new MeetFileFragment();
        voteResultFragment = new VoteResultFragment();
        joinPeopleFragment = new JoinPeopleFragment();

        // The caller must put a Bundle extra named "Bundle" that holds "meetId"; without it
        // getBundleExtra returns null and this line throws.
        meetId = getIntent().getBundleExtra("Bundle").getString("meetId");
        meetBanner = new MeetBanner();
        tabLayout.setTabMode(1);
        tabLayout.setOnTabSelectedListener(new TabselectListener());

        // When the APN type is 0, a "check the network" toast is shown and none of the three
        // requests run, so no tab is ever added.
        if (GetVersionCode.getAPNType(this) == 0) {
            ToastUtils.show("请检查网络");
        } else {
            // Only the first request of the chain starts here; each success callback then starts
            // the next one.
            joinMeetPerMode = new JoinMeetPerMode(this, instance.meetId);
            joinMeetPerMode.loadData();
            joinMeetPerMode.setJoinMeetBack(this);
        }
    }

    /**
     * The view injector links this to the back image's click; it closes the screen.
     */
    public void onViewClicked() {
        finish();
    }


    // 会议信息
    @Override
    public void meetDetailSuccess(String success) {
        // Expects body.banner as an object and body.filetype as an array. Any failure is only
        // printed, and because the vote request starts at the end of the try block, a failed parse
        // also means no tabs are built.
        try {
            JSONObject jsonObject = new JSONObject(success).getJSONObject("body");
            String banner = jsonObject.getJSONObject("banner").toString();
            // fastjson maps the banner object's fields onto a new MeetBanner, which replaces the
            // empty one made in onCreate.
            meetBanner = JSON.parseObject(banner, MeetBanner.class);

            String filetype = jsonObject.getJSONArray("filetype").toString();
            fileTypeList.addAll(JSON.parseArray(filetype, FileType.class));

            meetDetailTitle.setText(meetBanner.getTitle());
            meetDetailTime.setText(meetBanner.getDate());
            // The vote request starts only after fileTypeList is filled, because vodeSuccess
            // chooses the tab set from both lists.
            voteModel = new VoteModel(this, instance.meetId);
            voteModel.loadData();
            voteModel.setVodeResultBack(this);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // 表决结果
    @Override
    public void vodeSuccess(String success) {
        try {
            JSONObject jsonObject = new JSONObject(success).getJSONObject("body");
            JSONArray jsonArray = jsonObject.getJSONArray("data");
            // The vote entries in body.data are appended to voteResultList before the tab decision
            // reads its size.
            voteResultList.addAll(JSON.parseArray(jsonArray.toString(), VoteResult.class));

            // tab 显示
            if (fileTypeList.size() <= 0 && voteResultList.size() <= 0) {
                View view = LayoutInflater.from(MeetDetailActivity.this).inflate(R.layout.tab_layout, null, false);
                tabTv = (TextView) view.findViewById(R.id.tab_tv_1);
                tabLayout.addTab(tabLayout.newTab().setCustomView(view));
                // With at most one attendee entry the picker can never open, so the tab text's
                // icon is removed.
                if (joinMeetList.size() <= 1) {
                    tabTv.setCompoundDrawables(null, null, null, null);
                }
            } else if (fileTypeList.size() <= 0 && voteResultList.size() > 0) {
                tabLayout.addTab(tabLayout.newTab().setText("表决结果"));
                View view = LayoutInflater.from(MeetDetailActivity.this).inflate(R.layout.tab_layout, null, false);
                tabTv = (TextView) view.findViewById(R.id.tab_tv_1);
                tabLayout.addTab(tabLayout.newTab().setCustomView(view));
                if (joinMeetList.size() <= 1) {
                    tabTv.setCompoundDrawables(null, null, null, null);
                }
            } else if (fileTypeList.size() > 0 && voteResultList.size() <= 0) {
                View view2 = LayoutInflater.from(MeetDetailActivity.this).inflate(R.layout.tab_layout2, null, false);
                tabTv2 = (TextView) view2.findViewById(R.id.tab_tv_2);
                tabLayout.addTab(tabLayout.newTab().setCustomView(view2));

                View view = LayoutInflater.from(MeetDetailActivity.this).inflate(R.layout.tab_layout, null, false);
                tabTv = (TextView) view.findViewById(R.id.tab_tv_1);
                tabLayout.addTab(tabLayout.newTab().setCustomView(view));
                if (joinMeetList.size() <= 1) {
                    tabTv.setCompoundDrawables(null, null, null, null);
                }
                // Likewise, with at most one file type there is nothing to pick, so the files tab
                // loses its icon.
                if (fileTypeList.size() <= 1) {
                    tabTv2.setCompoundDrawables(null, null, null, null);
                }

            } else if (fileTypeList.size() > 0 && voteResultList.size() > 0) {
                View view2 = LayoutInflater.from(MeetDetailActivity.this).inflate(R.layout.tab_layout2, null, false);
                tabTv2 = (TextView) view2.findViewById(R.id.tab_tv_2);
                tabLayout.addTab(tabLayout.newTab().setCustomView(view2));

                tabLayout.addTab(tabLayout.newTab().setText("表决结果"));


                View view = LayoutInflater.from(MeetDetailActivity.this).inflate(R.layout.tab_layout, null, false);
                tabTv = (TextView) view.findViewById(R.id.tab_tv_1);
                tabLayout.addTab(tabLayout.newTab().setCustomView(view));

                if (joinMeetList.size() <= 1) {
                    tabTv.setCompoundDrawables(null, null, null, null);
                }
                if (fileTypeList.size() <= 1) {
                    tabTv2.setCompoundDrawables(null, null, null, null);
                }
            }

            // Fragments are added in the same order as their tabs, all into the same frame. For
            // example, files with no votes adds meetFileFragment, then joinPeopleFragment,
            // matching tab positions 0 and 1.
            if (fileTypeList.size() <= 0 && voteResultList.size() <= 0) {
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                transaction.add(R.id.activity_main_frameLayout, joinPeopleFragment, "");
                transaction.commit();
            } else if (fileTypeList.size() <= 0 && voteResultList.size() > 0) {
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                transaction.add(R.id.activity_main_frameLayout, voteResultFragment, "");
                transaction.add(R.id.activity_main_frameLayout, joinPeopleFragment, "");
                transaction.commit();
            } else if (fileTypeList.size() > 0 && voteResultList.size() <= 0) {
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                transaction.add(R.id.activity_main_frameLayout, meetFileFragment, "");
                transaction.add(R.id.activity_main_frameLayout, joinPeopleFragment, "");
                transaction.commit();
            } else if (fileTypeList.size() > 0 && voteResultList.size() > 0) {
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                transaction.add(R.id.activity_main_frameLayout, meetFileFragment, "");
                transaction.add(R.id.activity_main_frameLayout, voteResultFragment, "");
                transaction.add(R.id.activity_main_frameLayout, joinPeopleFragment, "");
                transaction.commit();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 参会人员
     */
    public void showYearPop(View view) {
        // Builds the picker content only on the first call; typePop is never null after that, so
        // later calls reuse typePopView and its adapter.
        if (typePop == null) {
            priceMorePopViews();
        }
        // The window is rebuilt around the same view before each show.
        yearPop(typePopView);
        typePop.showAsDropDown(view);
    }

    /**
     * Dismisses the previous window before replacing it, so the old one is not left showing. The
     * new window fills the screen, takes focus and closes on an outside touch.
     */
    public void yearPop(View traningMojSheetViews) {
        if (typePop != null) {
            typePop.dismiss();
            typePop = null;
        }
        typePop = new MPopUpWindow(traningMojSheetViews, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        typePop.setOutsideTouchable(true);
        typePop.setFocusable(true);
    }

    public void priceMorePopViews() {
        typePopView = View.inflate(this, R.layout.pop_type, null);
        mGrideview = (GridView) typePopView.findViewById(R.id.grideview);
        linearLayout = (LinearLayout) typePopView.findViewById(R.id.pop_type_ll);
        // The adapter receives the joinMeetList object held at the moment the picker is first
        // built.
        tagAdapter = new GrideTagAdapter(MeetDetailActivity.this, joinMeetList);
        mGrideview.setAdapter(tagAdapter);
        // Tapping the pop_type_ll area closes the picker and puts back the fold icon. setBounds is
        // needed because setCompoundDrawables draws with the drawable's own bounds.
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                typePop.dismiss();
                Drawable drawable = getResources().getDrawable(R.mipmap.meet_fold);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tabTv.setCompoundDrawables(null, null, drawable, null);
            }
        });

        // Choosing an attendee entry closes the picker, passes its child meeting id to
        // joinPeopleFragment, and restores the fold icon.
        tagAdapter.setChildMeetIdBack(new GrideTagAdapter.ChildMeetIdBack() {
            @Override
            public void childMeetSuccess(String childMeetId) {
                typePop.dismiss();
                joinPeopleFragment.getMeetIdData(childMeetId);
                Drawable drawable = getResources().getDrawable(R.mipmap.meet_fold);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tabTv.setCompoundDrawables(null, null, drawable, null);
            }
        });
    }

    /**
     * 文件类型
     */
    public void showMeetFilePop(View view) {
        // Same build-once, rebuild-on-show pattern as showYearPop, here for the file-type picker
        // backed by fileTypeList.
        if (MeetPop == null) {
            meetFilePopViews();
        }
        MeetFilePop(MeetFileView);
        MeetPop.showAsDropDown(view);
    }

    public void MeetFilePop(View meetFileViews) {
        if (MeetPop != null) {
            MeetPop.dismiss();
            MeetPop = null;
        }
        MeetPop = new MPopUpWindow(meetFileViews, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        MeetPop.setOutsideTouchable(true);
        MeetPop.setFocusable(true);
    }

    public void meetFilePopViews() {
        MeetFileView = View.inflate(this, R.layout.pop_type, null);
        mGrideview2 = (GridView) MeetFileView.findViewById(R.id.grideview);
        linearLayout2 = (LinearLayout) MeetFileView.findViewById(R.id.pop_type_ll);
        typeTagAdapter = new FileTypeTagAdapter(MeetDetailActivity.this, fileTypeList);
        mGrideview2.setAdapter(typeTagAdapter);
        linearLayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MeetPop.dismiss();
                Drawable drawable = getResources().getDrawable(R.mipmap.meet_fold);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tabTv2.setCompoundDrawables(null, null, drawable, null);
            }
        });
        // Choosing a type closes the picker, passes the callback's string to
        // meetFileFragment.getFileTypeData and restores the fold icon on tabTv2.
        typeTagAdapter.setMeetFileTypeBack(new FileTypeTagAdapter.MeetFileTypeBack() {
            @Override
            public void meetFileTypeSuccess(String success) {
                MeetPop.dismiss();
                meetFileFragment.getFileTypeData(success);
                Drawable drawable = getResources().getDrawable(R.mipmap.meet_fold);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tabTv2.setCompoundDrawables(null, null, drawable, null);
            }
        });
    }


    /**
     * TabLayout点击事件
     */
    private class TabselectListener implements XTabLayout.OnTabSelectedListener {
        @Override
        public void onTabReselected(XTabLayout.Tab tab) {
            // Opens a picker only after a files or attendees selection has raised indexNumber,
            // only for files (type 1) or attendees (type 3), and only when there is more than one
            // entry to choose from.
            if (indexNumber > 0 && type == 3) {
                // Replaces the activity's list with the one held by JoinPeopleFragment.instance
                // before checking its size.
                joinMeetList = JoinPeopleFragment.instance.joinMeetList;
                if (joinMeetList.size() > 1) {
                    showYearPop(tabLayout);
                    // The unfold icon marks the picker as open until one of the picker's close
                    // handlers swaps it back.
                    Drawable drawable = getResources().getDrawable(R.mipmap.meet_unfold);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tabTv.setCompoundDrawables(null, null, drawable, null);
                }
            } else if (indexNumber > 0 && type == 1) {
                if (fileTypeList.size() > 1) {
                    showMeetFilePop(tabLayout);
                    Drawable drawable = getResources().getDrawable(R.mipmap.meet_unfold);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tabTv2.setCompoundDrawables(null, null, drawable, null);
                }
            }
        }

        @Override
        public void onTabSelected(XTabLayout.Tab tab) {
            appBarLayout.measure(0, 0);

            if (tab.getPosition() != -1) {
                // From the second valid selection on, passes the behavior an upward pre-scroll
                // equal to the app bar's height minus 40 dp. For example, a 200 px bar at density
                // 2 gives 200 - 80 = 120 px.
                if (indext != 0) {
                    CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
                    layoutParams.getBehavior().onNestedPreScroll(coordinatorLayout, appBarLayout, activityMainFrameLayout, 0,
                            appBarLayout.getHeight() - dp2Px(MeetDetailActivity.this, 40), new int[2]);
                }
                indext++;
            }
            FragmentTransaction transation = getFragmentManager().beginTransaction();

            int position = tab.getPosition();   //点击的是第几个tab
            // Uses the same four-way test as vodeSuccess, so each position maps to the tab built
            // there. With both lists filled, 0 is files, 1 is votes and 2 is attendees.
            if (fileTypeList.size() <= 0 && voteResultList.size() <= 0) {
                switch (position) {
                    case 0:
                        type = 3;
                        indexNumber++;
                        transation.show(joinPeopleFragment);
                        transation.hide(meetFileFragment);
                        transation.hide(voteResultFragment);
                        break;
                }

            } else if (fileTypeList.size() <= 0 && voteResultList.size() > 0) {
                switch (position) {
                    case 0:
                        transation.show(voteResultFragment);
                        transation.hide(meetFileFragment);
                        transation.hide(joinPeopleFragment);
                        type = 2;
                        // Selecting the vote tab clears the counter, so another tab must be
                        // selected before a reselect can open a picker.
                        indexNumber = 0;
                        break;
                    case 1:
                        indexNumber++;
                        transation.show(joinPeopleFragment);
                        transation.hide(meetFileFragment);
                        transation.hide(voteResultFragment);
                        type = 3;
                        break;
                }
            } else if (fileTypeList.size() > 0 && voteResultList.size() <= 0) {

                switch (position) {
                    case 0:
                        transation.show(meetFileFragment);
                        indexNumber++;
                        transation.hide(joinPeopleFragment);
                        transation.hide(voteResultFragment);
                        type = 1;
                        break;
                    case 1:
                        indexNumber++;
                        transation.show(joinPeopleFragment);
                        transation.hide(meetFileFragment);
                        transation.hide(voteResultFragment);
                        type = 3;
                        break;
                }
            } else if (fileTypeList.size() > 0 && voteResultList.size() > 0) {
                switch (position) {
                    case 0:
                        transation.show(meetFileFragment);
                        indexNumber++;
                        transation.hide(joinPeopleFragment);
                        transation.hide(voteResultFragment);
                        type = 1;
                        break;
                    case 1:
                        transation.show(voteResultFragment);
                        indexNumber = 0;
                        transation.hide(meetFileFragment);
                        transation.hide(joinPeopleFragment);
                        type = 2;
                        break;
                    case 2:
                        indexNumber++;
                        type = 3;
                        transation.show(joinPeopleFragment);
                        transation.hide(meetFileFragment);
                        transation.hide(voteResultFragment);
                        break;
                }
            }
            // commitAllowingStateLoss lets the switch go through even after the activity's state
            // would normally be saved.
            transation.commitAllowingStateLoss();
        }

        /**
         * Adds 0.5 before truncating to round to the nearest pixel. For example, 40 dp at density
         * 1.5 gives 60.5, which becomes 60.
         */
        public int dp2Px(Context context, float dipValue) {
            float scale = context.getResources().getDisplayMetrics().density;
            return (int) (dipValue * scale + 0.5f);
        }

        @Override
        public void onTabUnselected(XTabLayout.Tab tab) {
            // Only logs the counter; unselecting a tab changes no state.
            LogUtil.i("info", "-------onTabUnselected--" + indexNumber);
        }
    }


    // 参会人员
    @Override
    public void joinMeetSuccess(String success) {
        // Each element of body.information needs address, conference_name, stime, etime, iscrrdate
        // and a frequency array. getString and getJSONArray throw when a key is missing, which
        // skips the remaining entries and the detail request as well.
        try {
            JSONObject jsonObject = new JSONObject(success).getJSONObject("body");
            JSONArray jsonArray = jsonObject.getJSONArray("information");

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObjects = jsonArray.getJSONObject(i);
                JoinMeet joinMeet = new JoinMeet();
                joinMeet.setAddress(jsonObjects.getString("address"));

                joinMeet.setConference_name(jsonObjects.getString("conference_name"));

                joinMeet.setStime(jsonObjects.getString("stime"));

                joinMeet.setEtime(jsonObjects.getString("etime"));

                joinMeet.setIscrrdate(jsonObjects.getString("iscrrdate"));

                JSONArray frequency = jsonObjects.getJSONArray("frequency");

                List<Frequency> frequencyList = new ArrayList<>();
                // fastjson turns the frequency array into Frequency objects, which are stored on
                // this entry before it is appended.
                frequencyList.addAll(JSON.parseArray(frequency.toString(), Frequency.class));
                joinMeet.setFrequency(frequencyList);

                joinMeetList.add(joinMeet);
            }

            // The detail request starts only after all attendees are parsed, continuing the chain
            // begun in onCreate.
            meetDetailMode = new MeetDetailMode(this, meetId);
            meetDetailMode.loadData();
            meetDetailMode.setMeetDetailBack(this);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // 不保存状态
    }
}
