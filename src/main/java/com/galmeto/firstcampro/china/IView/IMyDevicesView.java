/*
 * View callbacks for a device screen: one delivers the user's devices and the other signals that
 * deleting one of them succeeded.
 */
package com.galmeto.firstcampro.china.IView;

import com.galmeto.firstcampro.china.base.IBaseView;
import com.galmeto.firstcampro.china.bean.Device;

import java.util.List;

public interface IMyDevicesView extends IBaseView {

	/**
	 * 获取我的设备
	 * @param mDevices
	 */
    void getMyDevices(List<Device> mDevices);

    /**
     * 删除自己的设备回调
     */
    void deleteSuccess();
}
