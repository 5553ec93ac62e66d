/*
 * Backs a two-level expandable list of meeting files, where groups are files and children are
 * their related files. Each row has a swipe-out button that collects or uncollects the file, plus
 * vote-result and file-kind icons. A button click starts a request and records in shared fields
 * which item it targets; the matching callback reads those fields, updates that item's collection
 * id and refreshes. Vote taps fetch results shown in a dialog. One group row and one child row can
 * each be swiped open at a time, each tracked in its own field.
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
import com.rallavan.cd.renda.meet_manager.bean.FileChild;
import com.rallavan.cd.renda.meet_manager.bean.FileChild2;
import com.rallavan.cd.renda.meet_manager.bean.MeetVoteResult;
import com.rallavan.cd.renda.meet_manager.bean.MeetingDocument;
import com.rallavan.cd.renda.meet_manager.mode.CollectFileMode;
import com.rallavan.cd.renda.meet_manager.mode.MeetVoteResultMode;
import com.rallavan.cd.renda.utils.ToastUtils;
import com.rallavan.library.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 文件的二级列表的Adapter
 */
public class ChildFileExAdapter extends BaseExpandableListAdapter implements MeetVoteResultMode.VoteResultMode, CollectFileMode.CollectBack, CanncelCollectMode.CancelCollectBack {
    /**
     * Group data; each FileChild carries its own list of FileChild2 entries, which back the child
     * rows of that group.
     */
    private ArrayList<FileChild> fileChildrenList = new ArrayList<>();
    private List<MeetingDocument> getList = new ArrayList<>();
    private Context context;
    /**
     * The group row currently swiped open. Starting to open another group row closes this one, and
     * the group button closes it after a click.
     */
    private SwipeLayout currentExpandedSwipeLayout;
    /**
     * Same role for child rows, kept apart from the group field so one group row and one child row
     * can be open together.
     */
    private SwipeLayout currentExpandedSwipeLayout2;
    private OnImageViewClickListerner onImageViewClickListerner;
    private ListView listView;
    private int fatherPosition = 0;
    private MeetVoteResultMode meetVoteResultMode;
    private CollectFileMode collectFileMode;//收藏
    private CanncelCollectMode canncelCollectMode;//取消收藏
    /**
     * These three are written by the last button click and read by collectSuccess and
     * cancelSuccess, so a reply is applied to whatever item was clicked most recently.
     */
    private int collectGouPosition = 0;//二级adapter中的某个父item或者child的position
    private int collectChildPosition = 0;//二级中的child的position;
    private int type = 0;//用判断是取消收藏一级中的还是二级中child中的收藏

    public ChildFileExAdapter(Context context) {
        this.context = context;
    }

    public ChildFileExAdapter(Context context, ArrayList<FileChild> fileChildrenList, ListView listView, List<MeetingDocument> getList, int position) {
        this.context = context;
        this.fileChildrenList = fileChildrenList;
        this.listView = listView;
        this.getList = getList;
        this.fatherPosition = position;
    }

    @Override
    public long getCombinedGroupId(long groupId) {
        return super.getCombinedGroupId(groupId);
    }

    @Override
    public int getGroupCount() {
        return fileChildrenList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Returns 0 instead of failing when the group index is out of range or its child list is
        // null; the exception is caught and printed.
        int count = 0;
        try {
            count = fileChildrenList.get(groupPosition).getChildFiles().size();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return count;
    }

    @Override
    public FileChild getGroup(int groupPosition) {
        return fileChildrenList.get(groupPosition);
    }

    @Override
    public FileChild2 getChild(int groupPosition, int childPosition) {
        return fileChildrenList.get(groupPosition).getChildFiles().get(childPosition);
    }

    /**
     * Ids are plain positions and hasStableIds reports false, so an item's id changes whenever
     * items shift.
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
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Swipe setup runs only when a new row is inflated; recycled rows reuse the holder stored
        // as the tag. The view tagged "Bottom1" is the hidden menu pulled out from the right edge.
        GroupViewHolder holder;

        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_file_cild_group, parent, false);
            holder = new GroupViewHolder(convertView);
            holder.swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);
            //添加一个原始视图下层的视图
            holder.swipeLayout.addDrag(SwipeLayout.DragEdge.Right, holder.swipeLayout.findViewWithTag("Bottom1"));
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }

        // Everything below runs inside one try. An exception part-way, for example a null child
        // list or a null refile flag, leaves the row partly bound, and it is still returned.
        try {
            holder.swipeLayout.setClickToClose(true);//设置打开状态的时候点击完全打开的滑动条关闭
            final GroupViewHolder finalHolder = holder;
            // A listener is added on each bind. When this row starts to open, any other open group
            // row is closed first. The divider lines show while the row is open and hide once it
            // closes.
            holder.swipeLayout.addSwipeListener(new SwipeLayout.SwipeListener() {
                @Override
                public void onStartOpen(SwipeLayout layout) {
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

            final FileChild fileChild = fileChildrenList.get(groupPosition);
            holder.textView.setText(fileChild.getFileName());

            // The adapter does not expand or collapse the group itself. It only reports the
            // position and the expanded state seen at bind time to the registered listener, and
            // does nothing when none is set.
            holder.imgOrigen.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != onImageViewClickListerner) {
                        onImageViewClickListerner.onImageViewClick(groupPosition, isExpanded);
                    }

                }
            });

            //删除其实就是去收藏这个文件
            holder.btnDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // A non-empty collection id means the file is already collected, so the button
                    // cancels by file id; otherwise it collects using the file id and its meeting
                    // id.
                    if (!(StringUtils.isEmpty(fileChild.getFileCollectionId()))) {
                        //取消收藏
                        canncelCollectMode = new CanncelCollectMode(context, fileChildrenList.get(groupPosition).getFileID());
                        canncelCollectMode.loadData();
                        canncelCollectMode.setCancelCollectBack(ChildFileExAdapter.this);

                    } else {
                        //收藏
                        CollectFileMode mode = new CollectFileMode(context, fileChildrenList.get(groupPosition).getFileID(), fileChildrenList.get(groupPosition).getMeetID());
                        mode.loadData();
                        mode.setCollectBack(ChildFileExAdapter.this);
                    }
                    // Marks the pending reply as a group-level change (type 1) for the callbacks
                    // and records the group, then closes the row that was swiped open.
                    type = 1;
                    collectGouPosition = groupPosition;
                    currentExpandedSwipeLayout.close(true);
                }
            });
            //表示这个文件被收藏
            if (!(StringUtils.isEmpty(fileChild.getFileCollectionId()))) {

                // Star and label follow the same emptiness test, so any non-empty id, such as the
                // "1" written by collectSuccess, shows the star and the cancel label.
                holder.imgCollect.setVisibility(View.VISIBLE);
                holder.btnDelete.setText("取消收藏");

            } else {
                holder.imgCollect.setVisibility(View.GONE);
                holder.btnDelete.setText("收藏");
            }


            // The expand arrow is shown only for files that have at least one child.
            if (fileChild.getChildFiles().size() > 0)
                holder.imgOrigen.setVisibility(View.VISIBLE);
            else
                holder.imgOrigen.setVisibility(View.GONE);

            // The vote icon appears only when a vote id is present. Tapping it requests results
            // for this file id, and they arrive in voteResultSuccess.
            if (StringUtils.isEmpty(fileChild.getFileVoteId())) {

                holder.imgVote.setVisibility(View.GONE);

            } else {
                holder.imgVote.setVisibility(View.VISIBLE);

                holder.imgVote.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        meetVoteResultMode = new MeetVoteResultMode(context, fileChild.getFileID());
                        meetVoteResultMode.loadData();
                        meetVoteResultMode.setVoteResultMode(ChildFileExAdapter.this);
                    }
                });
            }

            // A refile flag of "1" gets the annotation icon; any other value gets the plain PDF
            // icon.
            if (fileChild.getFileRefile().equals("1")) {
                //笔记
                holder.imgFile.setImageResource(R.mipmap.pizhu_pdf);
            } else {
                //原始文件
                holder.imgFile.setImageResource(R.mipmap.meet_pdf);
            }
            //点击图片方向发生改变
            if (isExpanded)
                holder.imgOrigen.setImageResource(R.mipmap.meet_unfold);
            else
                holder.imgOrigen.setImageResource(R.mipmap.meet_fold);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        ChildViewHolder holder;
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_file_chil_child, parent, false);
            holder = new ChildViewHolder(convertView);
            holder.swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);
            holder.swipeLayout.addDrag(SwipeLayout.DragEdge.Right, holder.swipeLayout.findViewWithTag("Bottom2"));
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }


        try {
            // getChild throws for a bad position or a missing child list; the catch then returns
            // the row unbound.
            final FileChild2 child = getChild(groupPosition, childPosition);

            //滑动打开时显示上下分割线，关闭时隐藏
            holder.swipeLayout.setClickToClose(true);
            final ChildViewHolder finalHolder1 = holder;
            holder.swipeLayout.addSwipeListener(new SwipeLayout.SwipeListener() {
                @Override
                public void onStartOpen(SwipeLayout layout) {
                    if (currentExpandedSwipeLayout2 != null && currentExpandedSwipeLayout2 != layout) {
                        currentExpandedSwipeLayout2.close(true);
                    }
                    finalHolder1.view_up.setVisibility(View.VISIBLE);
                    finalHolder1.view_bottom.setVisibility(View.VISIBLE);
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
                    finalHolder1.view_up.setVisibility(View.GONE);
                    finalHolder1.view_bottom.setVisibility(View.GONE);
                }

                @Override
                public void onUpdate(SwipeLayout layout, int leftOffset, int topOffset) {

                }

                @Override
                public void onHandRelease(SwipeLayout layout, float xvel, float yvel) {
                }
            });
            //删除其实就是去收藏这个文件
            holder.btnDelete.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View v) {
                    // Cancelling uses the child's own file id. Collecting sends the child's file
                    // id together with the meeting id of its parent group.
                    if (!(StringUtils.isEmpty(child.getChildFileCollectionId()))) {
                        //取消收藏
                        canncelCollectMode = new CanncelCollectMode(context, child.getChildFileID());
                        canncelCollectMode.loadData();
                        canncelCollectMode.setCancelCollectBack(ChildFileExAdapter.this);
                    } else {
                        //收藏
                        CollectFileMode mode = new CollectFileMode(context, child.getChildFileID(), fileChildrenList.get(groupPosition).getMeetID());
                        mode.loadData();
                        mode.setCollectBack(ChildFileExAdapter.this);
                    }

                    // Type 2 tells the callbacks to update the child at collectGouPosition and
                    // collectChildPosition rather than the group itself.
                    type = 2;
                    collectGouPosition = groupPosition;
                    collectChildPosition = childPosition;
                    currentExpandedSwipeLayout2.close(true);
                }
            });

            //表示这个文件被收藏
            if (!(StringUtils.isEmpty(child.getChildFileCollectionId()))) {

                holder.imgCollect.setVisibility(View.VISIBLE);
                holder.btnDelete.setText("取消收藏");

            } else {
                holder.imgCollect.setVisibility(View.GONE);
                holder.btnDelete.setText("收藏");
            }
            holder.textView.setText(child.getChildFileName());

            if (StringUtils.isEmpty(child.getChildFileVoteId())) {

                holder.imgVote.setVisibility(View.GONE);
            } else {
                holder.imgVote.setVisibility(View.VISIBLE);
                holder.imgVote.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        meetVoteResultMode = new MeetVoteResultMode(context, child.getChildFileID());
                        meetVoteResultMode.loadData();
                        meetVoteResultMode.setVoteResultMode(ChildFileExAdapter.this);
                    }
                });

            }

            // Same icon rule as for groups: "1" selects the annotation icon, anything else the
            // plain PDF icon.
            if (child.getChildFileRefile().equals("1")) {

                //笔记
                holder.imgFile.setImageResource(R.mipmap.pizhu_pdf);

            } else {
                //原始文件
                holder.imgFile.setImageResource(R.mipmap.meet_pdf);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets taps on child rows count as child selections in the expandable list.
        return true;
    }

    class ChildViewHolder {
        private TextView textView;
        private ImageView imgVote;//投票图标
        private ImageView imgFile;//文件类型的图标
        private Button btnDelete;//滑动后选单的按钮"收藏"
        private SwipeLayout swipeLayout;
        private ImageView imgCollect;//收藏的标志，就是文件名称前面的星星
        private View view_up;//项目整个布局的上分割线
        private View view_bottom;//下分割线

        public ChildViewHolder(View view) {
            textView = (TextView) view.findViewById(R.id.file_child_title);
            imgVote = (ImageView) view.findViewById(R.id.img_vote);
            imgFile = (ImageView) view.findViewById(R.id.imgLeft);
            btnDelete = (Button) view.findViewById(R.id.btn_delete);
            swipeLayout = (SwipeLayout) view.findViewById(R.id.child_swipe);
            imgCollect = (ImageView) view.findViewById(R.id.iv_collect);
            view_up = view.findViewById(R.id.view_up);
            view_bottom = view.findViewById(R.id.view_bottom);
        }
    }

    class GroupViewHolder {
        private TextView textView;
        private ImageView imgVote;//投票图标
        private ImageView imgOrigen;//折叠视图中的图标
        private ImageView imgFile;//文件类型的图标
        private Button btnDelete;//滑动后选单的按钮"收藏"
        private SwipeLayout swipeLayout;
        private ImageView imgCollect;//收藏的标志，就是文件名称前面的星星
        private View view_up;//项目整个布局的上分割线
        private View view_bottom;//下分割线

        public GroupViewHolder(View view) {
            textView = (TextView) view.findViewById(R.id.tv1);
            imgVote = (ImageView) view.findViewById(R.id.iv_vote);
            imgOrigen = (ImageView) view.findViewById(R.id.img_orientation);
            imgFile = (ImageView) view.findViewById(R.id.imgLeft);
            btnDelete = (Button) view.findViewById(R.id.btn_delete);
            swipeLayout = (SwipeLayout) view.findViewById(R.id.group_swipe);
            imgCollect = (ImageView) view.findViewById(R.id.iv_collect);
            view_up = view.findViewById(R.id.view_up);
            view_bottom = view.findViewById(R.id.view_bottom2);

        }
    }

    @Override
    public void voteResultSuccess(String object) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(object);
            JSONArray jsonArray = jsonObject.getJSONObject("body").getJSONArray("data");
            List<MeetVoteResult> list = new ArrayList<>();
            list.addAll(JSON.parseArray(jsonArray.toString(), MeetVoteResult.class));
            //弹窗显示投票结果
            voteResultDialog(list);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * The dialog is shown before the list adapter is set; VoteResultDiaAdapter renders the rows,
     * and the OK button only dismisses.
     */
    public void voteResultDialog(List<MeetVoteResult> list) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View view = LayoutInflater.from(context).inflate(R.layout.vote_result_dialog, null, false);
        ListView listView = (ListView) view.findViewById(R.id.vote_diolog_listview);
        Button btnOk = (Button) view.findViewById(R.id.btn_sure);
        builder.setView(view);
        final AlertDialog dialog = builder.create();
        dialog.show();
        listView.setAdapter(new VoteResultDiaAdapter(context, list));
        listView.setDivider(null);

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }

    @Override
    public void collectSuccess(String object) {
        try {
            JSONObject jsonObject = new JSONObject(object);
            ToastUtils.show(jsonObject.getString("message"));
            if (jsonObject.getString("code").equals("1")) {
                if (type == 1) {
                    fileChildrenList.get(collectGouPosition).setFileCollectionId("1");
                    notifyDataSetChanged();
                } else {
                    fileChildrenList.get(collectGouPosition).getChildFiles().get(collectChildPosition).setChildFileCollectionId("1");
                    notifyDataSetChanged();
                }
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void cancelSuccess(String object) {
        try {
            JSONObject jsonObject = new JSONObject(object);
            ToastUtils.show(jsonObject.getString("message"));
            if (jsonObject.getString("code").equals("1")) {
                if (type == 1) {
                    fileChildrenList.get(collectGouPosition).setFileCollectionId("");
                    notifyDataSetChanged();
                } else {
                    fileChildrenList.get(collectGouPosition).getChildFiles().get(collectChildPosition).setChildFileCollectionId("");
                    notifyDataSetChanged();
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Lets the host react to taps on a group's arrow, receiving the group position and whether the
     * group was expanded when its row was bound.
     */
    public interface OnImageViewClickListerner {
        public void onImageViewClick(int position, boolean isExpand);
    }

    public void setOnImageViewClickListerner(OnImageViewClickListerner onImageViewClickListerner) {
        this.onImageViewClickListerner = onImageViewClickListerner;
    }
}
