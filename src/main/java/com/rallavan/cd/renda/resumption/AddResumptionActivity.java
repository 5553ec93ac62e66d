/*
 * Screen for entering a new duty record: title, date, content, visibility and up to nine photos.
 * onCreate reads the type code from the launching Intent, asks RegistTypeMode for type names, and
 * fills the photo grid from imageList, whose last entry is an empty string that acts as the add
 * cell. The complete button runs hasValue, then AddMode, then addSuccess, PublicTask and finally
 * UpDateMode, one after another. The shared fields dutiesid, mResumeTime and ispub carry values
 * between these steps.
 */
package com.rallavan.cd.renda.resumption;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.sintn.photopicker.PhotoPickerActivity;
import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.base.BaseActivity;
import com.rallavan.cd.renda.resumption.adapter.NoScrollGridAdapter;
import com.rallavan.cd.renda.resumption.mode.AddMode;
import com.rallavan.cd.renda.resumption.mode.RegistTypeMode;
import com.rallavan.cd.renda.resumption.mode.UpDateMode;
import com.rallavan.cd.renda.utils.DateUtils;
import com.rallavan.cd.renda.utils.LoadingDialog;
import com.rallavan.cd.renda.utils.ToastUtils;
import com.rallavan.cd.renda.view.NoScrollGridView;
import com.rallavan.library.utils.LogUtil;
import com.rallavan.library.utils.StringUtils;
import com.rallavan.library.utils.ToastUtil;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionNo;
import com.yanzhenjie.permission.PermissionYes;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能描述: 添加履职第二步——填写标题、时间、内容、公开范围并上传图片
 * 完成时先建履职(saveDuties)，再上传图片(adddutiesimg.json)，最后保存时间和公开范围(updateDuties.json)
 */
public class AddResumptionActivity extends BaseActivity implements RegistTypeMode.RegistTypeBack, AddMode.AddBack, UpDateMode.UpDateResumeBack {

    EditText edtTitle;
    EditText edtContent;
    RelativeLayout rlWho;
    TextView tvRegistType;
    NoScrollGridView mGridview;
    TextView tvTime;
    RelativeLayout rlTime;
    ImageView topLeftFinish;
    TextView tvTopInfo;
    Button btnUp;
    Button btnComplete;
    TextView tvWhoCanSee;

    /**
     * Public static reference to the most recently created instance, assigned in onCreate.
     */
    public static AddResumptionActivity instance;
    //本地图片路径，最后一个""为添加按钮
    public ArrayList<String> imageList;
    //还可以选择的图片数
    public int MAX_NUM = 9;
    private NoScrollGridAdapter mAdapter;
    /**
     * Comes from the launching Intent. If it is empty, hasValue refuses to submit; otherwise it is
     * sent with both the create and the update requests.
     */
    private String typeCode = "";
    /**
     * Set from the create reply in addSuccess; the photo upload and the final update both need it.
     */
    private String dutiesid = "";
    /**
     * Holds the chosen date plus " 00:00:00". It stays empty until a date on or before today is
     * picked, and hasValue requires it.
     */
    private String mResumeTime = "";
    /**
     * Visibility flag for the final update: "1" by default, "0" after the second popup button.
     */
    private String ispub = "1";
    private RegistTypeMode registTypeMode;
    private AddMode addMode;
    private UpDateMode upDateMode;
    /**
     * Ties the startActivityForResult call in pickPhoto to the check in onActivityResult.
     */
    private int REQUESTCODE_FOR_PICK_PHOTO = 1040;
    private Calendar calendar;
    /**
     * Date dialog guard: it is reset to 0 each time the dialog opens and incremented after the
     * first onDateSet, so any later onDateSet call from the same dialog is ignored.
     */
    private int i = 0;
    /**
     * The popup content view is inflated once and reused, but a new PopupWindow is built on every
     * showPop.
     */
    private PopupWindow mPopup;
    private LinearLayout mPopupBG;
    private View mPopView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_resumption);
        ButterKnife.inject(this);
        instance = this;
        tvTopInfo.setText("添加履职");
        // The Intent must carry a "Bundle" extra. typeCode decides which type name is shown and is
        // sent with both requests.
        typeCode = getIntent().getBundleExtra("Bundle").getString("typeCode");
        tvWhoCanSee.setText("公开");
        tvTime.setText("选择时间");
        imageList = new ArrayList<>();
        // The empty string is the add cell. Every loop over imageList below skips empty entries as
        // "not a photo".
        imageList.add("");
        mAdapter = new NoScrollGridAdapter(this);
        mAdapter.addAll(imageList);
        mGridview.setAdapter(mAdapter);
        mGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the last cell opens the picker, and only while slots remain. Once MAX_NUM
                // reaches 0 no add cell is re-added, so the last cell is a photo and tapping it
                // does nothing.
                if (position == imageList.size() - 1 && MAX_NUM != 0) {
                    //本地sdk版本大于等于23时先申请相机权限
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // Code 120 must match the @PermissionYes(120) and @PermissionNo(120)
                        // handlers. On API 23 and up the picker opens only from the granted
                        // handler.
                        AndPermission.with(AddResumptionActivity.this).requestCode(120).permission(Manifest.permission.CAMERA).callback(AddResumptionActivity.this).send();
                    } else {
                        pickPhoto();
                    }
                }
            }
        });
        //类型名称
        registTypeMode = new RegistTypeMode(this, "0");
        registTypeMode.setRegistTypeBack(this);
        // The type list reply is handled in getRegistTypeSuccess, which matches it against
        // typeCode.
        registTypeMode.loadData();
        // Captured once, so the date dialog always opens on the creation day, not on a previously
        // chosen date.
        calendar = Calendar.getInstance();
    }

    /**
     * Dispatches by view id. Complete validates and submits, btn_up and topLeftFinish close the
     * screen, rl_time opens the date dialog and rl_who opens the visibility popup.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_complete:
                if (hasValue()) {
                    // Only non-empty paths become files, so the add cell is skipped. For example,
                    // ["/a.jpg", "/b.jpg", ""] gives two File objects.
                    List<File> files = new ArrayList<>();
                    for (int j = 0; j < imageList.size(); j++) {
                        if (!StringUtils.isEmpty(imageList.get(j))) {
                            files.add(new File(imageList.get(j)));
                        }
                    }
                    // Type, title, content and files go out here. Time and visibility are sent
                    // later through UpDateMode, after the photo upload.
                    addMode = new AddMode(this, typeCode, edtTitle.getText().toString(), edtContent.getText().toString(), files);
                    addMode.setAddBack(this);
                    addMode.loadData();
                }
                break;
            case R.id.btn_up:
            case R.id.topLeftFinish:
                finish();
                break;
            case R.id.rl_time:
                //日期选择，只能选今天及以前
                i = 0;
                new DatePickerDialog(AddResumptionActivity.this, new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        if (i == 0) {
                            // monthOfYear is zero-based and nothing is zero-padded. For example,
                            // 2019, 2, 5 gives "2019-3-5".
                            String date = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                            // Accepts today by string equality, or any date that
                            // DateUtils.isAAfterB does not place after today.
                            if (date.equals(DateUtils.getNowDate()) || !DateUtils.isAAfterB(date, DateUtils.getNowDate())) {
                                tvTime.setText(date);
                                // Stored with a midnight time for the update request, while tvTime
                                // shows only the date part.
                                mResumeTime = date + " 00:00:00";
                            } else {
                                // A rejected date leaves the earlier mResumeTime and label
                                // unchanged.
                                ToastUtils.show("请选择今天之前的日期");
                            }
                            i++;
                        }
                    }

                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH)).show();
                break;
            case R.id.rl_who:
                showPop(view);
                break;
            default:
                break;
        }
    }

    /**
     * Checks type, title, date, content and photos in that order and stops at the first failure
     * with a toast or an EditText error. Each EditText error is cleared before its own check, so a
     * corrected field no longer shows it.
     */
    public boolean hasValue() {
        if (StringUtils.isEmpty(typeCode)) {
            ToastUtils.show("请返回上一步选择履职类型");
            return false;
        }
        edtTitle.setError(null);
        edtTitle.clearFocus();
        if (StringUtils.isEmpty(edtTitle.getText().toString())) {
            edtTitle.setError("请输入您的标题");
            edtTitle.requestFocus();
            return false;
        }
        if (StringUtils.isEmpty(mResumeTime)) {
            ToastUtils.show("请选择时间");
            return false;
        }
        edtContent.setError(null);
        edtContent.clearFocus();
        if (StringUtils.isEmpty(edtContent.getText().toString())) {
            edtContent.setError("请输入工作情况");
            edtContent.requestFocus();
            return false;
        }
        // While slots remain, imageList still holds the add cell, so a size of 1 means no photo
        // has been picked.
        if (imageList.size() <= 1) {
            ToastUtils.show("至少上传一张图片");
            return false;
        }
        return true;
    }

    private void pickPhoto() {
        Intent it = new Intent(this, PhotoPickerActivity.class);
        it.putExtra("is_show_camera", true);
        it.putExtra("select_mode", 1);
        // Passes the remaining slot count. For example, after three photos were added the picker
        // gets 6.
        it.putExtra("max_num", MAX_NUM);
        startActivityForResult(it, REQUESTCODE_FOR_PICK_PHOTO);
    }

    //选择图片返回后刷新列表
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and cancelled picks are ignored.
        if (requestCode == REQUESTCODE_FOR_PICK_PHOTO && resultCode == RESULT_OK) {
            ArrayList<String> list = data.getStringArrayListExtra("picker_result");
            // Remaining slots shrink by the number picked, for example 9 - 3 = 6. This assumes the
            // picker returns no more than max_num paths.
            MAX_NUM = MAX_NUM - list.size();
            // The add cell is removed so new paths land before it, then re-added at the end only
            // if slots remain.
            imageList.remove("");
            imageList.addAll(list);
            if (MAX_NUM != 0)
                imageList.add("");
            // The adapter receives the whole list, add cell included.
            mAdapter.repleace(imageList);
        }
    }

    @Override
    public void getRegistTypeSuccess(String data) {
        try {
            JSONArray array = new JSONObject(data).getJSONObject("body").getJSONArray("data");
            for (int j = 0; j < array.length(); j++) {
                if (array.getJSONObject(j).getString("CODE").equals(typeCode)) {
                    tvRegistType.setText(array.getJSONObject(j).getString("NAME"));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //履职已建好，上传图片
    @Override
    public void addSuccess(String data) {
        // dutiesid must be stored before PublicTask starts, because both the upload and the later
        // update read it.
        try {
            dutiesid = new JSONObject(data).getJSONObject("body").getString("dutiesid");
            ArrayList<Uri> uris = new ArrayList<>();
            for (int j = 0; j < imageList.size(); j++) {
                if (!StringUtils.isEmpty(imageList.get(j))) {
                    uris.add(Uri.parse("file://" + imageList.get(j)));
                }
            }
            new PublicTask(uris).execute();
        } catch (JSONException e) {
            // If the reply has no body.dutiesid, the chain stops here: no upload and no update.
            e.printStackTrace();
        }
    }

    @Override
    public void upDateResumeSuccess(String response) {
        // Shows the reply's message first. Only code "1" closes this screen and the first step's
        // screen through AddResumeOneActivity.instance.
        try {
            JSONObject object = new JSONObject(response);
            ToastUtils.show(object.getString("message"));
            if (object.getString("code").equals("1")) {
                finish();
                AddResumeOneActivity.instance.finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 异步任务，上传新履职的图片
     */
    public class PublicTask extends AsyncTask<Void, Void, String> {
        private ArrayList<Uri> uris;
        private LoadingDialog dialog;

        public PublicTask(ArrayList<Uri> uris) {
            this.uris = uris;
            dialog = new LoadingDialog(AddResumptionActivity.this);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The loading dialog covers the upload and is dismissed in onPostExecute whatever the
            // result.
            dialog.show();
        }

        @Override
        protected String doInBackground(Void... voids) {
            // Runs off the main thread and returns the raw reply text.
            return UpDateResumeActivity.upLoadImages(AddResumptionActivity.this, dutiesid, uris);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            dialog.dismiss();
            // TextUtils.isEmpty covers both null and "", and either one stops the chain before
            // UpDateMode.
            if (TextUtils.isEmpty(s)) {
                Toast.makeText(AddResumptionActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
            } else {
                try {
                    // The reply must parse as JSON with a message field; otherwise the update
                    // below is skipped and only a stack trace is printed.
                    LogUtil.i("info", "------上传图片-----" + new JSONObject(s).getString("message"));
                    //保存履职时间和公开范围
                    upDateMode = new UpDateMode(AddResumptionActivity.this, dutiesid, typeCode, edtTitle.getText().toString(), edtContent.getText().toString(), mResumeTime, ispub);
                    upDateMode.setUpDateResumeBack(AddResumptionActivity.this);
                    // The last step sends type, title, content, time and visibility together for
                    // the same dutiesid.
                    upDateMode.loadData();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @PermissionYes(120)
    private void getLocationYes(List<String> grantedPermissions) {
        pickPhoto();
    }

    @PermissionNo(120)
    private void getLocationNo(List<String> deniedPermissions) {
        ToastUtil.toast(this, "获取权限失败");
    }

    /**
     * 弹出公开范围选择
     *
     * @param view 展示popwindow的window位置
     */
    private void showPop(View view) {
        // The content view is inflated only on first use, while initPop always wraps it in a new
        // PopupWindow.
        if (mPopView == null) initPopViews();
        initPop(mPopView);
        mPopup.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    /**
     * camera_button sets ispub to "1" and the label to 公开, album_button sets "0" and 不公开, and
     * cancle_button changes neither. All three dismiss the popup.
     */
    private void initPopViews() {
        mPopView = View.inflate(this, R.layout.select_who_see, null);
        Button cameraButton = (Button) mPopView.findViewById(R.id.camera_button);
        cameraButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ispub = "1";
                tvWhoCanSee.setText("公开");
                mPopup.dismiss();
            }
        });
        Button albumButton = (Button) mPopView.findViewById(R.id.album_button);
        albumButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ispub = "0";
                tvWhoCanSee.setText("不公开");
                mPopup.dismiss();
            }
        });
        Button cancleButton = (Button) mPopView.findViewById(R.id.cancle_button);
        cancleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopup.dismiss();
            }
        });
        // Kept so that initPop can make taps on this layout dismiss the popup.
        mPopupBG = (LinearLayout) mPopView.findViewById(R.id.popup_layout);
    }

    private void initPop(View mPopView) {
        // Any earlier window is dismissed and dropped first, so only one PopupWindow holds the
        // shared content view at a time.
        if (mPopup != null) {
            mPopup.dismiss();
            mPopup = null;
        }
        mPopup = new PopupWindow(mPopView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // Outside touches and focus are enabled, and the full-screen window draws the
        // transparent_black colour behind the buttons.
        mPopup.setOutsideTouchable(true);
        mPopup.setFocusable(true);
        mPopup.setBackgroundDrawable(getResources().getDrawable(R.color.transparent_black));
        // Taps on the background layout dismiss too. The listener is set again on every show so
        // that it targets the current mPopup.
        mPopupBG.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopup.dismiss();
            }
        });
    }
}
