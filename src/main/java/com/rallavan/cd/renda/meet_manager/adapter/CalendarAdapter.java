/*
 * Binds meeting records to calendar list rows. Each row shows a time range built from the call and
 * end timestamps, an attendance badge chosen from the leave code, and the meeting name. The time
 * range depends on two things: whether the meeting spans more than one day, and whether its start
 * or end day is today. Days are compared as yyyy-MM-dd strings against the moment the adapter was
 * built.
 */
package com.rallavan.cd.renda.meet_manager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.base.THBaseAdapter;
import com.rallavan.cd.renda.meet_manager.bean.MyMeet;
import com.rallavan.cd.renda.utils.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class CalendarAdapter extends THBaseAdapter<MyMeet>{
	/**
	 * Formats today in the same yyyy-MM-dd shape that DateUtils produces for the call and end
	 * days, so the days can be compared as plain strings.
	 */
	private SimpleDateFormat dateFormat= new SimpleDateFormat("yyyy-MM-dd");

	/**
	 * Captured once at construction, so "today" stays the day the adapter was created even if the
	 * list is still shown after midnight.
	 */
	private Date now = new Date();

	public CalendarAdapter(Context c,List<MyMeet> list) {
		super(c,list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated on each call and convertView is not used, so the tag read below is
		// null and a holder is built every time.
		View view = LayoutInflater.from(getContext()).inflate(R.layout.item_calendar_meet, parent, false);
		ViewHoder viewHoder = (ViewHoder) view.getTag();

		if (viewHoder == null) {
			viewHoder = new ViewHoder(view);
			view.setTag(viewHoder);
		}
		MyMeet myMeet = getList().get(position);
		// Only the first row shows the divider line; every later row hides it.
		if (position == 0) {
			viewHoder.viewLinee.setVisibility(View.VISIBLE);
		}else{
			viewHoder.viewLinee.setVisibility(View.GONE);
		}

		viewHoder.tvStartTime.setText(myMeet.getCADATE());
		// Both timestamps are cut to their day part so the branches below can tell single-day
		// meetings from ones that cross midnight.
		String calldate = DateUtils.strToDateStr(myMeet.getCALLDATE(),"yyyy-MM-dd HH:mm:ss","yyyy-MM-dd");
		String enddate = DateUtils.strToDateStr(myMeet.getENDDATE(),"yyyy-MM-dd HH:mm:ss","yyyy-MM-dd");
		// Same day: a call at 09:00 and an end at 17:30 render as "MM-dd 09:00 - MM-dd 17:30",
		// with the day filled in on both sides.
		if (calldate.equals(enddate)){
			//如果开始跟结束时间是同一天将不进行跨天提示
			viewHoder.tvStartTime.setText(DateUtils.strToDateStr(myMeet.getCALLDATE(),"yyyy-MM-dd HH:mm:ss","MM-dd HH:mm")
					+" - "+DateUtils.strToDateStr(myMeet.getENDDATE(),"yyyy-MM-dd HH:mm:ss","MM-dd HH:mm"));
			//如果不是同一天
		}else if(!calldate.equals(enddate) && calldate.equals(dateFormat.format(now))){
			// Crosses days and starts today: the range runs from the start time to 23:59 of the
			// start day, e.g. a start at 20:00 gives "MM-dd 20:00 - MM-dd 23:59".
			viewHoder.tvStartTime.setText(DateUtils.strToDateStr(myMeet.getCALLDATE(),"yyyy-MM-dd HH:mm:ss","MM-dd HH:mm")
			+" - "+DateUtils.strToDateStr(myMeet.getCALLDATE(),"yyyy-MM-dd HH:mm:ss","MM-dd")+" 23:59");

		}else if (!calldate.equals(enddate) && enddate.equals(dateFormat.format(now))){

			// Crosses days and ends today: the range runs from 00:00 of the end day to the end
			// time.
			viewHoder.tvStartTime.setText(DateUtils.strToDateStr(myMeet.getENDDATE(),"yyyy-MM-dd HH:mm:ss","MM-dd")
			+" 00:00 - "+DateUtils.strToDateStr(myMeet.getENDDATE(),"yyyy-MM-dd HH:mm:ss","MM-dd HH:mm"));

		}else{
			// Crosses days and neither end falls on today: the row shows the whole end day, 00:00
			// to 23:59, both taken from the end date.
			viewHoder.tvStartTime.setText(DateUtils.strToDateStr(myMeet.getENDDATE(),"yyyy-MM-dd HH:mm:ss","MM-dd")
			+" 00:00 - "+DateUtils.strToDateStr(myMeet.getENDDATE(),"yyyy-MM-dd HH:mm:ss","MM-dd")+" 23:59");
		}


		// Codes 0 and anything unknown hide the badge, 1 shows attended, 2 pending and 3 on leave.
		// A null code throws on equals, and the catch then leaves both state views as the layout
		// inflated them.
		try{
			//出席与否
			if (myMeet.getISLEAVE().equals("0")){
				viewHoder.tvState.setVisibility(View.GONE);
				viewHoder.imgState.setVisibility(View.GONE);
			}else if(myMeet.getISLEAVE().equals("1")){
				viewHoder.tvState.setVisibility(View.VISIBLE);
				viewHoder.imgState.setVisibility(View.VISIBLE);
				viewHoder.tvState.setText("已参会");
				viewHoder.imgState.setImageResource(R.mipmap.jiao3);
			}else if(myMeet.getISLEAVE().equals("2")){
				viewHoder.tvState.setVisibility(View.VISIBLE);
				viewHoder.imgState.setVisibility(View.VISIBLE);
				viewHoder.tvState.setText("待处理");
				viewHoder.imgState.setImageResource(R.mipmap.jiao2);
			}else if(myMeet.getISLEAVE().equals("3")){
				viewHoder.tvState.setVisibility(View.VISIBLE);
				viewHoder.imgState.setVisibility(View.VISIBLE);
				viewHoder.tvState.setText("已请假");
				viewHoder.imgState.setImageResource(R.mipmap.jiao1);
			}else{
				viewHoder.tvState.setVisibility(View.GONE);
				viewHoder.imgState.setVisibility(View.GONE);
			}
		}catch (Exception e){
			e.printStackTrace();
		}
		//会议名称
		viewHoder.tvContent.setText(myMeet.getMEETNAME());
		return view;
	}

	/**
	 * Holds the row's views, looked up once by id and stored as the row's tag.
	 */
	class ViewHoder{
		private TextView tvStartTime;
		private TextView tvEndTime;
		private TextView tvState;
		private TextView tvContent;
		private ImageView imgState;
		private View viewLinee;
		public ViewHoder(View view) {
			tvStartTime = (TextView) view.findViewById(R.id.start_time);
			tvEndTime = (TextView) view.findViewById(R.id.end_time);
			tvState = (TextView) view.findViewById(R.id.state);
			tvContent = (TextView) view.findViewById(R.id.tv_meetName);
			imgState = (ImageView) view.findViewById(R.id.img_state);
			viewLinee = view.findViewById(R.id.view_line);
		}
	}
}
