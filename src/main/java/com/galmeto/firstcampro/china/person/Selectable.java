/*
 * Contract for tracking selected Image items: query, toggle, count, list and clear the selection.
 */
package com.galmeto.firstcampro.china.person;

import com.galmeto.firstcampro.china.model.Image;

import java.util.List;

public interface Selectable {
    boolean isSelected(Image photo);

    void clearSelection();
    int getSelectedItemCount();
    List<Image> getSelectedPhotos();
    void toggleSelection(Image photo);
}
