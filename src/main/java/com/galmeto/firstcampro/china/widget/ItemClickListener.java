package com.galmeto.firstcampro.china.widget;

import com.galmeto.firstcampro.china.bean.Section;

/**
 * 描述: 分组照片网格的点击回调（SectionedExpandableGridAdapter）
 */
public interface ItemClickListener {

    /**
     * A tap on a photo cell; item is the PhotoInfo shown there.
     */
    void itemClicked(Object item, int position);

    /**
     * A tap on a section header.
     */
    void itemClicked(Section section, int position);
}
