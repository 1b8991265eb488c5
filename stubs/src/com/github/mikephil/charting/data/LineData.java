// Replacement for MPAndroidChart 3.0.x: the data sets of a LineChart and their value range.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

public class LineData {

    private final List<ILineDataSet> dataSets;
    private float xMin, xMax, yMin, yMax;

    public LineData(List<ILineDataSet> dataSets) {
        this.dataSets = dataSets == null ? new ArrayList<ILineDataSet>() : dataSets;
        notifyDataChanged();
    }

    public int getDataSetCount() {
        return dataSets.size();
    }

    public ILineDataSet getDataSetByIndex(int index) {
        return dataSets.get(index);
    }

    /** Recomputes the value range after entries changed. */
    public void notifyDataChanged() {
        xMin = yMin = Float.MAX_VALUE;
        xMax = yMax = -Float.MAX_VALUE;
        for (ILineDataSet set : dataSets) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                xMin = Math.min(xMin, e.getX());
                xMax = Math.max(xMax, e.getX());
                yMin = Math.min(yMin, e.getY());
                yMax = Math.max(yMax, e.getY());
            }
        }
        if (xMin > xMax) {
            xMin = xMax = yMin = yMax = 0f;
        }
    }

    public float getXMin() {
        return xMin;
    }

    public float getXMax() {
        return xMax;
    }

    public float getYMin() {
        return yMin;
    }

    public float getYMax() {
        return yMax;
    }
}
