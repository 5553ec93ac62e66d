/*
 * Draws one card per vote item, showing its number, its content, the count for each option, a
 * colored result line and attendance figures. Blank result, not-voting, expected and present
 * fields are replaced with placeholders or zero. The three option labels switch between two
 * wordings depending on votetype.
 */
package com.rallavan.cd.renda.meet_manager.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.base.THBaseAdapter;
import com.rallavan.cd.renda.meet_manager.bean.VoteResult;
import com.rallavan.library.utils.StringUtils;

import java.util.List;

public class VoteResultAdapter extends THBaseAdapter<VoteResult> {
    public VoteResultAdapter(Context context, List<VoteResult> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_vote_result, parent, false);
        ViewHolder1 holder = (ViewHolder1) convertView.getTag();
        if (holder == null) {
            holder = new ViewHolder1(convertView);
            convertView.setTag(holder);
        }
        VoteResult voteResult = getList().get(position);
        // Java evaluates this from left to right, so position + 1 is added as numbers before the
        // string is appended: position 0 shows "1、" rather than "01、".
        holder.tvPosition.setText(position + 1 + "、");
        holder.tvMeetTitel.setText(voteResult.getVotecontent());
        holder.tvAgreeNum.setText(voteResult.getAffirmativevotes());
        holder.tvDisAgreeNum.setText(voteResult.getDissentingvotes());
        holder.tvQuitNum.setText(voteResult.getVotesabstention());
        // A blank remark shows the no-result placeholder text instead of an empty line.
        if (!StringUtils.isEmpty(voteResult.getRemark())) {
            holder.tvResult.setText(voteResult.getRemark());
        } else {
            holder.tvResult.setText("暂无结果");
        }
        // Only the remarks 通过 and 过半 turn the result green; any other value, including a blank one
        // shown as the placeholder, is drawn red. An alpha of 255 is fully opaque, so this matches
        // an rgb color.
        if ("通过".equals(voteResult.getRemark()) || "过半".equals(voteResult.getRemark())) {
            holder.tvResult.setTextColor(Color.argb(255, 21, 116, 18));
        } else {
            holder.tvResult.setTextColor(Color.rgb(182, 32, 25));
        }
        // A blank not-voting count is shown as "0".
        if (!StringUtils.isEmpty(voteResult.getNotvoting())) {
            holder.tvNoNum.setText(voteResult.getNotvoting());
        } else {
            holder.tvNoNum.setText("0");
        }
        // The expected attendance is wrapped in its prefix and unit; when it is blank, the
        // fallback text uses a fixed 0 with slightly different spacing.
        if (!StringUtils.isEmpty(voteResult.getPeopletobe())) {
            holder.tvTotalNumber.setText("应到   " + voteResult.getPeopletobe() + "人");
        } else {
            holder.tvTotalNumber.setText("应到  0人");
        }
        // The number present gets the same prefix in both branches, with "0" used when the field
        // is blank.
        if (!StringUtils.isEmpty(voteResult.getPeoplenu())) {
            holder.tvShi.setText("实到   " + voteResult.getPeoplenu());
        }else {
            holder.tvShi.setText("实到   0");
        }
        // A votetype of "1" switches the three labels to the satisfaction scale; any other value,
        // and a blank value, keep the approve, oppose and abstain wording.
        if (!StringUtils.isEmpty(voteResult.getVotetype())) {
            if (voteResult.getVotetype().equals("1")) {
                holder.tvAgreeType.setText("满意");
                holder.tvDisAgreeType.setText("基本满意");
                holder.tvQuitType.setText("不满意");
            } else {
                holder.tvAgreeType.setText("赞成");
                holder.tvDisAgreeType.setText("反对");
                holder.tvQuitType.setText("弃权");
            }
        } else {
            holder.tvAgreeType.setText("赞成");
            holder.tvDisAgreeType.setText("反对");
            holder.tvQuitType.setText("弃权");
        }

        return convertView;
    }

    /**
     * Caches the card's text views by id, so that getView can fill them without searching the
     * layout again.
     */
    class ViewHolder1 {
        private TextView tvPosition;
        private TextView tvMeetTitel;
        private TextView tvAgreeNum;
        private TextView tvDisAgreeNum;
        private TextView tvQuitNum;
        private TextView tvResult;
        private TextView tvNoNum;
        private TextView tvTotalNumber;
        private ProgressBar agreeBar;
        private ProgressBar disAgreeBar;
        private ProgressBar quitBar;
        TextView tvAgreeType;
        TextView tvDisAgreeType;
        TextView tvQuitType;
        final TextView tvShi;

        public ViewHolder1(View view) {
            tvPosition = (TextView) view.findViewById(R.id.position);
            tvMeetTitel = (TextView) view.findViewById(R.id.item_vote_title);
            tvAgreeNum = (TextView) view.findViewById(R.id.tv_agree_num);
            tvDisAgreeNum = (TextView) view.findViewById(R.id.tv_disagree_num);
            tvQuitNum = (TextView) view.findViewById(R.id.tv_quit_num);
            tvResult = (TextView) view.findViewById(R.id.tv_result);
            tvNoNum = (TextView) view.findViewById(R.id.tv_no_num);
            tvTotalNumber = (TextView) view.findViewById(R.id.tv_yingdao);
            tvAgreeType = (TextView) view.findViewById(R.id.tv_agree_type);
            tvDisAgreeType = (TextView) view.findViewById(R.id.tv_disagree_type);
            tvQuitType = (TextView) view.findViewById(R.id.tv_quit_type);
            tvShi = (TextView) view.findViewById(R.id.tv_total_num);

        }

    }
}
