/*
 * Shows the details of one suggestion. onCreate reads the suggestion id and state from the
 * launching Intent, binds the views and asks AdviceDetilDetailMode to load the record. The record
 * comes back through adviceDetailSuccess as a JSON string. That callback fills the text fields,
 * shows or hides each optional row depending on whether its value is empty, picks the status label
 * and icon, and lists attachments that open a preview screen when tapped. An "isUpdate" entry in
 * the application's shared map is reset on creation and checked in onRestart to decide whether to
 * load again.
 */
package com.rallavan.cd.renda.suggest;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.base.App;
import com.rallavan.cd.renda.base.BaseActivity;
import com.rallavan.cd.renda.httputils.RequestUtil;
import com.rallavan.cd.renda.meet_manager.PiZhuScanActivity;
import com.rallavan.cd.renda.suggest.adapter.AttachFileAdapter;
import com.rallavan.cd.renda.suggest.bean.OtherFile;
import com.rallavan.cd.renda.suggest.mode.AdviceDetilDetailMode;
import com.rallavan.cd.renda.utils.GlideImgManager;
import com.rallavan.cd.renda.utils.ToastUtils;
import com.rallavan.cd.renda.utils.UIControler;
import com.rallavan.cd.renda.view.MyListView;
import com.rallavan.library.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implementing the mode's callback interface lets the mode deliver the loaded JSON to
 * adviceDetailSuccess. The activity registers itself in onCreate through setAdviceDetailBack.
 */
public class LookSuggestActivity extends BaseActivity implements AdviceDetilDetailMode.AdviceDetailBack {

    // Views are bound by LookSuggestActivity$$ViewInjector
    ImageView topLeftFinish;
    TextView tvTopInfo;
    TextView tvTitle;
    ImageView imgAvater;
    TextView tvUserName;
    TextView suggestTime;
    TextView suggestState;
    TextView suggestFold;
    TextView comebackResu;
    TextView tvContentType;
    TextView tvUnit;
    TextView tvUnit2;
    TextView tvDbName;
    MyListView fileListview;
    LinearLayout liFold;
    TextView tvContent;
    ImageButton imgButton;
    LinearLayout llFallbackReason;
    LinearLayout llContent;
    LinearLayout llHostUnit;
    LinearLayout llSecondUnit;
    LinearLayout llDb;
    LinearLayout llAttachFile;

    /**
     * Tracks whether the liFold block is collapsed. It starts false, so the first click on
     * suggestFold collapses the block, and each later click flips it.
     */
    private boolean isFold = false;
    /**
     * Both strings start empty and are replaced in onCreate from the Intent. adviceid goes to the
     * mode and to the next screen, and state decides whether imgButton is visible.
     */
    private String adviceid = "";
    private String state = "";
    private AdviceDetilDetailMode adviceDetilDetailMode;
    /**
     * Application object whose shared map carries the isUpdate flag between this screen and
     * others.
     */
    private App mApp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_look_suggest);
        // Binding must come after setContentView, because every view lookup is required and would
        // fail before the layout exists.
        ButterKnife.inject(this);

        // Created before loading starts, because adviceDetailSuccess clears and refills this same
        // list on every load.
        attachFileList = new ArrayList<>();
        mApp = (App) getApplication();
        // Resets the shared flag, so onRestart only loads again if other code sets it to "true"
        // while this screen is in the background.
        mApp.map.put("isUpdate", "false");

        // Both values come from a nested Bundle stored under the extra key "Bundle", not from
        // top-level extras.
        adviceid = getIntent().getBundleExtra("Bundle").getString("adviceid");
        state = getIntent().getBundleExtra("Bundle").getString("state");
        tvTopInfo.setText("查看建议");
        // Only states "4" and "5" show imgButton, which opens ApplyContentActivity. Any other
        // value, including an empty string, hides it.
        if (state.equals("4") || state.equals("5")) {
            imgButton.setVisibility(View.VISIBLE);
        } else {
            imgButton.setVisibility(View.GONE);
        }
        adviceDetilDetailMode = new AdviceDetilDetailMode(this, adviceid);
        adviceDetilDetailMode.setAdviceDetailBack(this);
        // The callback is registered before loadData so the result can reach adviceDetailSuccess.
        adviceDetilDetailMode.loadData();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloading reuses the same mode object and adviceid. This method reads the flag without
        // changing it.
        if (mApp.map.get("isUpdate").equals("true")) {
            adviceDetilDetailMode.loadData();
        }
    }

    /**
     * Handles clicks from the three views wired in the injector and dispatches on the view id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.topLeftFinish:
                finish();
                break;
            case R.id.suggest_fold:
                // When expanded (isFold false), a click hides liFold and shows the down icon with
                // the expand label. The next click shows liFold again with the up icon and the
                // collapse label.
                if (!isFold) {
                    liFold.setVisibility(View.GONE);
                    isFold = true;
                    suggestFold.setText("展开");
                    Drawable drawable = getResources().getDrawable(R.mipmap.suggest_down);
                    // setCompoundDrawables draws within the drawable's own bounds, so the bounds
                    // are first set to its minimum size. Without this step the icon would have
                    // empty bounds.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    suggestFold.setCompoundDrawables(null, null, drawable, null);
                } else {
                    liFold.setVisibility(View.VISIBLE);
                    isFold = false;
                    suggestFold.setText("收起");
                    Drawable drawable = getResources().getDrawable(R.mipmap.suggest_up);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    suggestFold.setCompoundDrawables(null, null, drawable, null);
                }
                break;
            case R.id.imgButton:
                Bundle bundle = new Bundle();
                bundle.putString("adviceid", adviceid);
                // The title is read from the view, so it matches the last loaded record. Before
                // loading finishes it holds whatever text the layout had.
                bundle.putString("title", tvTitle.getText().toString());
                UIControler.intentActivity(LookSuggestActivity.this, ApplyContentActivity.class, bundle, false);
                break;
        }
    }

    private List<OtherFile> attachFileList;
    private AttachFileAdapter fileAdapter;

    @Override
    public void adviceDetailSuccess(String json) {
        try {
            // Cleared first so that a reload after onRestart does not add a second copy of the
            // attachments.
            attachFileList.clear();
            JSONObject jsonObject = new JSONObject(json);
            JSONObject body = jsonObject.getJSONObject("body");
            JSONObject data = body.getJSONObject("data");
            tvTitle.setText(data.getString("title"));
            // content is parsed as HTML markup, so tags are rendered as formatting rather than
            // shown as text.
            tvContent.setText(Html.fromHtml(data.getString("content")));
            // Each optional row follows the same rule. When StringUtils.isEmpty reports the value
            // empty, the whole row is hidden; otherwise the row is shown and its text is filled.
            if (!StringUtils.isEmpty(data.getString("backreason"))) {
                llFallbackReason.setVisibility(View.VISIBLE);
                comebackResu.setText(data.getString("backreason"));
            } else {
                llFallbackReason.setVisibility(View.GONE);
            }

            if (!StringUtils.isEmpty(data.getString("businessbigname"))) {
                llContent.setVisibility(View.VISIBLE);
                // Joins category and subcategory with " | ", for example "A" and "B" give "A | B".
                // Only businessbigname decides visibility.
                tvContentType.setText(data.getString("businessbigname") + " | " + data.getString("businessname"));
            } else {
                llContent.setVisibility(View.GONE);
            }

            if (!StringUtils.isEmpty(data.getString("sponsor"))) {
                llHostUnit.setVisibility(View.VISIBLE);
                tvUnit.setText(data.getString("sponsor"));
            } else {
                llHostUnit.setVisibility(View.GONE);
            }

            if (!StringUtils.isEmpty(data.getString("jointly"))) {
                llSecondUnit.setVisibility(View.VISIBLE);
                tvUnit2.setText(data.getString("jointly"));
            } else {
                llSecondUnit.setVisibility(View.GONE);
            }

            if (!StringUtils.isEmpty(data.getString("resolutioner"))) {
                llDb.setVisibility(View.VISIBLE);
                tvDbName.setText(data.getString("resolutioner"));
            } else {
                llDb.setVisibility(View.GONE);
            }


            // Keeps only the first ten characters of commitdate.
            suggestTime.setText(data.getString("commitdate").substring(0, 10));
            tvUserName.setText(data.getString("delname"));
            // Statuses "0" to "5" each map to one icon and label. The checks are separate ifs, but
            // at most one can match because the values differ. Any other status leaves the
            // previous icon and label unchanged.
            if (data.getString("status").equals("0")) {
                Drawable drawable = getResources().getDrawable(R.mipmap.suggest_state6);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                suggestState.setCompoundDrawables(drawable, null, null, null);
                suggestState.setText("草稿");
            }
            if (data.getString("status").equals("1")) {
                Drawable drawable = getResources().getDrawable(R.mipmap.suggest_state2);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                suggestState.setCompoundDrawables(drawable, null, null, null);
                suggestState.setText("待审核");
            }
            if (data.getString("status").equals("2")) {
                Drawable drawable = getResources().getDrawable(R.mipmap.suggest_state7);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                suggestState.setCompoundDrawables(drawable, null, null, null);
                suggestState.setText("已审核");
            }
            if (data.getString("status").equals("3")) {
                Drawable drawable = getResources().getDrawable(R.mipmap.suggest_state1);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                suggestState.setCompoundDrawables(drawable, null, null, null);
                suggestState.setText("办理中");
            }
            if (data.getString("status").equals("4")) {
                Drawable drawable = getResources().getDrawable(R.mipmap.suggest_state5);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                suggestState.setCompoundDrawables(drawable, null, null, null);
                suggestState.setText("已答复待反馈");
            }
            if (data.getString("status").equals("5")) {
                Drawable drawable = getResources().getDrawable(R.mipmap.suggest_state4);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                suggestState.setCompoundDrawables(drawable, null, null, null);
                suggestState.setText("已办结");
            }
            // RequestUtil turns the stored photo path into a full URL before GlideImgManager loads
            // it into the avatar view.
            GlideImgManager.glideLoader(RequestUtil.getImgUrl(data.getString("photoaddress")), imgAvater, 0);

            JSONArray attachArray = data.getJSONArray("files");
            // The org.json array is turned back into text so fastjson can map each element to an
            // OtherFile.
            attachFileList.addAll(JSON.parseArray(attachArray.toString(), OtherFile.class));
            // An empty files array hides the whole attachment row. Otherwise a new adapter over
            // the same list is set on every load.
            if (attachFileList.size() <= 0) {
                llAttachFile.setVisibility(View.GONE);
            } else {
                llAttachFile.setVisibility(View.VISIBLE);
                fileAdapter = new AttachFileAdapter(LookSuggestActivity.this, attachFileList);
                fileListview.setAdapter(fileAdapter);
                fileListview.setDivider(null);
                fileListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        ToastUtils.show("预览附件");
                        // Starts the preview screen with the tapped file's URL and a fixed string
                        // under the key "fileId".
                        Intent intent = new Intent(LookSuggestActivity.this, PiZhuScanActivity.class);
                        intent.putExtra("viewUrl", attachFileList.get(position).getUrl());
                        intent.putExtra("fileId", "浏览");
                        startActivity(intent);
                    }
                });
            }
        } catch (JSONException e) {
            // Parse failures are only printed, and the screen keeps whatever it showed before.
            e.printStackTrace();
        }
    }
}
