// Replacement for MPAndroidChart 3.0.x: the axis settings LineChart draws by (range, label count and formatter,
// limit lines). Grid lines and their dashes are not drawn, so those switches are only accepted.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.ArrayList;
import java.util.List;

public abstract class AxisBase extends ComponentBase {

    private IAxisValueFormatter valueFormatter;
    private final List<LimitLine> limitLines = new ArrayList<>();
    private Float axisMinimum;
    private Float axisMaximum;
    private int labelCount = 6;

    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
    }

    public void setDrawGridLines(boolean enabled) {
    }

    public void setGranularity(float granularity) {
    }

    public void setDrawLimitLinesBehindData(boolean enabled) {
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
}
