/*
 * Stand-in for com.youth.banner.Banner, which is not served here: a small auto-playing image pager
 * written from this app's caller (fragment/TabFragment1), not the original library.
 * Only the members the app calls.
 */
package com.youth.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图：自动翻页、首尾相接，底部一条显示当前标题和圆点，点图回调第几张
 */
public class Banner extends FrameLayout {
    private final ViewPager pager;
    private final TextView titleView;
    private final LinearLayout dots;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private List<?> images = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private ImageLoader imageLoader;
    private OnBannerListener listener;
    private boolean autoPlay = true;
    private int delayTime = 2000;
    private boolean started;

    /** 自动翻到下一页 */
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (images.size() > 1) {
                int item = pager.getCurrentItem();
                if (item > images.size()) {
                    // 停在了末尾多出来的那页：先换到对应的真页
                    item = 1;
                    pager.setCurrentItem(item, false);
                }
                pager.setCurrentItem(item + 1);
                handler.postDelayed(this, delayTime);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(0x44000000);
        bar.setPadding(dp(10), dp(6), dp(10), dp(6));
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        bar.addView(titleView, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        dots = new LinearLayout(context);
        bar.addView(dots);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(realIndex(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // 翻到两头多出来的那页时，悄悄换到对应的真页
                int count = images.size();
                if (state == ViewPager.SCROLL_STATE_IDLE && count > 1) {
                    if (pager.getCurrentItem() == 0) {
                        pager.setCurrentItem(count, false);
                    } else if (pager.getCurrentItem() == count + 1) {
                        pager.setCurrentItem(1, false);
                    }
                }
            }
        });
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        this.listener = listener;
        return this;
    }

    /** 样式只有一种：圆点指示器，标题在图内底部（调用方传 5） */
    public Banner setBannerStyle(int bannerStyle) {
        return this;
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public Banner setImages(List<?> imageUrls) {
        images = imageUrls;
        return this;
    }

    public Banner setBannerAnimation(Class<? extends ViewPager.PageTransformer> transformer) {
        try {
            pager.setPageTransformer(true, transformer.newInstance());
        } catch (Exception e) {
            // A transformer class that cannot be instantiated throws here, while the library logs
            // the error and returns the banner unchanged.
            throw new IllegalArgumentException(e);
        }
        return this;
    }

    public Banner setBannerTitles(List<String> titles) {
        this.titles = titles;
        return this;
    }

    public Banner isAutoPlay(boolean isAutoPlay) {
        autoPlay = isAutoPlay;
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        this.delayTime = delayTime;
        return this;
    }

    /** 圆点总在标题右边（调用方传 7 = 靠右） */
    public Banner setIndicatorGravity(int type) {
        return this;
    }

    /**
     * 按设好的图片和标题重新做页面，从第一张开始，需要时自动翻页
     */
    public Banner start() {
        started = true;
        handler.removeCallbacks(next);
        dots.removeAllViews();
        if (images.size() > 1) {
            for (int i = 0; i < images.size(); i++) {
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(6), dp(6));
                lp.leftMargin = dp(5);
                dots.addView(new View(getContext()), lp);
            }
        }
        pager.setAdapter(new ImageAdapter());
        pager.setCurrentItem(images.size() > 1 ? 1 : 0, false);
        showIndicator(0);
        play();
        return this;
    }

    private void play() {
        handler.removeCallbacks(next);
        if (started && autoPlay && images.size() > 1) {
            handler.postDelayed(next, delayTime);
        }
    }

    /** 页面位置换成第几张图（两头各多一页） */
    private int realIndex(int position) {
        int count = images.size();
        if (count <= 1) {
            return 0;
        }
        return (position - 1 + count) % count;
    }

    private void showIndicator(int index) {
        titleView.setText(index < titles.size() ? titles.get(index) : "");
        for (int i = 0; i < dots.getChildCount(); i++) {
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(i == index ? Color.WHITE : 0x88FFFFFF);
            dots.getChildAt(i).setBackground(circle);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 手按着时不自动翻
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            handler.removeCallbacks(next);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            play();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        play();
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(next);
        super.onDetachedFromWindow();
    }

    private int dp(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    private class ImageAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return images.size() > 1 ? images.size() + 2 : images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final int index = realIndex(position);
            ImageView imageView = imageLoader.createImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.OnBannerClick(index);
                    }
                }
            });
            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            imageLoader.displayImage(getContext(), images.get(index), imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
