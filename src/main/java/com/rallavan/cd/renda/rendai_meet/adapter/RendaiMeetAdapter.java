/*
 * Lists the agenda items of a people's congress meeting. Each row shows time, title, place and an
 * optional seat, plus a foldable detail area with content, remark, contact, transport and reminder
 * time. A row can toggle its details by flipping the item's fold flag, ask for leave through a
 * reason dialog and AskForLeaveMode, or set a reminder through a choice dialog and SetRemindMode.
 * The adapter itself is the callback for both requests, and clickPosition records which row
 * started the request so the success handler updates that item and redraws. Optional lines go
 * through showOrGone, which hides any line whose value is empty.
 */
package com.rallavan.cd.renda.rendai_meet.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.base.THBaseAdapter;
import com.rallavan.cd.renda.rendai_meet.RenDaiMeetActivity;
import com.rallavan.cd.renda.rendai_meet.bean.RenDaiMeet;
import com.rallavan.cd.renda.rendai_meet.mode.AskForLeaveMode;
import com.rallavan.cd.renda.rendai_meet.mode.SetRemindMode;
import com.rallavan.cd.renda.utils.ToastUtils;
import com.rallavan.library.utils.StringUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 人代会日程：时间、地点、座位，展开看内容、联系人和乘车，可请假、设提醒
 */
public class RendaiMeetAdapter extends THBaseAdapter<RenDaiMeet> implements AskForLeaveMode.AskForLeaveBack, SetRemindMode.SetRemindBack {
    /** 提前提醒的选项和对应的分钟数 */
    private static final String[] REMIND_NAMES = {"提前15分钟", "提前30分钟", "提前1小时", "提前1天"};
    /**
     * Matches REMIND_NAMES by index: 15, 30, 60 for one hour, and 1440 = 24 × 60 for one day. The
     * chosen number is sent as a string.
     */
    private static final int[] REMIND_MINUTES = {15, 30, 60, 1440};
    /**
     * Set on each leave or reminder tap and read by both success handlers, so a reply updates the
     * row tapped most recently.
     */
    private int clickPosition = 0;

    public RendaiMeetAdapter(Context context, List<RenDaiMeet> list) {
        super(context, list);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new view and holder are inflated on every call and convertView is ignored, so no state
        // from another row can leak into this one.
        convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_rendai_meet, parent, false);
        ViewHolder holder = new ViewHolder(convertView);
        // final so that the click listeners below act on this row's item.
        final RenDaiMeet meet = getList().get(position);
        holder.tvTime.setText(meet.getTime());
        holder.tvTitle.setText(meet.getAgendatitle());
        holder.tvAddr.setText("地点：" + meet.getMeetaddr());
        showOrGone(holder.tvSeat, "座位：", meet.getSeatcode());
        holder.tvContent.setText(meet.getAgendacontent());
        showOrGone(holder.tvRemark, "备注：", meet.getRemark());
        // With no linkman the whole line is hidden, even if a phone is present. Otherwise it reads
        // as the name, two spaces, then the phone.
        showOrGone(holder.tvLinkman, "联系人：", StringUtils.isEmpty(meet.getLinkman()) ? "" : meet.getLinkman() + "  " + meet.getLingmanphone());
        // The line is hidden when vehiclenum is empty. Otherwise it joins number, code in
        // full-width brackets, depart time, depart address and the word for "set out".
        showOrGone(holder.tvVehicle, "乘车：", StringUtils.isEmpty(meet.getVehiclenum()) ? "" : meet.getVehiclenum() + "（" + meet.getVehiclecode() + "）"
                + meet.getDeparttime() + " " + meet.getDepartaddr() + "出发");
        showOrGone(holder.tvRemindTime, "提醒时间：", meet.getRemindtime());
        // 已请假的不再显示请假按钮
        boolean isLeave = "1".equals(meet.getLeavestates());
        holder.tvLeaveState.setVisibility(isLeave ? View.VISIBLE : View.GONE);
        holder.tvAskLeave.setVisibility(isLeave ? View.GONE : View.VISIBLE);
        // isFold为true时展开详情
        holder.liDetail.setVisibility(meet.isFold() ? View.VISIBLE : View.GONE);
        holder.tvFold.setText(meet.isFold() ? "收起详情" : "展开详情");
        holder.tvFold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getView reads the flag on every draw, so flipping it and notifying redraws the
                // row with details shown or hidden.
                meet.setIsFold(!meet.isFold());
                notifyDataSetChanged();
            }
        });
        holder.tvAskLeave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is stored before the dialog opens. Cancelling the dialog leaves it
                // set, and no request is sent.
                clickPosition = position;
                leaveDialog(meet);
            }
        });
        holder.tvRemind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickPosition = position;
                remindDialog(meet);
            }
        });
        return convertView;
    }

    /**
     * The line is hidden when StringUtils.isEmpty reports the value empty; otherwise it is shown
     * as the label followed by the value.
     */
    private static void showOrGone(TextView textView, String label, String value) {
        if (StringUtils.isEmpty(value)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(label + value);
        }
    }

    /**
     * 填写请假事由后提交请假
     */
    private void leaveDialog(final RenDaiMeet meet) {
        // The reason is read only when the submit button is pressed, and no length check is made
        // on it here.
        final EditText edtReason = new EditText(getContext());
        edtReason.setHint("请填写请假事由");
        new AlertDialog.Builder(getContext())
                .setTitle("请假：" + meet.getAgendatitle())
                .setView(edtReason)
                .setNegativeButton("取消", null)
                .setPositiveButton("提交", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The delegate name and delegation code and name come from the static
                        // RenDaiMeetActivity.instance, so that activity must have set instance
                        // before submit is pressed.
                        RenDaiMeetActivity activity = RenDaiMeetActivity.instance;
                        AskForLeaveMode askForLeaveMode = new AskForLeaveMode(getContext(), meet.getAgendaid(), activity.DelidName,
                                edtReason.getText().toString(), meet.getAgendatype(), activity.delegationcode, activity.delegationname);
                        askForLeaveMode.setAskForLeaveBack(RendaiMeetAdapter.this);
                        askForLeaveMode.loadData();
                    }
                }).show();
    }

    /**
     * 选择提前多久提醒
     */
    private void remindDialog(final RenDaiMeet meet) {
        new AlertDialog.Builder(getContext())
                .setTitle("日程提醒")
                .setItems(REMIND_NAMES, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which indexes REMIND_MINUTES. For example, the third choice (which = 2)
                        // sends "60" together with the item's agenda id and begin time.
                        SetRemindMode setRemindMode = new SetRemindMode(getContext(), meet.getAgendaid(),
                                String.valueOf(REMIND_MINUTES[which]), meet.getBegintime());
                        setRemindMode.setSetRemindBack(RendaiMeetAdapter.this);
                        setRemindMode.loadData();
                    }
                }).show();
    }

    @Override
    public void askForLeaveSuccess(String resultDatas) {
        // The reply must carry message and code. The message is toasted whatever the outcome, and
        // only code "1" changes the row. A missing key raises JSONException, which is only
        // printed.
        try {
            JSONObject object = new JSONObject(resultDatas);
            ToastUtils.show(object.getString("message"));
            if (object.getString("code").equals("1")) {
                // Marking the item as on leave makes getView show the leave state and hide the
                // leave button on redraw.
                getList().get(clickPosition).setLeavestates("1");
                notifyDataSetChanged();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setReminSuccess(String resultDatas) {
        try {
            JSONObject object = new JSONObject(resultDatas);
            ToastUtils.show(object.getString("message"));
            if (object.getString("code").equals("1")) {
                // The reminder time comes from body.remindtime in the reply. Storing it lets
                // showOrGone display the reminder line.
                getList().get(clickPosition).setRemindtime(object.getJSONObject("body").getString("remindtime"));
                notifyDataSetChanged();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * A non-static inner holder, created fresh in each getView and never kept as a tag.
     */
    class ViewHolder {
        private TextView tvTime;
        private TextView tvLeaveState;
        private TextView tvTitle;
        private TextView tvAddr;
        private TextView tvSeat;
        private LinearLayout liDetail;
        private TextView tvContent;
        private TextView tvRemark;
        private TextView tvLinkman;
        private TextView tvVehicle;
        private TextView tvRemindTime;
        private TextView tvFold;
        private TextView tvAskLeave;
        private TextView tvRemind;

        public ViewHolder(View view) {
            tvTime = (TextView) view.findViewById(R.id.tv_agenda_time);
            tvLeaveState = (TextView) view.findViewById(R.id.tv_leave_state);
            tvTitle = (TextView) view.findViewById(R.id.tv_agenda_title);
            tvAddr = (TextView) view.findViewById(R.id.tv_agenda_addr);
            tvSeat = (TextView) view.findViewById(R.id.tv_seat);
            liDetail = (LinearLayout) view.findViewById(R.id.li_detail);
            tvContent = (TextView) view.findViewById(R.id.tv_agenda_content);
            tvRemark = (TextView) view.findViewById(R.id.tv_remark);
            tvLinkman = (TextView) view.findViewById(R.id.tv_linkman);
            tvVehicle = (TextView) view.findViewById(R.id.tv_vehicle);
            tvRemindTime = (TextView) view.findViewById(R.id.tv_remind_time);
            tvFold = (TextView) view.findViewById(R.id.tv_fold);
            tvAskLeave = (TextView) view.findViewById(R.id.tv_ask_leave);
            tvRemind = (TextView) view.findViewById(R.id.tv_remind);
        }
    }
}
