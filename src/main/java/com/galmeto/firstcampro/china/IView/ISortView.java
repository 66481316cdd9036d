/*
 * Callback passing the sort option a user picked, as a string.
 */
package com.galmeto.firstcampro.china.IView;

public interface ISortView {
    void chooseSortItem(String item);
}
