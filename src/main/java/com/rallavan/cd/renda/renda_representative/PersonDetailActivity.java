/*
 * Shows one representative's profile and their list of resume entries. Two separate loads feed it.
 * PersonDetailMode fills the header fields from body.data, and DaibiaoResumeListMode fills a
 * RecyclerView from the body.data array. Both answers come back through the callback interfaces
 * this activity implements. A collapsing app bar listener shows the small title and the detail
 * strip only when the bar is fully collapsed.
 */
package com.rallavan.cd.renda.renda_representative;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.base.BaseActivity;
import com.rallavan.cd.renda.httputils.RequestUtil;
import com.rallavan.cd.renda.manager.mode.DaibiaoResumeListMode;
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
 * Implements both callback interfaces so that each loader can report its JSON back to this
 * activity.
 */
public class PersonDetailActivity extends BaseActivity implements PersonDetailMode.PersonDetailBack, DaibiaoResumeListMode.ResumeListBack {


    @InjectView(R.id.topLeftFinish)
    ImageView topLeftFinish;
    @InjectView(R.id.tvTopInfo)
    TextView tvTopInfo;
    @InjectView(R.id.person_avatter)
    ImageView personAvatter;
    @InjectView(R.id.personName)
    TextView personName;
    @InjectView(R.id.person_sex)
    TextView personSex;
    @InjectView(R.id.person_nationsName)
    TextView personNationsName;
    @InjectView(R.id.person_partisanName)
    TextView personPartisanName;
    @InjectView(R.id.person_schoolrecordName)
    TextView personSchoolrecordName;
    @InjectView(R.id.detail_view)
    View detailView;
    @InjectView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @InjectView(R.id.manager_detail_recyclerview)
    RecyclerView mListview;
    private DetailResumeAdapter adapter;


    /**
     * id, personNames and delid come from the "Bundle" extra of the starting intent.
     */
    private String id;
    private String personNames = "";
    private String delid = "";
    /**
     * The same list is handed to the adapter and is filled by parseListJson.
     */
    private List<Resume> newsList;
    private PersonDetailMode personDetailMode;
    private DaibiaoResumeListMode resumeListMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_detail);
        ButterKnife.inject(this);
        newsList = new ArrayList<>();
        // Assumes the intent carries a bundle under "Bundle". Without one, getBundleExtra returns
        // null and this line throws.
        id = getIntent().getBundleExtra("Bundle").getString("personId");
        personNames = getIntent().getBundleExtra("Bundle").getString("personName");
        delid = getIntent().getBundleExtra("Bundle").getString("delid");
        tvTopInfo.setText(personNames);
        personDetailMode =new PersonDetailMode(this,id);
        personDetailMode.loadData();
        personDetailMode.setPersonDetailBack(this);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mListview.setLayoutManager(mLayoutManager);
        // The adapter is created over the still empty list, and the rows arrive later through
        // getResumeListSuccess.
        adapter = new DetailResumeAdapter(newsList, this);
        mListview.setAdapter(adapter);
        resumeListMode = new DaibiaoResumeListMode(this);
        resumeListMode.setDelid(delid);
        resumeListMode.setResumeListBack(this);
        resumeListMode.loadData();

        // Shows the top title and detail strip only when COLLAPSED. Both EXPANDED and the
        // in-between state hide them.
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                Log.d("STATE", state.name());
                if (state == State.EXPANDED) {
                    //展开状态
                    tvTopInfo.setVisibility(View.GONE);
                    detailView.setVisibility(View.GONE);
                } else if (state == State.COLLAPSED) {
                    //折叠状态

                    tvTopInfo.setVisibility(View.VISIBLE);
                    detailView.setVisibility(View.VISIBLE);
                } else {
                    //中间状态
                    tvTopInfo.setVisibility(View.GONE);
                    detailView.setVisibility(View.GONE);
                }
            }
        });

    }

    @OnClick(R.id.topLeftFinish)
    public void onViewClicked() {
        finish();
    }

    /**
     * getString throws JSONException for a missing key. Any fields after that key keep their
     * previous text, and the avatar is not loaded.
     */
    @Override
    public void getPersonDetailSuccess(String json) {
        try {
            JSONObject obj = new JSONObject(json);
            JSONObject bodyObj = obj.getJSONObject("body");
            JSONObject data = bodyObj.getJSONObject("data");
            personName.setText(data.getString("delname"));
            // An empty value shows "暂未知" instead of a blank label. The same rule applies to the
            // next three fields.
            if (!StringUtils.isEmpty(data.getString("delsexName"))) {
                personSex.setText(data.getString("delsexName"));
            } else {
                personSex.setText("暂未知");
            }
            if (!StringUtils.isEmpty(data.getString("nationsName"))) {
                personNationsName.setText(data.getString("nationsName"));
            } else {
                personNationsName.setText("暂未知");
            }
            if (!StringUtils.isEmpty(data.getString("partisanName"))) {
                personPartisanName.setText(data.getString("partisanName"));
            } else {
                personPartisanName.setText("暂未知");
            }
            if (!StringUtils.isEmpty(data.getString("unitName"))) {
                personSchoolrecordName.setText(data.getString("unitName"));
            } else {
                personSchoolrecordName.setText("暂未知");
            }
            // The photo path is turned into a full URL by RequestUtil before Glide loads it into
            // the avatar.
            GlideImgManager.glideLoader(RequestUtil.getImgUrl(data.getString("photoaddress")), personAvatter, 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getResumeError() {

    }

    @Override
    public void getResumeListSuccess(String json) {
        // Clears the adapter first, so a response that fails to parse leaves the list empty
        // instead of showing stale rows.
        adapter.clear();
        if (parseListJson(json)) {
            adapter.upData(newsList);

        }
    }

    /**
     * Returns false, without adding anything, when the body or its data array is missing or is not
     * valid JSON.
     */
    private boolean parseListJson(String json) {
        try {
            JSONObject obj = new JSONObject(json);
            JSONObject bodyObj = obj.getJSONObject("body");
            JSONArray datas = bodyObj.getJSONArray("data");
            // The array is serialized back to text so that fastjson can map each element onto a
            // Resume.
            newsList.addAll(JSON.parseArray(datas.toString(), Resume.class));
            return true;
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Turns the app bar's offsets into three states and calls onStateChanged only when the state
     * changes. For example, with a total scroll range of 300, an offset of 0 gives EXPANDED, -150
     * gives IDLE, and -300 or lower gives COLLAPSED.
     */
    public static abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {
        public enum State {
            EXPANDED,
            COLLAPSED,
            IDLE
        }

        /**
         * Because tracking starts at IDLE, a first offset in the middle reports nothing, while a
         * first offset of 0 reports EXPANDED.
         */
        private State mCurrentState = State.IDLE;

        @Override
        public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            if (verticalOffset == 0) {
                if (mCurrentState != State.EXPANDED) {
                    onStateChanged(appBarLayout, State.EXPANDED);
                }
                mCurrentState = State.EXPANDED;
            } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                if (mCurrentState != State.COLLAPSED) {
                    onStateChanged(appBarLayout, State.COLLAPSED);
                }
                mCurrentState = State.COLLAPSED;
            } else {
                if (mCurrentState != State.IDLE) {
                    onStateChanged(appBarLayout, State.IDLE);
                }
                mCurrentState = State.IDLE;
            }
        }

        public abstract void onStateChanged(AppBarLayout appBarLayout, State state);
    }
}
