// Replacement for MPAndroidChart 3.0.x: a line's entries and the look LineChart draws (value texts, icons,
// highlight lines and legend form details are not drawn, so their setters only accept the call).
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

public class LineDataSet implements ILineDataSet {

    private List<Entry> values;
    private final String label;
    private int color = Color.rgb(140, 234, 255);
    private int circleColor = Color.rgb(140, 234, 255);
    private float circleRadius = 4f;
    private boolean drawCircleHole = true;
    private boolean drawFilled;
    private int fillColor = Color.rgb(140, 234, 255);
    private Drawable fillDrawable;

    public LineDataSet(List<Entry> values, String label) {
        this.values = values == null ? new ArrayList<Entry>() : values;
        this.label = label;
    }

    public void setValues(List<Entry> values) {
        this.values = values == null ? new ArrayList<Entry>() : values;
    }

    public void setDrawIcons(boolean enabled) {
    }

    public void enableDashedHighlightLine(float lineLength, float spaceLength, float phase) {
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setCircleColor(int color) {
        this.circleColor = color;
    }

    public void setCircleRadius(float radius) {
        this.circleRadius = radius;
    }

    public void setDrawCircleHole(boolean enabled) {
        this.drawCircleHole = enabled;
    }

    public void setValueTextSize(float size) {
    }

    public void setDrawFilled(boolean filled) {
        this.drawFilled = filled;
    }

    public void setFormLineWidth(float formLineWidth) {
    }

    public void setFormLineDashEffect(DashPathEffect dashPathEffect) {
    }

    public void setFormSize(float formSize) {
    }

    public void setFillDrawable(Drawable drawable) {
        this.fillDrawable = drawable;
    }

    public void setFillColor(int color) {
        this.fillColor = color;
        this.fillDrawable = null;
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
    public String getLabel() {
        return label;
    }

    @Override
    public int getColor() {
        return color;
    }

    @Override
    public int getCircleColor() {
        return circleColor;
    }

    @Override
    public float getCircleRadius() {
        return circleRadius;
    }

    @Override
    public boolean isDrawCircleHoleEnabled() {
        return drawCircleHole;
    }

    @Override
    public boolean isDrawFilledEnabled() {
        return drawFilled;
    }

    @Override
    public int getFillColor() {
        return fillColor;
    }

    @Override
    public Drawable getFillDrawable() {
        return fillDrawable;
    }
}
