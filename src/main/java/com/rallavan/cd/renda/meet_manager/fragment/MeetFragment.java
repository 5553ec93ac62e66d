/*
 * Lists the user's meetings in an XListView with pull-to-refresh and load-more, and opens a tapped
 * meeting through openMeet. MeetListMode fetches the pages: onRefresh and onLoadMore set the page
 * offset and loadWay before each request. meetListSuccess hands the JSON to a Handler, which
 * parses it 500 ms later. parseListJson clears the list on a first load or refresh and appends
 * otherwise, counting rows received against the server's total to decide whether more can be
 * loaded. meetListError rolls the offset back or clears the list.
 */
package com.rallavan.cd.renda.meet_manager.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.meet_manager.CalendarActivity;
import com.rallavan.cd.renda.meet_manager.MeetDetailActivity;
import com.rallavan.cd.renda.meet_manager.MeetManagerActivity;
import com.rallavan.cd.renda.meet_manager.SearchHistoryActivity;
import com.rallavan.cd.renda.meet_manager.adapter.MeetManagerAdapter;
import com.rallavan.cd.renda.meet_manager.bean.MyMeet;
import com.rallavan.cd.renda.meet_manager.mode.MeetListMode;
import com.rallavan.cd.renda.rendai_meet.RenDaiMeetActivity;
import com.rallavan.cd.renda.utils.DateUtils;
import com.rallavan.cd.renda.utils.UIControler;
import com.rallavan.cd.renda.view.XListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MeetFragment extends Fragment implements MeetListMode.MeetListBack, XListView.IXListViewListener{
	
	@InjectView(R.id.topLeftFinish)
    ImageView topLeftFinish;
	@InjectView(R.id.tvTopInfo)
    TextView tvTopInfo;
	@InjectView(R.id.tvRInfo)
    ImageView tvRInfo;
    @InjectView(R.id.meet_listview)
    XListView meetListview;
    @InjectView(R.id.li_search)
    LinearLayout liSearch;
	private List<MyMeet> meetList;
	private MeetManagerAdapter adapter;
	/**
	 * 0 for the first load, 1 for load-more, 2 for pull-to-refresh; it decides whether results
	 * replace or extend meetList.
	 */
	private int loadWay = 0;
	private int totalNewsSize = 0;//总共的消息条数
	/**
	 * Rows received since the last reset; compared with totalNewsSize to tell whether pages
	 * remain.
	 */
	private int nowNewsSize = 0;
	private MeetListMode meetListMode;
	/**
	 * Row offset of the requested page, moved in steps of 10.
	 */
	private int mPagerNumber =0;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_meet,container, false);
		 ButterKnife.inject(this, view);
		 
		 tvTopInfo.setText("会议管理");
		 meetList=new ArrayList<MyMeet>();
		 meetListview.setXListViewListener(this);
		 meetListview.setPullRefreshEnable(true);
		 meetListview.setPullLoadEnable(true);
		 tvRInfo.setBackgroundResource(R.mipmap.meet_calendar);
		 adapter = new MeetManagerAdapter(getActivity(),meetList);
		 meetListview.setAdapter(adapter);
		 meetListview.setDivider(null);
		 meetListview.setOnItemClickListener(new OnItemClickListener() {
				
				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
					/**
						判断接口传入参数MEETSESSION===0  没有会期的
					 */
					
					openMeet(getActivity(), meetList.get(arg2-1));
				}
			});
		 
		 meetListMode=new MeetListMode(getActivity());
		 meetListMode.loadData();
		 meetListMode.setMeetListBack(this);
		 
		 meetListview.setOnScrollListener(new OnScrollListener() {
				
				@Override
				public void onScrollStateChanged(AbsListView view, int scrollState) {
					
					// When scrolling stops on the last row, load more if rows remain. With a total
					// of 23, 20 rows received triggers a load; after 23 are received, load-more is
					// turned off.
					if (scrollState == SCROLL_STATE_IDLE) {
						if (view.getLastVisiblePosition() == (view.getCount() - 1)) {
							if(nowNewsSize<totalNewsSize){
								meetListview.startLoadMore();
							}else {
								meetListview.setPullLoadEnable(false);
							}
						}

					}
				}

				@Override
				public void onScroll(AbsListView arg0, int arg1, int arg2,int arg3) {}
			});
		return view;
	}
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ButterKnife.reset(this);
	}

	@OnClick({R.id.li_search, R.id.topLeftFinish, R.id.tvRInfo})
	public void onViewClicked(View view) {
		switch (view.getId()) {
		case R.id.li_search:
			UIControler.intentActivity(getActivity(), SearchHistoryActivity.class,false);
			break;
		case R.id.topLeftFinish:
			MeetManagerActivity.instance.finish();
			break;
		case R.id.tvRInfo:
			UIControler.intentActivity(getActivity(), CalendarActivity.class,false);
			break;
		default:
			break;
		}
	}

	@Override
	public void meetListSuccess(String meetListBack) {
		
		 // The response is not parsed here; it is queued to the handler below with a 500 ms delay.
		 Message msg = handler.obtainMessage();
		 msg.obj=meetListBack;
	     handler.sendMessageDelayed(msg, 500);
		
	}
	private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
				// After a good parse, load-more is enabled only while fewer rows than the total
				// have arrived. After a failed parse, the list is still redrawn with whatever
				// meetList now holds.
				if(parseListJson(msg.obj.toString())){
					adapter.upData(meetList);
					adapter.notifyDataSetChanged();
					if (nowNewsSize < totalNewsSize) {
						meetListview.setPullLoadEnable(true);
						meetListview.setFooterViewVisibility(View.VISIBLE);
					} else {
						meetListview.setPullLoadEnable(false);
					}
					meetListview.setPullRefreshEnable(true);
				} else {
					adapter.upData(meetList);
					adapter.notifyDataSetChanged();
				}
                // Both the load-more and refresh indicators are stopped, whichever request ran.
                meetListview.stopLoadMore();
                meetListview.stopRefresh();
				
			} catch (Exception e) {
				e.printStackTrace();
			}
        }
    };

	/**
	 * 解析数据，并且放入meetList中
	 * 
	 * @param result
	 */
	private boolean parseListJson(String result) {

		// A first load or refresh starts over: the counter goes to zero, the refresh time is
		// stamped and old rows are dropped before the new page is added.
		if (loadWay == 2 || loadWay == 0) {
			nowNewsSize = 0;
			meetListview.setRefreshTime(DateUtils.getStringDate());
			if (meetList.size()>0) {
				meetList.clear();
			}
		}
		try {
			JSONObject jsonObj = new JSONObject(result);
			JSONObject jsonObject = jsonObj.getJSONObject("body");
			jsonObject = jsonObject.getJSONObject("data");
			
			// total is read as a string and converted; the JSON's rows array then adds its length
			// to nowNewsSize.
			totalNewsSize =Integer.valueOf(jsonObject.getString("total")) ;
			JSONArray jsonArray = jsonObject.getJSONArray("rows");
			meetList.addAll(JSON.parseArray(jsonArray.toString(), MyMeet.class));
			nowNewsSize += jsonArray.length();
		        return true;
				} catch (JSONException e) {
				e.printStackTrace();
			}
   return false;
 }
	@Override
	public void meetListError() {
		// A failed load-more steps the offset back by 10, so a retry asks for the same page again:
		// offset 20 becomes 10, and the next onLoadMore requests 20.
		if (loadWay==1) {
			mPagerNumber-=10;
			meetListview.stopLoadMore();
		}
		// A failed first load or refresh resets the offset and empties both the list and the
		// adapter.
		if (loadWay == 2||loadWay == 0) {//下拉刷新
			mPagerNumber=0;
			meetListview.stopRefresh();
			if (meetList.size()>0) {
				meetList.clear();
				adapter.clear();
			}
		}
		
		
	}
	@Override
	public void onRefresh() {
		// A refresh always restarts from offset 0 and marks loadWay 2, so the result replaces the
		// list.
		mPagerNumber =0;
		meetListMode.setmPagerNumber(mPagerNumber);
		loadWay=2;
		meetListMode.loadData(false);
	}
	@Override
	public void onLoadMore() {
		// Each load-more advances one page of 10 rows: 0, then 10, then 20.
		mPagerNumber +=10;//每页10条信息
		meetListMode.setmPagerNumber(mPagerNumber);
		loadWay=1;
		meetListMode.loadData(false);
	}

	/**
	 * 有会期的人代会打开人代会议程，其余打开会议详情（会议列表、日历共用）
	 */
	public static void openMeet(Context context, MyMeet meet) {
		Bundle bundle=new Bundle();
		// A meeting of type PC_MTP whose session is not "0" opens the congress agenda with its
		// times and session; any other meeting opens its detail by meetId. equals is called on
		// MEETTYPE and MEETSESSION, so neither may be null.
		if(meet.getMEETTYPE().equals("PC_MTP")&&!meet.getMEETSESSION().equals("0")){
			bundle.putString("MEETTIMES", meet.getMEETTIMES());
			bundle.putString("MEETSESSION", meet.getMEETSESSION());
			UIControler.intentActivity(context, RenDaiMeetActivity.class,bundle, false);
		}else{
			bundle.putString("meetId", meet.getMEETID());
			UIControler.intentActivity(context, MeetDetailActivity.class,bundle, false);
		}
	}
}
