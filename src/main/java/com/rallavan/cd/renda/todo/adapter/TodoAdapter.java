/*
 * Supplies the day cells for the codbking calendar widget through the CaledarAdapter interface.
 * getView reuses convertView when one is given, keeping a ViewHolder in its tag, and writes the
 * day number and the chinaDay text. It colours both by the bean's mothFlag. The constructor and
 * upDate store a situation list here, and each getView call records its parent container and bean
 * in fields.
 */
package com.rallavan.cd.renda.todo.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.codbking.calendar.CaledarAdapter;
import com.codbking.calendar.CalendarBean;
import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.todo.bean.DateSituation;

import java.util.ArrayList;
import java.util.List;

public class TodoAdapter implements CaledarAdapter {
    private List<DateSituation> situationList = new ArrayList<>();
    private ViewGroup viewGroups;
    private Context context;
    private CalendarBean beans;

    public TodoAdapter(List<DateSituation> situationList, Context context){
    	this.situationList = situationList;
    	this.context = context;
    }
    
    /**
     * Only swaps the held list reference; nothing in this method redraws the cells.
     */
    public void upDate(List<DateSituation> situationList){
    	this.situationList = situationList;
    }
    
    @Override
    public View getView(View convertView, ViewGroup parentContainer, CalendarBean bean) {
        this.viewGroups = parentContainer;
        this.beans = bean;
        String moth = bean.moth +"";
        if (moth.length() == 1) {
            moth = "0" + bean.moth;
        }
        String day = bean.day +"";
        if (day.length() == 1) {
            day = "0" + bean.day;
        }
        final String todoTime = bean.year + "-" + moth + "-" +day;
        
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parentContainer.getContext()).inflate(R.layout.item_xiaomi, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.text.setText(bean.day+"");
        // A nonzero mothFlag gets a fixed light grey, rgb(222,215,215). Zero uses the
        // text_color_selector ColorStateList, so the colour follows the cell's view state.
        if(bean.mothFlag!=0){
            viewHolder.text.setTextColor(Color.rgb(222,215,215));
            viewHolder.chinaText.setTextColor(Color.rgb(222,215,215));
        }else {
            ColorStateList csl=(ColorStateList) context.getResources().getColorStateList(R.color.text_color_selector);
            viewHolder.text.setTextColor(csl);
            viewHolder.chinaText.setTextColor(csl);
        }
        viewHolder.chinaText.setText(bean.chinaDay);
        return convertView;
    }
    
        private void setPostionClicked(){
        }

    class ViewHolder {
        private TextView text;
        private TextView chinaText;

        public ViewHolder(View view) {
	            text = (TextView) view.findViewById(R.id.text);
	            chinaText = (TextView) view.findViewById(R.id.chinaText);
        }
    }


    }
