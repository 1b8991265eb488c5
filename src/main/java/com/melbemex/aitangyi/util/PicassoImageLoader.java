/*
 * Loads each banner image with Picasso and casts path to String, so any other path type throws
 * ClassCastException.
 */
package com.melbemex.aitangyi.util;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.youth.banner.loader.ImageLoader;

/**
 * 轮播图图片加载
 */
public class PicassoImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Picasso.with(context).load((String) path).into(imageView);
    }
}
