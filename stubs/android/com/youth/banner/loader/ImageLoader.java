/*
 * Stand-in for com.youth.banner.loader.ImageLoader, which is not served here: written from this
 * app's callers (httputils/GlideImageLoader, the Banner stand-in), not the original library.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * 轮播图的图片加载：Banner 用 createImageView 做每一页，再用 displayImage 把图放进去
 */
public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);

    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
