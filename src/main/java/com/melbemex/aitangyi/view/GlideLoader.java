/*
 * Loads a local file path into the view with Picasso, with no resizing or placeholder.
 */
package com.melbemex.aitangyi.view;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.yancy.imageselector.ImageLoader;

import java.io.File;

/**
 * 图片选择器的本地图片加载（用 Picasso 加载）
 */
public class GlideLoader implements ImageLoader {

    @Override
    public void displayImage(Context context, String path, ImageView imageView) {
        Picasso.with(context).load(new File(path)).into(imageView);
    }
}
