/*
 * View callbacks for tag selection: one delivers the fetched tag list and the other the result of
 * a quick label setup.
 */
package com.galmeto.firstcampro.china.IView;

import com.galmeto.firstcampro.china.base.IBaseView;
import com.galmeto.firstcampro.china.bean.QuickSetUpTagList;
import com.galmeto.firstcampro.china.bean.TagList;

public interface ISelectTagView extends IBaseView {

    /**
     * 获取标签成功
     */
    void getTagList(TagList tagList);

    /**
     * 快速设置标签成功
     */
    void addLabel(QuickSetUpTagList tagList);
}
