// Replacement for MPAndroidChart 3.0.x: the point type a marker returns from getOffset().
package com.github.mikephil.charting.utils;

public class MPPointF {

    public float x;
    public float y;

    public MPPointF(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
