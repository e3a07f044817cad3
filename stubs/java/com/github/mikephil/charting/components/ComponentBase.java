// Stand-in for MPAndroidChart 3.0.x (chart renderer), written for this project's Robolectric runs.
package com.github.mikephil.charting.components;

public abstract class ComponentBase {
    public void setEnabled(boolean enabled) { }
    public void setTextSize(float size) { }
}
