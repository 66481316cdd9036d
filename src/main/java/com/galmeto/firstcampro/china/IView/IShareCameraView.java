/*
 * Callback giving a camera sharing screen the cameras to share, grouped as CamGroup entries.
 */
package com.galmeto.firstcampro.china.IView;

import com.galmeto.firstcampro.china.base.IBaseView;
import com.galmeto.firstcampro.china.model.CamGroup;

import java.util.List;

public interface IShareCameraView extends IBaseView {
    void getCameras(List<CamGroup> result);
}
