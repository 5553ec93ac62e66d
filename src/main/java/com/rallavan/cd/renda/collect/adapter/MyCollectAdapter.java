/*
 * Shows the user's collected files as swipe rows, with an icon for annotated files, a vote icon
 * that fetches and shows vote results, and a delete button that asks the server to cancel the
 * collection. A delete click stores the row index in deletePosition and starts a
 * CanncelCollectMode request for the row's FILEID. The adapter is the request's callback, and
 * cancelSuccess later removes that stored index from the list. A vote click starts a
 * MeetVoteResultMode request, and voteResultSuccess parses the reply into a dialog.
 * currentExpandedSwipeLayout is shared by all rows so that opening one row closes the row that was
 * open before.
 */
package com.rallavan.cd.renda.collect.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.daimajia.swipe.SwipeLayout;
import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.base.THBaseAdapter;
import com.rallavan.cd.renda.collect.bean.MyCollect;
import com.rallavan.cd.renda.collect.mode.CanncelCollectMode;
import com.rallavan.cd.renda.meet_manager.adapter.VoteResultDiaAdapter;
import com.rallavan.cd.renda.meet_manager.bean.MeetVoteResult;
import com.rallavan.cd.renda.meet_manager.mode.MeetVoteResultMode;
import com.rallavan.cd.renda.utils.AlertDialogUtil;
import com.rallavan.cd.renda.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyCollectAdapter extends THBaseAdapter<MyCollect> implements MeetVoteResultMode.VoteResultMode,
        CanncelCollectMode.CancelCollectBack {
    /**
     * Request for the last vote icon clicked; it is replaced on each click.
     */
    private MeetVoteResultMode meetVoteResultMode;
    /**
     * 当前展开的SwipeLayout锁对应的View
     */
    private SwipeLayout currentExpandedSwipeLayout = null;
    private CanncelCollectMode canncelCollectMode;
    /**
     * Index saved by the last delete click; cancelSuccess reads it, so a later click before the
     * reply replaces which row gets removed.
     */
    private int deletePosition = 0;

    public MyCollectAdapter(Context context, List<MyCollect> list) {
        super(context, list);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The row is inflated anew on each call, so each swipe layout gets exactly one listener
        // below.
        convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_my_collect, parent, false);
        ViewHolder holder = (ViewHolder) convertView.getTag();
        if (holder == null) {
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        final MyCollect myCollect = (MyCollect) getList().get(position);
        // Tapping the open row's surface closes it again.
        holder.swipeLayout.setClickToClose(true);
        final ViewHolder finalHolder = holder;
        holder.swipeLayout.addSwipeListener(new SwipeLayout.SwipeListener() {
            @Override
            public void onStartOpen(SwipeLayout layout) {
                // Opening a different row closes the previously recorded one, keeping at most one
                // row open.
                if (currentExpandedSwipeLayout != null && currentExpandedSwipeLayout != layout) {
                    currentExpandedSwipeLayout.close(true);
                }
                // The separator lines show only while a row is opening or open and are hidden
                // again in onClose.
                finalHolder.view_up.setVisibility(View.VISIBLE);
                finalHolder.view_bottom.setVisibility(View.VISIBLE);
            }

            @Override
            public void onStartClose(SwipeLayout layout) {
            }

            @Override
            public void onOpen(SwipeLayout layout) {
                // The row is recorded only once fully open, not when the swipe starts.
                currentExpandedSwipeLayout = layout;
            }

            @Override
            public void onClose(SwipeLayout layout) {
                finalHolder.view_up.setVisibility(View.GONE);
                finalHolder.view_bottom.setVisibility(View.GONE);
            }

            @Override
            public void onUpdate(SwipeLayout layout, int leftOffset, int topOffset) {
            }

            @Override
            public void onHandRelease(SwipeLayout layout, float xvel, float yvel) {
            }
        });
        //删除按钮
        holder.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saved for cancelSuccess, which removes this index once the server confirms.
                deletePosition = position;
                canncelCollectMode = new CanncelCollectMode(getContext(), ((MyCollect) getList().get(position)).getFILEID());
                canncelCollectMode.loadData();
                canncelCollectMode.setCancelCollectBack(MyCollectAdapter.this);
            }
        });
        // A value of "1" means the file has annotations, so it gets the annotated PDF icon.
        if (myCollect.getFILES_REFILE().equals("1")) {
            holder.imgPdf.setImageResource(R.mipmap.pizhu_pdf);
        } else {
            holder.imgPdf.setImageResource(R.mipmap.meet_pdf);
        }
        // Only files marked "1" show the vote icon and get its click handler; for others the icon
        // is hidden.
        if (myCollect.getFILES_VOTE().equals("1")) {
            holder.imgVote.setVisibility(View.VISIBLE);
            holder.imgVote.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row's own item is captured, so the request uses the FILEID of the row
                    // whose icon was tapped.
                    meetVoteResultMode = new MeetVoteResultMode(getContext(), myCollect.getFILEID());
                    meetVoteResultMode.loadData();
                    meetVoteResultMode.setVoteResultMode(MyCollectAdapter.this);
                }
            });
        } else {
            holder.imgVote.setVisibility(View.GONE);
        }
        holder.tvMeetTitel.setText(myCollect.getTITLE());
        return convertView;
    }

    class ViewHolder {
        private TextView tvMeetTitel;
        private ImageView imgCollect;
        private ImageView imgVote;
        private ImageView imgPdf;
        private Button btnDelete;
        private SwipeLayout swipeLayout;
        private View view_up;         //swipe动作的顶部分隔线
        private View view_bottom;     //swipe动作的底部分隔线

        public ViewHolder(View view) {
            tvMeetTitel = (TextView) view.findViewById(R.id.group_file_name);
            imgVote = (ImageView) view.findViewById(R.id.iv_vote);
            imgCollect = (ImageView) view.findViewById(R.id.iv_collect);
            imgPdf = (ImageView) view.findViewById(R.id.imgLeft);
            btnDelete = (Button) view.findViewById(R.id.btn_delete);
            swipeLayout = (SwipeLayout) view.findViewById(R.id.group_swipe);
            view_up = (View) view.findViewById(R.id.view_up);
            view_bottom = (View) view.findViewById(R.id.view_bottom);
        }
    }

    //-----------------------------------------------------------------------------回调函数
    @Override
    public void voteResultSuccess(String json) {
        // The reply is read as {"body":{"data":[...]}}; a missing key or bad JSON is caught and
        // printed, and no dialog appears.
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONObject objectBody = jsonObject.getJSONObject("body");
            JSONArray jsonArray = objectBody.getJSONArray("data");
            List<MeetVoteResult> mList = new ArrayList<>();
            // fastjson turns each element of the data array into a MeetVoteResult.
            mList.addAll(JSON.parseArray(jsonArray.toString(), MeetVoteResult.class));
            voteResultDialog(mList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void voteResultDialog(List<MeetVoteResult> mList) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        // Inflated with no parent because the dialog supplies the window it goes in.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.vote_result_dialog, null, false);
        ListView voteListView = (ListView) view.findViewById(R.id.vote_diolog_listview);
        Button btnSure = (Button) view.findViewById(R.id.btn_sure);
        builder.setView(view);
        final AlertDialog dialog = builder.create();
        dialog.show();
        // The result rows are bound after the dialog is shown; the confirm button only closes the
        // dialog.
        voteListView.setAdapter(new VoteResultDiaAdapter(getContext(), mList));
        voteListView.setDivider(null);
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * message信息框
     *
     * @param fileId
     */
    public void showTipMessage(final String fileId) {
        // Asks for confirmation first; only the positive button sends the cancel request for
        // fileId, with this adapter as its callback.
        AlertDialogUtil.Builder builder = new AlertDialogUtil.Builder(getContext());
        builder.setMessage("确定要删除该收藏吗？");
        builder.setTitle("删除");
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton("删除", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                canncelCollectMode = new CanncelCollectMode(getContext(), fileId);
                canncelCollectMode.loadData();
                canncelCollectMode.setCancelCollectBack(MyCollectAdapter.this);
            }
        });
        builder.create().show();
    }

    @Override
    public void cancelSuccess(String json) {
        // The server message is shown as a toast in every case, but the row is removed only when
        // code is "1".
        try {
            JSONObject jsonObject = new JSONObject(json);
            ToastUtils.show(jsonObject.getString("message"));
            if (jsonObject.getString("code").equals("1")) {
                // Removes the index saved by the last delete click, then refreshes the list so the
                // row disappears.
                this.getList().remove(deletePosition);
                this.notifyDataSetChanged();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
