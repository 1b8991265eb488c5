/*
 * An ImageView subclass that only forwards the inflation constructor and adds no behaviour of its
 * own.
 */
package com.melbemex.aitangyi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圈子图片
 */
public class RectImageview extends ImageView {

    public RectImageview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
