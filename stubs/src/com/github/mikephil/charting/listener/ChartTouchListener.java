// Replacement for MPAndroidChart 3.0.x: only the gesture enum the gesture listener receives.
package com.github.mikephil.charting.listener;

public abstract class ChartTouchListener {

    public enum ChartGesture {
        NONE
    }
}
