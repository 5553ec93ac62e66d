/*
 * Fills one ListView row per to-do item and reuses row views through a ViewHolder stored as each
 * view's tag. A row shows the title, a type label picked from the type code, the date and time
 * joined by a space, the releasing unit, and an unread marker.
 */
package com.rallavan.cd.renda.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.base.THBaseAdapter;
import com.rallavan.cd.renda.todo.bean.ToDoThing;

import java.util.List;

/**
 * 待办事项列表
 */
public class TodoAdapter extends THBaseAdapter<ToDoThing> {

    public TodoAdapter(Context context, List<ToDoThing> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A row is inflated only when no recycled view is passed in. Otherwise the holder is read
        // back from the tag set here, so every row view must carry one.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_todo, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        ToDoThing toDoThing = getList().get(position);
        viewHolder.tvTodoTitle.setText(toDoThing.getTodotitle());
        //01通知 02会议 03用车
        if ("01".equals(toDoThing.getTodotype())) {
            viewHolder.tvTodoType.setText("通知");
        } else if ("02".equals(toDoThing.getTodotype())) {
            viewHolder.tvTodoType.setText("会议");
        } else if ("03".equals(toDoThing.getTodotype())) {
            viewHolder.tvTodoType.setText("用车");
        } else {
            // An unknown code clears the label. Without this, a recycled row would keep showing
            // the previous item's type.
            viewHolder.tvTodoType.setText("");
        }
        // String concatenation prints a null date or time as "null".
        viewHolder.tvTodoTime.setText(toDoThing.getTododate() + " " + toDoThing.getTodotime());
        viewHolder.tvTodoUnit.setText(toDoThing.getReleaseUnit());
        // The marker shows only when isread is "0". INVISIBLE is used rather than GONE, so the
        // marker keeps its space and the row layout does not shift.
        viewHolder.imgTodoUnread.setVisibility("0".equals(toDoThing.getIsread()) ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }

    /**
     * Caches the five child views, so findViewById runs only once for each inflated row.
     */
    class ViewHolder {
        private TextView tvTodoTitle;
        private TextView tvTodoType;
        private TextView tvTodoTime;
        private TextView tvTodoUnit;
        private ImageView imgTodoUnread;

        public ViewHolder(View view) {
            tvTodoTitle = (TextView) view.findViewById(R.id.tv_todo_title);
            tvTodoType = (TextView) view.findViewById(R.id.tv_todo_type);
            tvTodoTime = (TextView) view.findViewById(R.id.tv_todo_time);
            tvTodoUnit = (TextView) view.findViewById(R.id.tv_todo_unit);
            imgTodoUnread = (ImageView) view.findViewById(R.id.img_todo_unread);
        }
    }
}
