/*
 * Shows a meeting's documents in an expandable list, one group per document with its attached
 * files as children, filtered by file type. onCreateView builds the adapter over an empty list and
 * asks MeetDetailMode to load the meeting detail. meetDetailSuccess parses the file types and
 * shows the first type's documents, and getFileTypeData switches to another type by name. Tapping
 * a document or child file opens PiZhuScanActivity with request code 13 and records the row in
 * type and the position fields. onActivityResult then uses those fields to set that row's
 * annotation flag to "1" or "0".
 */
package com.rallavan.cd.renda.meet_manager.fragment;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnChildClickListener;
import android.widget.ExpandableListView.OnGroupClickListener;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.meet_manager.MeetDetailActivity;
import com.rallavan.cd.renda.meet_manager.PiZhuScanActivity;
import com.rallavan.cd.renda.meet_manager.adapter.MeetFileAdapter;
import com.rallavan.cd.renda.meet_manager.adapter.MeetFileAdapter.OnImageViewClickListerner;
import com.rallavan.cd.renda.meet_manager.bean.FileType;
import com.rallavan.cd.renda.meet_manager.bean.MeetFile;
import com.rallavan.cd.renda.meet_manager.bean.MeetFile.ChildFile;
import com.rallavan.cd.renda.meet_manager.mode.MeetDetailMode;
import com.rallavan.cd.renda.utils.ToastUtils;
import com.rallavan.library.utils.LogUtil;
import com.rallavan.library.utils.StringUtils;
import com.rallavan.library.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MeetFileFragment extends Fragment implements MeetDetailMode.meetDetailBack{
	

    @InjectView(R.id.listview)
    ExpandableListView listview;
    @InjectView(R.id.tv_join)
    TextView tvJoin;
    @InjectView(R.id.tv_leave)
    TextView tvLeave;
	private MeetDetailActivity act;
	/**
	 * 0 until a row is opened, then 1 after a document (group) tap or 2 after a child file tap;
	 * onActivityResult uses it to pick which flag to update.
	 */
	private int type=0;
	private int pizhuGouPosition=0;
	private int pizhuChildPosition=0;
	/**
	 * Every file type parsed from the detail response; each one holds its own document list.
	 */
	private List<FileType> fileTypeList;
	private MeetFileAdapter mAdapter;
	/**
	 * Points at the selected type's document list, not at a copy, so flags set here change the
	 * entries in fileTypeList too.
	 */
	private List<MeetFile> meetFileList;
	private MeetDetailMode meetDetailMode;

	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_meet_file,container, false);
		 ButterKnife.inject(this, view);
		 meetFileList=new ArrayList<MeetFile>();
		 fileTypeList=new ArrayList<FileType>();
		 
		 // The adapter starts with this empty list, but meetFileList is later reassigned, so each
		 // new list must be passed in through upDate.
		 mAdapter = new MeetFileAdapter(getActivity(),meetFileList,MeetDetailActivity.instance.meetId);
		 listview.setAdapter(mAdapter);
		 listview.setDivider(null);//去掉横线
		 meetDetailMode=new MeetDetailMode(getActivity(),MeetDetailActivity.instance.meetId);
		 meetDetailMode.loadData();
		 meetDetailMode.setMeetDetailBack(this);
		 act = (MeetDetailActivity) getActivity();
		 listview.setOnGroupClickListener(new OnGroupClickListener() {
			
			@Override
			public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition,
					long id) {
				// Returning false below leaves the click unconsumed, so the list still expands or
				// collapses the group after a preview is launched.
				if(!TextUtils.isEmpty(meetFileList.get(groupPosition).getDoc_url())){
					Intent intent=new Intent(getActivity(),PiZhuScanActivity.class);
					intent.putExtra("viewUrl", meetFileList.get(groupPosition).getDoc_url());
					intent.putExtra("fileId", meetFileList.get(groupPosition).getDoc_id());
					startActivityForResult(intent, 13);
					// Records the group tapped so the result for request 13 can update that
					// document's doc_refile.
					type=1;
					pizhuGouPosition=groupPosition;
				}else{
					ToastUtil.toast(getActivity(), "不存在可预览的附件");
				}
				return false;
			}
		});
		 // The default group arrow is hidden; the adapter's image click, handled below, expands
		 // and collapses groups instead.
		 listview.setGroupIndicator(null);
		 listview.setOnChildClickListener(new OnChildClickListener() {
				
				@Override
				public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
						int childPosition, long id) {
					
					ChildFile childFile=meetFileList.get(groupPosition).getFiles().get(childPosition);
					if(!TextUtils.isEmpty(childFile.getFiles_url())){
						Intent intent=new Intent(getActivity(),PiZhuScanActivity.class);
						intent.putExtra("viewUrl", childFile.getFiles_url());
						intent.putExtra("fileId", childFile.getFiles_id());
						startActivityForResult(intent,13);
						// A child tap needs both positions so the result can reach the file inside
						// its group.
						type=2;
						pizhuGouPosition=groupPosition;
						pizhuChildPosition=childPosition;
					}else {
						ToastUtils.show("不存在可预览的附件");
					}
					return false;
				}
			});

		 
		 mAdapter.setOnImageViewClickListerner(new OnImageViewClickListerner() {
			
			@Override
			public void onImageViewClick(int position, boolean isOpen) {
				// isOpen reports the group's current state, so an open group is collapsed and a
				// closed one is expanded.
				if(isOpen){
					listview.collapseGroup(position);
				}else {
					listview.expandGroup(position);
				}
				
			}
		});
		listview.setOnScrollListener(new OnScrollListener() {
			
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				
				// When scrolling stops on the last row, the app bar's behavior is told to
				// pre-scroll by its height minus 40dp, e.g. 600px - 120px = 480px at density 3, so
				// the last rows are not left under the bar.
				if (scrollState == SCROLL_STATE_IDLE) {
					if (view.getLastVisiblePosition() == (view.getCount() - 1)) {
						CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) act.appBarLayout.getLayoutParams();
						CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();
						behavior.onNestedPreScroll(act.coordinatorLayout, act.appBarLayout, act.activityMainFrameLayout, 0, act.appBarLayout.getHeight()-dp2Px(getActivity(), 40), new int[] { 0, 0 });
					}

				}
			}

			@Override
			public void onScroll(AbsListView arg0, int arg1, int arg2,int arg3) {}
		});
		
		return view;
	}
	/**
	 * Converts dp to pixels, rounding to nearest by adding 0.5 before truncation: 40dp at density
	 * 1.5 gives 60.5, which becomes 60.
	 */
	public int dp2Px(Context mContext, float dpVal) {
		return (int) (dpVal * mContext.getResources().getDisplayMetrics().density + 0.5f);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ButterKnife.reset(this);
	}

	@OnClick({R.id.tv_join, R.id.tv_leave})
	public void onViewClicked(View view) {
		switch (view.getId()) {
		
		}
	}
	@Override
	public void meetDetailSuccess(String meetDetailBack) {
		try {
			
			JSONObject obj=new JSONObject(meetDetailBack);
			JSONObject body=obj.getJSONObject("body");
			JSONArray jsonArray=body.getJSONArray("filetype");
			fileTypeList.addAll(JSON.parseArray(jsonArray.toString(), FileType.class));
			if(fileTypeList.size()>0){
				//添加默认显示
				meetFileList=fileTypeList.get(0).getDoc();
				LogUtil.i("info", "-----------------meetFileList--"+meetFileList.size()+"");
				mAdapter.upDate(meetFileList);
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		if(requestCode==13){
			try {
				
				// A non-empty "content" extra means the file came back annotated. If data is null,
				// the exception is caught below and no flag changes.
				if(!StringUtils.isEmpty(data.getStringExtra("content"))){
					//返回有已经批注的内容
					if(type==1){
						// "1" marks the document as annotated; the else branch writes "0".
						meetFileList.get(pizhuGouPosition).setDoc_refile("1");
					}else if(type==2){
						meetFileList.get(pizhuGouPosition).getFiles().get(pizhuChildPosition).setFiles_refile("1");
					}
				}else {
					//返回没有批注的内容
					if(type==1){
						meetFileList.get(pizhuGouPosition).setDoc_refile("0");
					}else if(type==2){
						meetFileList.get(pizhuGouPosition).getFiles().get(pizhuChildPosition).setFiles_refile("0");
					}
				}
				// The adapter is refreshed with the same list so the changed flag is redrawn.
				mAdapter.upDate(meetFileList);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Shows the documents of the file type whose name equals title. If several types share the
	 * name, the last match is shown; if none match, the display is unchanged.
	 */
	public void getFileTypeData(String title) {
		List<MeetFile> fileList=new ArrayList<MeetFile>();
		for (int i=0;i<fileTypeList.size();i++) {
			if(title.equals(fileTypeList.get(i).getFiletypename())){
				meetFileList=fileTypeList.get(i).getDoc();
				mAdapter.upDate(meetFileList);
			}
		}
	}
	
    
}
