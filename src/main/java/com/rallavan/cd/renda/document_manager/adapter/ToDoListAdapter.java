package com.rallavan.cd.renda.document_manager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.base.THBaseAdapter;
import com.rallavan.cd.renda.document_manager.bean.ToDo;

import java.util.List;

public class ToDoListAdapter extends THBaseAdapter<ToDo> {
    public ToDoListAdapter(Context context, List<ToDo> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Both branches fill the same three fields; only the inflated layout and holder class
        // differ.
        if (getItemViewType(position) == 0) {
            if (convertView == null) {
                convertView = LayoutInflater.from(this.getContext()).inflate(R.layout.item_banjian, parent, false);
            }
            ViewHoder viewHoder = (ViewHoder) convertView.getTag();
            if (viewHoder == null) {
                viewHoder = new ViewHoder(convertView);
                convertView.setTag(viewHoder);
            }
            ToDo todo = this.getList().get(position);
            // Keeps the first ten characters of transacttime; a value shorter than ten characters
            // makes substring throw StringIndexOutOfBoundsException.
            viewHoder.tvMeetTime.setText(todo.getTransacttime().substring(0, 10));
            viewHoder.tvMeetName.setText(todo.getOpinions());
            viewHoder.tvMeetPerson.setText("办理人: " + todo.getTransactor());
        } else if (getItemViewType(position) == 1) {
            if (convertView == null) {
                convertView = LayoutInflater.from(this.getContext()).inflate(R.layout.item_banjian_normal, parent, false);
            }
            ViewHoder2 viewHoder2 = (ViewHoder2) convertView.getTag();
            if (viewHoder2 == null) {
                viewHoder2 = new ViewHoder2(convertView);
                convertView.setTag(viewHoder2);
            }
            ToDo todo = this.getList().get(position);
            viewHoder2.tvMeetTime.setText(todo.getTransacttime().substring(0, 10));
            viewHoder2.tvMeetName.setText(todo.getOpinions());
            viewHoder2.tvMeetPerson.setText("办理人: " + todo.getTransactor());
        }
        return convertView;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 gets type 0; for example, three records yield types 0, 1, 1.
        if (position == 0) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public int getViewTypeCount() {
        // Must stay at 2 and cover every value getItemViewType returns, because the list keeps a
        // separate recycle pool for each type index.
        return 2;
    }

    class ViewHoder {
        private TextView tvMeetName;
        private TextView tvMeetTime;
        private TextView tvMeetPerson;

        public ViewHoder(View view) {
            tvMeetName = (TextView) view.findViewById(R.id.tv_meet_title);
            tvMeetTime = (TextView) view.findViewById(R.id.tv_meet_time);
            tvMeetPerson = (TextView) view.findViewById(R.id.tv_meet_banliperson);
        }
    }

    /**
     * Kept as a separate class for the second layout; both holders expect the same three view ids.
     */
    class ViewHoder2 {
        private TextView tvMeetName;
        private TextView tvMeetTime;
        private TextView tvMeetPerson;

        public ViewHoder2(View view) {
            tvMeetName = (TextView) view.findViewById(R.id.tv_meet_title);
            tvMeetTime = (TextView) view.findViewById(R.id.tv_meet_time);
            tvMeetPerson = (TextView) view.findViewById(R.id.tv_meet_banliperson);
        }
    }
}
