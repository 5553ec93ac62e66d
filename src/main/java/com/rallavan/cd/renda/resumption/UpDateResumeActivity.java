/*
 * Lets the user edit an existing duty record. The form is filled from a Resume passed in the
 * launching intent. The image grid mixes server images (tag "1"), newly picked local files (tag
 * "2") and one trailing add placeholder (tag "0"), with at most nine images. Saving first uploads
 * each tag "2" file in one multipart POST on an AsyncTask, and only if that reply has code "1"
 * sends the text fields through UpDateMode. Deleting a server image goes through DeletePhotoMode,
 * and the list changes only in deletePhotoSuccess. Changes are allowed only when the record's
 * delid equals the "delidid" stored in the login preferences.
 */
package com.rallavan.cd.renda.resumption;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import butterknife.InjectView;
import butterknife.OnClick;

import com.sintn.photopicker.PhotoPickerActivity;
import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.base.BaseActivity;
import com.rallavan.cd.renda.httputils.HttpCode;
import com.rallavan.cd.renda.httputils.SharedPfUtils;
import com.rallavan.cd.renda.resumption.adapter.UpDateGrideAdapter;
import com.rallavan.cd.renda.resumption.bean.Resume;
import com.rallavan.cd.renda.resumption.bean.ResumeImageList;
import com.rallavan.cd.renda.resumption.bean.ResumeImg;
import com.rallavan.cd.renda.resumption.mode.DeletePhotoMode;
import com.rallavan.cd.renda.resumption.mode.UpDateMode;
import com.rallavan.cd.renda.utils.AlertDialogUtil;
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

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives the result of the text update through UpDateResumeBack and the result of a server image
 * delete through DeletePhotoBack.
 */
public class UpDateResumeActivity extends BaseActivity implements UpDateMode.UpDateResumeBack,DeletePhotoMode.DeletePhotoBack{

    @InjectView(R.id.topLeftFinish)
    ImageView mImgLeft;
    @InjectView(R.id.tv_top_info)
    TextView tvTopInfo;
    @InjectView(R.id.edt_title)
    EditText edtTitle;
    @InjectView(R.id.tv_time)
    TextView tvTime;
    @InjectView(R.id.edt_content)
    EditText edtContent;
    @InjectView(R.id.gridview)
    NoScrollGridView gridview;
    @InjectView(R.id.btn_complete)
    Button btnComplete;
    @InjectView(R.id.btn_up)
    Button btnUp;
    @InjectView(R.id.tv_who_can_see)
    TextView tvWhoCanSee;
    @InjectView(R.id.rl_who)
    RelativeLayout rlWho;
    @InjectView(R.id.rl_time)
    RelativeLayout rlTime;

    /**
     * Backing model of the grid; after each change it is handed back to the adapter with upDate or
     * repleace, so edits show only after that call.
     */
    private ArrayList<ResumeImg> imageList;
    private UpDateGrideAdapter mAdapter;
    /**
     * Duty type copied from the Resume; hasValue refuses to save while it is empty.
     */
    private String typeCode = "";
    private Resume resume;
    /**
     * Starts at 9, but onCreate turns it into the number of free slots; later it drops with each
     * pick and rises with each removal. At 0 there is no placeholder and the picker cannot be
     * opened.
     */
    private int MAX_NUM = 9;
    private UpDateMode upDateMode;
    private ArrayList<Uri> uris;
    private DeletePhotoMode deletePhotoMode;
    /**
     * Position of the last tapped image cell, read later by deletePhotoSuccess and by the
     * single-replace result, so it must still match that cell when those run.
     */
    public int clickPosition;
    private PopupWindow mPopup;
    private LinearLayout mPopupBG;
    private View mPopView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_up_date_resume);
        ButterKnife.inject(this);
        tvTopInfo.setText("编辑履职");
        imageList = new ArrayList<>();
        // The launching intent must carry a bundle extra "Bundle" holding a Serializable Resume
        // under "resume", or this line throws.
        resume = (Resume) getIntent().getBundleExtra("Bundle").getSerializable("resume");
        typeCode = resume.getDutiestype();
        // Existing images get tag "1" and keep their imgid, which the server delete needs.
        for (int i = 0; i < resume.getImgurl().size(); i++) {
            imageList.add(new ResumeImg(((ResumeImageList) resume.getImgurl().get(i)).getUrl(), "1",((ResumeImageList) resume.getImgurl().get(i)).getImgid()));
        }
        photoNum = imageList.size();
        // The add placeholder is appended only while there is room; with nine server images the
        // grid has no placeholder.
        if (photoNum < 9)
            imageList.add(new ResumeImg("", "0",""));
        // Example: 3 server images give MAX_NUM 6 and a 4-entry list, the last entry being the
        // placeholder.
        MAX_NUM = MAX_NUM - photoNum;
        bindView();
        mAdapter = new UpDateGrideAdapter(this);
        mAdapter.addAll(imageList);
        gridview.setAdapter(mAdapter);
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // Ownership is checked on every tap, so a non-owner can view the grid but cannot
                // add or delete.
                if(resume.getDelid().equals(SharedPfUtils.getDatas(UpDateResumeActivity.this,"user_login_file", Context.MODE_PRIVATE,"delidid"))) {
                    // The last cell is the placeholder only when MAX_NUM is not 0; with nine
                    // images the last cell is a real image and falls through to the delete branch.
                    if (position == imageList.size() - 1 && MAX_NUM != 0) {
                        //本地sdk版本大于等于23时先申请相机权限
                        if (Integer.parseInt(Build.VERSION.SDK) >= Build.VERSION_CODES.M) {
                            // Request code 120 sends the permission result to getLocationYes or
                            // getLocationNo, which open the picker or show a toast.
                            AndPermission.with(UpDateResumeActivity.this).requestCode(120).permission(Manifest.permission.CAMERA).callback(UpDateResumeActivity.this).send();
                        } else {
                            Intent it = new Intent(UpDateResumeActivity.this, PhotoPickerActivity.class);
                            it.putExtra("is_show_camera", true);
                            it.putExtra("select_mode", 1);
                            // The picker is limited to the remaining free slots.
                            it.putExtra("max_num", MAX_NUM);
                            startActivityForResult(it, REQUESTCODE_FOR_PICK_PHOTO);
                        }
                    } else {
                        clickPosition = position;
                        // Server images need a confirmation and a server delete; local picks are
                        // removed at once, because they were never uploaded.
                        if (imageList.get(position).getTag().equals("1")) {
                            showTipMessage(position);
                        } else if (imageList.get(position).getTag().equals("2")) {
                            // With nine images and no placeholder, removing one frees a slot, so a
                            // placeholder is put back at the end; otherwise the placeholder is
                            // already there.
                            if (imageList.size() == 9 && !imageList.get(imageList.size() - 1).getImgUrl().equals("")) {
                                imageList.remove(position);
                                imageList.add(new ResumeImg("", "0",""));
                                mAdapter.upDate(imageList);
                                MAX_NUM++;
                            } else {
                                imageList.remove(position);
                                mAdapter.upDate(imageList);
                                MAX_NUM++;
                            }
                        }
                    }
                }else {
                    ToastUtils.show("您暂无操作权限");
                }
            }
        });
        // Sets the date the date picker opens on: the moment the activity was created.
        calendar = Calendar.getInstance();
    }

    //绑定数据
    public void bindView (){
        edtTitle.setText(resume.getTitle());
        edtContent.setText(resume.getContent());
        try {
            // A null ispub throws here, and the catch falls back to the not-public label and "0".
            if (resume.getIspub().equals("1")) {
                tvWhoCanSee.setText("公开");
                ispub = "1";
            } else {
                tvWhoCanSee.setText("不公开");
                ispub = "0";
            }
        }catch (Exception e){
            e.printStackTrace();
            tvWhoCanSee.setText("不公开");
            ispub = "0";
        }
        if(!StringUtils.isEmpty(resume.getDutiestime())){
            // Only the first ten characters are shown, while the full string is kept in
            // mResumeTime for the update request.
            tvTime.setText(resume.getDutiestime().substring(0,10));
            mResumeTime = resume.getDutiestime();
        }else {
            tvTime.setText("选择时间");
            mResumeTime = "";
        }
    }

    @OnClick({R.id.btn_complete, R.id.btn_up, R.id.rl_time, R.id.rl_who,R.id.topLeftFinish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_complete:
                try {
                    if (hasValue()) {
                        uris = new ArrayList<>();
                        for (int i = 0 ;i<imageList.size();i++){
                            if(!StringUtils.isEmpty(imageList.get(i))&&imageList.get(i).getTag().equals("2")){
                                Uri uri = Uri.parse("file://" + imageList.get(i).getImgUrl());
                                if (uri != null)
                                    uris.add(uri);
                            }
                        }
                        // The task runs even when no new image was picked; the POST then carries
                        // only token and dutiesid.
                        new PublicTask(uris).execute();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
            case R.id.btn_up:
                finish();
                break;
            case R.id.topLeftFinish:
                finish();
                break;
            case R.id.rl_time:
                //日期选择
                i =0;
                new DatePickerDialog(UpDateResumeActivity.this,  new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear,
                                          int dayOfMonth) {
                        // The guard lets the body run once per dialog shown; i is raised even when
                        // the date is rejected, so later calls from the same dialog are ignored.
                        if(i == 0) {
                            // monthOfYear is zero-based, hence +1, and neither month nor day is
                            // zero-padded: monthOfYear 0 with day 7 gives "-1-7". Today or an
                            // earlier date is accepted and stored with " 00:00:00" appended.
                            if ((year + "-" + (monthOfYear + 1) + "-" + dayOfMonth).equals(DateUtils.getNowDate())) {
                                tvTime.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                                mResumeTime = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth + " 00:00:00";
                            } else if (!DateUtils.isAAfterB(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth, DateUtils.getNowDate())) {
                                tvTime.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                                mResumeTime = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth + " 00:00:00";
                            } else {
                                // A later date is rejected, and the previous label and mResumeTime
                                // stay as they were.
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
     * Checks run in order and stop at the first failure, which is reported by toast or by an error
     * on the field, whose focus is then requested. Each field's old error and focus are cleared
     * before its check, so a stale error is not left behind.
     */
    public boolean hasValue (){
        if(!resume.getDelid().equals(SharedPfUtils.getDatas(UpDateResumeActivity.this,"user_login_file", Context.MODE_PRIVATE,"delidid"))){
            ToastUtils.show("您暂无修改权限");
            return false;
        }
        if(StringUtils.isEmpty(typeCode)){
            ToastUtils.show("请返回上一步选择履职类型");
            return false;
        }
        edtTitle.setError(null);
        edtTitle.clearFocus();
        if(StringUtils.isEmpty(edtTitle.getText().toString())){
            edtTitle.setError("请输入您的标题");
            edtTitle.requestFocus();
            return false;
        }
        if(StringUtils.isEmpty(mResumeTime)){
            ToastUtils.show("请选择时间");
            return false;
        }
        edtContent.setError(null);
        edtContent.clearFocus();
        if(StringUtils.isEmpty(edtContent.getText().toString())){
            edtContent.setError("请输入工作情况");
            edtContent.requestFocus();
            return false;
        }
        // One entry at most means only the placeholder remains, so at least one image must exist.
        if(imageList.size()<=1){
            ToastUtils.show("至少上传一张图片");
            return false;
        }
        return true;
    }

    //选择图片返回后刷新列表
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUESTCODE_FOR_PICK_PHOTO && resultCode == RESULT_OK) {
            // picker_result holds file paths of the chosen images.
            ArrayList<String> list = data.getStringArrayListExtra("picker_result");
            MAX_NUM = MAX_NUM - list.size();
            for (int i = 0; i < list.size(); i++) {
                imageList.add(new ResumeImg(list.get(i),"2",""));
            }
            // After the new entries are appended, the old placeholder sits before them and is
            // dropped here. Example: [s,s,s,ph] plus two picks becomes [s,s,s,ph,l,l], then
            // [s,s,s,l,l].
            for (int i = 0; i < imageList.size(); i++) {
                if (imageList.get(i).getImgUrl().equals(""))
                    imageList.remove(i);
            }
            // The placeholder goes back at the end only if slots remain, keeping it the last cell,
            // which the click handler relies on.
            if (MAX_NUM != 0)
                imageList.add(new ResumeImg("", "0",""));
            mAdapter.upDate(imageList);
        }else if(requestCode == REQUESTCODE_FOR_PICK_PHOTO_SINGLE &&resultCode == RESULT_OK){
            ArrayList<String> list = data.getStringArrayListExtra("picker_result");
            // Single-select mode replaces the entry at clickPosition with a local tag "2" entry
            // that has no imgid.
            imageList.set(clickPosition, new ResumeImg(list.get(0),"2", ""));
            mAdapter.repleace(imageList);
        }
    }

    /**
     * Request codes that tell the multi-select and single-select picker results apart in
     * onActivityResult.
     */
    private int REQUESTCODE_FOR_PICK_PHOTO = 1040;
    private  int REQUESTCODE_FOR_PICK_PHOTO_SINGLE = 1041;
    private int photoNum = 0;
    private String mResumeTime = "";
    private  int indext = 0;
    @Override
    public void upDateResumeSuccess(String response) {
        try {
            JSONObject object = new JSONObject(response);
            ToastUtils.show(object.getString("message"));
            if (object.getString("code").equals("1")) {
                finish();
                EdtResumeOneActivity.instance.finish();
                ResumptionDetailActivity.instance.finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void deletePhotoSuccess(String response) {
        try {
            JSONObject object = new JSONObject(response);
            ToastUtils.show(object.getString("message"));
            if (object.getString("code").equals("1")){
                if (imageList.size() == 9 && !imageList.get(imageList.size()-1).getImgUrl().equals("")) {
                    imageList.remove(clickPosition);
                    imageList.add(new ResumeImg("", "0",""));
                    mAdapter.upDate(imageList);
                    MAX_NUM++;
                } else {
                    imageList.remove(clickPosition);
                    mAdapter.upDate(imageList);
                    MAX_NUM++;
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * 提示信息
     *
     * @param position
     */
    public void showTipMessage(final int position) {
        // Asks before deleting a server image; cancel only closes the dialog.
        AlertDialogUtil.Builder builder = new AlertDialogUtil.Builder(this);
        builder.setMessage("确认删除该图片吗？");
        builder.setTitle("提示");
        builder.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.setPositiveButton("删除",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Takes the imgid of the entry at the tapped position and starts the
                        // server delete, with this activity as the callback target.
                        deletePhotoMode = new DeletePhotoMode(UpDateResumeActivity.this,imageList.get(position).getImgid());
                        deletePhotoMode.loadData();
                        deletePhotoMode.setDeletePhotoBack(UpDateResumeActivity.this);
                    }
                });
        builder.create().show();
    }


    //图片压缩
    private static Bitmap getSmallerBitmap(Context context, Uri uri) {
        // Two-pass decode: the first pass only reads the image size into options, the second
        // decodes a downsampled bitmap. The stream is opened again for the second pass because the
        // first read consumes it. A missing file returns null.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try {
            BitmapFactory.decodeStream(context.getContentResolver().openInputStream(uri), null, options);
            options.inJustDecodeBounds = false;
            // Aims for roughly 160 by 160 pixels.
            options.inSampleSize = calculateInSampleSize(options, 160, 160);
            Bitmap bitmap = BitmapFactory.decodeStream(context.getContentResolver().openInputStream(uri), null, options);
            return bitmap;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Computes a sampling factor from the rounded ratio of each dimension to the requested size.
     * Example: 1600 wide and 1200 high against 160 gives widthRatio 10 and heightRatio round(7.5)
     * = 8, and 8 is returned.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        int heightRatio = Math.round((float) height / (float) reqHeight);
        int widthRatio = Math.round((float) width / (float) reqWidth);
        // The smaller ratio is used so that neither side is shrunk far below the target; images
        // under half the target size give 0, which the decoder treats as no downsampling.
        return heightRatio < widthRatio ? heightRatio : widthRatio;
    }

    /**
     * 异步任务，实现文件上传
     */
    public class PublicTask extends AsyncTask<Void, Void, String> {
        /**
         * File URIs of the tag "2" images, fixed when the task is built.
         */
        private ArrayList<Uri> uris;
        private LoadingDialog dialog;

        public PublicTask(ArrayList<Uri> uris) {
            this.uris = uris;
            dialog = new LoadingDialog(UpDateResumeActivity.this);
        }

        /**
         * Shows the loading dialog on the UI thread before the upload starts.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog.show();//此处对话框显示
        }

        /**
         * Runs the blocking upload off the UI thread, using the record's dutiesid.
         */
        @Override
        protected String doInBackground(Void... voids) {
            return upLoadImages(UpDateResumeActivity.this, resume.getDutiesid(), uris);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            dialog.dismiss();//此处取消对话框显示
            // A null result from upLoadImages, from a non-200 status or an I/O error, is reported
            // as a failed network request.
            if (TextUtils.isEmpty(s)) {
                Toast.makeText(UpDateResumeActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
            } else {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    LogUtil.i("info", "------xxxxxx-----" + jsonObject);
                    String msg = jsonObject.getString("message");
                    // The text update is sent only after the image upload reports code "1";
                    // otherwise the server message is shown and nothing else happens.
                    if (!jsonObject.getString("code").equals("1")) {
                        ToastUtils.show(msg);
                        return;
                    }
                    // Sends type, title, content, time and visibility read at this moment, so
                    // edits made during the upload are included.
                    upDateMode = new UpDateMode(UpDateResumeActivity.this,resume.getDutiesid(),typeCode,edtTitle.getText().toString(),edtContent.getText().toString(),mResumeTime,ispub);
                    upDateMode.loadData();
                    upDateMode.setUpDateResumeBack(UpDateResumeActivity.this);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 上传履职图片(adddutiesimg.json)，返回服务器数据，失败时返回null
     */
    public static String upLoadImages(Context context, String dutiesid, ArrayList<Uri> uris) {
        // Builds a multipart/form-data body by hand and writes it straight to the connection. Text
        // fields come first, then one part per image, then the closing delimiter. Returns the
        // response body on HTTP 200 and null otherwise.
        HttpURLConnection conn = null;
        OutputStream out = null;
        InputStream inputStream = null;
        ByteArrayOutputStream outputStream = null;

        try {
            URL url = new URL(HttpCode.URL + "adddutiesimg.json");
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            // Connect and read timeouts are each 15000 ms.
            conn.setConnectTimeout(5 * 3000);
            conn.setReadTimeout(5 * 3000);
            // Each delimiter line in the body is "--" followed by this boundary, which is why the
            // written lines carry two more dashes than the header value.
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=----WebKitFormBoundaryZocF5p3nAN7puFbN");
            conn.setRequestProperty("Connection", "keep-alive");
            out = conn.getOutputStream();

            //token和dutiesid两个表单参数
            StringBuilder sb = new StringBuilder("\r\n");
            sb.append("------WebKitFormBoundaryZocF5p3nAN7puFbN\r\n");
            sb.append("Content-Disposition: form-data; name=\"token\"\r\n"); //注意这里参数名称为token
            sb.append("\r\n");
            // The token is read from the login preferences at upload time.
            sb.append(SharedPfUtils.getDatas(context,"user_login_file", Context.MODE_PRIVATE,"token"));
            sb.append("\r\n");
            sb.append("------WebKitFormBoundaryZocF5p3nAN7puFbN\r\n");
            sb.append("Content-Disposition: form-data; name=\"dutiesid\"\r\n"); //注意这里参数名称为dutiesid
            sb.append("\r\n");
            sb.append(dutiesid);
            sb.append("\r\n");

            out.write(new String(sb).getBytes());
            /*
             *下面循环中写入多份图片数据
             */
            for (Uri uri : uris) {
                LogUtil.i("info", "--------------uri=" + uri);
                sb = new StringBuilder();
                sb.append("------WebKitFormBoundaryZocF5p3nAN7puFbN\r\n");
                // Every image part uses the same field name "file" and the same file name, so the
                // server receives them as repeated values of one field.
                sb.append("Content-Disposition: form-data; name=\"file\"; filename=\"icon_heart.jpg\"" + "\r\n");
                sb.append("Content-Type: " + "image/jpeg");
                sb.append("\r\n\r\n");
                        /*
                         * Content-Type是定义数据的类型，这里需要根据字节数据的类型灵活变化
                         */
                outputStream = new ByteArrayOutputStream();
                outputStream.write(sb.toString().getBytes());
                try {
                    // If the image cannot be decoded, getSmallerBitmap returns null, the compress
                    // call throws and is caught, and the part goes out with headers but no image
                    // bytes.
                    Bitmap smallerBitmap = getSmallerBitmap(context, uri);
                    // Quality 100 means the size reduction comes from the downsampling in
                    // getSmallerBitmap, not from JPEG compression.
                    smallerBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                out.write(outputStream.toByteArray());//将图片数据写入输出流中
                // The CRLF ends this part's data before the next delimiter line.
                out.write("\r\n".getBytes());
            }


            // The closing delimiter ends with "--", marking the end of the multipart body.
            out.write("------WebKitFormBoundaryZocF5p3nAN7puFbN--".getBytes());
            LogUtil.i("info", "-----------图片信息数据已经上传完毕");
            LogUtil.i("info", "------xxxxxx-----" + conn.getResponseCode());

            // Reading the status code completes the request; only 200 reads the body, and other
            // codes fall through to the null return.
            if (conn.getResponseCode() == conn.HTTP_OK) {
                LogUtil.i("info", "------xxxxxx-----" + "进来了");
                inputStream = conn.getInputStream();
                outputStream = new ByteArrayOutputStream();
                // The response is copied in 2048-byte chunks until read returns -1.
                byte[] cache = new byte[2048];
                int temp = -1;
                while ((temp = inputStream.read(cache)) != -1) {
                    outputStream.write(cache, 0, temp);
                }
                LogUtil.i("info", "-------------------服务器返回数据---" + new String(outputStream.toByteArray()));
                return new String(outputStream.toByteArray());
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Reached on a malformed URL, an I/O error or a non-200 status.
        return null;
    }

    /**
     * Camera permission granted: opens the same multi-select picker as the path for versions below
     * 23.
     */
    @PermissionYes(120)
    private void getLocationYes(List<String> grantedPermissions) {
        Intent it = new Intent(this, PhotoPickerActivity.class);
        it.putExtra("is_show_camera", true);
        it.putExtra("select_mode", 1);
        it.putExtra("max_num", MAX_NUM);
        startActivityForResult(it, REQUESTCODE_FOR_PICK_PHOTO);
    }

    /**
     * Permission denied: only a toast is shown and the picker is not opened.
     */
    @PermissionNo(120)
    private void getLocationNo(List<String> deniedPermissions) {
        ToastUtil.toast(this, "获取权限失败");
    }

    private Calendar calendar;
    /**
     * Guard for the date picker listener; onViewClicked resets it to 0 before each dialog.
     */
    private int i= 0;
    /**
     * Visibility flag sent with the update, "1" public and "0" not public; bindView overwrites
     * this default from the Resume.
     */
    private String ispub = "1";
    /**
     * 弹出公开范围选择
     *
     * @param view 展示popwindow的window位置
     */
    private void showPop(View view) {
        // The popup content is inflated once and reused, while a new PopupWindow is built on each
        // show.
        if (mPopView == null) initPopViews();
        initPop(mPopView);
        mPopup.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Inflates the visibility menu and wires its three buttons; it also fills mPopupBG, which
     * initPop needs, so it must run before initPop.
     */
    private void initPopViews() {

        mPopView = View.inflate(this, R.layout.select_who_see, null);
        // 选项按钮
        Button cameraButton = (Button) mPopView.findViewById(R.id.camera_button);
        cameraButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Public choice: sets ispub and the label together so they stay in step.
                ispub = "1";
                tvWhoCanSee.setText("公开");
                mPopup.dismiss();

            }
        });

// 选项按钮
        Button albumButton = (Button) mPopView.findViewById(R.id.album_button);
        albumButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Not-public choice: sets ispub to "0" and the matching label.
                ispub = "0";
                tvWhoCanSee.setText("不公开");
                mPopup.dismiss();

            }
        });

        // 取消按钮
        Button cancleButton = (Button) mPopView.findViewById(R.id.cancle_button);
        // 取消按钮点击事件
        cancleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Cancel leaves ispub and the label unchanged.
                mPopup.dismiss();
            }
        });

        // 底部弹框
        mPopupBG = (LinearLayout) mPopView.findViewById(R.id.popup_layout);
    }

    private void initPop(View mPopView) {
        // Dismisses any earlier window before creating a new one, so at most one popup is open.
        if (mPopup != null) {
            mPopup.dismiss();
            mPopup = null;
        }
        // A full-screen window lets the translucent background cover the whole screen behind the
        // menu.
        mPopup = new PopupWindow(mPopView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        mPopup.setOutsideTouchable(true);
        mPopup.setFocusable(true);
//      弹框背景
        mPopup.setBackgroundDrawable(getResources().getDrawable(R.color.transparent_black));

        // Tapping the background layout outside the buttons closes the popup without changing the
        // choice.
        mPopupBG.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopup.dismiss();
            }
        });

    }


}
