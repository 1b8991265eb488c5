// Replacement for MPAndroidChart 3.0.x: a y axis (the chart plots all data against the left one).
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    public void setDrawZeroLine(boolean enabled) {
    }
}
