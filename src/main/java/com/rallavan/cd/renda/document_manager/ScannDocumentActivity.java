package com.rallavan.cd.renda.document_manager;

import android.Manifest;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.github.barteksc.pdfviewer.PDFView;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.base.BaseActivity;
import com.rallavan.cd.renda.document_manager.adapter.AttachFileAdapter;
import com.rallavan.cd.renda.document_manager.adapter.ToDoListAdapter;
import com.rallavan.cd.renda.document_manager.bean.DocumentManager;
import com.rallavan.cd.renda.document_manager.bean.ToDo;
import com.rallavan.cd.renda.document_manager.mode.TodoListMode;
import com.rallavan.cd.renda.httputils.RequestUtil;
import com.rallavan.cd.renda.import_work.bean.WorkAttachFile;
import com.rallavan.cd.renda.meet_manager.PiZhuScanActivity;
import com.rallavan.cd.renda.utils.GetVersionCode;
import com.rallavan.cd.renda.utils.LoadingDialog;
import com.rallavan.cd.renda.utils.ToastUtils;
import com.rallavan.cd.renda.view.MyListView;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionNo;
import com.yanzhenjie.permission.PermissionYes;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ScannDocumentActivity extends BaseActivity implements TodoListMode.TodoListBack {
    ImageView topLeftFinish;
    TextView tvTopInfo;
    ImageView tvRInfo;


    private SlidingMenu menu;
    private MyListView mListView;
    private MyListView mFuJianListview;
    private List<ToDo> toDoList;
    /**
     * Backs AttachFileAdapter; clicks index into this list, so its order must match the adapter's
     * rows.
     */
    private List<WorkAttachFile> attachFileList;
    private ToDoListAdapter mAdapter;
    private AttachFileAdapter attachFileAdapter;
    private DocumentManager documentManager;
    private TextView tvAttachTip;
    private View viewTip;
    /**
     * Index of the last tapped attachment row, set before the viewer activity opens.
     */
    private int clickPosition = 0;
    private TodoListMode todoListMode;
    LoadingDialog mDialog;
    /**
     * Last downloaded PDF, or null if the download failed; onDestroy deletes it.
     */
    private File outfile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scann_document);
        ButterKnife.inject(this);
        toDoList = new ArrayList<>();
        attachFileList=new ArrayList<>();
        mDialog=new LoadingDialog(this);
        // The menu button and its label stay hidden until getTodoListSuccess finds at least one
        // flow entry.
        tvRInfo.setVisibility(View.GONE);
        findViewById(R.id.tvRInfoWord).setVisibility(View.GONE);
        tvRInfo.setImageResource(R.mipmap.ic_document_menu);
        Intent intent = getIntent();
        Bundle bundle = intent.getBundleExtra("Bundle");
        // The caller must put a serializable "document" under the "Bundle" extra, or the next line
        // fails on null.
        documentManager  = (DocumentManager) bundle.getSerializable("document");
        tvTopInfo.setText(documentManager.getDocname());
        // With no network only a toast is shown: no download, no flow request, so the menu button
        // stays hidden.
        if (GetVersionCode.getAPNType(this) == 0) {
            ToastUtils.show("无网络");
        } else {
            initVariables();
            todoListMode=new TodoListMode(this,documentManager.getDocid());
            todoListMode.loadData();
            todoListMode.setTodoListBack(this);
        }

    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.topLeftFinish:
                finish();
                break;
            case R.id.tvRInfo:
                // menu is created only in setLeftView, which runs only once the flow list is
                // non-empty, so this check also keeps toggle off a null menu.
                if (toDoList.size()>0){
                    menu.toggle();
                }else {
                    ToastUtils.show("暂无办件流程");
                }
                break;
        }
    }

    /**
     * Builds the right-side SlidingMenu; the sliding part's width is the screen width minus the
     * one_hundred_dp behind offset.
     */
    private void setLeftView() {
        // configure the SlidingMenu
        menu = new SlidingMenu(this);
        menu.setMode(SlidingMenu.RIGHT);
        // 设置触摸屏幕的模式//
        menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
        menu.setShadowWidthRes(R.dimen.fifteen_dp);
        menu.setShadowDrawable(R.drawable.shadow);
        // 设置滑动菜单视图的宽度//
        menu.setBehindOffsetRes(R.dimen.one_hundred_dp);
        // 设置渐入渐出效果的值//
        menu.setFadeDegree(0.35f);
        /**
         * SLIDING_WINDOW will include the Title/ActionBar in the content
         * section of the SlidingMenu, while SLIDING_CONTENT does not.
         */
        // 把滑动菜单添加进当前Activity中，可选值SLIDING_CONTENT ， SLIDING_WINDOW//
        menu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
        // 设置侧边菜单的布局文件
        View view = View.inflate(this, R.layout.document_left_menu, null);
        menu.setMenu(view);
        // 设置侧边菜单的点击事件
        initleftPagerMenu(view);
    }

    private void initleftPagerMenu(View view) {
        mListView = (MyListView) view.findViewById(R.id.todo_listivew);
        mFuJianListview= (MyListView) view.findViewById(R.id.fujian_listivew);
        tvAttachTip = (TextView) view.findViewById(R.id.attach_file_tip);
        viewTip = view.findViewById(R.id.attach_file_view);
        mAdapter = new ToDoListAdapter(this, toDoList);
        mListView.setAdapter(mAdapter);
        mListView.setDivider(null);
        attachFileAdapter=new AttachFileAdapter(this,attachFileList);
        mFuJianListview.setAdapter(attachFileAdapter);
        mFuJianListview.setDivider(null);
        mFuJianListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position comes from the list view and is used directly as an index into
                // attachFileList.
                clickPosition = position;
                Intent intent=new Intent(ScannDocumentActivity.this,PiZhuScanActivity.class);
                intent.putExtra("viewUrl",attachFileList.get(position).getFiledir());
                intent.putExtra("fileId","浏览");
                // Request code 15 tags the result of this viewer activity; "浏览" is passed as the
                // fileId extra.
                startActivityForResult(intent,15);
            }
        });
    }
    @Override
    public void getTodoListSuccess(String result) {
        try {
            JSONObject jsonObject=new JSONObject(result);
            JSONObject jbody=jsonObject.getJSONObject("body");
            JSONObject jMsg=jbody.getJSONObject("data");

            JSONArray jsonArray=jMsg.getJSONArray("flow");
            toDoList.addAll(JSON.parseArray(jsonArray.toString(),ToDo.class));
           JSONArray jArray=jMsg.getJSONArray("attach");
            attachFileList.addAll(JSON.parseArray(jArray.toString(),WorkAttachFile.class));
            if (toDoList.size()>0){
                tvRInfo.setVisibility(View.VISIBLE);
                findViewById(R.id.tvRInfoWord).setVisibility(View.VISIBLE);
                // The menu and its views are built here, so tvAttachTip and viewTip exist only
                // after this branch has run.
                setLeftView();
                mAdapter.upData(toDoList);
            }else {
                tvRInfo.setVisibility(View.GONE);
                findViewById(R.id.tvRInfoWord).setVisibility(View.GONE);
            }
            // The attachment header is only touched when flow entries exist, because with no flow
            // the menu views were never created and are still null.
            if (toDoList.size()>0&&attachFileList.size()>0){
                tvAttachTip.setVisibility(View.VISIBLE);
                viewTip.setVisibility(View.VISIBLE);
                attachFileAdapter.upData(attachFileList);
            }else if (toDoList.size()>0) {
                tvAttachTip.setVisibility(View.GONE);
                viewTip.setVisibility(View.GONE);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    protected void initVariables() {
        // Build.VERSION.SDK is the API level as a string; from API 23 storage permissions are
        // granted at runtime, so the download waits for the AndPermission callback.
        if (Integer.parseInt(Build.VERSION.SDK) >= Build.VERSION_CODES.M) {
            AndPermission.with(this)
                    .requestCode(120)
                    .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                    .callback(this)
                    .send();
        } else {
           // Below API 23 the permissions come with the install, so the download starts at once.
           new DownLoadFileAsync().execute(RequestUtil.getImgUrl(documentManager.getFilepath()));
        }
    }

    /**
     * Loads the file as vertically scrolling pages starting at page 0, then closes the loading
     * dialog.
     */
    private void showPdfFile(File file){
        PDFView pdfView = (PDFView) findViewById(R.id.pdfView);
        if (pdfView != null){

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
     * Runs when request 120 is granted, starting the same download as the pre-API-23 path.
     */
    @PermissionYes(120)
    private void getLocationYes(List<String> grantedPermissions) {
        new DownLoadFileAsync().execute(RequestUtil.getImgUrl(documentManager.getFilepath()));
    }


    /**
     * Denial does nothing: no download runs and the PDF area stays empty.
     */
    @PermissionNo(120)
    private void getLocationNo(List<String> deniedPermissions) {
    }


    /**
     * Downloads one URL to a new file under external storage and returns it, or null on failure;
     * onPreExecute and onPostExecute run on the main thread, doInBackground on a worker.
     */
    class DownLoadFileAsync extends AsyncTask<String, Integer, File> {
        private String url;
        FileOutputStream fos;
        InputStream inputStream;


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mDialog.show();
        }

        @Override
        protected File doInBackground(String... strings) {
            OkHttpClient httpClient = new OkHttpClient();
            Request request = new Request.Builder().get().url(strings[0]).build();
            try {
                Response response = httpClient.newCall(request).execute();
                if (response.isSuccessful()) {
                    response.body().contentLength();
                    // The current time in milliseconds keeps names unique, e.g. 123456789 gives
                    // "123456789adb.pdf" in the documents folder.
                    String fileName = System.currentTimeMillis() + "adb.pdf";
                    File parentFile = new File(Environment.getExternalStorageDirectory()+ "/documents");
                    // mkdirs returns false when the folder already exists, which is harmless here.
                    parentFile.mkdirs();
                    File file = new File(parentFile, fileName);
                    fos = new FileOutputStream(file);
                    inputStream = response.body().byteStream();
                    byte[] buffer = new byte[1024];
                    int len = 0;
                    // Copies in 1024-byte chunks; read returns -1 at end of stream, and a short
                    // last chunk is written with its real length.
                    while ((len = inputStream.read(buffer)) != -1) {
                        try {
                            Thread.sleep(1);
                            fos.write(buffer, 0, len);
                            fos.flush();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    // The finally block still closes both streams before this value is returned.
                    return file;
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Toasts must be shown from the main thread
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(ScannDocumentActivity.this,"没有权限，无法在线预览",Toast.LENGTH_SHORT).show();
                    }
                });
                return null;
            } finally {
                // The streams are fields, so they are closed and set to null here to leave no open
                // handle on any exit path, including a non-successful response.
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    inputStream = null;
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
            // Reached when the response is not successful, so no file is created.
            return null;
        }

        @Override
        protected void onPostExecute(File file) {
            super.onPostExecute(file);
            // Stored even when null, so onDestroy only deletes a file that was actually written.
            outfile=file;
            if (file != null) {
                ScannDocumentActivity.this.showPdfFile(file);
            }
            // Also covers the null case, where showPdfFile never runs and the dialog would
            // otherwise stay on screen.
            mDialog.dismiss();
        }
    }
    @Override
    protected void onDestroy() {
        // Deletion runs on the Timer's own thread 6000 ms after destroy; cancel inside the task
        // ends that thread once the single run is done.
        final Timer timer=new Timer();
        TimerTask task=new TimerTask() {
            @Override
            public void run() {
                if (outfile != null && outfile.exists()){
                    outfile.delete();
                    // Logs the existence check after delete, so false means the file was removed.
                    Log.e("删除文件",""+outfile.exists());
                }
                timer.cancel();
            }
        };
        timer.schedule(task,6000);
        super.onDestroy();
    }
}
