/*
 * Callbacks for camera group management: the loaded groups, and a signal when adding, editing or
 * deleting a group succeeds.
 */
package com.galmeto.firstcampro.china.IView;

import com.galmeto.firstcampro.china.base.IBaseView;
import com.galmeto.firstcampro.china.model.CamGroup;

import java.util.List;

public interface IGroupView extends IBaseView {
    void camGroupList(List<CamGroup> result);
    void addSuccess();
    void editSuccess();
    void deleteSuccess();
}
