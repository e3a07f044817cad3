// Stand-in for MPAndroidChart 3.0.x (chart renderer), written for this project's Robolectric runs.
package com.github.mikephil.charting.data;

import android.content.Context;
import android.graphics.Color;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.ArrayList;
import java.util.List;

public class BarDataSet implements IBarDataSet {
    private List<BarEntry> mValues;
    private String mLabel;
    private List<Integer> mColors = new ArrayList<>();

    public BarDataSet(List<BarEntry> values, String label) {
        mValues = values == null ? new ArrayList<BarEntry>() : values;
        mLabel = label;
        mColors.add(Color.rgb(140, 234, 255));
    }

    /**
     * This only swaps the list. The library's data set also recalculates its value range here, and
     * this stub keeps no range.
     */
    public void setValues(List<BarEntry> values) { mValues = values; }
    public String getLabel() { return mLabel; }
    public int getEntryCount() { return mValues.size(); }
    public BarEntry getEntryForIndex(int index) { return mValues.get(index); }

    public void setColor(int color) {
        mColors.clear();
        mColors.add(color);
    }

    /** colors are colour resource ids, resolved through c. */
    public void setColors(int[] colors, Context c) {
        mColors.clear();
        for (int id : colors) mColors.add(c.getResources().getColor(id));
    }

    public int getColor(int index) { return mColors.get(index % mColors.size()); }
}
