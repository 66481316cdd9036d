package com.galmeto.firstcampro.china.widget;

import android.view.View;

/**
 * 描述: SlideWithDeleteRecycleView 的点击回调
 * Positions are adapter positions.
 */
public interface SlideItemDeleteListener {

    /**
     * A tap on a closed row.
     */
    void onItemClick(View view, int position);

    /**
     * The edit button revealed by swiping the row.
     */
    void onEditClick(int position);

    /**
     * The delete button revealed by swiping the row.
     */
    void onDeleteClick(int position);
}
