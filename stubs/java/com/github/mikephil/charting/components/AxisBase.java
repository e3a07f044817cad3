// Stand-in for MPAndroidChart 3.0.x (chart renderer), written for this project's Robolectric runs.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

/** Keeps the label formatter; the stand-in draws no axis, so the layout options are taken and dropped. */
public abstract class AxisBase extends ComponentBase {
    protected IAxisValueFormatter mAxisValueFormatter;

    public void setDrawLabels(boolean enabled) { }
    public void setDrawGridLines(boolean enabled) { }
    public void setLabelCount(int count) { }
    public void setGranularity(float granularity) { }
    public void setCenterAxisLabels(boolean enabled) { }
    public void setAxisMinValue(float min) { }
    public void setValueFormatter(IAxisValueFormatter f) { mAxisValueFormatter = f; }
    public IAxisValueFormatter getValueFormatter() { return mAxisValueFormatter; }
}
