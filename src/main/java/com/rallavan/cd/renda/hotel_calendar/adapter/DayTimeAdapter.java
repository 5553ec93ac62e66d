/*
 * Binds the DayTimeEntity list into a RecyclerView as month title rows and day or blank cells. The
 * selection is not passed in: each bind reads "start_date" and "end_date" from the
 * SharedPreferences given by SharePreferences. The caller must therefore write those keys and then
 * call notifyDataSetChanged to refresh the highlight. Taps on real day cells go to the
 * OnDayClickListener.
 */
package com.rallavan.cd.renda.hotel_calendar.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.hotel_calendar.bean.DayTimeEntity;
import com.rallavan.cd.renda.hotel_calendar.utils.SharePreferences;

import java.util.List;

/**
 * 日期选择：月份标题占一整行，其余每格一天
 */
public class DayTimeAdapter extends RecyclerView.Adapter<DayTimeAdapter.DayViewHolder> {
    private static final int TYPE_TITLE = 0;
    private static final int TYPE_DAY = 1;
    private Context context;
    private List<DayTimeEntity> list;
    /**
     * Read on every bind rather than cached, so a write followed by notifyDataSetChanged shows up
     * right away.
     */
    private SharedPreferences sp;
    private OnDayClickListener onDayClickListener;

    public interface OnDayClickListener {
        void onDayClick(DayTimeEntity day);
    }

    public DayTimeAdapter(Context context, List<DayTimeEntity> list) {
        this.context = context;
        this.list = list;
        this.sp = new SharePreferences(context).getSp();
    }

    public void setOnDayClickListener(OnDayClickListener onDayClickListener) {
        this.onDayClickListener = onDayClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        return list.get(position).isTitle() ? TYPE_TITLE : TYPE_DAY;
    }

    @Override
    public DayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Title rows and day cells use separate layouts, so their holders are never reused for
        // each other.
        int layout = viewType == TYPE_TITLE ? R.layout.item_month_time : R.layout.item_day_time;
        return new DayViewHolder(LayoutInflater.from(context).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(DayViewHolder holder, int position) {
        final DayTimeEntity entity = list.get(position);
        if (entity.isTitle()) {
            holder.tvDay.setText(entity.getYear() + "年" + entity.getMonth() + "月");
            // Title rows return early: they get no highlight and no click listener.
            return;
        }
        // Blank padding cells have day 0 and show empty text.
        holder.tvDay.setText(entity.getDay() == 0 ? "" : String.valueOf(entity.getDay()));
        // 已选的开始、结束日期及其间的日期高亮
        int start = sp.getInt("start_date", 0);
        int end = sp.getInt("end_date", -1);
        int date = entity.getDate();
        // A day is highlighted if it equals start or end, or lies strictly between them while end
        // > 0. Before any pick (start 0, end -1) nothing matches; with only a start chosen, only
        // that day lights up. The day != 0 test keeps blank cells out, since their yyyyMM00 value
        // could fall inside a range.
        boolean chosen = entity.getDay() != 0 && (date == start || date == end || (date > start && end > 0 && date < end));
        holder.tvDay.setBackgroundColor(chosen ? context.getResources().getColor(R.color.appRedStyle) : Color.TRANSPARENT);
        holder.tvDay.setTextColor(chosen ? Color.WHITE : context.getResources().getColor(R.color.default_font_color));
        // Blank cells get a null listener, so a recycled holder does not keep a listener from an
        // earlier day.
        holder.itemView.setOnClickListener(entity.getDay() == 0 ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDayClickListener != null) {
                    onDayClickListener.onDayClick(entity);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class DayViewHolder extends RecyclerView.ViewHolder {
        TextView tvDay;

        DayViewHolder(View itemView) {
            super(itemView);
            tvDay = (TextView) itemView.findViewById(R.id.tv_day);
        }
    }
}
