package com.galmeto.firstcampro.china.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 描述: 时间输入框
 * A TextView whose underline the work-time screen sets as a bottom compound drawable; it keeps
 * the drawables in the text bounds like any TextView.
 */
public class DrawableTextView extends TextView {

    public DrawableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
