/*
 * Adapts a list of MeetingDocument groups to an ExpandableListView. Each group row shows the
 * document's file type and a fold or unfold arrow, and each child row is itself a new
 * ExpandableListView whose one group is a single FileChild handed to ChildFileExAdapter. Clicking
 * that inner group opens PiZhuScanActivity for the file with request code 14 and records the outer
 * positions in FileFragment.instance. Clicking an inner child forwards three positions to
 * OnChildTreeViewClickListener, and the inner list resizes itself on expand and collapse. The
 * group list is shared with the caller: replease and clear change it in place, while addAll swaps
 * in the given list.
 */
package com.rallavan.cd.renda.meet_manager.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.meet_manager.MeetManagerActivity;
import com.rallavan.cd.renda.meet_manager.PiZhuScanActivity;
import com.rallavan.cd.renda.meet_manager.bean.FileChild;
import com.rallavan.cd.renda.meet_manager.bean.MeetingDocument;
import com.rallavan.cd.renda.meet_manager.fragment.FileFragment;
import com.rallavan.library.utils.LogUtil;
import com.rallavan.library.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 类说明 :批注后会议资料列表容器
 */
public class FileExpandleAdapter extends BaseExpandableListAdapter {

    /**
     * The constructor stores the caller's reference, so clear() and replease() also change the
     * list the caller holds.
     */
    private List<MeetingDocument> getList;//用来存放组列表的数据
    private MeetManagerActivity context;

    public FileExpandleAdapter(MeetManagerActivity context, List<MeetingDocument> getList) {
        this.context = context;
        this.getList = getList;
    }

    /**
     * Replaces one group and redraws; a position outside 0..size-1 makes List.set throw.
     */
    public void replease(int position, MeetingDocument meetingDocument) {
        getList.set(position, meetingDocument);
        notifyDataSetChanged();
    }

    /**
     * Replaces the reference instead of appending, so a later clear() empties the list passed
     * here.
     */
    public void addAll(List<MeetingDocument> list) {
        this.getList = list;
        notifyDataSetChanged();
    }

    public void clear() {
        getList.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return getList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each document's getFiles() must be non-null, or counting its children throws.
        return getList.get(groupPosition).getFiles().size();
    }

    @Override
    public MeetingDocument getGroup(int groupPosition) {
        return getList.get(groupPosition);
    }

    @Override
    public FileChild getChild(int groupPosition, int childPosition) {
        return getList.get(groupPosition).getFiles().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are just positions, which is acceptable because hasStableIds() returns false.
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
        // A new row is inflated on every call and convertView is ignored, so no state carries over
        // from another group's row.
        convertView = LayoutInflater.from(context).inflate(R.layout.item_file_group, parent, false);
        TextView name = (TextView) convertView.findViewById(R.id.file_name);
        ImageView imgOrientation = (ImageView) convertView.findViewById(R.id.img_orientation);
        MeetingDocument mMeetingDocument = getList.get(groupPosition);
        name.setText(mMeetingDocument.getFiletype());
        // The arrow is hidden for a document with zero files, leaving nothing that suggests the
        // group can expand.
        if (mMeetingDocument.getFiles().size() > 0) {
            imgOrientation.setVisibility(View.VISIBLE);
        } else {
            imgOrientation.setVisibility(View.GONE);
        }
        if (isExpanded)
            imgOrientation.setImageResource(R.mipmap.meet_unfold);
        else
            imgOrientation.setImageResource(R.mipmap.meet_fold);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // A fresh inner list is built for every child row and returned as that row's view.
        ExpandableListView eListView = getExpandableListView();
        eListView.setDivider(null);
        try {
            eListView.setIndicatorBounds(70, 0);
            ChildFileExAdapter sfAdapter;
            // The inner adapter gets a one-element list, so the inner list always has exactly one
            // group: this file.
            ArrayList<FileChild> nth = new ArrayList<>();
            final FileChild fileChild = getChild(groupPosition, childPosition);
            nth.add(fileChild);
            //将2级文件数据传到3级的容器类中
            sfAdapter = new ChildFileExAdapter(context, nth, eListView, getList, groupPosition);
            eListView.setAdapter(sfAdapter);
            // The image inside the inner row toggles the inner group by hand, because the group
            // indicator is removed in getExpandableListView().
            sfAdapter.setOnImageViewClickListerner(new ChildFileExAdapter.OnImageViewClickListerner() {
                @Override
                public void onImageViewClick(int groupPosition, boolean isExpanded) {
                    if (isExpanded) {
                        eListView.collapseGroup(groupPosition);
                    } else {
                        eListView.expandGroup(groupPosition);
                    }
                }
            });
            eListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                @Override
                public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition_child, long id) {
                    LogUtil.i("info", "--------------onGroupClick----");
                    // The viewer opens only when the file path is non-empty; otherwise a toast
                    // says no previewable attachment exists.
                    if (!TextUtils.isEmpty(fileChild.getFilePath())) {
                        Intent intent = new Intent(context, PiZhuScanActivity.class);
                        intent.putExtra("viewUrl", fileChild.getFilePath());
                        intent.putExtra("fileId", fileChild.getFileID());
                        context.startActivityForResult(intent, 14);
                        // These fields are set inside the listener, which runs after the
                        // surrounding try has finished, so a null FileFragment.instance would
                        // throw uncaught here.
                        FileFragment.instance.type = 1;
                        FileFragment.instance.pizhuGouPosition = groupPosition;//第几个会议
                        FileFragment.instance.pizhuChildPosition = childPosition;//第几个文件
                    } else {
                        ToastUtil.toast(context, "不存在可预览的附件");
                    }
                    // Returning false lets the ExpandableListView still expand or collapse the
                    // inner group after the click.
                    return false;
                }
            });
            eListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
                @Override
                public boolean onChildClick(ExpandableListView parent, View v, int groupPosition_child, int childPosition_child, long id) {
                    // The inner group position is dropped because it is always 0, and the outer
                    // group and child positions from the enclosing call are sent instead.
                    if (mTreeViewClickListener != null) {
                        mTreeViewClickListener.onClickPosition(groupPosition, childPosition, childPosition_child);
                    }
                    return false;
                }
            });
            //添加展开列表事件
            eListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
                @Override
                public void onGroupExpand(int groupPosition) {
                    // Height is one row for the header plus one per sub-file; for a file with 3
                    // child files it is (3 + 1) × parent_expandable_list_height.
                    AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, (fileChild.getChildFiles().size() + 1) * (int) context.getResources().
                            getDimension(R.dimen.parent_expandable_list_height));
                    eListView.setLayoutParams(layoutParams);
                }
            });
            //添加关闭列表事件
            eListView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
                @Override
                public void onGroupCollapse(int groupPosition) {
                    // Collapsing shrinks the list back to a single header row.
                    AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, (int) context.getResources().
                            getDimension(R.dimen.parent_expandable_list_height));
                    eListView.setLayoutParams(layoutParams);
                }
            });
        } catch (Exception e) {
            // Any failure is only printed, and the partly configured inner list is still returned
            // as the row.
            e.printStackTrace();
        }
        return eListView;
    }

    //获取此eListView容器对象
    public ExpandableListView getExpandableListView() {
        try {
            // The list starts at sixty_dp tall, before any expand listener resizes it.
            AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, (int) context.getResources().
                    getDimension(R.dimen.sixty_dp));
            ExpandableListView eListView = new ExpandableListView(context);
            eListView.setLayoutParams(layoutParams);
            eListView.setDividerHeight(0);
            eListView.setChildDivider(null);
            // With the built-in indicator removed, expand state is shown only by the row's own
            // image.
            eListView.setGroupIndicator(null);//自定义展开收缩
            return eListView;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only after an exception, and returns a list without the height and divider
        // settings above.
        return new ExpandableListView(context);
    }

    /**
     * item点击的监听接口
     */
    public interface OnChildTreeViewClickListener {
        /**
         * @param parentPosition 组parent节点位置
         * @param groupPosition  二级list位置
         * @param position       节点位置
         */
        void onClickPosition(int parentPosition, int groupPosition, int position);
    }

    /**
     * Stays null until setOnChildTreeViewClickListener is called, and inner child clicks are
     * ignored until then.
     */
    private OnChildTreeViewClickListener mTreeViewClickListener;

    public void setOnChildTreeViewClickListener(OnChildTreeViewClickListener l) {
        mTreeViewClickListener = l;
    }


}
