// Replacement for MPAndroidChart 3.0.x: the data sets of a LineChart (LineChart works out their range when it draws).
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineData {

    private final List<ILineDataSet> dataSets;

    public LineData(List<ILineDataSet> dataSets) {
        this.dataSets = dataSets;
    }

    public int getDataSetCount() {
        return dataSets.size();
    }

    public ILineDataSet getDataSetByIndex(int index) {
        return dataSets.get(index);
    }

    public void notifyDataChanged() {
    }
}
