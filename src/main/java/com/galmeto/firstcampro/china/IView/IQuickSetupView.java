/*
 * Callbacks for quick setup entries: the result of adding one, the loaded list, and a signal once
 * deletion succeeds.
 */
package com.galmeto.firstcampro.china.IView;

import com.galmeto.firstcampro.china.base.IBaseView;
import com.galmeto.firstcampro.china.model.AddQuickUpBean;
import com.galmeto.firstcampro.china.bean.QuickSetupList;

public interface IQuickSetupView extends IBaseView {
    void addSuccess(AddQuickUpBean result);

    void getQuickUps(QuickSetupList result);

    void delSuccess();
}
