package com.galmeto.firstcampro.china.widget;

import android.view.View;

import com.galmeto.firstcampro.china.adapter.recyclerview.base.ViewHolder;

/**
 * 描述: SlideDeleteAdapter 的行
 * Sets texts and colours of the row's TextViews by view id, as the list rows of
 * adapter.recyclerview do.
 */
public class SlideDeleteViewHolder extends ViewHolder {

    public SlideDeleteViewHolder(View itemView) {
        super(itemView);
    }
}
