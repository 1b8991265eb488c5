// Replacement for MPAndroidChart 3.0.x: a plain line chart view. It draws the left y axis labels, the x axis
// labels, grid lines, the left axis limit lines, each data set's line, fill and circles, the legend and the
// marker, scaled to its bounds, and selects the nearest value on a tap. No zooming, dragging or animation.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;

import java.text.DecimalFormat;

public class LineChart extends BarLineChartBase<LineData> {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF content = new RectF();
    private final DecimalFormat defaultFormat = new DecimalFormat("#.##");
    private float minX, maxX, minY, maxY;
    private float downX, downY;

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void notifyDataSetChanged() {
        if (mData != null) {
            mData.notifyDataChanged();
        }
        super.notifyDataSetChanged();
    }

    private float dp(float v) {
        return v * getResources().getDisplayMetrics().density;
    }

    private String label(AxisBase axis, float value) {
        return axis.getValueFormatter() != null
                ? axis.getValueFormatter().getFormattedValue(value, axis) : defaultFormat.format(value);
    }

    private float toX(float x) {
        return content.left + (x - minX) / (maxX - minX) * content.width();
    }

    private float toY(float y) {
        return content.bottom - (y - minY) / (maxY - minY) * content.height();
    }

    private float yStep() {
        float step = (maxY - minY) / Math.max(1, mAxisLeft.getLabelCount() - 1);
        float g = mAxisLeft.getGranularity();
        if (g > 0) {
            step = (float) Math.ceil(step / g) * g;
        }
        return step;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null || mData.getDataSetCount() == 0) {
            return;
        }
        minX = mData.getXMin();
        maxX = mData.getXMax();
        if (maxX <= minX) {
            minX -= 0.5f;
            maxX += 0.5f;
        }
        minY = mAxisLeft.getAxisMinimum(mData.getYMin());
        maxY = mAxisLeft.getAxisMaximum(mData.getYMax());
        if (maxY <= minY) {
            maxY = minY + 1f;
        }
        float step = yStep();

        // room for the labels and the legend
        float left = dp(8);
        if (mAxisLeft.isEnabled()) {
            textPaint.setTextSize(dp(mAxisLeft.getTextSize()));
            float widest = 0;
            for (float v = minY; v <= maxY + step / 1000f; v += step) {
                widest = Math.max(widest, textPaint.measureText(label(mAxisLeft, v)));
            }
            left = widest + dp(8);
        }
        float xLabelHeight = mXAxis.isEnabled() ? dp(mXAxis.getTextSize()) + dp(6) : 0;
        boolean xBottom = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        float legendHeight = mLegend.isEnabled() ? dp(mLegend.getTextSize()) + dp(8) : 0;
        content.set(getPaddingLeft() + left,
                getPaddingTop() + dp(8) + (xBottom ? 0 : xLabelHeight),
                getWidth() - getPaddingRight() - dp(8),
                getHeight() - getPaddingBottom() - dp(4) - legendHeight - (xBottom ? xLabelHeight : 0));
        if (content.width() <= 0 || content.height() <= 0) {
            return;
        }

        if (mDrawGridBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setPathEffect(null);
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(content, paint);
        }
        drawYAxis(canvas, step);
        drawXAxis(canvas, xBottom);
        if (mAxisLeft.isDrawLimitLinesBehindDataEnabled()) {
            drawLimitLines(canvas);
        }
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            drawDataSet(canvas, mData.getDataSetByIndex(i));
        }
        if (!mAxisLeft.isDrawLimitLinesBehindDataEnabled()) {
            drawLimitLines(canvas);
        }
        if (mLegend.isEnabled()) {
            drawLegend(canvas);
        }
        if (mMarker != null && mHighlightedEntry != null) {
            mMarker.refreshContent(mHighlightedEntry, mHighlight);
            mMarker.draw(canvas, toX(mHighlightedEntry.getX()), toY(mHighlightedEntry.getY()));
        }
    }

    private void gridPaint(AxisBase axis) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dp(1) / 2);
        paint.setColor(Color.GRAY);
        paint.setPathEffect(axis.getGridDashPathEffect());
    }

    private void drawYAxis(Canvas canvas, float step) {
        textPaint.setTextSize(dp(mAxisLeft.getTextSize()));
        textPaint.setColor(mAxisLeft.getTextColor());
        textPaint.setTextAlign(Paint.Align.RIGHT);
        for (float v = minY; v <= maxY + step / 1000f; v += step) {
            float y = toY(v);
            if (mAxisLeft.isDrawGridLinesEnabled()) {
                gridPaint(mAxisLeft);
                canvas.drawLine(content.left, y, content.right, y, paint);
            }
            if (mAxisLeft.isEnabled()) {
                canvas.drawText(label(mAxisLeft, v), content.left - dp(4), y + textPaint.getTextSize() / 3, textPaint);
            }
        }
        if (mAxisLeft.isDrawZeroLineEnabled() && minY <= 0 && maxY >= 0) {
            gridPaint(mAxisLeft);
            paint.setPathEffect(null);
            canvas.drawLine(content.left, toY(0), content.right, toY(0), paint);
        }
    }

    private void drawXAxis(Canvas canvas, boolean bottom) {
        textPaint.setTextSize(dp(mXAxis.getTextSize()));
        textPaint.setColor(mXAxis.getTextColor());
        textPaint.setTextAlign(Paint.Align.CENTER);
        float step = Math.max(1f, (float) Math.ceil((maxX - minX) / 6f));
        float baseline = bottom ? content.bottom + dp(4) + textPaint.getTextSize() : content.top - dp(4);
        for (float x = (float) Math.ceil(minX); x <= maxX; x += step) {
            float px = toX(x);
            if (mXAxis.isDrawGridLinesEnabled()) {
                gridPaint(mXAxis);
                canvas.drawLine(px, content.top, px, content.bottom, paint);
            }
            if (mXAxis.isEnabled()) {
                canvas.drawText(label(mXAxis, x), px, baseline, textPaint);
            }
        }
    }

    private void drawLimitLines(Canvas canvas) {
        int save = canvas.save();
        canvas.clipRect(content);
        for (LimitLine l : mAxisLeft.getLimitLines()) {
            float y = toY(l.getLimit());
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(l.getLineColor());
            paint.setStrokeWidth(dp(l.getLineWidth()));
            paint.setPathEffect(l.getDashPathEffect());
            Path path = new Path();
            path.moveTo(content.left, y);
            path.lineTo(content.right, y);
            canvas.drawPath(path, paint);
            if (l.getLabel() != null) {
                textPaint.setTextSize(dp(l.getTextSize()));
                textPaint.setColor(l.getTextColor());
                textPaint.setTextAlign(Paint.Align.RIGHT);
                float yOff = dp(l.getLineWidth()) + dp(4);
                float base = l.getLabelPosition() == LimitLine.LimitLabelPosition.RIGHT_TOP
                        ? y - yOff : y + yOff + textPaint.getTextSize();
                canvas.drawText(l.getLabel(), content.right - dp(4), base, textPaint);
            }
        }
        canvas.restoreToCount(save);
    }

    private void drawDataSet(Canvas canvas, ILineDataSet set) {
        int count = set.getEntryCount();
        if (count == 0) {
            return;
        }
        int save = canvas.save();
        canvas.clipRect(content);
        Path line = new Path();
        for (int i = 0; i < count; i++) {
            Entry e = set.getEntryForIndex(i);
            if (i == 0) {
                line.moveTo(toX(e.getX()), toY(e.getY()));
            } else {
                line.lineTo(toX(e.getX()), toY(e.getY()));
            }
        }
        if (set.isDrawFilledEnabled()) {
            Path fill = new Path(line);
            fill.lineTo(toX(set.getEntryForIndex(count - 1).getX()), content.bottom);
            fill.lineTo(toX(set.getEntryForIndex(0).getX()), content.bottom);
            fill.close();
            Drawable d = set.getFillDrawable();
            if (d != null) {
                int fillSave = canvas.save();
                canvas.clipPath(fill);
                d.setBounds((int) content.left, (int) content.top, (int) content.right, (int) content.bottom);
                d.draw(canvas);
                canvas.restoreToCount(fillSave);
            } else {
                paint.setStyle(Paint.Style.FILL);
                paint.setPathEffect(null);
                paint.setColor(set.getFillColor());
                paint.setAlpha(85);
                canvas.drawPath(fill, paint);
            }
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setPathEffect(null);
        paint.setStrokeWidth(dp(1));
        paint.setColor(set.getColor());
        canvas.drawPath(line, paint);
        paint.setStyle(Paint.Style.FILL);
        float r = dp(set.getCircleRadius());
        for (int i = 0; i < count; i++) {
            Entry e = set.getEntryForIndex(i);
            paint.setColor(set.getCircleColor());
            canvas.drawCircle(toX(e.getX()), toY(e.getY()), r, paint);
            if (set.isDrawCircleHoleEnabled()) {
                paint.setColor(Color.WHITE);
                canvas.drawCircle(toX(e.getX()), toY(e.getY()), r / 2, paint);
            }
        }
        canvas.restoreToCount(save);
    }

    private void drawLegend(Canvas canvas) {
        textPaint.setTextSize(dp(mLegend.getTextSize()));
        textPaint.setColor(mLegend.getTextColor());
        textPaint.setTextAlign(Paint.Align.LEFT);
        float x = getPaddingLeft() + dp(8);
        float baseline = getHeight() - getPaddingBottom() - dp(6);
        float mid = baseline - textPaint.getTextSize() / 3;
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            ILineDataSet set = mData.getDataSetByIndex(i);
            paint.setColor(set.getColor());
            paint.setPathEffect(null);
            if (mLegend.getForm() == Legend.LegendForm.LINE) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(dp(1));
                canvas.drawLine(x, mid, x + dp(12), mid, paint);
            } else {
                paint.setStyle(Paint.Style.FILL);
                canvas.drawRect(x, mid - dp(4), x + dp(8), mid + dp(4), paint);
            }
            x += dp(16);
            String text = set.getLabel() == null ? "" : set.getLabel();
            canvas.drawText(text, x, baseline, textPaint);
            x += textPaint.measureText(text) + dp(12);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                if (mGestureListener != null) {
                    mGestureListener.onChartGestureStart(event, ChartTouchListener.ChartGesture.NONE);
                }
                break;
            case MotionEvent.ACTION_UP:
                ChartTouchListener.ChartGesture gesture = ChartTouchListener.ChartGesture.NONE;
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (Math.abs(event.getX() - downX) <= slop && Math.abs(event.getY() - downY) <= slop) {
                    gesture = ChartTouchListener.ChartGesture.SINGLE_TAP;
                    if (mGestureListener != null) {
                        mGestureListener.onChartSingleTapped(event);
                    }
                    highlightNearest(event.getX());
                    performClick();
                }
                if (mGestureListener != null) {
                    mGestureListener.onChartGestureEnd(event, gesture);
                }
                break;
            default:
                break;
        }
        return true;
    }

    /** Selects the value whose x position is nearest the tap; tapping the selected value again clears it. */
    private void highlightNearest(float px) {
        Entry best = null;
        int bestSet = -1;
        if (mData != null && content.width() > 0) {
            float bestDist = Float.MAX_VALUE;
            for (int s = 0; s < mData.getDataSetCount(); s++) {
                ILineDataSet set = mData.getDataSetByIndex(s);
                for (int i = 0; i < set.getEntryCount(); i++) {
                    Entry e = set.getEntryForIndex(i);
                    float d = Math.abs(toX(e.getX()) - px);
                    if (d < bestDist) {
                        bestDist = d;
                        best = e;
                        bestSet = s;
                    }
                }
            }
        }
        if (best == null || best == mHighlightedEntry) {
            mHighlightedEntry = null;
            mHighlight = null;
            if (mSelectionListener != null) {
                mSelectionListener.onNothingSelected();
            }
        } else {
            mHighlightedEntry = best;
            mHighlight = new Highlight(best.getX(), best.getY(), bestSet);
            if (mSelectionListener != null) {
                mSelectionListener.onValueSelected(best, mHighlight);
            }
        }
        invalidate();
    }
}
