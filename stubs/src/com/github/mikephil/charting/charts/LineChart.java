// Replacement for MPAndroidChart 3.0.x: a plain line chart view. It draws the left y axis with its labels, the
// x axis with a label at each whole x, the left axis limit lines with their labels, and each data set as a line
// with a dot at each value, scaled to its bounds. No zooming, dragging, highlighting or animation.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.text.DecimalFormat;

public class LineChart extends BarLineChartBase<LineData> {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final DecimalFormat format = new DecimalFormat("#.##");
    private float left, top, right, bottom, minX, maxX, minY, maxY;

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private float dp(float v) {
        return v * getResources().getDisplayMetrics().density;
    }

    private String label(AxisBase axis, float value) {
        return axis.getValueFormatter() != null ? axis.getValueFormatter().getFormattedValue(value, axis) : format.format(value);
    }

    private float toX(float x) {
        return left + (x - minX) / (maxX - minX) * (right - left);
    }

    private float toY(float y) {
        return bottom - (y - minY) / (maxY - minY) * (bottom - top);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null) {
            return;
        }
        minX = Float.MAX_VALUE;
        maxX = -Float.MAX_VALUE;
        float dataMinY = Float.MAX_VALUE, dataMaxY = -Float.MAX_VALUE;
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            ILineDataSet set = mData.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                minX = Math.min(minX, e.getX());
                maxX = Math.max(maxX, e.getX());
                dataMinY = Math.min(dataMinY, e.getY());
                dataMaxY = Math.max(dataMaxY, e.getY());
            }
        }
        if (minX > maxX) {
            return;
        }
        if (maxX - minX < 1) {
            maxX = minX + 1;
        }
        minY = mAxisLeft.getAxisMinimum(dataMinY);
        maxY = Math.max(mAxisLeft.getAxisMaximum(dataMaxY), minY + 1);

        paint.setTextSize(dp(mAxisLeft.getTextSize()));
        left = getPaddingLeft() + paint.measureText(label(mAxisLeft, maxY)) + dp(8);
        top = getPaddingTop() + dp(8);
        right = getWidth() - getPaddingRight() - dp(16);
        bottom = getHeight() - getPaddingBottom() - dp(mXAxis.getTextSize()) - dp(8);

        // axes and their labels
        paint.setStrokeWidth(dp(1));
        paint.setColor(Color.GRAY);
        canvas.drawLine(left, top, left, bottom, paint);
        canvas.drawLine(left, bottom, right, bottom, paint);
        paint.setColor(mAxisLeft.getTextColor());
        paint.setTextAlign(Paint.Align.RIGHT);
        int n = Math.max(2, mAxisLeft.getLabelCount());
        for (int i = 0; i < n; i++) {
            float v = minY + (maxY - minY) * i / (n - 1);
            canvas.drawText(label(mAxisLeft, v), left - dp(4), toY(v) + paint.getTextSize() / 3, paint);
        }
        paint.setTextSize(dp(mXAxis.getTextSize()));
        paint.setColor(mXAxis.getTextColor());
        paint.setTextAlign(Paint.Align.CENTER);
        float step = (float) Math.ceil((maxX - minX) / 6);
        for (float x = (float) Math.ceil(minX); x <= maxX; x += step) {
            canvas.drawText(label(mXAxis, x), toX(x), bottom + dp(4) + paint.getTextSize(), paint);
        }

        // limit lines, then the data
        paint.setTextAlign(Paint.Align.RIGHT);
        for (LimitLine l : mAxisLeft.getLimitLines()) {
            float y = toY(l.getLimit());
            if (y < top || y > bottom) {
                continue;
            }
            paint.setColor(Color.rgb(237, 91, 91));
            paint.setStrokeWidth(dp(1));
            canvas.drawLine(left, y, right, y, paint);
            if (l.getLabel() != null) {
                paint.setTextSize(dp(l.getTextSize()));
                canvas.drawText(l.getLabel(), right, y - dp(4), paint);
            }
        }
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            ILineDataSet set = mData.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                if (i > 0) {
                    Entry p = set.getEntryForIndex(i - 1);
                    paint.setColor(set.getColor());
                    canvas.drawLine(toX(p.getX()), toY(p.getY()), toX(e.getX()), toY(e.getY()), paint);
                }
                paint.setColor(set.getCircleColor());
                canvas.drawCircle(toX(e.getX()), toY(e.getY()), dp(3), paint);
            }
        }
    }
}
