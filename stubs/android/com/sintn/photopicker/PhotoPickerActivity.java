/*
 * Stand-in for com.sintn.photopicker.PhotoPickerActivity, which is not served here: a small photo
 * picker written from this app's caller (resumption/UpDateResumeActivity), not the original library.
 * Takes the extras it sends and returns the chosen paths the way it reads them.
 */
package com.sintn.photopicker;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 选图片：列出手机里的图片（MediaStore），is_show_camera 时第一格是拍照；
 * select_mode 1 可选多张（最多 max_num 张），点“完成”返回；否则点一张就返回。
 * 结果：RESULT_OK，picker_result = 选中图片的绝对路径（ArrayList&lt;String&gt;）。
 */
public class PhotoPickerActivity extends Activity {
    private static final String EXTRA_SHOW_CAMERA = "is_show_camera";
    private static final String EXTRA_SELECT_MODE = "select_mode";
    private static final String EXTRA_MAX_NUM = "max_num";
    private static final String KEY_RESULT = "picker_result";
    private static final int MODE_MULTI = 1;
    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_PERMISSION = 2;

    private final List<String> photos = new ArrayList<>();
    private final ArrayList<String> chosen = new ArrayList<>();
    private boolean showCamera;
    private boolean multi;
    private int maxNum;
    private TextView tvDone;
    private PhotoAdapter adapter;
    private Uri cameraUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showCamera = getIntent().getBooleanExtra(EXTRA_SHOW_CAMERA, false);
        multi = getIntent().getIntExtra(EXTRA_SELECT_MODE, MODE_MULTI) == MODE_MULTI;
        maxNum = getIntent().getIntExtra(EXTRA_MAX_NUM, 9);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(0xFFD4312C);
        TextView tvTitle = barText("选择图片");
        tvDone = barText("");
        bar.addView(tvTitle, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(tvDone);
        root.addView(bar);
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        grid.setHorizontalSpacing(dp(2));
        grid.setVerticalSpacing(dp(2));
        adapter = new PhotoAdapter();
        grid.setAdapter(adapter);
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);

        tvDone.setVisibility(multi ? View.VISIBLE : View.GONE);
        tvDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithResult();
            }
        });
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (showCamera && position == 0) {
                    openCamera();
                } else {
                    choose(photos.get(showCamera ? position - 1 : position));
                }
            }
        });
        showCount();

        String[] permissions = Build.VERSION.SDK_INT >= 33
                ? new String[]{"android.permission.READ_MEDIA_IMAGES"}
                : new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (ContextCompat.checkSelfPermission(this, permissions[0]) == PackageManager.PERMISSION_GRANTED) {
            loadPhotos();
        } else {
            ActivityCompat.requestPermissions(this, permissions, REQUEST_PERMISSION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_PERMISSION && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadPhotos();
        } else if (requestCode == REQUEST_PERMISSION) {
            Toast.makeText(this, "没有读取图片的权限", Toast.LENGTH_SHORT).show();
        }
    }

    /** 手机里的图片，新的在前 */
    private void loadPhotos() {
        photos.clear();
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path != null && new File(path).exists()) {
                    photos.add(path);
                }
            }
            cursor.close();
        }
        adapter.notifyDataSetChanged();
    }

    private void choose(String path) {
        if (!multi) {
            chosen.add(path);
            finishWithResult();
        } else if (chosen.contains(path)) {
            chosen.remove(path);
        } else if (chosen.size() < maxNum) {
            chosen.add(path);
        } else {
            Toast.makeText(this, "最多选择" + maxNum + "张", Toast.LENGTH_SHORT).show();
        }
        showCount();
        adapter.notifyDataSetChanged();
    }

    private void showCount() {
        tvDone.setText("完成(" + chosen.size() + "/" + maxNum + ")");
    }

    /** 拍照存进图库，拍好的那张和已选的一起返回 */
    private void openCamera() {
        if (multi && chosen.size() >= maxNum) {
            Toast.makeText(this, "最多选择" + maxNum + "张", Toast.LENGTH_SHORT).show();
            return;
        }
        cameraUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAMERA || cameraUri == null) {
            return;
        }
        String path = null;
        if (resultCode == RESULT_OK) {
            Cursor cursor = getContentResolver().query(cameraUri, new String[]{MediaStore.Images.Media.DATA},
                    null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    path = cursor.getString(0);
                }
                cursor.close();
            }
        }
        if (path == null) {
            // 没拍：把预先占的那条记录删掉
            getContentResolver().delete(cameraUri, null, null);
        } else {
            chosen.add(path);
            finishWithResult();
        }
        cameraUri = null;
    }

    private void finishWithResult() {
        Intent data = new Intent();
        data.putStringArrayListExtra(KEY_RESULT, chosen);
        setResult(RESULT_OK, data);
        finish();
    }

    private TextView barText(String text) {
        TextView view = new TextView(this);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        view.setPadding(dp(15), dp(12), dp(15), dp(12));
        return view;
    }

    private int dp(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    private class PhotoAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return photos.size() + (showCamera ? 1 : 0);
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Cell cell = convertView == null ? new Cell(PhotoPickerActivity.this) : (Cell) convertView;
            if (showCamera && position == 0) {
                Glide.clear(cell.image);
                cell.image.setImageDrawable(null);
                cell.label.setText("拍照");
                cell.label.setGravity(Gravity.CENTER);
                cell.label.setBackgroundColor(0xFF555555);
            } else {
                String path = photos.get(showCamera ? position - 1 : position);
                Glide.with(PhotoPickerActivity.this).load(new File(path)).centerCrop().into(cell.image);
                boolean checked = chosen.contains(path);
                cell.label.setText(checked ? "✓" : "");
                cell.label.setGravity(Gravity.TOP | Gravity.RIGHT);
                cell.label.setBackgroundColor(checked ? 0x66000000 : Color.TRANSPARENT);
            }
            return cell;
        }
    }

    /** 正方形的一格：图片，上面盖一层文字（勾或“拍照”） */
    private class Cell extends FrameLayout {
        final ImageView image;
        final TextView label;

        Cell(Context context) {
            super(context);
            image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setBackgroundColor(0xFFEEEEEE);
            addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            label = new TextView(context);
            label.setTextColor(Color.WHITE);
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            label.setPadding(dp(6), dp(4), dp(6), dp(4));
            addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        }
    }
}
