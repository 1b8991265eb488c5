// Replacement for MPAndroidChart 3.0.x: the base chart view holding data, description, legend, marker,
// listeners and the tapped value. LineChart does the drawing.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

public abstract class Chart<T> extends View {

    protected T mData;
    protected final Description mDescription = new Description();
    protected final Legend mLegend = new Legend();
    protected IMarker mMarker;
    protected boolean mTouchEnabled = true;
    protected OnChartGestureListener mGestureListener;
    protected OnChartValueSelectedListener mSelectionListener;
    protected Entry mHighlightedEntry;
    protected Highlight mHighlight;

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public T getData() {
        return mData;
    }

    public void setData(T data) {
        mData = data;
        mHighlightedEntry = null;
        mHighlight = null;
        notifyDataSetChanged();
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
        mMarker = marker;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public void setOnChartGestureListener(OnChartGestureListener l) {
        mGestureListener = l;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) {
        mSelectionListener = l;
    }

    /** No animation is played; the chart is simply redrawn. */
    public void animateX(int durationMillis) {
        invalidate();
    }
}
