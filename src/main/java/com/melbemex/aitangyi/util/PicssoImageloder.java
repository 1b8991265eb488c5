/*
 * Loads a local file path with Picasso, scaled into width by height with centerInside so nothing
 * is cropped; clearMemoryCache does nothing.
 */
package com.melbemex.aitangyi.util;

import android.app.Activity;
import android.widget.ImageView;

import com.lzy.imagepicker.loader.ImageLoader;
import com.squareup.picasso.Picasso;

import java.io.File;

/**
 * 图片选择器的本地图片加载
 */
public class PicssoImageloder implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        Picasso.with(activity).load(new File(path)).resize(width, height).centerInside().into(imageView);
    }

    @Override
    public void clearMemoryCache() {
    }
}
