package com.rallavan.cd.renda.todo.adapter;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.base.THBaseAdapter;
import com.rallavan.cd.renda.todo.bean.ToDoThing;
import com.rallavan.cd.renda.utils.LogUtil;

import java.util.List;

public class TodoSearchAdapter extends THBaseAdapter<ToDoThing> {
private String inputName = "";

    public TodoSearchAdapter(Context context, List<ToDoThing> list) {
        super(context, list);
    }
    
    /**
     * 赋值搜索关键字
     * 
     * @param name
     *            搜索关键字
     */
    public void setRedSearch(String name) {
        // name must be non-null, because getView passes it to contains and indexOf.
        inputName = name;
        notifyDataSetChanged();
    }
//加载数据显示
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LogUtil.i("info", "----------------getView------");
        convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_news_search, parent, false);
        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        if (viewHolder == null) {
        	viewHolder = new ViewHolder(convertView);
        	convertView.setTag(viewHolder);
        }
        ToDoThing m = getList().get(position);
        // Splits the title around its first match. For title abcde and keyword cd, the index is 2,
        // which gives ab, then cd inside the red underline, then e. An empty keyword matches at 0
        // with length 0, so the whole title lands in the tail and nothing is marked.
        if (m.getTodotitle() != null && m.getTodotitle().contains(inputName)) {
            int statrtIndex = m.getTodotitle().indexOf(inputName);
            int inputLength = inputName.length();
            String fontWhitr = m.getTodotitle().substring(0, statrtIndex);
            Spanned fromHtml = Html.fromHtml(fontWhitr + "<u><font color=#FF0000>"
                + m.getTodotitle().substring(statrtIndex, statrtIndex + inputLength) + "</font></u>"
                + m.getTodotitle().substring(statrtIndex + inputLength, m.getTodotitle().length()));
        viewHolder.tvMeetTitel.setText(fromHtml);
		}else{
			viewHolder.tvMeetTitel.setText(m.getTodotitle());
		}
        return convertView;
    }
    
    class ViewHolder {
        private TextView tvMeetTitel;
        private TextView tvType;
        
        public ViewHolder(View view) {
        	tvMeetTitel = (TextView) view.findViewById(R.id.tv_name);
        	tvType = (TextView) view.findViewById(R.id.tv_type);
		}
    }
    }
