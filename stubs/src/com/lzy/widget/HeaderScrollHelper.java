// Stand-in for the lzy widget HeaderScrollHelper: only the container interface the app's fragments implement.
package com.lzy.widget;

import android.view.View;

public class HeaderScrollHelper {
    public interface ScrollableContainer {
        View getScrollableView();
    }
}
