package com.rallavan.cd.renda.todo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.base.THBaseAdapter;
import com.rallavan.cd.renda.todo.bean.ToDoThing;
import com.rallavan.library.utils.StringUtils;

import java.util.List;

public class ToDoCalendarAdapter extends THBaseAdapter<ToDoThing> {

    public ToDoCalendarAdapter(Context context, List<ToDoThing> list) {
        super(context, list);
    }
    
//加载数据显示
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_calendar_meet, parent, false);
        ViewHoder viewHoder = (ViewHoder) convertView.getTag();
        if (viewHoder == null) {
        	viewHoder = new ViewHoder(convertView);
        	convertView.setTag(viewHoder);
        }
        ToDoThing m = getList().get(position);
        if (position==0) {
        	viewHoder.viewLine.setVisibility(View.VISIBLE);
        }else{
        	viewHoder.viewLine.setVisibility(View.GONE);
        }
        
        String times = m.getTododate().substring(5, 10).replace("/", "-");
        if (!StringUtils.isEmpty(m.getTodotime())) {
            viewHoder.tvStartTime.setText(times + "  " + m.getTodotime());
		}else{
			String start = m.getTododate().substring(5, 16).replace("/", "-");
			String end = m.getEnddate().substring(5, 16).replace("/", "-");
	        viewHoder.tvStartTime.setText(start+"-"+end);
		}
        viewHoder.tvEndTime.setVisibility(View.GONE);
        viewHoder.tvState.setText(m.getState());
        viewHoder.tvContent.setText(m.getTodotitle());
        // state must be non-null because contains is called on it. A state containing 未 gets the
        // jiao1 icon, and every other state gets jiao3.
        if (m.getState().contains("未")) {
        	viewHoder.imgState.setImageResource(R.mipmap.jiao1);
		}else{
			viewHoder.imgState.setImageResource(R.mipmap.jiao3);
		}
        return convertView;
    }
    
    class ViewHoder {
        private TextView tvStartTime;
        private TextView tvEndTime;
        private TextView tvState;
        private TextView tvContent;
        private ImageView imgState;
        private View viewLine;
        
        public ViewHoder(View view) {
        	tvStartTime = (TextView) view.findViewById(R.id.start_time);
            tvEndTime = (TextView) view.findViewById(R.id.end_time);
            tvState = (TextView) view.findViewById(R.id.state);
            tvContent = (TextView) view.findViewById(R.id.tv_meetName);
            imgState = (ImageView) view.findViewById(R.id.img_state);
            viewLine = view.findViewById(R.id.view_line);
		}
    }
    }
