/*
 * Shows collected items by title in a search result list, underlining the first match of the
 * current search text in red; setRedSearch stores the query and redraws the list so getView can
 * mark each title again.
 */
package com.rallavan.cd.renda.collect.adapter;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.base.THBaseAdapter;
import com.rallavan.cd.renda.collect.bean.MyCollect;

import java.util.List;

public class CollectSearchAdapter extends THBaseAdapter<MyCollect> {

	/**
	 * Starts empty, so before any search every non-null title passes contains and the markup wraps
	 * an empty span at index 0.
	 */
	private String inputName="";
	public CollectSearchAdapter(Context context, List<MyCollect> list) {
		super(context, list);
	}
	public void setRedSearch(String inputName){
		this.inputName=inputName;
		notifyDataSetChanged();
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh row is inflated on every call, so its tag is always null and a new holder is
		// built each time.
		convertView= LayoutInflater.from(getContext()).inflate(R.layout.item_news_search, parent, false);
		ViewHolder  holder=(ViewHolder) convertView.getTag();
		if(holder==null){
			holder=new ViewHolder(convertView);
			convertView.setTag(holder);
		}
		MyCollect meets=(MyCollect) getList().get(position);
		if(meets.getTITLE()!=null&&
				meets.getTITLE().contains(inputName)){
			// Example: title "Annual report" and query "report" give editStart 7 and editEnd 13,
			// so only "report" is wrapped in the underline and colour tags.
			int editStart=meets.getTITLE().indexOf(inputName);
			int editEnd=editStart+inputName.length();
			String strFill=meets.getTITLE().substring(0, editStart)+
					"<u><font color=#FF0000>" +
					meets.getTITLE().substring(editStart, editEnd)+
					"</font></u>" +
					meets.getTITLE().substring(editEnd, meets.getTITLE().length());
			Spanned result=Html.fromHtml(strFill);
			holder.tvMeetTitel.setText(result);
		}else{
			holder.tvMeetTitel.setText(meets.getTITLE());	
		}
	return convertView;
	}
	class ViewHolder{
		private TextView tvMeetTitel;
		private TextView tvType;
	public ViewHolder(View view){
		tvMeetTitel=(TextView)view.findViewById(R.id.tv_name);
		tvType=(TextView)view.findViewById(R.id.tv_type);
		}
	}

}
