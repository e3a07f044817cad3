// Stand-in for MPAndroidChart 3.0.x (chart renderer), written for this project's Robolectric runs.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BarData {
    private final List<IBarDataSet> mDataSets;
    private float mBarWidth = 0.85f;

    public BarData(IBarDataSet... dataSets) { mDataSets = new ArrayList<>(Arrays.asList(dataSets)); }
    public BarData(List<IBarDataSet> dataSets) { mDataSets = dataSets; }

    public List<IBarDataSet> getDataSets() { return mDataSets; }
    public int getDataSetCount() { return mDataSets.size(); }
    public IBarDataSet getDataSetByIndex(int index) { return mDataSets.get(index); }
    public void setBarWidth(float width) { mBarWidth = width; }
    public float getBarWidth() { return mBarWidth; }
    public void setValueTextSize(float size) { }

    /** Nothing is cached here; the chart reads the sets when it draws. */
    public void notifyDataChanged() { }

    /** Moves the i-th entry of every set side by side into group i; groups start at fromX. */
    public void groupBars(float fromX, float groupSpace, float barSpace) {
        int max = 0;
        for (IBarDataSet set : mDataSets) max = Math.max(max, set.getEntryCount());
        float interval = (mBarWidth + barSpace) * mDataSets.size() + groupSpace;
        for (int i = 0; i < max; i++) {
            float x = fromX + i * interval + groupSpace / 2f;
            for (IBarDataSet set : mDataSets) {
                x += barSpace / 2f + mBarWidth / 2f;
                if (i < set.getEntryCount()) set.getEntryForIndex(i).setX(x);
                x += mBarWidth / 2f + barSpace / 2f;
            }
        }
    }
}
