// Replacement for MPAndroidChart 3.0.x: the chart description (the app only disables it; it is not drawn).
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
