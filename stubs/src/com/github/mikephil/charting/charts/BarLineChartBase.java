// Replacement for MPAndroidChart 3.0.x: the chart base with an x axis and left/right y axes. Grid background,
// dragging and scaling are not rebuilt, so their switches are only accepted.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;

public abstract class BarLineChartBase<T> extends Chart<T> {

    protected final XAxis mXAxis = new XAxis();
    protected final YAxis mAxisLeft = new YAxis();
    protected final YAxis mAxisRight = new YAxis();

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setDrawGridBackground(boolean enabled) {
    }

    public void setDragEnabled(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }
}
