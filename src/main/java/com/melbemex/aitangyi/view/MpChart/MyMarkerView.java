/*
 * A MarkerView subclass that only passes the context and layout resource to the chart library's
 * constructor.
 */
package com.melbemex.aitangyi.view.MpChart;

import android.content.Context;

import com.github.mikephil.charting.components.MarkerView;

/**
 * 血糖曲线上点选数值的提示（布局 custom_marker_view）
 */
public class MyMarkerView extends MarkerView {

    public MyMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
    }
}
