// Replacement for MPAndroidChart 3.0.x: axis settings LineChart reads when drawing labels, grid and limit lines.
package com.github.mikephil.charting.components;

import android.graphics.DashPathEffect;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.ArrayList;
import java.util.List;

public abstract class AxisBase extends ComponentBase {

    private boolean drawGridLines = true;
    private DashPathEffect gridDashPathEffect;
    private IAxisValueFormatter valueFormatter;
    private final List<LimitLine> limitLines = new ArrayList<>();
    private boolean drawLimitLinesBehindData;
    private Float axisMinimum;
    private Float axisMaximum;
    private int labelCount = 6;
    private float granularity;

    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
        gridDashPathEffect = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }

    public DashPathEffect getGridDashPathEffect() {
        return gridDashPathEffect;
    }

    public void setDrawGridLines(boolean enabled) {
        this.drawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    public void setValueFormatter(IAxisValueFormatter f) {
        this.valueFormatter = f;
    }

    public IAxisValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    public void addLimitLine(LimitLine l) {
        limitLines.add(l);
    }

    public void removeAllLimitLines() {
        limitLines.clear();
    }

    public List<LimitLine> getLimitLines() {
        return limitLines;
    }

    public void setDrawLimitLinesBehindData(boolean enabled) {
        this.drawLimitLinesBehindData = enabled;
    }

    public boolean isDrawLimitLinesBehindDataEnabled() {
        return drawLimitLinesBehindData;
    }

    public void setAxisMinimum(float min) {
        axisMinimum = min;
    }

    public void setAxisMaximum(float max) {
        axisMaximum = max;
    }

    /** The set minimum, or the given data minimum if none was set. */
    public float getAxisMinimum(float dataMin) {
        return axisMinimum != null ? axisMinimum : dataMin;
    }

    /** The set maximum, or the given data maximum if none was set. */
    public float getAxisMaximum(float dataMax) {
        return axisMaximum != null ? axisMaximum : dataMax;
    }

    public void setLabelCount(int count) {
        this.labelCount = count;
    }

    public int getLabelCount() {
        return labelCount;
    }

    public void setGranularity(float granularity) {
        this.granularity = granularity;
    }

    public float getGranularity() {
        return granularity;
    }
}
