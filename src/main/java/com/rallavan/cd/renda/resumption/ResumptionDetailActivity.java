/*
 * Shows one Resume record as a web page loaded from getDutieDetails.html with its dutiesid
 * appended, and offers edit and delete controls when they are allowed. The Resume and an optional
 * type come from the intent's "Bundle" extra. Edit opens EdtResumeOneActivity with the same
 * Resume. Delete asks for confirmation, then runs DeleteResumeMode, whose deleteResumeSuccess
 * closes the screen when the response code is "1". A loading dialog shown in onCreate is dismissed
 * when the page reaches full progress.
 */
package com.rallavan.cd.renda.resumption;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.base.BaseActivity;
import com.rallavan.cd.renda.httputils.RequestUtil;
import com.rallavan.cd.renda.httputils.SharedPfUtils;
import com.rallavan.cd.renda.resumption.bean.Resume;
import com.rallavan.cd.renda.resumption.mode.DeleteResumeMode;
import com.rallavan.cd.renda.utils.AlertDialogUtil;
import com.rallavan.cd.renda.utils.LoadingDialog;
import com.rallavan.cd.renda.utils.ToastUtils;
import com.rallavan.cd.renda.utils.UIControler;
import com.rallavan.library.utils.LogUtil;
import com.rallavan.library.utils.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ResumptionDetailActivity extends BaseActivity implements DeleteResumeMode.DeleteResumeBack {


    ImageView topLeftFinish;
    TextView tvTopInfo;
    ImageView tvRInfo;
    WebView mWebView;
    ImageView tvRInfo2;
    private Resume resume;
    private LoadingDialog mDialog;
    private DeleteResumeMode deleteResumeMode;
    private String type = "0";//默认0,为1则不显示编辑和删除按钮
    /**
     * Assigned the newest detail activity in onCreate.
     */
    public static ResumptionDetailActivity instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resumption_detail);
        ButterKnife.inject(this);
        instance = this;
        mDialog = new LoadingDialog(this);
        mDialog.show();

        // The bundle must hold a Resume under "resume"; its moreconn, delid and dutiesid are all
        // dereferenced below.
        resume = (Resume) getIntent().getBundleExtra("Bundle").getSerializable("resume");
        try {
            type = getIntent().getBundleExtra("Bundle").getString("type");
        } catch (Exception e) {
            e.printStackTrace();
            type = "0";
        }
        // An empty type falls back to "0", the value that allows the edit and delete controls.
        if (StringUtils.isEmpty(type)) {
            type = "0";
        }

        //moreconn不为1、属于当前用户且type不为1时显示编辑和删除按钮
        if (!resume.getMoreconn().equals("1") && resume.getDelid().equals(SharedPfUtils.getDatas(this, "user_login_file", 0, "delidid")) && !type.equals("1")) {
            tvRInfo.setVisibility(View.VISIBLE);
            findViewById(R.id.tvRInfoWord).setVisibility(View.VISIBLE);
            tvRInfo2.setVisibility(View.VISIBLE);
            findViewById(R.id.tvRInfo2Word).setVisibility(View.VISIBLE);
        } else {
            // The edit pair is set GONE but the delete pair only INVISIBLE, so the delete slot
            // keeps its space in the layout.
            tvRInfo.setVisibility(View.GONE);
            findViewById(R.id.tvRInfoWord).setVisibility(View.GONE);
            tvRInfo2.setVisibility(View.INVISIBLE);
            findViewById(R.id.tvRInfo2Word).setVisibility(View.INVISIBLE);
        }
        initVariables();


    }

    @SuppressLint("SetJavaScriptEnabled")
    protected void initVariables() {
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        // LOAD_NO_CACHE makes each opening fetch the page from the network rather than from the
        // WebView cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int newProgress) {
                // The dialog shown in onCreate is dismissed only here, when loading reaches 100.
                if (newProgress == 100) {
                    mDialog.dismiss();
                }
            }
        });
        LogUtil.i("info", "----------------mWebView----" + RequestUtil.getRequestUrl("getDutieDetails.html?dutiesid=") + resume.getDutiesid());
        // The URL is the RequestUtil base for the query with the dutiesid appended, for example
        // ending in getDutieDetails.html?dutiesid=42.
        mWebView.loadUrl(RequestUtil.getRequestUrl("getDutieDetails.html?dutiesid=") + resume.getDutiesid());
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the link in the same view and returning true keeps navigation inside
                // this WebView instead of handing it to another app.
                view.loadUrl(url);
                return true;
            }
        });
    }

    public void onViewClicked(View view) {
        // The three ids here are the ones whose clicks are bound to this method by the view
        // injector.
        switch (view.getId()) {
            case R.id.topLeftFinish:
                finish();
                break;
            case R.id.tvRInfo:
                Bundle b = new Bundle();
                b.putSerializable("resume", resume);
                UIControler.intentActivity(this, EdtResumeOneActivity.class, b, false);
                break;
            case R.id.tvRInfo2:
                showTipMessage();
                break;
        }
    }

    //显示提示框操作
    public void showTipMessage() {
        AlertDialogUtil.Builder builder = new AlertDialogUtil.Builder(this);
        builder.setMessage("确认删除该履职吗？");
        builder.setTitle("提示");
        builder.setNegativeButton("取消",
                new android.content.DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                    }
                });
        builder.setPositiveButton("删除", new android.content.DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // A new DeleteResumeMode is built for each confirmed delete, keyed by this
                // record's dutiesid, and this activity receives its result through
                // setDeletePhotoBack.
                deleteResumeMode = new DeleteResumeMode(ResumptionDetailActivity.this, resume.getDutiesid());
                deleteResumeMode.setDeletePhotoBack(ResumptionDetailActivity.this);
                deleteResumeMode.loadData();

            }
        });
        builder.create().show();
    }

    @Override
    public void deleteResumeSuccess(String result) {
        com.rallavan.cd.renda.utils.LogUtil.i("info", "--------------删除履职---" + result);

        try {
            JSONObject jsonObject = new JSONObject(result);
            // Only code "1" shows the server's message and closes the screen. Any other code
            // leaves the screen open without feedback, and a malformed response is only printed.
            if (jsonObject.getString("code").equals("1")) {

                ToastUtils.show(jsonObject.getString("message"));
                finish();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
