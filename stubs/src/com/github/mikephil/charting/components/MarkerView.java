// Replacement for MPAndroidChart 3.0.x: a marker built from a layout, drawn by the chart at the tapped value
// and kept inside the chart's bounds.
package com.github.mikephil.charting.components;

import android.content.Context;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

public class MarkerView extends RelativeLayout implements IMarker {

    private Chart<?> chart;

    public MarkerView(Context context, int layoutResource) {
        super(context);
        LayoutInflater.from(context).inflate(layoutResource, this);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        measureAndLayout();
    }

    public void setChartView(Chart<?> chart) {
        this.chart = chart;
    }

    @Override
    public MPPointF getOffset() {
        return new MPPointF(0f, 0f);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        measureAndLayout();
    }

    @Override
    public void draw(Canvas canvas, float posX, float posY) {
        MPPointF offset = getOffset();
        float x = posX + offset.x;
        float y = posY + offset.y;
        if (chart != null) {
            x = Math.max(0, Math.min(x, chart.getWidth() - getWidth()));
            y = Math.max(0, Math.min(y, chart.getHeight() - getHeight()));
        }
        int saveId = canvas.save();
        canvas.translate(x, y);
        draw(canvas);
        canvas.restoreToCount(saveId);
    }

    private void measureAndLayout() {
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        measure(spec, spec);
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }
}
