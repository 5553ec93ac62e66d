/*
 * Lists the representatives grouped by area and also shows the same groups in a right-side sliding
 * menu. One FindDelegationMode load fills a single shared list. Both the main ListView adapter and
 * the menu's expandable adapter are refreshed from that list, and then every group is expanded.
 * The top icons close the screen, toggle the menu, or open the change list for the "dbbd" column.
 */
package com.rallavan.cd.renda.renda_representative;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.base.BaseActivity;
import com.rallavan.cd.renda.manager.ComponentChangeActivity;
import com.rallavan.cd.renda.renda_representative.adapter.RepresentativeAdapter;
import com.rallavan.cd.renda.renda_representative.bean.AreaName;
import com.rallavan.cd.renda.renda_representative.mode.FindDelegationMode;
import com.rallavan.cd.renda.resumption.adapter.ExpandlePersonAdapter;
import com.rallavan.cd.renda.utils.UIControler;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RenDaRepresentativeActivity extends BaseActivity implements FindDelegationMode.FindDelegationBack {


    @InjectView(R.id.topLeftFinish)
    ImageView topLeftFinish;
    @InjectView(R.id.tvRInfo2)
    ImageView tvRInfo2;
    @InjectView(R.id.tvRInfo)
    ImageView tvRInfo;
    @InjectView(R.id.title)
    TextView title;
    @InjectView(R.id.time)
    TextView time;
    @InjectView(R.id.person_listview)
    ListView mListview;
    private RepresentativeAdapter adapter;
    private String meetName = "";
    /**
     * The one list backing both adapters, so the main list and the side menu always show the same
     * groups.
     */
    private List<AreaName> areaList;
    private ExpandlePersonAdapter mExpanleAdapter;
    private ExpandableListView mExpandleListview;
    private FindDelegationMode findDelegationMode;
    private SlidingMenu menu;
    private TextView tvSlidName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ren_da_representative);

        ButterKnife.inject(this);
        areaList = new ArrayList<>();
        adapter = new RepresentativeAdapter(this, areaList);
        mListview.setAdapter(adapter);
        mListview.setDivider(null);
        // This must run before the load finishes, because the success callback writes to the
        // menu's adapter, list view and title, and the menu icon toggles the menu.
        setLeftView();
        findDelegationMode = new FindDelegationMode(this);
        findDelegationMode.loadData();
        findDelegationMode.setFindDelegationBack(this);
    }

    /**
     * One handler serves all three icons; the switch on the view id decides which action runs.
     */
    @OnClick({R.id.topLeftFinish, R.id.tvRInfo2, R.id.tvRInfo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.topLeftFinish:
                finish();
                break;
            case R.id.tvRInfo:
                menu.toggle();
                break;
            case R.id.tvRInfo2:
                // The bundle gives ComponentChangeActivity its title and the column code it loads.
                Bundle bundle = new Bundle();
                bundle.putString("title", "人大代表变动");
                bundle.putString("columncode", "dbbd");
                UIControler.intentActivity(this, ComponentChangeActivity.class, bundle, false);
                break;
        }
    }

    /**
     * Builds the sliding menu, attaches it to the activity's content, and inflates the leftmenu
     * layout into it, even though the menu slides in from the right.
     */
    private void setLeftView() {
        // 创建侧滑菜单
        menu = new SlidingMenu(this);
        // 设置滑动模式 MODE_LEFT MODE_RIGHT MODE_LEFT_RIGHT
        menu.setMode(SlidingMenu.RIGHT);
        // 设置触摸模式：全屏可滑出
        menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
        // 2.设置阴影大小
        menu.setShadowWidthRes(R.dimen.fifteen_dp);
        menu.setShadowDrawable(R.drawable.shadow);
        // 3. 显示的菜单偏移大小
        menu.setBehindOffsetRes(R.dimen.one_hundred_dp);
        // 设置沉下去用的比例 0- 1
        menu.setFadeDegree(0.35f);
        // 设置类让SlideingMenu依附在我们的activity
        menu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
        // 4.设置 菜单 view 出来
        View view = View.inflate(this, R.layout.leftmenu, null);
        menu.setMenu(view);
        initleftPagerMenu(view);

    }

    private void initleftPagerMenu(View view) {
        mExpandleListview = (ExpandableListView) view.findViewById(R.id.expandle_list);
        tvSlidName = (TextView) view.findViewById(R.id.tv_meetName);
        mExpanleAdapter = new ExpandlePersonAdapter(this, areaList);
        mExpandleListview.setAdapter(mExpanleAdapter);
        mExpandleListview.setDivider(null);
        mExpandleListview.setGroupIndicator(null);
    }

    /**
     * Reads the session number from "see", the groups from "deletionin" and the head count from
     * "totalPeoPle". The groups are appended to areaList rather than replacing it. A missing key
     * throws JSONException before the titles are set.
     */
    @Override
    public void findDelegatinSuccess(String json) {
        try {
            JSONObject obj = new JSONObject(json);
            JSONObject bodyObj = obj.getJSONObject("body");
            meetName = bodyObj.getString("see");
            JSONArray arr = bodyObj.getJSONArray("deletionin");
            areaList.addAll(JSON.parseArray(arr.toString(), AreaName.class));
            adapter.upData(areaList);
            mExpanleAdapter.upDate(areaList);

            // Expands every group so that the side menu opens with all names visible.
            for (int i = 0; i < mExpanleAdapter.getGroupCount(); i++) {
                mExpandleListview.expandGroup(i);
            }
            // For example, see "5" and totalPeoPle "120" give 第5届人民代表大会代表名单(120名,按姓名笔画为序).
            title.setText("第" + bodyObj.getString("see") + "届人民代表大会代表名单(" + bodyObj.getString("totalPeoPle") + "名,按姓名笔画为序)");
            tvSlidName.setText("第" + bodyObj.getString("see") + "届人民代表大会代表名单");
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
