/*
 * Contract for a photo selection: toggle, test, clear, count and list the selected Image items.
 */
package com.galmeto.firstcampro.china.faq;

import com.galmeto.firstcampro.china.model.Image;

import java.util.List;

public interface Selectable {
    void toggleSelection(Image photo);

    boolean isSelected(Image photo);

    void clearSelection();

    int getSelectedItemCount();

    List<Image> getSelectedPhotos();
}
