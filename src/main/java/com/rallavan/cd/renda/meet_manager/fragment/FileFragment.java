/*
 * Shows the documents of one meeting type as an expandable list, and lets the user switch the type
 * and preview attachments. onStart has FileListMode load the meeting types, unless isTrue has been
 * cleared. fileListSuccess picks the type at indext and creates FileChildMode for that meeting id,
 * and fileChildListSuccess fills the adapter with the documents it returns. The meeting-type bar
 * opens a wheel dialog that records a type, and its confirm button reloads documents through the
 * same FileChildMode. Tapping an attachment opens PiZhuScanActivity with request code 14 and saves
 * its positions, so onActivityResult can set that item's annotation flag to "1" or "0".
 */
package com.rallavan.cd.renda.meet_manager.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.base.BaseDialog;
import com.rallavan.cd.renda.meet_manager.MeetFileSearchActivity;
import com.rallavan.cd.renda.meet_manager.MeetManagerActivity;
import com.rallavan.cd.renda.meet_manager.PiZhuScanActivity;
import com.rallavan.cd.renda.meet_manager.adapter.FileExpandleAdapter;
import com.rallavan.cd.renda.meet_manager.bean.FileChild;
import com.rallavan.cd.renda.meet_manager.bean.FileChild2;
import com.rallavan.cd.renda.meet_manager.bean.MeetType;
import com.rallavan.cd.renda.meet_manager.bean.MeetingDocument;
import com.rallavan.cd.renda.meet_manager.mode.FileChildMode;
import com.rallavan.cd.renda.meet_manager.mode.FileListMode;
import com.rallavan.cd.renda.utils.UIControler;
import com.rallavan.cd.renda.view.WheelView;
import com.rallavan.library.utils.LogUtil;
import com.rallavan.library.utils.StringUtils;
import com.rallavan.library.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 文件
 */

public class FileFragment extends Fragment implements ExpandableListView.OnGroupExpandListener, ExpandableListView.OnGroupClickListener, FileListMode.FileListBack, FileExpandleAdapter.OnChildTreeViewClickListener, FileChildMode.FileChildListBack, View.OnClickListener {


    TextView tvTopInfo;
    ExpandableListView fileListview;

    ImageView topLeftFinish;
    ImageView tvRInfo;
    TextView tvMeetType;
    RelativeLayout meetExchange;


    /**
     * This is set in onCreateView, so it refers to the most recently created view of this
     * fragment.
     */
    public static FileFragment instance;
    private FileListMode fileListMode;
    private FileExpandleAdapter adapter;
    private List<MeetingDocument> meetingDocumentList;
    private List<MeetType> meetTypeList;
    /**
     * This is never changed in this class, so fileChildListSuccess always re-expands group 0.
     */
    private int groupPositoins = 0;
    /**
     * Tells onActivityResult which level to update: 2 means a FileChild2 inside a FileChild, and 1
     * means the FileChild itself.
     */
    public int type = 0;
    public int pizhuGouPosition = 0;
    public int pizhuChildPosition = 0;
    public int pizhuChildPosition2 = 0;
    /**
     * When this is false, onStart skips reloading the meeting types, so the list and its
     * annotation flags are kept. Nothing in this class sets it back to true.
     */
    public boolean isTrue = true;
    private String meetingid = "";
    public FileChildMode fileChildMode;
    private MeetManagerActivity act;
    private List<String> dataList;
    private String mWhareName;
    private int selectedIndexs = 0;
    /**
     * This is the index of the chosen type in meetTypeList. fileListSuccess reads it, so a later
     * reload of the types reselects the same one.
     */
    private int indext=0;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_file, container, false);
        ButterKnife.inject(this, view);
        instance = this;
        meetingDocumentList = new ArrayList<>();
        meetTypeList = new ArrayList<>();
        // The adapter receives the activity that setAct stored, so setAct has to run before the
        // view is created. The adapter shares meetingDocumentList with this fragment.
        adapter = new FileExpandleAdapter(act, meetingDocumentList);
        fileListview.setAdapter(adapter);
        tvTopInfo.setText("会议文件");

        tvRInfo.setImageResource(R.mipmap.collect_search);

        fileListview.setDivider(null);
        fileListview.setOnGroupClickListener(this);
        adapter.setOnChildTreeViewClickListener(this);
        fileListview.setGroupIndicator(null);

        return view;
    }


    @Override
    public void onStart() {
        super.onStart();
        LogUtil.i("info", "---------file-onStart-" + isTrue);
        // onViewClicked clears isTrue before opening the search screen, and onActivityResult
        // clears it too. Coming back from either screen therefore does not refetch the types.
        if (isTrue) {
            fileListMode = new FileListMode(getActivity());
            fileListMode.loadData();
            fileListMode.setFileListBack(this);
        }


    }

    public FileFragment() {

    }

    public MeetManagerActivity getAct() {
        return act;
    }

    public void setAct(MeetManagerActivity act) {
        this.act = act;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.topLeftFinish:
                MeetManagerActivity.instance.finish();
                break;
            case R.id.tvRInfo:
                // This is cleared before leaving, so coming back from the search screen does not
                // reload the types or reset the selection.
                isTrue = false;
                UIControler.intentActivity(getActivity(), MeetFileSearchActivity.class, false);
                break;
            case R.id.meet_exchange:

                try {
                    dataList = new ArrayList<>();
                    // The names are copied in meetTypeList order, so wheel index i matches
                    // meetTypeList index i. The dialog and its listener rely on that match.
                    for (int i = 0; i < meetTypeList.size(); i++) {
                        String mwhare = meetTypeList.get(i).getMeetName();
                        dataList.add(mwhare);
                    }

                    if (dataList.size() <= 0) {
                        ToastUtil.toast(getActivity(), "暂无会议类型");
                    } else {
                        // The first type becomes the default before the dialog opens, so pressing
                        // confirm without scrolling applies index 0.
                        mWhareName = meetTypeList.get(0).getMeetName();
                        mWhareDialog.showDialog(getActivity());
                        meetingid = meetTypeList.get(0).getMeetID();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
        }
    }

    /**
     * Builds the meeting-type picker. Its cancel and confirm labels use this fragment as their
     * click listener, so their handling is in onClick.
     */
    private BaseDialog mWhareDialog = new BaseDialog() {
        @Override
        public View getDialogView() {
            View view = View.inflate(FileFragment.this.getActivity(), R.layout.whare_name, null);
            return view;
        }

        @Override
        public void initDialogListener(View view, Dialog dialog) {
            final WheelView mWhellview = (WheelView) view.findViewById(R.id.whellView);
            TextView tvCancel = (TextView) view.findViewById(R.id.tvDialogCancel);
            TextView tvType = (TextView) view.findViewById(R.id.tvDialogType);
            TextView tvConfirm = (TextView) view.findViewById(R.id.tvDialogConfirme);
            tvCancel.setOnClickListener(FileFragment.this);
            tvConfirm.setOnClickListener(FileFragment.this);
            tvType.setText("会议类型");
            final List<String> arrayList = new ArrayList<>();
            // The names are copied from dataList, which is rebuilt each time the meeting-type bar
            // is clicked.
            for (int i = 0; i < dataList.size(); i++) {
                String bean = dataList.get(i);
                arrayList.add(bean);
            }
            mWhellview.setOffset(1);
            mWhellview.setItems(arrayList);

            mWhellview.setSeletion(0);

            mWhellview.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
                @Override
                public void onSelected(int selectedIndex, String item) {
                    // The listener's selectedIndex is one higher than the list index, so 1 is
                    // subtracted. For example, selecting the first type gives selectedIndex 1,
                    // which maps to arrayList and meetTypeList index 0.
                    mWhareName = arrayList.get(selectedIndex - 1);
                    selectedIndexs = selectedIndex - 1;
                    meetingid = meetTypeList.get(selectedIndexs).getMeetID();
                    indext=selectedIndex - 1;

                }
            });

        }
    };


    @Override
    public void onClickPosition(int groupPosition, int childPosition, int position) {
        //预览附件
        try {
            // Walks from the group to its FileChild and then to the FileChild2 at position. The
            // preview opens only if that FileChild2 has a non-empty path. A bad index or cast
            // throws, and the catch below only prints it.
            if (!StringUtils.isEmpty(((FileChild2) ((FileChild) adapter.getGroup(groupPosition).getFiles().get(childPosition)).getChildFiles().get(position)).getChildFilePath())) {
                Intent intent = new Intent(getActivity(), PiZhuScanActivity.class);
                intent.putExtra("viewUrl", ((FileChild2) ((FileChild) adapter.getGroup(groupPosition).getFiles().get(childPosition)).getChildFiles().get(position)).getChildFilePath());
                intent.putExtra("fileId", ((FileChild2) ((FileChild) adapter.getGroup(groupPosition).getFiles().get(childPosition)).getChildFiles().get(position)).getChildFileID());
                // Request code 14 is the only code that onActivityResult handles.
                startActivityForResult(intent, 14);
                // The three positions are saved so the result can find the same FileChild2 in
                // meetingDocumentList again.
                type = 2;
                pizhuGouPosition = groupPosition;
                pizhuChildPosition = childPosition;
                pizhuChildPosition2 = position;
            } else {
                ToastUtil.toast(getActivity(), "不存在可预览的附件");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void fileListSuccess(String json) {
        LogUtil.i("info", "------------父级文件列表-----" + json);
        // Clearing first makes each load replace the types instead of adding to them.
        meetTypeList.clear();
        try {
            // The expected response is {"body":{"data":[...]}}. If either key is missing, the
            // exception is caught and meetTypeList stays empty.
            JSONObject object = new JSONObject(json);
            JSONObject body = object.getJSONObject("body");
            JSONArray data = body.getJSONArray("data");
            List<MeetType> meettype = JSON.parseArray(data.toString(), MeetType.class);
            meetTypeList.addAll(meettype);
            if (meetTypeList.size() > 0) {
                try {
                    // If indext is out of range, the exception is caught and the meeting id keeps
                    // its earlier value, but the documents are still loaded.
                    meetingid = meetTypeList.get(indext).getMeetID();
                    tvMeetType.setText(meetTypeList.get(indext).getMeetName());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A new FileChildMode is created on each load of the types. The dialog's confirm
                // button later reuses it by changing its meeting id.
                fileChildMode = new FileChildMode(getActivity(), meetingid);
                fileChildMode.loadData();
                fileChildMode.setFileChildListBack(this);
                // The one-open-group behaviour is turned on only once there is at least one type.
                fileListview.setOnGroupExpandListener(this);
            } else {
                tvMeetType.setText("会议切换");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void fileChildListSuccess(String json) {
        LogUtil.i("info", "------------子级文件列表-----" + json);
        // The adapter is cleared first, so switching the meeting type replaces the groups on
        // screen.
        adapter.clear();
        try {
            JSONObject object = new JSONObject(json);
            JSONObject body = object.getJSONObject("body");
            JSONArray data = body.getJSONArray("data");
            List<MeetingDocument> documents = JSON.parseArray(data.toString(), MeetingDocument.class);
            meetingDocumentList.addAll(documents);
            adapter.addAll(meetingDocumentList);
            // Collapsing before expanding makes expandGroup run even if the group is already open.
            // onGroupExpand then closes every other group.
            fileListview.collapseGroup(groupPositoins);
            fileListview.expandGroup(groupPositoins);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onGroupClick(ExpandableListView expandableListView, View view, int groupPosition, long l) {
        // Both branches return false, so the list always does its default expand or collapse.
        if (fileListview.isGroupExpanded(groupPosition)) {

            return false;
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Clearing isTrue keeps the next onStart from reloading and losing the flag updated below.
        isTrue = false;
        if (requestCode == 14) {
            try {
                // A non-empty "content" extra sets the flag to "1", and anything else sets "0". If
                // data is null, the exception is caught and nothing changes.
                if (!StringUtils.isEmpty(data.getStringExtra("content"))) {
                    if (type == 1) {
                        ((FileChild) meetingDocumentList.get(pizhuGouPosition).getFiles().get(pizhuChildPosition)).setFileRefile("1");

                    } else if (type == 2) {
                        ((FileChild2) ((FileChild) meetingDocumentList.get(pizhuGouPosition).getFiles().get(pizhuChildPosition)).getChildFiles().get(pizhuChildPosition2)).setChildFileRefile("1");

                    }
                } else {
                    if (type == 1) {
                        ((FileChild) meetingDocumentList.get(pizhuGouPosition).getFiles().get(pizhuChildPosition)).setFileRefile("0");

                    } else if (type == 2) {
                        ((FileChild2) ((FileChild) meetingDocumentList.get(pizhuGouPosition).getFiles().get(pizhuChildPosition)).getChildFiles().get(pizhuChildPosition2)).setChildFileRefile("0");

                    }
                }

                // The list is passed to the adapter again so the changed flag is drawn.
                adapter.addAll(meetingDocumentList);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onGroupExpand(int groupPosition) {
        try {
            // Every group except the one just expanded is collapsed, so at most one group stays
            // open.
            for (int i = 0; i < meetingDocumentList.size(); i++) {
                if (i != groupPosition) {//关闭非手动点击的其它项
                    fileListview.collapseGroup(i);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvDialogCancel:
                mWhareDialog.closeDialog();
                break;
            // Applies the picker's choice: it sets the label, points FileChildMode at the chosen
            // meeting id and reloads the documents.
            case R.id.tvDialogConfirme:
                tvMeetType.setText(mWhareName);
                fileChildMode.setMeetId(meetingid);
                fileChildMode.loadData();
                mWhareDialog.closeDialog();
                break;
        }
    }
}
