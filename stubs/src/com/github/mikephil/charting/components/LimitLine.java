// Replacement for MPAndroidChart 3.0.x: a horizontal limit line with a label, as drawn by LineChart.
package com.github.mikephil.charting.components;

import android.graphics.Color;
import android.graphics.DashPathEffect;

public class LimitLine extends ComponentBase {

    public enum LimitLabelPosition {
        RIGHT_TOP, RIGHT_BOTTOM
    }

    private final float limit;
    private final String label;
    private float lineWidth = 2f;
    private DashPathEffect dashPathEffect;
    private LimitLabelPosition labelPosition = LimitLabelPosition.RIGHT_TOP;

    public LimitLine(float limit, String label) {
        this.limit = limit;
        this.label = label;
    }

    public void setLineWidth(float width) {
        this.lineWidth = width;
    }

    public void enableDashedLine(float lineLength, float spaceLength, float phase) {
        dashPathEffect = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }

    public void setLabelPosition(LimitLabelPosition pos) {
        this.labelPosition = pos;
    }

    public float getLimit() {
        return limit;
    }

    public String getLabel() {
        return label;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public DashPathEffect getDashPathEffect() {
        return dashPathEffect;
    }

    public LimitLabelPosition getLabelPosition() {
        return labelPosition;
    }

    public int getLineColor() {
        return Color.rgb(237, 91, 91);
    }
}
