/*
 * Lets a ListView nested in a scrolling parent show all its rows by measuring against a huge
 * AT_MOST height. Integer.MAX_VALUE >> 2 fits the 30-bit MeasureSpec size field.
 */
package com.galmeto.firstcampro.china.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 描述: 不滚动的ListView，高度包含全部行（用于列表项内）
 */
public class MyListView extends ListView {

    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
