// Stand-in for AutoLayout's AutoUtils (screen-size scaling, not needed here): autoSize leaves the view as it is.
package com.zhy.autolayout.utils;

import android.view.View;

public class AutoUtils {
    public static void autoSize(View view) {
    }
}
