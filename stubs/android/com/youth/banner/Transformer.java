/*
 * Stand-in for com.youth.banner.Transformer, which is not served here: written from this app's
 * caller (TabFragment1, Transformer.DepthPage), not the original library.
 */
package com.youth.banner;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 轮播图翻页效果，交给 Banner.setBannerAnimation
 */
public class Transformer {
    /**
     * DepthPage points to a nested class here; in the library it is
     * com.youth.banner.transformer.DepthPageTransformer.
     */
    public static final Class<? extends ViewPager.PageTransformer> DepthPage = DepthPageTransformer.class;

    /**
     * 往左翻的页照常移走，右边来的页从后面淡入、由小变大
     */
    public static class DepthPageTransformer implements ViewPager.PageTransformer {
        private static final float MIN_SCALE = 0.75f;

        @Override
        public void transformPage(View page, float position) {
            if (position <= 0 || position > 1) {
                page.setAlpha(position < -1 || position > 1 ? 0 : 1);
                page.setTranslationX(0);
                page.setScaleX(1);
                page.setScaleY(1);
            } else {
                page.setAlpha(1 - position);
                page.setTranslationX(page.getWidth() * -position);
                float scale = MIN_SCALE + (1 - MIN_SCALE) * (1 - position);
                page.setScaleX(scale);
                page.setScaleY(scale);
            }
        }
    }
}
