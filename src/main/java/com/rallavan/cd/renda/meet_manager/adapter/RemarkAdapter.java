/*
 * Shows meeting remarks as swipeable rows: swiping a row reveals a button that collects or
 * uncollects the remark, and a vote icon opens a dialog of vote results. getView binds each Remark
 * and wires its listeners. A button tap starts a CollectFileMode or CanncelCollectMode request and
 * stores the row index in clickPosition. The request reports back through collectSuccess or
 * cancelSuccess, which flip that row's iscollect flag and refresh the list. The vote icon starts a
 * MeetVoteResultMode request whose reply reaches voteResultSuccess and then voteResultDialog.
 * currentExpandedSwipeLayout is shared by all rows so that at most one row stays swiped open.
 */
package com.rallavan.cd.renda.meet_manager.adapter;

import android.content.Context;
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
import com.rallavan.cd.renda.collect.mode.CanncelCollectMode;
import com.rallavan.cd.renda.meet_manager.bean.MeetVoteResult;
import com.rallavan.cd.renda.meet_manager.bean.Remark;
import com.rallavan.cd.renda.meet_manager.mode.CollectFileMode;
import com.rallavan.cd.renda.meet_manager.mode.MeetVoteResultMode;
import com.rallavan.cd.renda.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RemarkAdapter extends THBaseAdapter<Remark> implements MeetVoteResultMode.VoteResultMode,
        CollectFileMode.CollectBack, CanncelCollectMode.CancelCollectBack {

    /**
     * Index of the row whose collect button was tapped last, read by both request callbacks to
     * pick the row to update; if a second row is tapped before the first reply arrives, that reply
     * updates the second row instead.
     */
    private int clickPosition = 0;
    /**
     * Set in onOpen and read by onStartOpen, which closes it when another row begins to open, and
     * by the button click; it stays null until some row has fully opened.
     */
    private SwipeLayout currentExpandedSwipeLayout;
    private MeetVoteResultMode meetVoteResultMode;
    private CanncelCollectMode canncelCollectMode;


    public RemarkAdapter(Context context, List<Remark> list) {
        super(context, list);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row view is inflated on every call, so the incoming convertView is not reused, and
        // the holder lookup below finds no holder left from an earlier row.
        convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_mark, parent, false);
        ViewHolder holder = (ViewHolder) convertView.getTag();
        if (holder == null) {
            holder = new ViewHolder(convertView);
            holder.swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);
            // The child tagged "Bottom4" is the panel revealed by dragging from the right edge;
            // PullOut mode slides it in beside the surface rather than uncovering it beneath.
            holder.swipeLayout.addDrag(SwipeLayout.DragEdge.Right, holder.swipeLayout.findViewWithTag("Bottom4"));
            convertView.setTag(holder);
        }
        final Remark remark = getList().get(position);
        // Tapping the surface of an open row closes it.
        holder.swipeLayout.setClickToClose(true);
        final ViewHolder finalHolder = holder;
        // While a row opens, the view_up and view_bottom views are shown; once it has closed they
        // are hidden again.
        holder.swipeLayout.addSwipeListener(new SwipeLayout.SwipeListener() {
            @Override
            public void onStartOpen(SwipeLayout layout) {
                // only one row may stay swiped open at a time
                if (currentExpandedSwipeLayout != null && currentExpandedSwipeLayout != layout) {
                    currentExpandedSwipeLayout.close(true);
                }
                finalHolder.view_up.setVisibility(View.VISIBLE);
                finalHolder.view_bottom.setVisibility(View.VISIBLE);
            }

            @Override
            public void onOpen(SwipeLayout layout) {
                currentExpandedSwipeLayout = layout;
            }

            @Override
            public void onStartClose(SwipeLayout layout) {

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
        holder.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An iscollect of "0" means the remark is not collected, so the tap sends a
                // collect request; any other value sends a cancel request instead.
                if (remark.getIscollect().equals("0")) {
                    CollectFileMode collectFileMode = new CollectFileMode(getContext(), remark.getId(), remark.getMeetid());
                    collectFileMode.loadData();
                    // The adapter registers itself as the callback, so the reply is handled in
                    // collectSuccess.
                    collectFileMode.setCollectBack(RemarkAdapter.this);
                } else {
                    canncelCollectMode = new CanncelCollectMode(getContext(), remark.getId());
                    canncelCollectMode.loadData();
                    canncelCollectMode.setCancelCollectBack(RemarkAdapter.this);
                }
                // Stored so that collectSuccess or cancelSuccess can find which row to update when
                // the reply arrives.
                clickPosition = position;
                // The button lives in the swiped-out panel, so the row being closed here is
                // normally the one that onOpen recorded.
                currentExpandedSwipeLayout.close(true);

            }
        });
        holder.tvName.setText(remark.getTitle());

        // An isvote of "0" hides the vote icon; any other value shows it and makes it request this
        // remark's vote results.
        if (remark.getIsvote().equals("0")) {
            holder.imgVote.setVisibility(View.GONE);
        } else {
            holder.imgVote.setVisibility(View.VISIBLE);
            holder.imgVote.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The id is read from the list at tap time, so the request uses whichever
                    // remark sits at this index when the icon is tapped.
                    meetVoteResultMode = new MeetVoteResultMode(getContext(), getList().get(position).getId());
                    meetVoteResultMode.loadData();
                    meetVoteResultMode.setVoteResultMode(RemarkAdapter.this);
                }
            });
        }

        // The star icon and the button label both follow iscollect, so after a callback flips the
        // flag, notifyDataSetChanged relabels the button.
        if (remark.getIscollect().equals("0")) {
            holder.imgCollect.setVisibility(View.GONE);
            holder.btnDelete.setText("收藏");

        } else {
            holder.imgCollect.setVisibility(View.VISIBLE);
            holder.btnDelete.setText("取消收藏");
        }
        return convertView;
    }

    /**
     * Expects a reply shaped like {"body":{"data":[...]}}; the data array is turned back into text
     * and parsed by fastjson into MeetVoteResult objects. A missing key raises JSONException,
     * which is printed, and no dialog appears.
     */
    @Override
    public void voteResultSuccess(String s) {
        try {
            JSONObject obj = new JSONObject(s);
            JSONObject object = obj.getJSONObject("body");
            JSONArray array = object.getJSONArray("data");
            List<MeetVoteResult> list = new ArrayList<>();
            list.addAll(JSON.parseArray(array.toString(), MeetVoteResult.class));
            voteResultDialog(list);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * The server message is always shown as a toast, but only a code of "1" marks the
     * clickPosition row as uncollected and redraws the list.
     */
    @Override
    public void cancelSuccess(String s) {
        try {
            JSONObject object = new JSONObject(s);
            ToastUtils.show(object.getString("message"));
            if (object.getString("code").equals("1")) {
                getList().get(clickPosition).setIscollect("0");
                notifyDataSetChanged();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a dialog whose list is filled by VoteResultDiaAdapter; the adapter is attached after
     * show(), and the list still fills because ListView draws from whatever adapter it has. The
     * sure button only dismisses the dialog.
     */
    public void voteResultDialog(List<MeetVoteResult> list) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        View view = LayoutInflater.from(getContext()).inflate(R.layout.vote_result_dialog, null, false);
        ListView listView = (ListView) view.findViewById(R.id.vote_diolog_listview);
        Button button = (Button) view.findViewById(R.id.btn_sure);
        builder.setView(view);
        final AlertDialog dialog = builder.create();
        dialog.show();
        VoteResultDiaAdapter voteResultDiaAdapter = new VoteResultDiaAdapter(getContext(), list);
        listView.setAdapter(voteResultDiaAdapter);
        // Removes the separator lines between result rows.
        listView.setDivider(null);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }


    /**
     * Mirrors cancelSuccess: the toast is always shown, and code "1" sets iscollect to "1". It
     * catches any Exception, not only JSON errors.
     */
    @Override
    public void collectSuccess(String result) {
        try {
            JSONObject object = new JSONObject(result);
            ToastUtils.show(object.getString("message"));
            if (object.getString("code").equals("1")) {
                getList().get(clickPosition).setIscollect("1");
                notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Holds the row's subviews, looked up once by id, so that getView and the swipe listeners can
     * reach them.
     */
    class ViewHolder {

        private TextView tvName;
        private ImageView imgVote;
        private ImageView imgCollect;
        private SwipeLayout swipeLayout;
        private Button btnDelete;
        private View view_up;
        private View view_bottom;

        public ViewHolder(View view) {
            tvName = (TextView) view.findViewById(R.id.remark_name);
            imgVote = (ImageView) view.findViewById(R.id.remark_vote);
            imgCollect = (ImageView) view.findViewById(R.id.iv_collect);
            swipeLayout = (SwipeLayout) view.findViewById(R.id.group_swipe);
            btnDelete = (Button) view.findViewById(R.id.btn_delete);
            view_up = view.findViewById(R.id.view_up);
            view_bottom = view.findViewById(R.id.view_bottom);
        }
    }
}
