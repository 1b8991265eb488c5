// Replacement for MPAndroidChart 3.0.x: the line data set type the app lists, with what LineChart draws from it.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

public interface ILineDataSet {

    int getEntryCount();

    Entry getEntryForIndex(int index);

    int getColor();

    int getCircleColor();
}
