// Replacement for MPAndroidChart 3.0.x: the axis label formatter the app implements.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

public interface IAxisValueFormatter {

    String getFormattedValue(float value, AxisBase axis);
}
