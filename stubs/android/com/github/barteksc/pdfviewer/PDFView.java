/*
 * Stand-in for com.github.barteksc.pdfviewer.PDFView, which is not served here: a small PDF view on
 * android.graphics.pdf.PdfRenderer, written from this app's callers (meet_manager/PiZhuScanActivity,
 * document_manager/ScannDocumentActivity), not the original library. Only the members the app calls.
 */
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.pdf.PdfRenderer;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ListView;

import java.io.File;
import java.io.IOException;

/**
 * 把给定的 PDF 文件一页页上下排开显示，可滚动；双击放大一倍/还原；单击算作点了这个 View（performClick）。
 */
public class PDFView extends FrameLayout {
    private static final String TAG = "PDFView";
    /** 一页最多渲染这么宽（像素），免得放大后图太大 */
    private static final int MAX_PAGE_WIDTH = 2048;

    private final HorizontalScrollView across;
    private final ListView pageList;
    private final GestureDetector gestures;
    private PdfRenderer renderer;
    private ParcelFileDescriptor descriptor;
    /** 每页的高宽比 */
    private float[] ratios = new float[0];
    private float zoom = 1;
    private boolean swipe = true;
    private boolean doubletap = true;

    public PDFView(Context context) {
        this(context, null);
    }

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFFDDDDDD);
        across = new HorizontalScrollView(context);
        across.setHorizontalScrollBarEnabled(false);
        addView(across, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pageList = new ListView(context);
        pageList.setDivider(new ColorDrawable(0xFFDDDDDD));
        pageList.setDividerHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6,
                getResources().getDisplayMetrics()));
        across.addView(pageList, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (doubletap) {
                    zoomAt(zoom == 1 ? 2 : 1, e.getX());
                }
                return doubletap;
            }
        });
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        gestures.onTouchEvent(ev);
        if (!swipe) {
            return true;
        }
        super.dispatchTouchEvent(ev);
        return true;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        post(new Runnable() {
            @Override
            public void run() {
                zoomAt(zoom, 0);
            }
        });
    }

    /** 页宽 = View 宽 × zoom，按点的位置把放大后的那一块移到眼前 */
    private void zoomAt(float newZoom, float x) {
        float oldZoom = zoom;
        zoom = newZoom;
        ViewGroup.LayoutParams lp = pageList.getLayoutParams();
        lp.width = (int) (getWidth() * zoom);
        pageList.setLayoutParams(lp);
        if (pageList.getAdapter() != null) {
            ((BaseAdapter) pageList.getAdapter()).notifyDataSetChanged();
        }
        final int scrollX = (int) ((across.getScrollX() + x) * zoom / oldZoom - x);
        across.post(new Runnable() {
            @Override
            public void run() {
                across.scrollTo(scrollX, 0);
            }
        });
    }

    private void open(File file, int defaultPage) {
        close();
        ratios = new float[0];
        // Before Android 5.0 no pages show at all, because PdfRenderer only exists from API 21.
        // The library renders through its own bundled Pdfium on those versions too.
        if (file != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
                renderer = new PdfRenderer(descriptor);
                ratios = new float[renderer.getPageCount()];
                for (int i = 0; i < ratios.length; i++) {
                    PdfRenderer.Page page = renderer.openPage(i);
                    ratios[i] = page.getHeight() / (float) page.getWidth();
                    page.close();
                }
            } catch (Exception e) {
                // 打不开（不是 PDF、加了密码、本机的 PdfRenderer 用不了……）：什么也不显示
                // （Robolectric 宿主里 PdfRenderer 打不开文件，总走这里）
                Log.e(TAG, "cannot open " + file, e);
                close();
                ratios = new float[0];
            }
        }
        pageList.setAdapter(new PageAdapter());
        pageList.setSelection(Math.max(0, Math.min(defaultPage, ratios.length - 1)));
    }

    private void close() {
        try {
            if (renderer != null) {
                renderer.close();
            }
            if (descriptor != null) {
                descriptor.close();
            }
        } catch (IOException e) {
            Log.e(TAG, "close", e);
        }
        renderer = null;
        descriptor = null;
    }

    @Override
    protected void onDetachedFromWindow() {
        close();
        super.onDetachedFromWindow();
    }

    private class PageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return renderer == null ? 0 : ratios.length;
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
            ImageView imageView = convertView == null ? new ImageView(getContext()) : (ImageView) convertView;
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            int width = Math.max(1, parent.getWidth());
            int height = (int) (width * ratios[position]);
            imageView.setLayoutParams(new AbsListView.LayoutParams(width, height));
            int bitmapWidth = Math.min(width, MAX_PAGE_WIDTH);
            Bitmap bitmap = Bitmap.createBitmap(bitmapWidth, Math.max(1, (int) (bitmapWidth * ratios[position])),
                    Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.WHITE);
            PdfRenderer.Page page = renderer.openPage(position);
            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            page.close();
            imageView.setImageBitmap(bitmap);
            return imageView;
        }
    }

    /**
     * fromFile 之后的设置，load() 才真正打开文件
     */
    public class Configurator {
        private final File file;
        private boolean enableSwipe = true;
        private boolean enableDoubletap = true;
        private int defaultPage;

        private Configurator(File file) {
            this.file = file;
        }

        /** false：不能滚动 */
        public Configurator enableSwipe(boolean enableSwipe) {
            this.enableSwipe = enableSwipe;
            return this;
        }

        /** 页面总是上下排（调用方传 false） */
        public Configurator swipeHorizontal(boolean swipeHorizontal) {
            // The argument is ignored. In the library, true lays pages side by side and swipes
            // between them horizontally.
            return this;
        }

        public Configurator enableDoubletap(boolean enableDoubletap) {
            this.enableDoubletap = enableDoubletap;
            return this;
        }

        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        /** 批注照 PdfRenderer 的显示方式画（调用方传 false） */
        public Configurator enableAnnotationRendering(boolean annotationRendering) {
            // The argument is ignored. In the library it decides whether Pdfium draws the
            // document's annotations.
            return this;
        }

        /** 只打开不加密的文件（调用方传 null） */
        public Configurator password(String password) {
            // The password is ignored, so an encrypted file fails in open's catch and shows no
            // pages. The library hands the password to Pdfium to open such files.
            return this;
        }

        /** 没有拖动条（调用方传 null） */
        public Configurator scrollHandle(View scrollHandle) {
            // No handle is attached here. The library puts the given view beside the pages as a
            // drag handle for fast scrolling.
            return this;
        }

        public void load() {
            swipe = enableSwipe;
            doubletap = enableDoubletap;
            // The file is opened and every page measured on the calling thread before load
            // returns. The library decodes in a background task and shows the pages once that
            // finishes.
            open(file, defaultPage);
        }
    }
}
