package com.rallavan.cd.renda.todo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.base.BaseActivity;
import com.rallavan.cd.renda.meet_manager.PiZhuScanActivity;
import com.rallavan.cd.renda.todo.adapter.NoticeAttachAdapter;
import com.rallavan.cd.renda.import_work.bean.WorkAttachFile;
import com.rallavan.cd.renda.todo.bean.ToDoThing;
import com.rallavan.cd.renda.todo.mode.NotificationDetailMode;
import com.rallavan.cd.renda.view.MyListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class NotificationDetailActivity extends BaseActivity implements NotificationDetailMode.NotificationDetailBack {


    @InjectView(R.id.topLeftFinish)
    ImageView topLeftFinish;
    @InjectView(R.id.tvTopInfo)
    TextView tvTopInfo;
    @InjectView(R.id.tvRInfo)
    TextView tvRInfo;
    @InjectView(R.id.notification_detail_title)
    TextView notificationDetailTitle;
    @InjectView(R.id.notification_detail_content)
    TextView notificationDetailContent;
    @InjectView(R.id.notification_detail_come)
    TextView notificationDetailCome;
    @InjectView(R.id.notification_detail_time)
    TextView notificationDetailTime;
    @InjectView(R.id.attach_file_tip)
    TextView attachFileTip;
    @InjectView(R.id.fujian_listivew)
    MyListView fujianListivew;
    private NotificationDetailMode notificationDetailMode;
    private ToDoThing toDoThing;
    @InjectView(R.id.attach_file_view)
    View attachFileView;                //附件上边的那个View
    private NoticeAttachAdapter attachFileAdapter;
    /**
     * Shared with attachFileAdapter from construction on. onItemClick indexes into it with the row
     * position, so it must keep the same order as the adapter's rows.
     */
    private List<WorkAttachFile> attachFileList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_detail);
        ButterKnife.inject(this);
        attachFileList = new ArrayList<>();
        Bundle bundle = getIntent().getBundleExtra("Bundle");
        toDoThing = (ToDoThing) bundle.getSerializable("todoThing");
        tvTopInfo.setText("待办通知");
        attachFileAdapter = new NoticeAttachAdapter(this, attachFileList);
        fujianListivew.setAdapter(attachFileAdapter);
        // A null divider removes the lines between attachment rows.
        fujianListivew.setDivider(null);
        notificationDetailMode = new NotificationDetailMode(this,toDoThing.getTodokeyid());
        notificationDetailMode.loadData();
        notificationDetailMode.setNotificationDetailBack(this);
        //附件查看
        fujianListivew.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                //对附件进行查看
                Intent intent = new Intent(NotificationDetailActivity.this, PiZhuScanActivity.class);
                // Position i indexes attachFileList directly, which lines up with the rows because
                // the adapter was built on this list.
                intent.putExtra("viewUrl",attachFileList.get(i).getFiledir());
                intent.putExtra("fileId", "浏览");
                startActivityForResult(intent,15);
            }
        });
    }

    @OnClick(R.id.topLeftFinish)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void getNotificationDetailSuccess(String s) {
        try {
            JSONObject jsonObject = new JSONObject(s);
            // Expects body.data to be an object that holds an attach array; a missing key throws
            // and is caught below.
            JSONObject jsonObject1 = jsonObject.getJSONObject("body").getJSONObject("data");
            JSONArray jsonArray = jsonObject1.getJSONArray("attach");
            // Attachments are parsed before any text is set, so a failure up to here leaves every
            // field empty.
            attachFileList.addAll(JSON.parseArray(jsonArray.toString(), WorkAttachFile.class));
            notificationDetailTitle.setText(jsonObject1.getString("todotitle"));
            // The two full-width spaces indent the first line of the content.
            notificationDetailContent.setText("　　" + jsonObject1.getString("todocontent"));
            notificationDetailCome.setText(jsonObject1.getString("releaseunit"));
            notificationDetailTime.setText(jsonObject1.getString("releasedate"));
            // Example: two attachments show the tip and the view above the list, then refresh the
            // adapter. Zero attachments hide both and leave the list empty.
            if (attachFileList.size() > 0) {
                attachFileTip.setVisibility(View.VISIBLE);
                attachFileView.setVisibility(View.VISIBLE);
                attachFileAdapter.upData(attachFileList);
            } else {
                attachFileTip.setVisibility(View.GONE);
                attachFileView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
