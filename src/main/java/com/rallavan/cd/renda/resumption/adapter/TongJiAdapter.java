/*
 * Draws one bar per category, showing the category name, its count, and a bar whose width grows
 * with the count as a share of a grand total. That total comes from setDutiescount, which stores
 * the string and refreshes the list, so the bars are scaled against the latest total. Any failure
 * while binding is caught and printed, and the row is still returned.
 */
package com.rallavan.cd.renda.resumption.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.base.THBaseAdapter;
import com.rallavan.cd.renda.resumption.bean.CategoryStatistic;
import com.rallavan.cd.renda.utils.DensityManagerUtils;

import java.util.List;

/**
 * 类型统计adapter
 */

public class TongJiAdapter extends THBaseAdapter<CategoryStatistic> {
    /**
     * Bar colour table; only its first entry is read.
     */
    private int[] colorsResource = new int[]{0xfff1740e};
    /**
     * Grand total as a string, parsed as the divisor for every bar; if it is unset or not a
     * number, the outer catch skips the rest of the binding.
     */
    private String dutiescount;

    public void setDutiescount(String dutiescount) {
        this.dutiescount = dutiescount;
        notifyDataSetChanged();
    }

    public TongJiAdapter(Context context, List<CategoryStatistic> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_type_static, parent, false);
        ViewHolder viewHolder = (ViewHolder) view.getTag();
        if (viewHolder == null) {
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        }
        try {
            int max = Integer.valueOf(dutiescount);
            CategoryStatistic categoryStatistic = getList().get(position);
            viewHolder.mTvType.setText(categoryStatistic.getName() + " :");
            viewHolder.mTvNumber.setText(categoryStatistic.getDelcount());
            // Space left for the bar, in dp, after reserving 220 dp of the screen width for the
            // labels.
            int width = (int) (DensityManagerUtils.getScreenWithDp(getContext()) - 220);

            int progress = 0;
            try {
                // Integer math in dp, e.g. width 140, count 3 and total 10 gives 420 / 10 = 42 dp.
                // A total of 0 or a non-numeric count throws here and leaves progress at 0.
                progress = width * Integer.valueOf(categoryStatistic.getDelcount()) / max;
                // A nonzero count that rounds down to 0 dp still gets a 1 dp sliver so it differs
                // from an empty category.
                if (Integer.valueOf(categoryStatistic.getDelcount()) > 0 && progress==0){
                    progress = 1;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewHolder.viewProgress.getLayoutParams();
            // The dp result is converted to pixels before it is applied as the bar width.
            layoutParams.width = DensityManagerUtils.dp2px(getContext(), progress);
            viewHolder.viewProgress.setLayoutParams(layoutParams);

            // The cast assumes the bar's background is a GradientDrawable; otherwise the outer
            // catch handles the exception.
            int color = colorsResource[0];
            ((GradientDrawable) viewHolder.viewProgress.getBackground()).setColor(color);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }

    class ViewHolder {
        private TextView mTvType;
        private TextView mTvNumber;
        private ImageView viewProgress;

        public ViewHolder(View view) {
            mTvType = view.findViewById(R.id.tv_type_name);
            mTvNumber = view.findViewById(R.id.tv_type_num3);
            viewProgress = view.findViewById(R.id.view_progress);
        }
    }
}
