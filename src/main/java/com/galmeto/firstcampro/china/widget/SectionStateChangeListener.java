package com.galmeto.firstcampro.china.widget;

import com.galmeto.firstcampro.china.bean.Section;

/**
 * Receives the Section whose state has just changed.
 */
public interface SectionStateChangeListener {
    /**
     * Called when a {@link Section}'s state is changed
     *
     * @param section the section whose state was changed
     */
    void onSectionStateChanged(final Section section);
}
