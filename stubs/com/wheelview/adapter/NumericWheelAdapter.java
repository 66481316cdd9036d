// Stand-in for the android-wheel widget (com.wheelview.adapter), which no registry serves. The
// numbers are those of the app's own com.galmeto.widget.date.wheelview adapter.
package com.wheelview.adapter;

import android.content.Context;

/**
 * The numbers from minValue to maxValue, each written with the format and followed by the label.
 */
public class NumericWheelAdapter extends com.galmeto.widget.date.wheelview.adapter.NumericWheelAdapter {

    public NumericWheelAdapter(Context context, int minValue, int maxValue, String format) {
        super(context, minValue, maxValue, format);
    }
}
