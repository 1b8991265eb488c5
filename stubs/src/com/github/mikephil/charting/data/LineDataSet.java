// Replacement for MPAndroidChart 3.0.x: a line's entries, its line colour and its dot colour. The rest of the look
// (icons, highlight line, value texts, fill, legend form) is not drawn, so those setters only accept the call.
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineDataSet implements ILineDataSet {

    private List<Entry> values;
    private int color = Color.rgb(140, 234, 255);
    private int circleColor = Color.rgb(140, 234, 255);

    public LineDataSet(List<Entry> values, String label) {
        this.values = values;
    }

    public void setValues(List<Entry> values) {
        this.values = values;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setCircleColor(int color) {
        this.circleColor = color;
    }

    public void setDrawIcons(boolean enabled) {
    }

    public void enableDashedHighlightLine(float lineLength, float spaceLength, float phase) {
    }

    public void setCircleRadius(float radius) {
    }

    public void setDrawCircleHole(boolean enabled) {
    }

    public void setValueTextSize(float size) {
    }

    public void setDrawFilled(boolean filled) {
    }

    public void setFormLineWidth(float formLineWidth) {
    }

    public void setFormLineDashEffect(DashPathEffect dashPathEffect) {
    }

    public void setFormSize(float formSize) {
    }

    public void setFillDrawable(Drawable drawable) {
    }

    public void setFillColor(int color) {
    }

    @Override
    public int getEntryCount() {
        return values.size();
    }

    @Override
    public Entry getEntryForIndex(int index) {
        return values.get(index);
    }

    @Override
    public int getColor() {
        return color;
    }

    @Override
    public int getCircleColor() {
        return circleColor;
    }
}
