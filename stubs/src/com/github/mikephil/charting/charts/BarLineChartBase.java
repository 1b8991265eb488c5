// Replacement for MPAndroidChart 3.0.x: the chart base with x axis, left/right y axes and grid background.
// Dragging and scaling are not rebuilt, so their switches only accept the call.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;

public abstract class BarLineChartBase<T> extends Chart<T> {

    protected final XAxis mXAxis = new XAxis();
    protected final YAxis mAxisLeft = new YAxis();
    protected final YAxis mAxisRight = new YAxis();
    protected boolean mDrawGridBackground = true;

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
        mDrawGridBackground = enabled;
        invalidate();
    }

    public void setDragEnabled(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }
}
