package com.rallavan.cd.renda.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.adapter.TodoAdapter;
import com.rallavan.cd.renda.httputils.SharedPfUtils;
import com.rallavan.cd.renda.meet_manager.MeetDetailActivity;
import com.rallavan.cd.renda.todo.CarDetailActivity;
import com.rallavan.cd.renda.todo.NotificationDetailActivity;
import com.rallavan.cd.renda.todo.ToDoCalendarActivity;
import com.rallavan.cd.renda.todo.ToDoSearchActivity;
import com.rallavan.cd.renda.todo.bean.ToDoThing;
import com.rallavan.cd.renda.todo.mode.MarkReadMode;
import com.rallavan.cd.renda.todo.mode.TodoMode;
import com.rallavan.cd.renda.utils.LogUtil;
import com.rallavan.cd.renda.utils.ToastUtils;
import com.rallavan.cd.renda.utils.UIControler;
import com.rallavan.library.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 待办事项
 */
public class OrderFragment extends Fragment implements TodoMode.ToDoBack,MarkReadMode.MarkReadBack{

    /**
     * These fields are filled by ButterKnife.inject in onCreateView and set back to null by
     * ButterKnife.reset in onDestroyView, so they can be used only while the view exists.
     */
    ImageView topLeftFinish;
    TextView tvTopInfo;
    ImageView tvRInfo2;
    ImageView tvRInfo;
    ImageView imgSearch;

    ListView mListview;

    RelativeLayout rlSerarch;
    TextView edtSearch;


    private TodoAdapter adapter;
    /**
     * The adapter is created over this same list object; getTodoSuccess and markReadSuccess edit
     * the list and then pass it back through upData.
     */
    private List<ToDoThing> toDoThingList;
    private TodoMode todoMode;
    private MarkReadMode markReadMode;
    /**
     * Holds the index of the last tapped row, which markReadSuccess later uses to pick the item to
     * mark; it stays 0 until the first tap.
     */
    private int clickPosition = 0;
    /**
     * Caches the login token from shared preferences. An empty value means the user is not logged
     * in, and it blocks loading, search and calendar.
     */
    private String token="";
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_todo, container, false);
        ButterKnife.inject(this, view);

        tvTopInfo.setText("待办事项");
        toDoThingList = new ArrayList<>();
        topLeftFinish.setVisibility(View.GONE);
        token = SharedPfUtils.getDatas( getActivity(),"user_login_file", Context.MODE_PRIVATE,"token");
        adapter = new TodoAdapter(getActivity(),toDoThingList);
        mListview.setAdapter(adapter);
        mListview.setDivider(null);
        mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(toDoThingList.get(position).getTodotype().equals("01")){
                    Bundle bd = new Bundle();
                    bd.putSerializable("todoThing",(Serializable) toDoThingList.get(position));
                    UIControler.intentActivity(getActivity(), NotificationDetailActivity.class,bd,false);
                }else if(toDoThingList.get(position).getTodotype().equals("02")){
                    Bundle bd2 = new Bundle();
                    bd2.putString("meetId",toDoThingList.get(position).getTodokeyid());
                    UIControler.intentActivity(getActivity(), MeetDetailActivity.class,bd2,false);
                }else if (toDoThingList.get(position).getTodotype().equals("03")){
                    Bundle bd3 = new Bundle();
                    bd3.putString("applyid",toDoThingList.get(position).getTodokeyid());
                    UIControler.intentActivity(getActivity(), CarDetailActivity.class,bd3,false);
                }
                clickPosition = position;
                // Only items whose isread is 0 start a server call, and the request is keyed by
                // the item's linkid rather than its position.
                if(toDoThingList.get(position).getIsread().equals("0")){
                    markReadMode = new MarkReadMode(getActivity(),toDoThingList.get(position).getLinkid());
                    markReadMode.loadData();
                    markReadMode.setMarkReadBack(OrderFragment.this);
                }
            }
        });

        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
        LogUtil.i("info","-------------待办事项---onResume---");
        // The token is read again on every resume, so a login or logout made on another screen
        // changes what this list shows. Without a token the adapter is cleared instead of fetching
        // data.
        token = SharedPfUtils.getDatas( getActivity(),"user_login_file", Context.MODE_PRIVATE,"token");
        if(!StringUtils.isEmpty(token)){
            todoMode = new TodoMode(getActivity());
            todoMode.loadData();
            todoMode.setToDoBack(this);
        }else{
            adapter.clear();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }


    /**
     * The three search ids share one branch. Every branch checks the cached token first and shows
     * a login prompt when it is empty, and any id not listed does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_serarch:
            case R.id.img_search:
            case R.id.tvRInfo2:
                if(!StringUtils.isEmpty(token)){
                    UIControler.intentActivity(getActivity(), ToDoSearchActivity.class,false);
                }else{
                    ToastUtils.show("请先登录");
                }
                break;
            case R.id.tvRInfo:
                if(!StringUtils.isEmpty(token)){
                    UIControler.intentActivity(getActivity(), ToDoCalendarActivity.class,false);
                }else{
                    ToastUtils.show("请先登录");
                }
                break;
        }
    }

    @Override
    public void getTodoSuccess(String msg) {
        try {
            adapter.clear();
            JSONObject jsonObject = new JSONObject(msg);
            JSONArray arrays = jsonObject.getJSONObject("body").getJSONArray("list");
            toDoThingList.addAll(JSON.parseArray(arrays.toString(),ToDoThing.class));
            adapter.upData(toDoThingList);
        }catch (Exception e){

            e.printStackTrace();
        }
    }

    @Override
    public void markReadSuccess(String msg) {
        try {
            JSONObject jsonObject = new JSONObject(msg);
            // Only code 1 counts as success, in which case the item at clickPosition is set to
            // read and the list is redrawn. A response without a code key throws JSONException,
            // which is only printed.
            if(jsonObject.getString("code").equals("1")){
                toDoThingList.get(clickPosition).setIsread("1");
                adapter.upData(toDoThingList);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
