/*
 * Callback that hands a screen the version data fetched for it.
 */
package com.galmeto.firstcampro.china.IView;

import com.galmeto.firstcampro.china.base.IBaseView;
import com.galmeto.firstcampro.china.model.VersionModel;

public interface IAboutView extends IBaseView {
    void getVersion(VersionModel result);
}
