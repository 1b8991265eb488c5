// Replacement for MPAndroidChart 3.0.x: what axes, legend, description and limit lines share (text size in dp, text
// colour). Only the left y axis and the x axis are drawn, so the enabled switch is only accepted.
package com.github.mikephil.charting.components;

import android.graphics.Color;

public abstract class ComponentBase {

    private float textSize = 10f;
    private int textColor = Color.BLACK;

    public void setEnabled(boolean enabled) {
    }

    public void setTextSize(float size) {
        this.textSize = size;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextColor(int color) {
        this.textColor = color;
    }

    public int getTextColor() {
        return textColor;
    }
}
