/*
 * Callbacks giving a screen its guest accounts and a signal once deleting one succeeds.
 */
package com.galmeto.firstcampro.china.IView;

import com.galmeto.firstcampro.china.bean.GuestAccount;
import com.galmeto.firstcampro.china.base.IBaseView;

import java.util.List;

public interface IGuestListView extends IBaseView {
   void getGuestList(List<GuestAccount> result);
   void deleteSuccess();
}
