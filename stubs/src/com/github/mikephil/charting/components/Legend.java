// Replacement for MPAndroidChart 3.0.x: the legend (a form and the data set label under the chart).
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {

    public enum LegendForm {
        SQUARE, LINE
    }

    private LegendForm form = LegendForm.SQUARE;

    public void setForm(LegendForm form) {
        this.form = form;
    }

    public LegendForm getForm() {
        return form;
    }
}
