/*
 * View callbacks for a photo detail screen, reporting label updates, super view data, a remote
 * control result with a message, image save success or failure, and photo deletion.
 */
package com.galmeto.firstcampro.china.IView;

import com.galmeto.firstcampro.china.base.IBaseView;
import com.galmeto.firstcampro.china.bean.SuperViewData;

public interface IPhotoDetailView extends IBaseView {

    /**
     * 添加标签成功回掉
     */
    void updateLabelSuccess();

    /**
     * 获取超视图数据
     * @param superViewData
     */
    void getSuperViewData(SuperViewData superViewData);

    /**
     * 遥控操作是否成功的回调
     */
    void getRemoteControllSuccess(String msg);

    /**
     * 保存图片成功回调
     */
    void storeSuccess();

    /**
     * 保存图片失败回调
     */
    void storeFailure();

    /**
     * 删除照片对应的成功的方法
     */
    void deleteListSuccess();

}
