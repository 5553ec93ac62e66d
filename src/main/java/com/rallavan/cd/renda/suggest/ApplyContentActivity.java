/*
 * Shows the replies to one suggestion, one tag per replying unit, and sends the user on to view or
 * submit feedback for the chosen reply. onCreate reads adviceid from the "Bundle" extra and asks
 * Reply_FeedbackMode to load data. The mode calls back replyFeedbacSuccess, which parses body.data
 * into ApplyUnit objects, builds the tags through setUpData and shows the first reply through
 * bindDate. Tag clicks also go through bindDate, which fills the detail views and sets conid and
 * status; onViewClicked reads these to decide where the feedback button leads. The "isUpdate" flag
 * in App.map is reset on create and checked on restart to reload after feedback is submitted.
 */
package com.rallavan.cd.renda.suggest;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.base.App;
import com.rallavan.cd.renda.base.BaseActivity;
import com.rallavan.cd.renda.meet_manager.PiZhuScanActivity;
import com.rallavan.cd.renda.suggest.adapter.AttachFileAdapter;
import com.rallavan.cd.renda.suggest.bean.ApplyUnit;
import com.rallavan.cd.renda.suggest.bean.OtherFile;
import com.rallavan.cd.renda.suggest.mode.Reply_FeedbackMode;
import com.rallavan.cd.renda.tag.Tag;
import com.rallavan.cd.renda.tag.TagListView;
import com.rallavan.cd.renda.tag.TagView;
import com.rallavan.cd.renda.utils.ToastUtils;
import com.rallavan.cd.renda.utils.UIControler;
import com.rallavan.cd.renda.view.MyListView;
import com.rallavan.library.utils.LogUtil;
import com.rallavan.library.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 答复内容详情
 */
public class ApplyContentActivity extends BaseActivity
        implements Reply_FeedbackMode.ReplyFeedbacBack {
    /**
     * These view fields are package-private so the injector class in the same package can assign
     * them; they are null until ButterKnife.inject runs.
     */
    ImageView topLeftFinish;
    TextView tvTopInfo;
    TextView tvTitle;
    TextView tvBackUnit;
    TextView tvBackTime;
    TextView tvResultType;
    MyListView fileListview;
    TextView tvContent;
    ImageButton imgButton;
    TagListView mTagview;
    LinearLayout llUnit;
    LinearLayout llReplyTime;
    LinearLayout llResultType;
    LinearLayout llReplyFile;

    /**
     * adviceid comes from the launching intent and keys both the data load and the bundles handed
     * to the feedback screens.
     */
    private String adviceid = "";
    private String title;
    private List<ApplyUnit> applyUnitList;
    private Reply_FeedbackMode reply_feedbackMode;
    private List<OtherFile> attachFileList;
    private AttachFileAdapter mAdapter;
    private String isresultok = "";
    /**
     * conid identifies the reply currently shown and is passed on to the feedback screens.
     */
    private String conid = "";
    /**
     * bindDate sets this from the reply's dostatus. onViewClicked opens the read-only feedback
     * page for "5" or "6", the feedback form for "4", and nothing for other values.
     */
    private String status = "";//0未读取,1待审核,2已审核,3不同意,4待反馈,5已反馈,6，不反馈
    private App mApp;

    /**
     * Holds one Tag per ApplyUnit in list order, so a tag's position equals its unit's index in
     * applyUnitList.
     */
    private final List<Tag> mTags = new ArrayList<>();

    /**
     * 查阅答复和答复内容列表
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_content);
        // Must follow setContentView so that the views exist to be bound.
        ButterKnife.inject(this);

        mApp = (App) getApplication();
        // Resets the reload flag so that onRestart reloads only if a later screen sets it to
        // "true".
        App.map.put("isUpdate", "false");

        applyUnitList = new ArrayList<>();
        // The launching intent must carry a Bundle extra named "Bundle" holding adviceid and
        // title.
        adviceid = getIntent().getBundleExtra("Bundle").getString("adviceid");
        title = getIntent().getBundleExtra("Bundle").getString("title");
        attachFileList = new ArrayList<>();

        tvTopInfo.setText("答复内容");
        // This activity registers itself as the callback before loadData, so the results arrive in
        // replyFeedbacSuccess.
        reply_feedbackMode = new Reply_FeedbackMode(this, adviceid);
        reply_feedbackMode.setReplyFeedbacBack(this);
        reply_feedbackMode.loadData();

        mTagview.setOnTagClickListener(new TagListView.OnTagClickListener() {
            @Override
            public void onTagClick(TagView view, Tag tag) {
                // The clicked tag's parent is the TagListView that holds every unit tag.
                TagListView p = (TagListView) view.getParent();

                // Resets every tag to grey (0x666666) before marking the clicked one red
                // (0xd7261c), so only one tag stays highlighted.
                for (int i = 0; i < p.getChildCount(); i++) {
                    ((TagView) p.getChildAt(i)).setTextColor(Color.rgb(0x66, 0x66, 0x66));
                }
                view.setTextColor(Color.rgb(0xd7, 0x26, 0x1c));
                view.invalidate();

                // setUpData filled the tag's ids with the unit id; bindDate below then replaces
                // conid with the maindata conid of that position.
                conid = tag.getIds();
                // A tag's position is the index of its unit in applyUnitList, as set in setUpData.
                bindDate(tag.getPosition());
            }
        });
    }

    /**
     * 重启刷新页面，反馈提交返回刷新数据
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads only when a later screen has stored "true" under isUpdate; otherwise the shown
        // data is kept.
        if (App.map.get("isUpdate").equals("true")) {
            reply_feedbackMode.loadData();
        }
    }

    /**
     * Target of both click listeners set by the injector; the view id picks the branch.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.topLeftFinish:
                finish();
                break;

            case R.id.imgButton:
                //点击意见反馈
                LogUtil.i("info", "----------------status----" + status);
                // For example, status "5" opens FeedBackMsgActivity with adviceid and conid to
                // show the stored feedback. Status "4" opens SuggestFeedBackActivity with the
                // current title as well.
                if (status.equals("5") || status.equals("6")) {
                    //已反馈 不反馈
                    Bundle bundle = new Bundle();
                    bundle.putString("adviceid", adviceid);
                    bundle.putString("conid", conid);
                    UIControler.intentActivity(ApplyContentActivity.this, FeedBackMsgActivity.class, bundle, false);
                } else if (status.equals("4")) {
                    //反馈
                    Bundle bundle = new Bundle();
                    bundle.putString("adviceid", adviceid);
                    bundle.putString("conid", conid);
                    bundle.putString("title", tvTitle.getText().toString());
                    UIControler.intentActivity(ApplyContentActivity.this, SuggestFeedBackActivity.class, bundle, false);
                }
                break;
        }
    }

    /**
     * 获取答复列表成功
     */
    @Override
    public void replyFeedbacSuccess(String object) {
        try {
            // Clears the three lists first so that a reload from onRestart replaces the data
            // rather than appending to it.
            attachFileList.clear();
            mTags.clear();
            applyUnitList.clear();
            JSONObject obj = new JSONObject(object);
            JSONObject body = obj.getJSONObject("body");
            JSONArray dataArr = body.getJSONArray("data");
            // fastjson maps each element of body.data onto an ApplyUnit.
            applyUnitList.addAll(JSON.parseArray(dataArr.toString(), ApplyUnit.class));
            // The tags must exist before bindDate runs, because bindDate reads the TagView at the
            // given position from mTagview.
            setUpData(applyUnitList);
            // With an empty data array the detail views keep whatever they showed before.
            if (applyUnitList.size() > 0) {
                bindDate(0);
            }
            if (dataArr.length() > 0) {
                JSONObject mainData = dataArr.getJSONObject(0).getJSONObject("maindata");
            }
        } catch (JSONException e) {
            // Malformed JSON or a missing body or data key is only printed; the screen is not
            // updated.
            e.printStackTrace();
        }
    }

    /**
     * Fills the detail area from the applyUnitList entry at position and records its conid and
     * status. position must be a valid index both into applyUnitList and into mTagview's children.
     */
    public void bindDate(int position) {

        TagView item = (TagView)mTagview.getChildAt(position);
        // Highlights this position's tag in red; on the tag-click path the listener has already
        // reset the others to grey.
        item.setTextColor(Color.rgb(0xd7, 0x26, 0x1c));

        //标题
        if (!StringUtils.isEmpty(applyUnitList.get(position).getMaindata().getTitle())) {
            title = applyUnitList.get(position).getMaindata().getTitle();
            tvTitle.setText(applyUnitList.get(position).getMaindata().getTitle());
        } else {
            tvTitle.setText("暂无...");
        }
        //答复单位取unitname
        if (!StringUtils.isEmpty(applyUnitList.get(position).getMaindata().getUnitname())) {
            llUnit.setVisibility(View.VISIBLE);
            tvBackUnit.setText(applyUnitList.get(position).getMaindata().getUnitname());
        } else {
            llUnit.setVisibility(View.GONE);
        }

        conid = applyUnitList.get(position).getMaindata().getConid();
        //答复时间
        if (!StringUtils.isEmpty(applyUnitList.get(position).getMaindata().getOperdate())) {
            llReplyTime.setVisibility(View.VISIBLE);
            tvBackTime.setText(applyUnitList.get(position).getMaindata().getOperdate());
        } else {
            llReplyTime.setVisibility(View.GONE);
        }

        //办理结果类型
        if (!StringUtils.isEmpty(applyUnitList.get(position).getMaindata().getTransactresulttype())) {
            llResultType.setVisibility(View.VISIBLE);
            // Maps result type codes "1", "2" and "3" to A, B and C; any other non-empty code
            // shows 未知.
            if (applyUnitList.get(position).getMaindata().getTransactresulttype().equals("1")) {
                tvResultType.setText("A");
            } else if (applyUnitList.get(position).getMaindata().getTransactresulttype().equals("2")) {
                tvResultType.setText("B");
            } else if (applyUnitList.get(position).getMaindata().getTransactresulttype().equals("3")) {
                tvResultType.setText("C");
            } else {
                tvResultType.setText("未知");
            }
        } else {
            llResultType.setVisibility(View.GONE);
        }

        //答复内容
        tvContent.setText(Html.fromHtml(applyUnitList.get(position).getMaindata().getBackcontent()));

        //附件列表
        attachFileList = applyUnitList.get(position).getMaindata().getFiles();
        // With no attachments the row is hidden, and the list keeps whatever adapter it had
        // before.
        if (attachFileList.size() <= 0) {
            llReplyFile.setVisibility(View.GONE);
        } else {
            llReplyFile.setVisibility(View.VISIBLE);
            mAdapter = new AttachFileAdapter(this, attachFileList);
            fileListview.setAdapter(mAdapter);
            fileListview.setDivider(null);
            fileListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // attachFileList is the field, read at click time, so the url comes from the
                    // list of the most recently bound reply.
                    ToastUtils.show("预览附件");
                    Intent intent = new Intent(ApplyContentActivity.this, PiZhuScanActivity.class);
                    intent.putExtra("viewUrl", attachFileList.get(position).getUrl());
                    intent.putExtra("fileId", "浏览");
                    startActivity(intent);
                }
            });
        }

        //获取办理状态，判断是否可以反馈
        isresultok = applyUnitList.get(position).getMaindata().getIsresultok();
        // dostatus drives both the button visibility below and the branch taken in onViewClicked.
        status = applyUnitList.get(position).getMaindata().getDostatus();
        LogUtil.i("info", "----------------status!!!!!----" + status);
        // MySuggestActivity.instance.fragmentType picks the rule. In type 1 the button is hidden
        // for statuses 0 to 3 and shown otherwise; in type 2 it is also hidden for 4. For any
        // other type the visibility is left unchanged.
        if (MySuggestActivity.instance.fragmentType == 1) {
            //已答复界面
            if (status.equals("0") || status.equals("1") || status.equals("2") || status.equals("3")) {
                //未读取,待审核,已审核,不同意
                imgButton.setVisibility(View.GONE);
            } else {
                imgButton.setVisibility(View.VISIBLE);
            }
        } else if (MySuggestActivity.instance.fragmentType == 2) {
            //待反馈界面
            if (status.equals("0") || status.equals("1") || status.equals("2") || status.equals("3") || status.equals("4")) {
                //未读取,待审核,已审核,不同意,待反馈
                imgButton.setVisibility(View.GONE);
            } else {
                imgButton.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 设置多行标签
     *
     */
    private void setUpData(List<ApplyUnit> applyUnitList) {

        // Each tag stores the unitid, the unitname as its title, the reply title plus "、 " as its
        // volume, and its index as its position; onTagClick passes that position back to bindDate.
        for (int i = 0; i < applyUnitList.size(); i++) {
            Tag tag = new Tag();
            tag.setIds(applyUnitList.get(i).getUnitid());
            tag.setChecked(true);
            tag.setTitle(applyUnitList.get(i).getUnitname());
            tag.setVolume(applyUnitList.get(i).getMaindata().getTitle() + "、 ");
            tag.setPosition(i);
            mTags.add(tag);
        }
        LogUtil.i("info", "------------mTags-" + mTags.size());
        mTagview.setBgType(1);
        mTagview.setTags(mTags);
    }
}
