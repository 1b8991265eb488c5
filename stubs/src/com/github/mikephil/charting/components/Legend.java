// Replacement for MPAndroidChart 3.0.x: the legend (its form is accepted; the legend is not drawn).
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {

    public enum LegendForm {
        SQUARE, LINE
    }

    public void setForm(LegendForm form) {
    }
}
