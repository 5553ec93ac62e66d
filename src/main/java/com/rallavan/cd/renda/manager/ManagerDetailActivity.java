/*
 * Shows one committee member's profile header and their list of duty records, taking "delid" and
 * "personName" from the intent's "Bundle" extra. PersonDetailMode and DaibiaoResumeListMode load
 * by that delid and call back getPersonDetailSuccess and getResumeListSuccess, which fill the
 * views and the adapter. Every view is bound before either loadData call, since the callbacks
 * write into them. The name title and detailView appear only while the app bar is collapsed.
 */
package com.rallavan.cd.renda.manager;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.base.BaseActivity;
import com.rallavan.cd.renda.httputils.RequestUtil;
import com.rallavan.cd.renda.manager.mode.DaibiaoResumeListMode;
import com.rallavan.cd.renda.renda_representative.PersonDetailActivity;
import com.rallavan.cd.renda.renda_representative.adapter.DetailResumeAdapter;
import com.rallavan.cd.renda.renda_representative.mode.PersonDetailMode;
import com.rallavan.cd.renda.resumption.bean.Resume;
import com.rallavan.cd.renda.utils.GlideImgManager;
import com.rallavan.library.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 常委会组成人员详情：个人信息和履职记录
 */
public class ManagerDetailActivity extends BaseActivity implements PersonDetailMode.PersonDetailBack, DaibiaoResumeListMode.ResumeListBack {

    private TextView tvTopInfo;
    private ImageView personAvatter;
    private TextView personName;
    private TextView personSex;
    private TextView personNationsName;
    private TextView personPartisanName;
    private TextView personSchoolrecordName;
    private View detailView;
    private DetailResumeAdapter adapter;
    /**
     * The list handed to DetailResumeAdapter when it is built, and again through upData after each
     * load.
     */
    private List<Resume> resumeList;
    private PersonDetailMode personDetailMode;
    private DaibiaoResumeListMode resumeListMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_detail);
        tvTopInfo = (TextView) findViewById(R.id.tvTopInfo);
        personAvatter = (ImageView) findViewById(R.id.person_avatter);
        personName = (TextView) findViewById(R.id.personName);
        personSex = (TextView) findViewById(R.id.person_sex);
        personNationsName = (TextView) findViewById(R.id.person_nationsName);
        personPartisanName = (TextView) findViewById(R.id.person_partisanName);
        personSchoolrecordName = (TextView) findViewById(R.id.person_schoolrecordName);
        detailView = findViewById(R.id.detail_view);
        RecyclerView mListview = (RecyclerView) findViewById(R.id.manager_detail_recyclerview);
        findViewById(R.id.topLeftFinish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        resumeList = new ArrayList<>();
        Bundle bundle = getIntent().getBundleExtra("Bundle");
        // The same delid keys both the profile request and the duty-record request.
        String delid = bundle.getString("delid");
        // The bar title is set from the extra at once, not from the loaded profile, and stays
        // hidden until the header collapses.
        tvTopInfo.setText(bundle.getString("personName"));
        // 组成人员的个人信息按代表编号取
        personDetailMode = new PersonDetailMode(this, delid);
        personDetailMode.setPersonDetailBack(this);
        personDetailMode.loadData();
        mListview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new DetailResumeAdapter(resumeList, this);
        mListview.setAdapter(adapter);
        // The record loader starts only after the adapter exists, because its success callback
        // calls adapter.clear and adapter.upData.
        resumeListMode = new DaibiaoResumeListMode(this);
        resumeListMode.setDelid(delid);
        resumeListMode.setResumeListBack(this);
        resumeListMode.loadData();

        ((AppBarLayout) findViewById(R.id.appBarLayout)).addOnOffsetChangedListener(new PersonDetailActivity.AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                // 折叠时标题栏显示姓名
                tvTopInfo.setVisibility(state == State.COLLAPSED ? View.VISIBLE : View.GONE);
                // The detail strip follows the same rule as the title: shown only in the COLLAPSED
                // state.
                detailView.setVisibility(state == State.COLLAPSED ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void getPersonDetailSuccess(String json) {
        try {
            // Expects the shape body.data as an object. getString throws when any key is missing,
            // which skips the rest of this block, so fields after the missing one are left unset.
            JSONObject data = new JSONObject(json).getJSONObject("body").getJSONObject("data");
            personName.setText(data.getString("delname"));
            personSex.setText(orUnknown(data.getString("delsexName")));
            personNationsName.setText(orUnknown(data.getString("nationsName")));
            personPartisanName.setText(orUnknown(data.getString("partisanName")));
            personSchoolrecordName.setText(orUnknown(data.getString("unitName")));
            // The stored photo path is turned into a full URL through RequestUtil.getImgUrl before
            // loading.
            GlideImgManager.glideLoader(RequestUtil.getImgUrl(data.getString("photoaddress")), personAvatter, 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private static String orUnknown(String value) {
        // Empty values, as judged by StringUtils.isEmpty, show a fixed placeholder text instead.
        return StringUtils.isEmpty(value) ? "暂未知" : value;
    }

    @Override
    public void getResumeListSuccess(String json) {
        // The adapter is cleared before parsing, so a failed parse leaves the cleared state rather
        // than the old rows.
        adapter.clear();
        try {
            // Expects body.data as an array; fastjson turns it into Resume objects, which are
            // appended to resumeList and passed to the adapter.
            JSONArray datas = new JSONObject(json).getJSONObject("body").getJSONArray("data");
            resumeList.addAll(JSON.parseArray(datas.toString(), Resume.class));
            adapter.upData(resumeList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getResumeError() {

    }
}
