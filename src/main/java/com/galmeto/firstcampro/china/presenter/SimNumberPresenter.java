package com.galmeto.firstcampro.china.presenter;

import com.galmeto.firstcampro.china.IView.ISimNumberView;
import com.galmeto.firstcampro.china.api.FirstCamproCoreRequest;
import com.galmeto.firstcampro.china.base.BasePresenter;
import com.galmeto.firstcampro.china.bean.PhoneAreaList;
import com.galmeto.firstcampro.china.net.JsonResponseSubscriber;
import com.galmeto.firstcampro.china.net.ResponseSubscriber;
import com.galmeto.firstcampro.china.service.SimNumberService;

public class SimNumberPresenter extends BasePresenter {
    private SimNumberService simNumberService;
    @Override
    protected void initService() {
        simNumberService = (SimNumberService) getService(SimNumberService.class);
    }

    public void savePhone(final ISimNumberView view, int countryId, int areaId, String phone){
        subscribe(view, simNumberService.savePhone(FirstCamproCoreRequest.getExtralParams(view.getContext()), countryId, areaId, phone), new JsonResponseSubscriber(view) {
            @Override
            public void onSuccess(Object o) {
                view.saveNumberSuccess();
            }
        });
    }

    public void getCountries(final ISimNumberView view){
        subscribe(view, convertResponse(simNumberService.getCountries(FirstCamproCoreRequest.getExtralParams(view.getContext()))), new ResponseSubscriber<PhoneAreaList>(view) {
            @Override
            public void onNext(PhoneAreaList phoneAreaList) {
                view.getCountries(phoneAreaList);
            }
        });
    }
}
