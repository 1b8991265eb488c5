// Replacement for the yancy imageselector library: the loader the selector uses to show image files in its list.
package com.yancy.imageselector;

import android.content.Context;
import android.widget.ImageView;

import java.io.Serializable;

public interface ImageLoader extends Serializable {

    void displayImage(Context context, String path, ImageView imageView);
}
