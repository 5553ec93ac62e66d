/*
 * A search screen where each non-empty edit of the text box starts a new SmeetFileMode request
 * with the typed text and "3", and registers this activity as its callback. SMeetFileSuccess
 * parses the response's "body.fileinfo" array into fileList, the list shared with the adapter,
 * then shows or hides the result count and list. Clearing the box hides both. Tapping a result
 * hides the keyboard and opens PiZhuScanActivity for that file, or shows a toast when it has no
 * preview path. Cancel hides the keyboard and closes the screen.
 */
package com.rallavan.cd.renda.meet_manager;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.base.BaseActivity;
import com.rallavan.cd.renda.meet_manager.adapter.SearchFileAdapter;
import com.rallavan.cd.renda.meet_manager.bean.SearchFile;
import com.rallavan.cd.renda.meet_manager.mode.SmeetFileMode;
import com.rallavan.library.utils.LogUtil;
import com.rallavan.library.utils.StringUtils;
import com.rallavan.library.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

public class MeetFileSearchActivity extends BaseActivity implements SmeetFileMode.SMeetFileBack {

    @InjectView(R.id.edt_search)
    EditText edtSearch;
    @InjectView(R.id.tv_cancel)
    TextView tvCancel;
    @InjectView(R.id.tv_number)
    TextView tvNumber;
    @InjectView(R.id.meet_listview)
    ListView fileListview;
    /**
     * Same list instance handed to the adapter in onCreate; responses append into it, and its size
     * drives both visibility and the count text.
     */
    private List<SearchFile> fileList;
    /**
     * Last non-empty query, handed to the adapter's setRedSearch once results arrive.
     */
    private String searchName = "";
    private SearchFileAdapter fileAdapter;
    /**
     * Replaced by a new instance on every non-empty edit.
     */
    private SmeetFileMode smeetFileMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meet_file_search);
        ButterKnife.inject(this);

        fileList = new ArrayList<>();
        // The count and list start hidden until a search returns at least one file.
        hideMeet();
        fileAdapter = new SearchFileAdapter(MeetFileSearchActivity.this, fileList);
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
                // Runs after every edit, so typing "ab" issues two requests, one for "a" and one
                // for "ab".
                if (!StringUtils.isEmpty(s.toString())) {
                    searchName = s.toString();
                    tvNumber.setVisibility(View.VISIBLE);
                    smeetFileMode = new SmeetFileMode(MeetFileSearchActivity.this, edtSearch.getText().toString(), "3");
                    smeetFileMode.loadData(false);//请求数据
                    smeetFileMode.setsMeetFileBack(MeetFileSearchActivity.this);
                } else {
                    // Only visibility changes here; fileList keeps its previous results.
                    tvNumber.setVisibility(View.GONE);
                    hideMeet();
                }
            }
        });

        fileListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                View view2 = getWindow().peekDecorView();//关闭键盘
                if (view2 != null) {//如果不为空
                    InputMethodManager input = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    input.hideSoftInputFromWindow(view2.getWindowToken(), 0);
                }
                // Only entries with a non-empty FILEPATHWORD can be opened; the path and directory
                // id go to the viewer under "viewUrl" and "fileId", started with request code 13.
                if (!TextUtils.isEmpty(fileList.get(position).getFILEPATHWORD())) {
                    Intent intent = new Intent(MeetFileSearchActivity.this, PiZhuScanActivity.class);
                    intent.putExtra("viewUrl", fileList.get(position).getFILEPATHWORD());
                    intent.putExtra("fileId", fileList.get(position).getFILEDIRECTORYID());
                    startActivityForResult(intent, 13);
                } else {
                    ToastUtil.toast(MeetFileSearchActivity.this, "不存在可预览的附件");
                }
            }
        });

    }

    @OnClick({R.id.tv_cancel})
    public void onViewClicked() {
        // peekDecorView returns null before the window's view exists, so the keyboard is hidden
        // only when there is a window token to pass.
        View view = getWindow().peekDecorView();//关闭键盘
        if (view != null) {//如果不为空
            InputMethodManager input = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            input.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        finish();
    }

    public void showMeet() {
        tvNumber.setVisibility(View.VISIBLE);
        fileListview.setVisibility(View.VISIBLE);
    }

    public void hideMeet() {
        tvNumber.setVisibility(View.GONE);
        fileListview.setVisibility(View.GONE);
    }

    @Override
    public void SMeetFileSuccess(String result) {
        LogUtil.i("info", "----------会议及文件搜索-------" + result);
        try {
            fileAdapter.clear();
            edtSearch.setFocusable(true);
            edtSearch.setFocusableInTouchMode(true);
            edtSearch.requestFocus();

            // After 50 ms, on a Timer thread, refocuses the search box and requests the soft
            // keyboard so typing can continue after results load.
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    inputManager.showSoftInput(edtSearch, 2);
                    inputManager.toggleSoftInput(2, 1);
                }
            }, 50);
            // The response must be an object with a "body" object; without it a JSONException
            // jumps to the catch, skipping the list update and count text.
            JSONObject object=new JSONObject(result);
            JSONObject jobj = object.getJSONObject("body");
            // A missing or null "fileinfo" adds nothing, so fileList stays empty and the list is
            // hidden below.
            if (!jobj.isNull("fileinfo")) {
                JSONArray fileArray = jobj.getJSONArray("fileinfo");
                fileList.addAll(JSON.parseArray(fileArray.toString(), SearchFile.class));

            }
            if (fileList.size() > 0) {
                showMeet();
                fileAdapter.upData(fileList);
                fileAdapter.setRedSearch(searchName);
            } else {
                hideMeet();
            }
            // Three parsed files, for example, give "共3条搜索结果". With zero files the text is still
            // set, but the count view stays hidden.
            tvNumber.setText("共" + fileList.size() + "条搜索结果");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
