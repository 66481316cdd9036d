/*
 * Callbacks for a camera detail screen: its loaded details, and the string results of upload,
 * upgrade and restart.
 */
package com.galmeto.firstcampro.china.IView;

import com.galmeto.firstcampro.china.base.IBaseView;
import com.galmeto.firstcampro.china.model.CameraDetailVO;

public interface ICameraDetailView extends IBaseView {
    void uploadSuccess(String result);

    void getUpgrade(String result);

    void getRestart(String result);

    void getCameraDetail(CameraDetailVO result);
}
