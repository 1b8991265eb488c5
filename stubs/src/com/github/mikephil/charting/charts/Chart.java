// Replacement for MPAndroidChart 3.0.x: the base chart view holding its data, description and legend. LineChart
// does the drawing; markers, touch and animation are not rebuilt, so their calls are only accepted.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

public abstract class Chart<T> extends View {

    protected T mData;
    private final Description mDescription = new Description();
    private final Legend mLegend = new Legend();

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public T getData() {
        return mData;
    }

    public void setData(T data) {
        mData = data;
        invalidate();
    }

    public void notifyDataSetChanged() {
        invalidate();
    }

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public void setMarker(IMarker marker) {
    }

    public void setTouchEnabled(boolean enabled) {
    }

    public void setOnChartGestureListener(OnChartGestureListener l) {
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) {
    }

    public void animateX(int durationMillis) {
        invalidate();
    }
}
