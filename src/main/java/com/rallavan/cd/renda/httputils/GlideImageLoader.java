/*
 * Hands banner slide image loading to Glide, which loads each path into its image view.
 */
package com.rallavan.cd.renda.httputils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

/**
 * banner图片加载
 *
 */
public class GlideImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // The untyped path goes straight to Glide, which decides how to load it.
        Glide.with(context).load(path).into(imageView);

    }
}
