package com.galmeto.firstcampro.china.adapter.recyclerview.base;

/**
 * One row type of a MultiItemTypeAdapter: its layout, the items it shows and how it fills a row.
 */
public interface ItemViewDelegate<T> {

    int getItemViewLayoutId();

    boolean isForViewType(T item, int position);

    void convert(ViewHolder holder, T t, int position);
}
