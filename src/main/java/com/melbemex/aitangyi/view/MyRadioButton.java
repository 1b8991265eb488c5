package com.melbemex.aitangyi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;

/**
 * 底部导航按钮
 */
public class MyRadioButton extends RadioButton {

    public MyRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
