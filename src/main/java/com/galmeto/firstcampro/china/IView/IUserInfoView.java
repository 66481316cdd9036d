/*
 * Callbacks giving a screen the user's personal info, and a string once saving it succeeds.
 */
package com.galmeto.firstcampro.china.IView;

import com.galmeto.firstcampro.china.base.IBaseView;
import com.galmeto.firstcampro.china.model.PersonalInfo;

public interface IUserInfoView extends IBaseView {
    void getUserinfo(PersonalInfo personalInfo);

    void saveUserinfoSuccess(String s);
}
