// Replacement for MPAndroidChart 3.0.x: PercentFormatter as an axis formatter (value with one decimal and " %").
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

import java.text.DecimalFormat;

public class PercentFormatter implements IAxisValueFormatter {

    private final DecimalFormat format = new DecimalFormat("###,###,##0.0");

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        return format.format(value) + " %";
    }
}
