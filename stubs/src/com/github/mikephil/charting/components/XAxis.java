// Replacement for MPAndroidChart 3.0.x: the x axis (drawn at the bottom; its position is only accepted).
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {

    public enum XAxisPosition {
        TOP, BOTTOM
    }

    public void setPosition(XAxisPosition pos) {
    }
}
