/*
 * Callbacks giving a picture screen a string result and the unread list it loaded.
 */
package com.galmeto.firstcampro.china.IView;

import com.galmeto.firstcampro.china.base.IBaseView;
import com.galmeto.firstcampro.china.model.UnReadList;

public interface IOriginPicView extends IBaseView {
    void getMessage(String result);
    void getUnReadList(UnReadList result);
}
