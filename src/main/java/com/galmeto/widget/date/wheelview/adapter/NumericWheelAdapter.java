/*
 * Supplies the whole numbers from minValue to maxValue as wheel texts, with index 0 being
 * minValue.
 */
package com.galmeto.widget.date.wheelview.adapter;

import android.content.Context;

/**
 * The numbers from minValue to maxValue, written with a format (e.g. "%02d") and followed by a
 * label (e.g. a unit).
 */
public class NumericWheelAdapter implements WheelViewAdapter {

    private final int minValue;
    private final int maxValue;
    private final String format;
    private String label = "";

    public NumericWheelAdapter(Context context, int minValue, int maxValue) {
        this(context, minValue, maxValue, null);
    }

    public NumericWheelAdapter(Context context, int minValue, int maxValue, String format) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
    }

    public void setLabel(String label) {
        this.label = label == null ? "" : label;
    }

    @Override
    public int getItemsCount() {
        // Equal bounds give one item; a minValue above maxValue gives none instead of a negative
        // count.
        return Math.max(maxValue - minValue + 1, 0);
    }

    @Override
    public CharSequence getItemText(int index) {
        int value = minValue + index;
        String text = format == null ? Integer.toString(value) : String.format(format, value);
        // Example: with minValue 1, format "%02d" and label " h", index 4 gives "05 h".
        return text + label;
    }
}
