/*
 * Loads images from URLs into ImageViews with Glide in three ways: a plain load with a default
 * image, a circular avatar built from the decoded bitmap, and a load that bypasses both caches.
 * Every request is started with the target view's own context.
 */
package com.rallavan.cd.renda.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.rallavan.cd.renda.R;

/**
 * Glide图片加载
 */
public class GlideImgManager {

    public static void glideLoader(String url, ImageView iv) {
        // The same default image serves as placeholder while loading and as fallback on error, so
        // a failed URL shows default_image.
        Glide.with(iv.getContext()).load(url)
                .placeholder(R.mipmap.default_image)
                .error(R.mipmap.default_image)
                .into(iv);
    }

    /**
     * type为0时加载圆形头像
     */
    public static void glideLoader(String url, final ImageView iv, int type) {
        // Any type other than 0 falls back to the plain square load.
        if (type != 0) {
            glideLoader(url, iv);
            return;
        }
        final Context context = iv.getContext();
        // asBitmap is needed so that setResource receives a Bitmap it can wrap in a
        // RoundedBitmapDrawable. centerCrop fills the view before the circle is cut.
        Glide.with(context).load(url).asBitmap().centerCrop()
                .placeholder(R.mipmap.default_avatar)
                .error(R.mipmap.default_avatar)
                .into(new BitmapImageViewTarget(iv) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        // Only the loaded bitmap goes through here. The placeholder and error
                        // avatars are shown as they are, without rounding.
                        RoundedBitmapDrawable circular = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                        circular.setCircular(true);
                        iv.setImageDrawable(circular);
                    }
                });
    }

    /**
     * 不使用缓存加载（验证码）
     */
    public static void skipMemoryCache(String url, ImageView iv) {
        // With no memory or disk cache, loading the same URL fetches it again each time, so a
        // captcha URL shows a fresh image.
        Glide.with(iv.getContext()).load(url)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(iv);
    }
}
