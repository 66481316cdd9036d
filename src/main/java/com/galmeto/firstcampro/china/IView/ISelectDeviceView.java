/*
 * Callback handing a device picker the list of cameras it can choose from.
 */
package com.galmeto.firstcampro.china.IView;

import com.galmeto.firstcampro.china.base.IBaseView;
import com.galmeto.firstcampro.china.model.CamList;

import java.util.List;

public interface ISelectDeviceView extends IBaseView {
    void getSelectCamList(List<CamList> result);
}
