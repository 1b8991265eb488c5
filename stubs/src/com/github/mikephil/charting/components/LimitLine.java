// Replacement for MPAndroidChart 3.0.x: a horizontal limit line with a label, drawn plainly by LineChart (width,
// dashes and label position are only accepted).
package com.github.mikephil.charting.components;

public class LimitLine extends ComponentBase {

    public enum LimitLabelPosition {
        RIGHT_TOP, RIGHT_BOTTOM
    }

    private final float limit;
    private final String label;

    public LimitLine(float limit, String label) {
        this.limit = limit;
        this.label = label;
    }

    public void setLineWidth(float width) {
    }

    public void enableDashedLine(float lineLength, float spaceLength, float phase) {
    }

    public void setLabelPosition(LimitLabelPosition pos) {
    }

    public float getLimit() {
        return limit;
    }

    public String getLabel() {
        return label;
    }
}
