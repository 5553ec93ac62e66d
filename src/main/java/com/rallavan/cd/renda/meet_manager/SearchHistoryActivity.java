/*
 * Provides a search screen for meetings and files that starts with a set of previously used search
 * terms. On create it binds views, asks SearchTagMode for the history, and serchTagSuccess turns
 * each returned entry into a Tag shown in the TagListView. Tapping a tag highlights it and copies
 * its title into the search box; any non-empty text in the box starts a SmeetFileMode query whose
 * reply arrives in SMeetFileSuccess, which fills the meeting and file lists, shows or hides each
 * section and updates the result count. Tapping a result opens a meeting screen or a file preview.
 */
package com.rallavan.cd.renda.meet_manager;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.base.BaseActivity;
import com.rallavan.cd.renda.meet_manager.adapter.SearchFileAdapter;
import com.rallavan.cd.renda.meet_manager.adapter.SearchMeetAdapter;
import com.rallavan.cd.renda.meet_manager.bean.SearchFile;
import com.rallavan.cd.renda.meet_manager.bean.SearchMeet;
import com.rallavan.cd.renda.meet_manager.bean.SearchTag;
import com.rallavan.cd.renda.meet_manager.mode.SearchTagMode;
import com.rallavan.cd.renda.meet_manager.mode.SmeetFileMode;
import com.rallavan.cd.renda.rendai_meet.RenDaiMeetActivity;
import com.rallavan.cd.renda.tag.Tag;
import com.rallavan.cd.renda.tag.TagListView;
import com.rallavan.cd.renda.tag.TagView;
import com.rallavan.cd.renda.utils.UIControler;
import com.rallavan.cd.renda.view.MyListView;
import com.rallavan.library.utils.LogUtil;
import com.rallavan.library.utils.StringUtils;
import com.rallavan.library.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements both loader callbacks so each mode can report its reply back to this activity.
 */
public class SearchHistoryActivity extends BaseActivity implements SearchTagMode.SearchTagBack, SmeetFileMode.SMeetFileBack {
    /**
     * These view fields are package-visible so the injector can assign them; they stay null until
     * ButterKnife.inject runs in onCreate.
     */
    ImageView imgSearch;
    EditText edtSearch;
    TextView tvCancel;
    TagListView tagview;
    TextView tvMeet;
    View tvMeetLine;
    MyListView meetListview;
    TextView tvFile;
    View tvFileLine;
    MyListView fileListview;
    TextView tvNumber;
    ScrollView linearlayout;
    /**
     * Only appended to, by setUpData, from the parsed history entries.
     */
    private final List<Tag> mTags = new ArrayList<>();
    private SearchTagMode searchTagMode;
    private List<SearchTag> searchTagList = new ArrayList<>();
    private SmeetFileMode smeetFileMode;
    private List<SearchMeet> meetList;
    private SearchMeetAdapter meetAdapter;
    private List<SearchFile> fileList;
    private SearchFileAdapter fileAdapter;
    /**
     * Holds the last non-empty query text; it is passed to both adapters' setRedSearch after
     * results arrive.
     */
    private String searchName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_history);
        // Must follow setContentView, because the views are looked up in the inflated layout;
        // every later use of a view field depends on it.
        ButterKnife.inject(SearchHistoryActivity.this);
        // The lists are created before the adapters, which are built around these same list
        // instances.
        meetList = new ArrayList<>();
        fileList = new ArrayList<>();
        searchTagMode = new SearchTagMode(SearchHistoryActivity.this);
        // Starts loading the history terms; the reply comes back through serchTagSuccess.
        searchTagMode.loadData();
        searchTagMode.setSearchTagBack(this);
        tagview.setOnTagClickListener(new TagListView.OnTagClickListener() {
            @Override
            public void onTagClick(TagView tagView, Tag tag) {
                // Every tag in the parent is reset to grey on the normal background, then the
                // tapped one gets white text on the pressed background, so at most one tag looks
                // selected.
                TagListView tagListView = (TagListView) tagView.getParent();
                for (int i=0; i<tagListView.getChildCount(); ++i) {
                    TagView itemTv = (TagView) tagListView.getChildAt(i);
                    itemTv.setTextColor(Color.GRAY);
                    itemTv.setBackgroundResource(R.drawable.tag_checked_normal);
                }
                tagView.setTextColor(Color.WHITE);
                tagView.setBackgroundResource(R.drawable.tag_checked_pressed);
                tagView.invalidate();
                // Setting the text fires afterTextChanged below, so tapping a tag runs a search
                // for its title.
                edtSearch.setText(tag.getTitle());
            }
        });

        meetAdapter = new SearchMeetAdapter(SearchHistoryActivity.this, meetList);
        meetListview.setAdapter(meetAdapter);
        meetListview.setDivider(null);

        fileAdapter = new SearchFileAdapter(SearchHistoryActivity.this, fileList);
        fileListview.setAdapter(fileAdapter);
        fileListview.setDivider(null);
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit that leaves non-empty text starts a fresh query with the current text;
                // typing "abc" one letter at a time issues three queries, for "a", "ab" and "abc".
                if (!StringUtils.isEmpty(s.toString())) {
                    searchName = s.toString();
                    tagview.setVisibility(View.GONE);
                    tvNumber.setVisibility(View.VISIBLE);
                    smeetFileMode = new SmeetFileMode(SearchHistoryActivity.this, edtSearch.getText().toString(), "1");
                    smeetFileMode.loadData(false);
                    smeetFileMode.setsMeetFileBack(SearchHistoryActivity.this);
                } else {
                    tagview.setVisibility(View.VISIBLE);
                    tvNumber.setVisibility(View.GONE);
                    hideMeet();
                    hideFile();
                }
            }
        });
        // Both result sections start hidden until a search returns items.
        hideFile();
        hideMeet();
        meetListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Hides the soft keyboard before leaving, but only once the window's decor view
                // exists.
                if (getWindow().peekDecorView() != null) {
                    InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
              // A meeting of type "PC_MTP" whose MEETSESSION is anything but "0" opens
              // RenDaiMeetActivity with its MEETTIMES and MEETSESSION; type "PC_MTP" with session
              // "0", or any other type, opens MeetDetailActivity with the meeting id instead.
              if(meetList.get(position).getMEETTYPE().equals("PC_MTP") && !meetList.get(position).getMEETSESSION().equals("0")){  //任大会议
                  Bundle bundle = new Bundle();
                  bundle.putString("MEETTIMES", meetList.get(position).getMEETTIMES());
                  bundle.putString("MEETSESSION", meetList.get(position).getMEETSESSION());
                  UIControler.intentActivity(SearchHistoryActivity.this, RenDaiMeetActivity.class, bundle, false);
              }else{
                  Bundle bundle= new Bundle();
                  bundle.putString("meetId", meetList.get(position).getMEETID());
                  UIControler.intentActivity(SearchHistoryActivity.this, MeetDetailActivity.class, bundle, false);
              }
            }
        });
        fileListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (getWindow().peekDecorView() != null) {
                    InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                // Only a file with a non-empty FILEPATHWORD opens PiZhuScanActivity, which
                // receives that path as viewUrl and the directory id as fileId; otherwise a toast
                // is shown.
                if (!TextUtils.isEmpty(fileList.get(position).getFILEPATHWORD())) {
                    Intent intent = new Intent(SearchHistoryActivity.this, PiZhuScanActivity.class);
                    intent.putExtra("viewUrl", fileList.get(position).getFILEPATHWORD());
                    intent.putExtra("fileId", fileList.get(position).getFILEDIRECTORYID());
                    startActivityForResult(intent, 13);
                } else {
                    ToastUtil.toast(SearchHistoryActivity.this, "不存在可预览的附件");
                }
            }
        });

    }

    /**
     * Each SearchTag becomes a checked Tag whose ids is its FIELDID and whose title is its
     * SERACHFILELD; the whole mTags list is then handed to the tag view.
     */
    private void setUpData(List<SearchTag> searchTagList) {
        for (int i = 0; i < searchTagList.size(); i++) {
            Tag mTag = new Tag();
            mTag.setIds(searchTagList.get(i).getFIELDID());
            mTag.setChecked(true);
            mTag.setTitle(searchTagList.get(i).getSERACHFILELD());
            mTags.add(mTag);
        }
        LogUtil.i("info", "------------mTags-" + mTags.size());
        tagview.setTags(mTags);
    }

    @Override
    public void serchTagSuccess(String result) {
        try {
            JSONObject object = new JSONObject(result);
            JSONObject body = object.getJSONObject("body");
            JSONArray historyList = body.getJSONArray("historylist");
            searchTagList.addAll(JSON.parseArray(historyList.toString(), SearchTag.class));
            setUpData(searchTagList);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Serves the three views wired by the injector, telling them apart by id; the search icon case
     * does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_search:
                break;
            case R.id.tv_cancel:
                // Cancel hides the keyboard, when the decor view exists, and then closes the
                // screen.
                if (getWindow().peekDecorView() != null) {
                    InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                finish();
                break;
            case R.id.linearlayout:
                LogUtil.i("info","-------------linearlayout-----");
                // Tapping the scroll area hides the keyboard only when some view has focus, using
                // that view's window token.
                if(getCurrentFocus() != null){
                    InputMethodManager m = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
                    m.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
                }
                break;
        }
    }

    @Override
    public void SMeetFileSuccess(String result) {
        LogUtil.i("info", "----------会议及文件搜索-------" + result);
        try {
            // Both adapters are cleared before the new results are added.
            meetAdapter.clear();
            fileAdapter.clear();
            // Refocuses the search box and, after 50 ms on a Timer thread, asks the input manager
            // to show the keyboard so typing can continue once results load.
            edtSearch.setFocusable(true);
            edtSearch.setFocusableInTouchMode(true);
            edtSearch.requestFocus();
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    InputMethodManager inputManager =
                            (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.showSoftInput(edtSearch, InputMethodManager.SHOW_FORCED);
                    inputManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
                }
            }, 50);

            JSONObject object = new JSONObject(result);
            JSONObject body = object.getJSONObject("body");
            // isNull is true both when the key is absent and when its value is JSON null, so that
            // section simply gets no new items.
            if (!body.isNull("meetinfo")) {
                JSONArray meetinfo = body.getJSONArray("meetinfo");
                meetList.addAll(JSON.parseArray(meetinfo.toString(), SearchMeet.class));
            }
            if (!body.isNull("fileinfo")) {
                JSONArray fileinfo = body.getJSONArray("fileinfo");
                fileList.addAll(JSON.parseArray(fileinfo.toString(), SearchFile.class));
            }
            // Each section is shown, with its adapter refreshed, only when its list has items;
            // otherwise it is hidden.
            if (meetList.size() > 0) {
                showMeet();
                meetAdapter.upData(meetList);
                meetAdapter.setRedSearch(searchName);
            } else {
                hideMeet();
            }
            if (fileList.size() > 0) {
                showFile();
                fileAdapter.upData(fileList);
                fileAdapter.setRedSearch(searchName);
            } else {
                hideFile();
            }
            // The count is the sum of both lists; for example, 3 meetings and 2 files put 5 into
            // the text.
            tvNumber.setText("共" + (fileList.size() + meetList.size()) + "条搜索结果");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The show and hide helpers switch a section's title, list and divider line together, so the
     * three never get out of step.
     */
    public void showMeet() {
        tvMeet.setVisibility(View.VISIBLE);
        meetListview.setVisibility(View.VISIBLE);
        tvMeetLine.setVisibility(View.VISIBLE);
    }

    public void hideMeet() {
        tvMeet.setVisibility(View.GONE);
        meetListview.setVisibility(View.GONE);
        tvMeetLine.setVisibility(View.GONE);
    }

    public void showFile() {
        tvFile.setVisibility(View.VISIBLE);
        fileListview.setVisibility(View.VISIBLE);
        tvFileLine.setVisibility(View.VISIBLE);
    }

    public void hideFile() {
        tvFile.setVisibility(View.GONE);
        fileListview.setVisibility(View.GONE);
        tvFileLine.setVisibility(View.GONE);
    }
}
