/*
 * A RadioButton whose toggle also reacts when the button is already checked.
 */
package com.melbemex.aitangyi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;
import android.widget.RadioGroup;

/**
 * 底部导航按钮
 */
public class MyRadioButton extends RadioButton {

    public MyRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 已选中的按钮再点一次也通知所在的 RadioGroup，这样回到主页后再点同一个按钮还能打开它的页面
     */
    @Override
    public void toggle() {
        // RadioButton.toggle does nothing on a checked button, so clearCheck unchecks it first;
        // the group's listener then sees -1 followed by this button's id.
        if (isChecked() && getParent() instanceof RadioGroup) {
            ((RadioGroup) getParent()).clearCheck();
        }
        super.toggle();
    }
}
