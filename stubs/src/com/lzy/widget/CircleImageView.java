// Stand-in for the lzy widget CircleImageView: a plain ImageView (no round clipping).
package com.lzy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CircleImageView extends ImageView {
    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
