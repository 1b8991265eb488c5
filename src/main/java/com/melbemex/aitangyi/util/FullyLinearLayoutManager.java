package com.melbemex.aitangyi.util;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 嵌在滚动布局里的 RecyclerView 用：wrap_content 时按全部子项测量高度
 * （LinearLayoutManager 自带 autoMeasure，这里沿用）。
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    /**
     * Adds nothing to LinearLayoutManager and exposes only the context constructor.
     */
    public FullyLinearLayoutManager(Context context) {
        super(context);
    }
}
