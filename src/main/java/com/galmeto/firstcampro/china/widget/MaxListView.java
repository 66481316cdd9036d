package com.galmeto.firstcampro.china.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 描述: 可限制最大高度的ListView
 * After setListViewHeight the list is as tall as its rows but never taller than that height.
 */
public class MaxListView extends ListView {

    private int listViewHeight = -1;

    public MaxListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param listViewHeight the maximum height in pixels
     */
    public void setListViewHeight(int listViewHeight) {
        this.listViewHeight = listViewHeight;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (listViewHeight > -1) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(listViewHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
