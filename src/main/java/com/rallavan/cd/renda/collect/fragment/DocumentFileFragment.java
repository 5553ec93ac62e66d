/*
 * Shows a paged, pull-to-refresh list of collected items, asking the model for table type "02" at
 * offset mPagerNumber. The model reports back through collectListSuccess or collectListError. A
 * success posts the JSON to the handler, which parses it, refreshes the adapter and turns
 * load-more on or off by comparing nowNewsSize with totalNewsSize. loadWay records whether the
 * pending request is the first load, a refresh or a load-more, so parsing knows whether to replace
 * or append rows. Tapping a row opens one of two viewers, and the result of request 12 updates
 * that row's flag.
 */
package com.rallavan.cd.renda.collect.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.collect.adapter.MyCollectAdapter;
import com.rallavan.cd.renda.collect.bean.MyCollect;
import com.rallavan.cd.renda.collect.mode.MyCollectMode;
import com.rallavan.cd.renda.document_manager.ScannDocumentActivity;
import com.rallavan.cd.renda.document_manager.bean.DocumentManager;
import com.rallavan.cd.renda.meet_manager.PiZhuScanActivity;
import com.rallavan.cd.renda.utils.DateUtils;
import com.rallavan.cd.renda.utils.UIControler;
import com.rallavan.cd.renda.view.XListView;
import com.rallavan.library.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DocumentFileFragment extends Fragment implements MyCollectMode.collectListsBack, XListView.IXListViewListener {
	@InjectView(R.id.read_listview)XListView mListview;
    private List<MyCollect> collectList;
	private MyCollectAdapter adapter;
	private MyCollectMode myCollectMode;
    /**
     * Set just before each request and read when its response or error arrives, so only one
     * request should be in flight at a time.
     */
    private int loadWay=0;  //0:首次加载 1:加载更多 2:刷新
    private int PiZhuPosition=0;
    private int totalNewsSize=0; //列表总数
    private int nowNewsSize=0;   //已加载的数量
    private int mPagerNumber=0;    //分页查询起始偏移
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view=inflater.inflate(R.layout.fragement_read, container, false);
		ButterKnife.inject(this,view);
		collectList=new ArrayList<MyCollect>();
		mListview.setXListViewListener(this);
		mListview.setPullRefreshEnable(true);    //刷新
		mListview.setPullLoadEnable(true);     //加载更多
		adapter=new MyCollectAdapter(getActivity(), collectList);
		mListview.setAdapter(adapter);
		mListview.setDivider(null);
		mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
				// The click position is one ahead of the collectList index, so position 1 maps to
				// index 0. The index is kept so onActivityResult can update the same row.
				PiZhuPosition=position-1;
				// TABLETYPE "01" opens the annotation viewer for a result; any other type opens
				// the document viewer without expecting a result.
				if(collectList.get(PiZhuPosition).getTABLETYPE().equals("01")){
					Intent intent=new Intent(getActivity(),PiZhuScanActivity.class);
					intent.putExtra("viewUrl", collectList.get(PiZhuPosition).getURL());
					intent.putExtra("fileId", collectList.get(PiZhuPosition).getFILEID());
					startActivityForResult(intent, 12);
				}else{
					Bundle bundle=new Bundle();
					DocumentManager document=new DocumentManager();
					document.setDocid(collectList.get(PiZhuPosition).getFILEID());
					document.setDocname(collectList.get(PiZhuPosition).getTITLE());
					document.setFilepath(collectList.get(PiZhuPosition).getURL());
					bundle.putSerializable("document",document);
					UIControler.intentActivity(getActivity(), ScannDocumentActivity.class,bundle, false);
				}
			}
		});
		myCollectMode=new MyCollectMode(getActivity());
		myCollectMode.setTabletype("02");
		//设置分页查询参数
		myCollectMode.setmPagerNumber(mPagerNumber);
		myCollectMode.loadData();
		myCollectMode.setCollectListBack(this);
		mListview.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				//滚动时到了最底部也可以加载更多
				if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE &&
						view.getLastVisiblePosition() == view.getCount() - 1) {
					// For example, with 10 of 25 rows loaded, reaching the bottom starts another
					// page; once all 25 are loaded, load-more is switched off.
					if(nowNewsSize<totalNewsSize) {
						mListview.startLoadMore();
					}else{
						mListview.setPullLoadEnable(false);
					}
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

			}
		});
		return view;
	}

	@Override
	public void collectListSuccess(String json) {
		Message message = handler.obtainMessage();
		message.obj =json;
		// The JSON is handed to the handler after a 300 ms delay rather than parsed right away.
		handler.sendMessageDelayed(message, 300);
	}

	private boolean parseListJson(String json) {
		// A first load or refresh replaces the list and resets the loaded count; a load-more
		// appends to it.
		if(loadWay==2||loadWay==0){
			nowNewsSize=0;
			mListview.setRefreshTime(DateUtils.getStringDate());
			if(collectList.size()>0){
				collectList.clear();
				adapter.notifyDataSetChanged();
			}
		}
		try {
			JSONObject objectJSON = new JSONObject(json);
			JSONObject body = objectJSON.getJSONObject("body");
			JSONObject list = body.getJSONObject("list");
			// "total" arrives as a string and is the full count on the server, not the size of
			// this page.
			totalNewsSize=Integer.valueOf(list.getString("total"));
			JSONArray array = list.getJSONArray("rows");
			collectList.addAll(JSON.parseArray(array.toString(), MyCollect.class));
			// Counts rows actually received, so a short last page still ends paging correctly.
			nowNewsSize+=array.length();
			return true;
		} catch (JSONException e) {
			e.printStackTrace();
			return false;
		}

	}

	@Override
	public void collectListError() {
		if(loadWay==1){
			mListview.stopLoadMore();
			// Rolls back the +10 from onLoadMore so the next load-more asks for the same page
			// again, for example 20 back to 10.
			mPagerNumber-=10;
		}
		if(loadWay==2||loadWay==0){
			mPagerNumber=0;
			mListview.stopRefresh();
			adapter.clear();
			collectList.clear();
		}
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(requestCode==12){
			try {
				// A missing or empty "content" sets the flag to "0", any text sets it to "1". A
				// null data Intent throws and lands in the catch.
				if(StringUtils.isEmpty(data.getStringExtra("content"))){
					collectList.get(PiZhuPosition).setFILES_REFILE("0");
				}else{
					collectList.get(PiZhuPosition).setFILES_REFILE("1");
				}
				adapter.upData(collectList);
			} catch (Exception e) {
				try {
					e.printStackTrace();
				} catch (Exception e1) {
					e1.printStackTrace();
				}
			}
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Drops any delayed parse still queued so it cannot touch list views after ButterKnife
		// resets them.
		handler.removeCallbacksAndMessages(null);
		ButterKnife.reset(this);
	}

	private Handler handler=new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// If parsing fails, the list is left as it was and only the loading indicators are
			// stopped.
			if(parseListJson(msg.obj.toString())){
				adapter.upData(collectList);
				adapter.notifyDataSetChanged();
				if(nowNewsSize<totalNewsSize){
					mListview.setPullLoadEnable(true);
					mListview.setFooterViewVisibility(View.VISIBLE);
				}else{
					mListview.setPullLoadEnable(false);
				}
				mListview.setPullRefreshEnable(true);
			}
			mListview.stopLoadMore();
			mListview.stopRefresh();
		}
	};

	/**
	 * 刷新 调用接口
	 */
	@Override
	public void onRefresh() {
		// A refresh always restarts paging from offset 0.
		mPagerNumber=0;
		myCollectMode.setmPagerNumber(mPagerNumber);
		loadWay=2;
		myCollectMode.loadData(false);
	}

	/**
	 * 加载更多
	 */
	@Override
	public void onLoadMore() {
		// Pages are 10 rows, so offsets go 0, 10, 20 and so on.
		mPagerNumber+=10;
		myCollectMode.setmPagerNumber(mPagerNumber);
		loadWay=1;
		myCollectMode.loadData(false);
	}
}
