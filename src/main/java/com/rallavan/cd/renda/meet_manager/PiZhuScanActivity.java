/*
 * Downloads a PDF into the app cache and displays it, and lets the user read and edit one remark
 * attached to the file. onCreate reads the URL and file id from the Intent and checks the network.
 * It then starts the download, directly below API 23 or through the storage-permission callback,
 * and loads the remark through LoadRemarkMode. DownLoadFileAsync writes the response to a cache
 * file, and onPostExecute stores it in outfile and shows it. The popup sends edits through
 * UpdateRemarkMode, and a successful update reloads the remark. Leaving by back key or top button
 * returns content as the result, and onDestroy deletes the cached file six seconds later.
 */
package com.rallavan.cd.renda.meet_manager;

import android.Manifest;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.github.barteksc.pdfviewer.PDFView;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.base.BaseActivity;
import com.rallavan.cd.renda.httputils.RequestUtil;
import com.rallavan.cd.renda.meet_manager.mode.LoadRemarkMode;
import com.rallavan.cd.renda.meet_manager.mode.UpdateRemarkMode;
import com.rallavan.cd.renda.utils.GetVersionCode;
import com.rallavan.cd.renda.utils.LoadingDialog;
import com.rallavan.cd.renda.utils.ToastUtils;
import com.rallavan.library.utils.StringUtils;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionNo;
import com.yanzhenjie.permission.PermissionYes;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class PiZhuScanActivity extends BaseActivity implements LoadRemarkMode.LoadRemarkBack, UpdateRemarkMode.UpdateRemarkBack {
    LoadingDialog mDialog;
    /**
     * content holds the latest remark text from loadRemarkSuccess; it pre-fills the popup editor
     * and is returned to the caller on exit.
     */
    private String webUrl = "", content = "";
    /**
     * Tracks whether the remark icon and its label are visible; each tap on the PDF view flips it.
     */
    private boolean isShow = true;
    @InjectView(R.id.topLeftFinish)
    ImageView topLeftFinish;
    @InjectView(R.id.tvTopInfo)
    TextView tvTopInfo;
    @InjectView(R.id.pdfView)
    PDFView pdfView;
    @InjectView(R.id.btn_add_pizhu)
    Button btnAddPizhu;
    @InjectView(R.id.tvRInfo)
    ImageView tvRInfo;
    //加载批注
    private LoadRemarkMode loadRemarkMode;
    public PopupWindow changePop;
    public View changePopView;
    private EditText edtContent;
    public TextView mBtnBack, mBtnNext;
    /**
     * When fileId is the browse marker, the remark controls are hidden, but the remark is still
     * requested with this id.
     */
    private String fileId;
    // 更新批注
    private UpdateRemarkMode updateRemarkMode;
    //要更新批注 需要的出参
    private String refileid = "";
    /**
     * Set only by DownLoadFileAsync.onPostExecute; the inner task's local variable of the same
     * name does not touch it.
     */
    private File outfile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pi_zhu_scan);
        ButterKnife.inject(this);
        mDialog = new LoadingDialog(this);
        webUrl = getIntent().getStringExtra("viewUrl");
        fileId = getIntent().getStringExtra("fileId");
        //fileId为浏览时 不显示批注按钮
        if (fileId.equals("浏览")) {
            tvRInfo.setVisibility(View.GONE);
            findViewById(R.id.tvRInfoWord).setVisibility(View.GONE);
        } else {
            tvRInfo.setVisibility(View.VISIBLE);
            findViewById(R.id.tvRInfoWord).setVisibility(View.VISIBLE);
        }
        tvTopInfo.setText("文件预览");
        //判断网络状态
        int apnType = GetVersionCode.getAPNType(this);
        // An APN type of 0 is treated as offline, so neither the download nor the remark load
        // starts.
        if (apnType == 0) {
            ToastUtils.show("无网络");
        } else {
            initVariables();
            //加载批注
            loadRemarkMode = new LoadRemarkMode(this, fileId);
            loadRemarkMode.loadData();
            loadRemarkMode.setLoadRemarkBack(this);
        }
    }

    @OnClick({R.id.topLeftFinish, R.id.pdfView, R.id.btn_add_pizhu, R.id.tvRInfo})
    public void onViewClicked(View view) {
        // With no network the screen closes without a result; otherwise the current remark text
        // goes back with RESULT_OK.
        switch (view.getId()) {
            case R.id.topLeftFinish:
                int temp1 = GetVersionCode.getAPNType(this);
                if (temp1 == 0) {
                    finish();
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("content", content);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
            case R.id.pdfView:
                if (isShow) {
                    tvRInfo.setVisibility(View.GONE);
                    findViewById(R.id.tvRInfoWord).setVisibility(View.GONE);
                    isShow = false;
                } else {
                    tvRInfo.setVisibility(View.VISIBLE);
                    findViewById(R.id.tvRInfoWord).setVisibility(View.VISIBLE);
                    isShow = true;
                }
                break;
            case R.id.tvRInfo:
                showPop(view);
                break;
        }
    }

    protected void initVariables() {
        // The SDK string is parsed as an int; from 23 the download waits for the permission
        // callbacks bound to request code 120.
        if (Integer.parseInt(Build.VERSION.SDK) >= 23) {
            //请求存储权限
            AndPermission.with(PiZhuScanActivity.this)
                    .requestCode(120)
                    .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE)
                    .callback(PiZhuScanActivity.this)
                    .send();
        } else {
            // Below API 23 storage access is not requested at runtime, so the download starts at
            // once.
            new DownLoadFileAsync().execute(RequestUtil.getImgUrl(webUrl));
        }

    }

    /**
     * A null file, as from a failed download, skips loading but still dismisses the loading
     * dialog.
     */
    private void showPdfFile(File file) {
        if (pdfView != null && file != null) {
            pdfView.fromFile(file)
                    .enableSwipe(true)
                    .swipeHorizontal(false)
                    .enableDoubletap(true)
                    .defaultPage(0)
                    .enableAnnotationRendering(false)
                    .password(null)
                    .scrollHandle(null)
                    .load();
        }
        mDialog.dismiss();
    }

    /**
     * The order matters: the views must be inflated before changePop wraps them in a window, and
     * the window must exist before it is shown.
     */
    public void showPop(View view) {
        priceMorePopViews();
        changePop(changePopView);
        changePop.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    /**
     * Any earlier popup is dismissed first so repeated taps do not stack windows; a full-screen
     * focusable window lets the EditText take keyboard input.
     */
    private void changePop(View view) {
        if (changePop != null) {
            changePop.dismiss();
            changePop = null;
        }
        changePop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        // 设置弹出窗体可点击
        changePop.setOutsideTouchable(true);
        changePop.setFocusable(true);
    }

    private void priceMorePopViews() {
        // 加载弹出框的布局
        changePopView = View.inflate(this, R.layout.edt_alertdialog, null);
        mBtnBack = (TextView) changePopView.findViewById(R.id.btMenuGoBack);
        mBtnNext = (TextView) changePopView.findViewById(R.id.btMenuNext);
        edtContent = (EditText) changePopView.findViewById(R.id.edt_bumen_name);
        edtContent.setText(content);
        mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changePop.dismiss();
            }
        });
        mBtnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both branches send the same update, built from refileid, fileId and the edited
                // text, and the popup closes without waiting for the reply.
                if (StringUtils.isEmpty(content)) {
                    updateRemarkMode = new UpdateRemarkMode(PiZhuScanActivity.this, refileid, fileId, edtContent.getText().toString());
                    updateRemarkMode.loadData();
                    updateRemarkMode.setUpdateRemarkBack(PiZhuScanActivity.this);
                } else {
                    updateRemarkMode = new UpdateRemarkMode(PiZhuScanActivity.this, refileid, fileId, edtContent.getText().toString());
                    updateRemarkMode.loadData();
                    updateRemarkMode.setUpdateRemarkBack(PiZhuScanActivity.this);
                }
                changePop.dismiss();
            }
        });
    }

    /**
     * Runs only after the request with code 120 is granted; it starts the same download as the
     * pre-23 path.
     */
    @PermissionYes(120)
    private void getLocationYes(List<String> grantedPermissions) {
        new DownLoadFileAsync().execute(RequestUtil.getImgUrl(webUrl));
    }

    /**
     * On denial nothing is downloaded, so the PDF view stays empty.
     */
    @PermissionNo(120)
    private void getLocationNo(List<String> deniedPermissions) {

    }

    @Override
    public void loadRemarkSuccess(String model) {
        // content is cleared first, so a parse failure leaves it empty and shows the no-remark
        // icon. refileid is read before remark, so a body without remark still updates refileid.
        content = "";
        try {
            JSONObject temp = new JSONObject(model);
            JSONObject temp1 = temp.getJSONObject("body");
            refileid = temp1.getString("refileid");
            content = temp1.getString("remark");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // ic_message2 marks a file that already has a remark; ic_message3 marks one without.
        if (!StringUtils.isEmpty(content)) {
            tvRInfo.setImageResource(R.mipmap.ic_message2);
        } else {
            tvRInfo.setImageResource(R.mipmap.ic_message3);
        }
    }

    @Override
    public void updateRemarkSuccess(String model) {
        JSONObject temp = null;
        try {
            temp = new JSONObject(model);
            ToastUtils.show(temp.getString("message"));
            String temp1 = temp.getString("code");
            // Only code "1" triggers a reload, which refreshes content, refileid and the icon. The
            // server message is toasted in every case that parses.
            if (temp1.equals("1")) {
                loadRemarkMode.loadData();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onDestroy() {
        // todo 定时删除文件
        final Timer timer = new Timer();
        // The task runs 6000 ms after destroy. It deletes the cached PDF if it exists and then
        // cancels both itself and the Timer, so the timer thread ends.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (outfile != null && outfile.exists()) {
                    outfile.delete();
                    Log.e("删除文件", "" + outfile.exists());
                }
                cancel();
                timer.cancel();
            }
        }, 6000);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // After finish() the key event still goes to super.onKeyDown.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            int temp = GetVersionCode.getAPNType(this);
            if (temp == 0) {
                finish();
            } else {
                Intent intent = new Intent();
                intent.putExtra("content", content);
                setResult(RESULT_OK, intent);
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Shows the loading dialog, copies the HTTP response body into a new cache file off the main
     * thread, then hands the file, or null, back to the activity on the UI thread.
     */
    class DownLoadFileAsync extends AsyncTask<String, Integer, File> {

        private String url;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mDialog.show();
        }

        /**
         * The streams are fields so the finally block can close them whichever return path is
         * taken.
         */
        InputStream is = null;
        FileOutputStream fos = null;

        @Override
        protected File doInBackground(String... strings) {
            //实例化okhttpclient
            OkHttpClient okHttpClient = new OkHttpClient();
            //构建reqeust请求
            Request request = new Request.Builder().get().url(strings[0]).build();

            try {
                // 执行请求并获得响应结果
                Response response = okHttpClient.newCall(request).execute();
                //如果响应成功
                if (response.isSuccessful()) {
                    response.body().contentLength();
                    // currentTimeMillis in the name gives each download its own file in
                    // getCacheDir().
                    File outfile = new File(PiZhuScanActivity.this.getCacheDir(),
                            System.currentTimeMillis() + "adb.pdf");
                    fos = new FileOutputStream(outfile);
                    is = response.body().byteStream();
                    // Copies in 1024-byte chunks, sleeping 1 ms and flushing after each write; a
                    // 10240-byte PDF takes 10 reads and so at least 10 ms of sleep.
                    byte[] buf = new byte[1024];
                    int len = 0;
                    while ((len = is.read(buf)) != -1) {
                        try {
                            Thread.sleep(1);
                            fos.write(buf, 0, len);
                            fos.flush();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    return outfile;
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Toast 只能在主线程显示
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(PiZhuScanActivity.this, "没有权限，无法在线预览", Toast.LENGTH_SHORT).show();
                    }
                });
                return null;
            } finally {
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    is = null;
                }
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    fos = null;
                }
            }
            // Reached when the response is not successful; the null makes showPdfFile skip
            // loading.
            return null;
        }

        @Override
        protected void onPostExecute(File s) {
            super.onPostExecute(s);
            // Keeping the file in the activity field is what lets onDestroy find and delete it.
            outfile = s;
            showPdfFile(s);
            mDialog.dismiss();
        }

    }
}
