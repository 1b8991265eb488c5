// Replacement for MPAndroidChart 3.0.x: the marker type a chart accepts (markers are not drawn).
package com.github.mikephil.charting.components;

public interface IMarker {
}
