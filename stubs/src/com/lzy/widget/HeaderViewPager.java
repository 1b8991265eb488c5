// Stand-in for the lzy widget HeaderViewPager: a vertical LinearLayout holding the header and the content; it
// keeps the current scrollable container and top offset but does no coordinated scrolling.
package com.lzy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class HeaderViewPager extends LinearLayout {
    private HeaderScrollHelper.ScrollableContainer container;
    private int topOffset;

    public HeaderViewPager(Context context) {
        this(context, null);
    }

    public HeaderViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setCurrentScrollableContainer(HeaderScrollHelper.ScrollableContainer container) {
        this.container = container;
    }

    public void setTopOffset(int topOffset) {
        this.topOffset = topOffset;
    }
}
