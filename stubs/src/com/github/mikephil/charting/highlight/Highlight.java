// Replacement for MPAndroidChart 3.0.x: the type of a selected value (nothing is selected: the chart takes no touch).
package com.github.mikephil.charting.highlight;

public class Highlight {
}
