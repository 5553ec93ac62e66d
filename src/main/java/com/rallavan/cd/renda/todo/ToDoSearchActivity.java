package com.rallavan.cd.renda.todo;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.base.BaseActivity;
import com.rallavan.cd.renda.meet_manager.MeetDetailActivity;
import com.rallavan.cd.renda.todo.adapter.TodoSearchAdapter;
import com.rallavan.cd.renda.todo.bean.ToDoThing;
import com.rallavan.cd.renda.todo.mode.MarkReadMode;
import com.rallavan.cd.renda.todo.mode.TodoMode;
import com.rallavan.cd.renda.utils.UIControler;
import com.rallavan.library.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *  待办搜索
 */
public class ToDoSearchActivity extends BaseActivity implements TodoMode.ToDoBack, MarkReadMode.MarkReadBack {
    EditText edtSearch;
    TextView tvCancel;
    TextView tvNumber;
    View tvMeetLine;
    ListView mListview;
    private TodoMode todoMode;
    private List<ToDoThing> toDoThingList;
    private TodoSearchAdapter adapter;
    private MarkReadMode markReadMode;
    /**
     * Last non-empty search text. getTodoSuccess passes it to the adapter's setRedSearch to mark
     * matches in the rows.
     */
    private String searchName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_to_do_search);
        ButterKnife.inject(this);
        toDoThingList = new ArrayList<>();
        adapter = new TodoSearchAdapter(this, toDoThingList);
        mListview.setAdapter(adapter);
        mListview.setDivider(null);
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!StringUtils.isEmpty(s.toString())) {
                    searchName = s.toString();
                    tvNumber.setVisibility(View.VISIBLE);
                    todoMode = new TodoMode(ToDoSearchActivity.this);
                    todoMode.setKeys(s.toString());
                    todoMode.loadData(false);
                    todoMode.setToDoBack(ToDoSearchActivity.this);
                } else {
                    tvNumber.setVisibility(View.GONE);
                    hideMeet();
                }
            }
        });

        mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long l) {
                if (toDoThingList.get(i).getTodotype().equals("01")) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("todoThing", (Serializable) toDoThingList.get(i));
                    UIControler.intentActivity(ToDoSearchActivity.this, NotificationDetailActivity.class, bundle, false);
                } else if (toDoThingList.get(i).getTodotype().equals("02")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("meetId", toDoThingList.get(i).getTodokeyid());
                    UIControler.intentActivity(ToDoSearchActivity.this, MeetDetailActivity.class, bundle, false);
                } else if (toDoThingList.get(i).getTodotype().equals("03")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("applyid", toDoThingList.get(i).getTodokeyid());
                    UIControler.intentActivity(ToDoSearchActivity.this, CarDetailActivity.class, bundle, false);
                }
                markReadMode = new MarkReadMode(ToDoSearchActivity.this, toDoThingList.get(i).getLinkid());
                markReadMode.loadData();
                markReadMode.setMarkReadBack(ToDoSearchActivity.this);
            }
        });
    }

    public void onViewClicked() {
        finish();
    }

    /**
     * Shows the count and the list; tvMeetLine stays hidden in both showMeet and hideMeet.
     */
    public void showMeet() {
        tvNumber.setVisibility(View.VISIBLE);
        mListview.setVisibility(View.VISIBLE);
        tvMeetLine.setVisibility(View.GONE);
    }

    public void hideMeet() {
        tvNumber.setVisibility(View.GONE);
        mListview.setVisibility(View.GONE);
        tvMeetLine.setVisibility(View.GONE);
    }

    @Override
    public void getTodoSuccess(String result) {
        adapter.clear();
        try {
            JSONObject jo = new JSONObject(result);
            JSONObject obj = jo.getJSONObject("body");
            JSONArray array = obj.getJSONArray("list");
            toDoThingList.addAll(JSON.parseArray(array.toString(), ToDoThing.class));
            // With results, the list is shown, refreshed and highlighted, and the count reads e.g.
            // "共3条记录" for three items. An empty result hides the count and the list.
            if (toDoThingList.size() > 0) {
                showMeet();
                adapter.upData(toDoThingList);
                adapter.setRedSearch(searchName);
                tvNumber.setText("共" + toDoThingList.size() + "条记录");
            } else {
                hideMeet();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void markReadSuccess(String result) {
    }
}
