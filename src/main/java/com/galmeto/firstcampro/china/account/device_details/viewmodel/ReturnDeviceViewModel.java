/*
 * View model with no members of its own; everything comes from Base2ViewModel.
 */
package com.galmeto.firstcampro.china.account.device_details.viewmodel;

import com.galmeto.firstcampro.china.base.Base2ViewModel;

public class ReturnDeviceViewModel extends Base2ViewModel {
}
