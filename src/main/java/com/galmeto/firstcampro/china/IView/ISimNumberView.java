/*
 * View callbacks for a SIM number screen: one delivers the country and area code list and the
 * other signals that the number was saved.
 */
package com.galmeto.firstcampro.china.IView;

import com.galmeto.firstcampro.china.base.IBaseView;
import com.galmeto.firstcampro.china.bean.PhoneAreaList;

public interface ISimNumberView extends IBaseView{

    /**
     * 获取国家列表回调
     *
     * @param phoneAreaList
     */
    void getCountries(PhoneAreaList phoneAreaList);

    /**
     * 保存成功后回调
     */
    void saveNumberSuccess();

}
