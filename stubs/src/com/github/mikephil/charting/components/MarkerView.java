// Replacement for MPAndroidChart 3.0.x: a marker built from a layout (the chart does not draw markers).
package com.github.mikephil.charting.components;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.charts.Chart;

public class MarkerView extends RelativeLayout implements IMarker {

    public MarkerView(Context context, int layoutResource) {
        super(context);
        LayoutInflater.from(context).inflate(layoutResource, this);
    }

    public void setChartView(Chart<?> chart) {
    }
}
