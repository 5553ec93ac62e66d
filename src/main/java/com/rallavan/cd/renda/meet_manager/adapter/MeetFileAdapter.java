/*
 * Feeds an expandable list of meeting documents, where each group is a document and its children
 * are the files attached to it. Every row is a swipe layout whose hidden button adds or removes
 * the item as a favourite, and a vote icon fetches that item's vote results. Clicks create request
 * objects (CollectFileMode, CanncelCollectMode, MeetVoteResultMode) that report back through this
 * adapter's callback methods. Before each favourite request, the click stores which kind of item
 * was tapped and its positions in shared fields. collectSuccess and cancelSuccess read those
 * fields to flip the item's "0"/"1" flag locally and redraw.
 */
package com.rallavan.cd.renda.meet_manager.adapter;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.daimajia.swipe.SwipeLayout;
import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.collect.mode.CanncelCollectMode;
import com.rallavan.cd.renda.meet_manager.bean.MeetFile;
import com.rallavan.cd.renda.meet_manager.bean.MeetVoteResult;
import com.rallavan.cd.renda.meet_manager.mode.CollectFileMode;
import com.rallavan.cd.renda.meet_manager.mode.MeetVoteResultMode;
import com.rallavan.cd.renda.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MeetFileAdapter extends BaseExpandableListAdapter implements MeetVoteResultMode.VoteResultMode, CollectFileMode.CollectBack, CanncelCollectMode.CancelCollectBack{
    private Context mContext;
    /**
     * Backing list of groups, held by reference. The two-argument constructor leaves it null, so
     * upDate must supply a list before the list view asks for counts or views.
     */
    private List<MeetFile> getList;
    /**
     * Group row that last finished opening; starting to open another group row closes this one.
     */
    private SwipeLayout currentExpandedSwipeLayout;
    /**
     * Child-row counterpart of currentExpandedSwipeLayout, tracked separately so an open group row
     * and an open child row do not close each other.
     */
    private SwipeLayout currentExpandedSwipeLayout2;
    private MeetVoteResultMode meetVoteResultMode;
    private OnImageViewClickListerner onImageViewClickListerner;
    /**
     * Positions recorded when a favourite button is tapped and read later by collectSuccess and
     * cancelSuccess. collectChildPosition is only updated for child taps.
     */
    private int collectGouPosition = 0;
    private int collectChildPosition = 0;
    private MeetVoteResultMode.VoteResultMode voteResultMode;
    private CanncelCollectMode canncelCollectMode;
    /**
     * Set to 1 by a group favourite tap and 2 by a child tap. The success callbacks take the group
     * path only when it equals 1.
     */
    private int type = 0;
    private String meetId;
    /**
     * Lets the host react to the group arrow tap, for example by expanding or collapsing the
     * group. It receives the group position and the expanded state captured when the row was
     * bound.
     */
    public interface OnImageViewClickListerner{
        void onImageViewClick(int groupPosition,boolean isExpend);
    }

    public MeetFileAdapter(Context mContext,String meetId)
    {
        this.mContext = mContext;
        this.meetId = meetId;
    }

    public MeetFileAdapter(Context mContext, List<MeetFile> getList,String meetId) {
        this.mContext = mContext;
        this.getList = getList;
        this.meetId = meetId;
    }

    /**
     * Empties the stored list object itself, so a list passed in by the caller is emptied too.
     */
    public void clear()
    {
        getList.clear();
        notifyDataSetChanged();
    }

    /**
     * Swaps in the new list reference without copying it, then redraws.
     */
    public void upDate(List<MeetFile> getList)
    {
        this.getList=getList;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return getList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Child count is the size of the group's file list, so getFiles() must not return null for
        // any group.
        return getList.get(groupPosition).getFiles().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return getList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getList.get(groupPosition).getFiles().get(childPosition);
    }

    /**
     * Ids are plain positions: a group's id is its index, and a child's id is its index within its
     * own group.
     */
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    //加载group布局
    @Override
    public View getGroupView(final int groupPosition, final boolean isExpanded, View convertView, ViewGroup parent) {
        final GroupViewHolder holder;
        // View-holder pattern: inflate, configure the swipe drag edge and cache the holder only
        // once per new row view. Recycled views reuse the holder from their tag.
        if(convertView == null)
        {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.meet_file_group,parent,false);
            holder = new GroupViewHolder(convertView);
            holder.swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);
            // The hidden layer tagged "Bottom3" is pulled out by dragging from the right edge.
            holder.swipeLayout.addDrag(SwipeLayout.DragEdge.Right, holder.swipeLayout.findViewWithTag("Bottom3"));
            convertView.setTag(holder);
        }else
        {
            holder = (GroupViewHolder) convertView.getTag();
        }
        final MeetFile meetFile = getList.get(groupPosition);
        holder.swipeLayout.setClickToClose(true);

        holder.swipeLayout.addSwipeListener(new SwipeLayout.SwipeListener() {
            @Override
            public void onStartOpen(SwipeLayout layout) {

                // Starting to open this row closes a different group row that is still open.
                // Together with onOpen, this keeps at most one group row open after each swipe.
                if(currentExpandedSwipeLayout !=null && currentExpandedSwipeLayout != layout){
                    currentExpandedSwipeLayout.close(true);
                }
                // The two divider views show only while the row is open or opening, and onClose
                // hides them again.
                holder.view_up.setVisibility(View.VISIBLE);
                holder.view_bottom.setVisibility(View.VISIBLE);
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
                holder.view_up.setVisibility(View.GONE);
                holder.view_bottom.setVisibility(View.GONE);
            }

            @Override
            public void onUpdate(SwipeLayout layout, int leftOffset, int topOffset) {

            }

            @Override
            public void onHandRelease(SwipeLayout layout, float xvel, float yvel) {

            }

        });
        holder.imgOrigen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onImageViewClickListerner!=null)
                {
                    // Passes isExpanded as it was when this row was last bound, which the host can
                    // use to decide whether to collapse or expand.
                    onImageViewClickListerner.onImageViewClick(groupPosition,isExpanded);
                }
            }
        });

        holder.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // doc_coll "0" means the document is not a favourite yet, so the tap sends a
                // collect request. Any other value sends a cancel request.
                if(meetFile.getDoc_coll().equals("0"))
                {
                    CollectFileMode collectFileMode = new CollectFileMode(mContext,meetFile.getDoc_id(),meetId);
                    collectFileMode.loadData();
                    collectFileMode.setCollectBack(MeetFileAdapter.this);

                }else
                {
                    canncelCollectMode = new CanncelCollectMode(mContext,meetFile.getDoc_id());
                    canncelCollectMode.loadData();
                    canncelCollectMode.setCancelCollectBack(MeetFileAdapter.this);
                }
                // Records the tapped item for the callback. For example, tapping group 3 sets type
                // to 1 and collectGouPosition to 3, so collectSuccess later sets getList.get(3)'s
                // doc_coll to "1".
                type = 1;
                collectGouPosition = groupPosition;
                // Closes the swiped-open row once a request has been sent.
                currentExpandedSwipeLayout.close(true);
            }
        });
        // The star icon and the button label both follow doc_coll. "0" hides the star and labels
        // the button to collect; any other value shows the star and labels it to cancel.
        if(meetFile.getDoc_coll().equals("0"))
        {
            holder.imgCollect.setVisibility(View.GONE);
        }else
        {
            holder.imgCollect.setVisibility(View.VISIBLE);
        }
        if(meetFile.getDoc_coll().equals("0"))
        {
            holder.btnDelete.setText("收藏");
        }else
        {
            holder.btnDelete.setText("取消收藏");
        }

        // doc_refile "1" selects the pizhu_pdf icon; any other value selects meet_pdf.
        if(meetFile.getDoc_refile().equals("1"))
        {
            holder.imgFile.setImageResource(R.mipmap.pizhu_pdf);
        }else
        {
            holder.imgFile.setImageResource(R.mipmap.meet_pdf);
        }

        holder.tvTile.setText(meetFile.getDoc_title());
        // The vote icon appears only when doc_vote is not "0". Its click requests results by
        // document id, and those results arrive in voteResultSuccess.
        if(meetFile.getDoc_vote().equals("0"))
        {
            holder.imgVote.setVisibility(View.GONE);
        }else {
            holder.imgVote.setVisibility(View.VISIBLE);

            holder.imgVote.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    meetVoteResultMode = new MeetVoteResultMode(mContext,meetFile.getDoc_id());
                    meetVoteResultMode.loadData();
                    meetVoteResultMode.setVoteResultMode(MeetFileAdapter.this);
                }
            });
        }

        // The expand arrow appears only for groups that have at least one child file.
        if(meetFile.getFiles().size()>0)
        {
            holder.imgOrigen.setVisibility(View.VISIBLE);



        }else
        {
            holder.imgOrigen.setVisibility(View.GONE);
        }
        // Chooses the arrow image from the expanded state passed in, so it updates each time the
        // list rebinds the group.
        if (isExpanded) {
            holder.imgOrigen.setImageResource(R.mipmap.meet_unfold);
        }
        else {
            holder.imgOrigen.setImageResource(R.mipmap.meet_fold);
        }
        return convertView;
    }

    //加载child布局
    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final ChildViewHolder holder;
        if(convertView == null)
        {
            // Child rows follow the same holder pattern, with the hidden layer tagged "Bottom2".
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_file_chil_child,parent,false);
            holder = new ChildViewHolder(convertView);

            holder.swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);
            holder.swipeLayout.addDrag(SwipeLayout.DragEdge.Right, holder.swipeLayout.findViewWithTag("Bottom2"));
            convertView.setTag(holder);
        }else
        {
            holder = (ChildViewHolder) convertView.getTag();
        }
        final MeetFile.ChildFile childFile = getList.get(groupPosition).getFiles().get(childPosition);



        holder.swipeLayout.setClickToClose(true);

        holder.swipeLayout.addSwipeListener(new SwipeLayout.SwipeListener() {
            @Override
            public void onStartOpen(SwipeLayout layout) {

                // Closes a different open child row, leaving any open group row alone.
                if(currentExpandedSwipeLayout2!=null && currentExpandedSwipeLayout2!=layout)
                {
                    currentExpandedSwipeLayout2.close(true);
                }
                holder.view_up.setVisibility(View.VISIBLE);
                holder.view_bottom.setVisibility(View.VISIBLE);
            }

            @Override
            public void onOpen(SwipeLayout layout) {
                currentExpandedSwipeLayout2 = layout;
            }

            @Override
            public void onStartClose(SwipeLayout layout) {

            }

            @Override
            public void onClose(SwipeLayout layout) {
                holder.view_up.setVisibility(View.GONE);
                holder.view_bottom.setVisibility(View.GONE);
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
                // Same favourite toggle as for groups, keyed on files_coll and using the child
                // file's id.
                if(childFile.getFiles_coll().equals("0"))
                {
                    CollectFileMode collectFileMode = new CollectFileMode(mContext, childFile.getFiles_id(),meetId);
                    collectFileMode.loadData();
                    collectFileMode.setCollectBack(MeetFileAdapter.this);
                }else
                {
                    canncelCollectMode = new CanncelCollectMode(mContext,childFile.getFiles_id());
                    canncelCollectMode.loadData();
                    canncelCollectMode.setCancelCollectBack(MeetFileAdapter.this);
                }
                // Type 2 tells the callbacks to update
                // getList.get(collectGouPosition).getFiles().get(collectChildPosition) rather than
                // the group itself.
                type = 2;
                collectGouPosition = groupPosition;
                collectChildPosition = childPosition;
                currentExpandedSwipeLayout2.close(true);
            }
        });


        holder.tvTitle.setText(childFile.getFiles_title());
        // Here only "1" counts as a favourite: it shows the star and the cancel label. Every other
        // value shows the collect label.
        if(childFile.getFiles_coll().equals("1"))
        {
            holder.imgCollect.setVisibility(View.VISIBLE);
            holder.btnDelete.setText("取消收藏");
        }else
        {
            holder.imgCollect.setVisibility(View.GONE);
            holder.btnDelete.setText("收藏");
        }
        if(childFile.getFiles_refile().equals("1"))
        {
            holder.imgFile.setImageResource(R.mipmap.pizhu_pdf);
        }else
        {
            holder.imgFile.setImageResource(R.mipmap.meet_pdf);
        }

        // As for groups, a files_vote value other than "0" shows the vote icon and wires it to
        // request this file's results.
        if(childFile.getFiles_vote().equals("0"))
        {
            holder.imgVote.setVisibility(View.GONE);
        }else
        {
            holder.imgVote.setVisibility(View.VISIBLE);
            holder.imgVote.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    meetVoteResultMode = new MeetVoteResultMode(mContext,childFile.getFiles_id());
                    meetVoteResultMode.loadData();
                    meetVoteResultMode.setVoteResultMode(MeetFileAdapter.this);

                }
            });
        }
        return convertView;
    }
    //投票结果
    public void voteResultDialog(List<MeetVoteResult> list)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        View v = LayoutInflater.from(mContext).inflate(R.layout.vote_result_dialog,null,false);
        ListView listView = v.findViewById(R.id.vote_diolog_listview);
        Button btnSure = v.findViewById(R.id.btn_sure);
        builder.setView(v);
        final AlertDialog alertDialog = builder.create();
        alertDialog.show();
        VoteResultDiaAdapter voteResultDiaAdapter = new VoteResultDiaAdapter(mContext,list);
        listView.setAdapter(voteResultDiaAdapter);
        listView.setDivider(null);
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Caches the group row's sub-views so recycled rows skip repeated findViewById calls.
     */
    class GroupViewHolder
    {
        private TextView tvTile;
        private ImageView imgVote;
        private ImageView imgOrigen;
        private ImageView imgFile;
        private ImageView imgCollect;
        private Button btnDelete;
        private SwipeLayout swipeLayout;
        private View view_up;
        private View view_bottom;
        public GroupViewHolder(View v)
        {
            tvTile = v.findViewById(R.id.group_file_name);
            imgVote = v.findViewById(R.id.iv_vote);
            imgOrigen = v.findViewById(R.id.img_orientation);
            imgFile = v.findViewById(R.id.imgLeft);
            imgCollect = v.findViewById(R.id.iv_collect);
            btnDelete = v.findViewById(R.id.btn_delete);
            swipeLayout = v.findViewById(R.id.group_swipe);
            view_up = v.findViewById(R.id.view_up);
            view_bottom = v.findViewById(R.id.view_bottom);
        }
    }
    class ChildViewHolder
    {
        private TextView tvTitle;
        private ImageView imgVote;
        private ImageView imgFile;
        private ImageView imgCollect;
        private Button btnDelete;
        private SwipeLayout swipeLayout;
        private View view_up;
        private View view_bottom;
        public ChildViewHolder(View v)
        {

            tvTitle = v.findViewById(R.id.file_child_title);
            imgVote = v.findViewById(R.id.img_vote);
            imgFile = v.findViewById(R.id.imgLeft);
            imgCollect = v.findViewById(R.id.iv_collect);
            btnDelete = v.findViewById(R.id.btn_delete);
            swipeLayout = v.findViewById(R.id.child_swipe);
            view_up = v.findViewById(R.id.view_up);
            view_bottom = v.findViewById(R.id.view_bottom);

        }
    }
    @Override
    public void voteResultSuccess(String json) {
        try {
            JSONObject object = new JSONObject(json);
            JSONObject jsonObject1 = object.getJSONObject("body");
            JSONArray jsonArray = jsonObject1.getJSONArray("data");
            List<MeetVoteResult> list = new ArrayList<>();
            list.addAll(JSON.parseArray(jsonArray.toString(),MeetVoteResult.class));
            voteResultDialog(list);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void collectSuccess(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            ToastUtils.show(jsonObject.getString("message"));
            if(jsonObject.getString("code").equals("1"))
            {
                if(type ==1)
                {
                    getList.get(collectGouPosition).setDoc_coll("1");
                    notifyDataSetChanged();
                }else
                {
                    getList.get(collectGouPosition).getFiles().get(collectChildPosition).setFiles_coll("1");
                    notifyDataSetChanged();
                }

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void cancelSuccess(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            ToastUtils.show(jsonObject.getString("message"));
            if(jsonObject.getString("code").equals("1"))
            {
                if(type == 1)
                {
                    getList.get(collectGouPosition).setDoc_coll("0");
                    notifyDataSetChanged();
                }else
                {
                    getList.get(collectGouPosition).getFiles().get(collectChildPosition).setFiles_coll("0");
                    notifyDataSetChanged();
                }

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void setOnImageViewClickListerner(OnImageViewClickListerner onImageViewClickListerner) {
        this.onImageViewClickListerner = onImageViewClickListerner;
    }
}
