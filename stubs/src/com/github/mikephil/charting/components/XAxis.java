// Replacement for MPAndroidChart 3.0.x: the x axis and its label position.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {

    public enum XAxisPosition {
        TOP, BOTTOM
    }

    private XAxisPosition position = XAxisPosition.TOP;

    public void setPosition(XAxisPosition pos) {
        this.position = pos;
    }

    public XAxisPosition getPosition() {
        return position;
    }
}
