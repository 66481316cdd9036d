package com.galmeto.firstcampro.china.widget;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 描述: SlideDeleteAdapter 的行
 * Sets texts and colours of the row's TextViews by view id.
 */
public class SlideDeleteViewHolder extends RecyclerView.ViewHolder {

    public SlideDeleteViewHolder(View itemView) {
        super(itemView);
    }

    public void setText(int viewId, String text) {
        ((TextView) itemView.findViewById(viewId)).setText(text);
    }

    public void setTextColor(int viewId, int color) {
        ((TextView) itemView.findViewById(viewId)).setTextColor(color);
    }
}
