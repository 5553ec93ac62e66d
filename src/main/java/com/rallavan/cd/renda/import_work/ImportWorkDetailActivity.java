/*
 * Shows one important work item. onCreate reads workid from the launching Intent's "Bundle" extra,
 * attaches an adapter over the attachment list and registers this activity as the callback of
 * ImportWorkDetailMode before calling loadData. getImportWorkDetailSuccess fills in the title,
 * unit, time and status, appends the attachments to the list the adapter shows, and shows or hides
 * the attachment header. Tapping an attachment opens PiZhuScanActivity with that file's directory.
 */
package com.rallavan.cd.renda.import_work;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.base.BaseActivity;
import com.rallavan.cd.renda.import_work.adapter.ImportAttachAdapter;
import com.rallavan.cd.renda.import_work.bean.WorkAttachFile;
import com.rallavan.cd.renda.import_work.mode.ImportWorkDetailMode;
import com.rallavan.cd.renda.meet_manager.PiZhuScanActivity;
import com.rallavan.cd.renda.view.MyListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 说明: 重要工作详情
 */
public class ImportWorkDetailActivity extends BaseActivity implements ImportWorkDetailMode.ImportWorkDetailBack {
    ImageView topLeftFinish;
    TextView tvTopInfo;
    TextView title;
    MyListView mListview;
    TextView detailDanwei;
    TextView detailTime;
    TextView detailState;
    View importWorkDetailView;
    TextView importWorkDetailAttach;
    ScrollView scrollView;
    private String workid = "";
    private ImportWorkDetailMode importWorkDetailMode;
    private ImportAttachAdapter adpter;
    /**
     * The same list instance is given to the adapter, filled by the success callback and indexed
     * by item clicks.
     */
    private List<WorkAttachFile> attachFiles; //附件

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_import_work_detail);
        ButterKnife.inject(this);
        attachFiles = new ArrayList<>();
        // Throws NullPointerException if the Intent carries no Bundle extra named "Bundle".
        workid = getIntent().getBundleExtra("Bundle").getString("workid");
        tvTopInfo.setText("重要工作");
        adpter = new ImportAttachAdapter(this, attachFiles);
        mListview.setAdapter(adpter);
        mListview.setDivider(null);
        // The mode object receives workid when it is built, so the id must be read first.
        importWorkDetailMode = new ImportWorkDetailMode(this, workid);
        // The callback is registered before loadData starts the request.
        importWorkDetailMode.setImportWorkDetailBack(this);
        importWorkDetailMode.loadData();
        mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                //查看附件
                Intent mintent = new Intent(ImportWorkDetailActivity.this, PiZhuScanActivity.class);
                // Position i indexes attachFiles directly, because the adapter shows that same
                // list.
                mintent.putExtra("viewUrl", attachFiles.get(i).getFiledir());
                mintent.putExtra("fileId", "浏览");
                startActivity(mintent);
            }
        });
        // Runs after injection, since it uses the bound scrollView.
        disableAutoScrollToBottom();
    }

    public void onViewClicked() {
        this.finish();
    }

    @Override
    public void getImportWorkDetailSuccess(String json) {
        try {
            // Expects the payload under body.data; a missing key or wrong type throws
            // JSONException, caught below, and any views not yet filled keep their previous text.
            JSONObject jsonObject = new JSONObject(json).getJSONObject("body").getJSONObject("data");
            title.setText(jsonObject.getString("worktitle"));
            detailDanwei.setText(jsonObject.getString("accountabilityunit"));
            // worktime is shown with 月 appended, so "5" is displayed as "5月".
            detailTime.setText(jsonObject.getString("worktime") + "月");
            // flag "0" maps to not done and "1" to done; any other value shows as unknown.
            if (jsonObject.getString("flag").equals("0")) {
                detailState.setText("未完成");
            } else if (jsonObject.getString("flag").equals("1")) {
                detailState.setText("已完成");
            } else {
                detailState.setText("未知");
            }
            JSONArray jsonArray = jsonObject.getJSONArray("enclosure");
            // fastjson maps each element of the enclosure array to a WorkAttachFile and appends it
            // to the existing list.
            attachFiles.addAll(JSON.parseArray(jsonArray.toString(), WorkAttachFile.class));
            adpter.upData(attachFiles);

            // The divider and the attachment label are shown only when at least one attachment was
            // parsed.
            if (attachFiles.size() > 0) {
                importWorkDetailView.setVisibility(View.VISIBLE);
                importWorkDetailAttach.setVisibility(View.VISIBLE);
            } else {
                importWorkDetailView.setVisibility(View.GONE);
                importWorkDetailAttach.setVisibility(View.GONE);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 取消ScrollView的自动滚动
     */
    private void disableAutoScrollToBottom() {
        // FOCUS_BEFORE_DESCENDANTS lets the ScrollView take focus itself, so a child gaining
        // focus, such as the list after its data arrives, does not scroll the view down to it.
        scrollView.setDescendantFocusability(ScrollView.FOCUS_BEFORE_DESCENDANTS);
        scrollView.setFocusable(true);
        scrollView.setFocusableInTouchMode(true);
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Taking focus on each touch keeps it on the ScrollView; returning false leaves
                // the touch to normal scroll handling.
                v.requestFocusFromTouch();
                return false;
            }
        });
    }
}
