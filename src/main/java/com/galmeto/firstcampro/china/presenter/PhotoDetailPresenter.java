package com.galmeto.firstcampro.china.presenter;

import com.galmeto.firstcampro.china.IView.IPhotoDetailView;
import com.galmeto.firstcampro.china.api.FirstCamproCoreRequest;
import com.galmeto.firstcampro.china.base.BasePresenter;
import com.galmeto.firstcampro.china.net.JsonResponseSubscriber;
import com.galmeto.firstcampro.china.service.PhotoDetailService;

public class PhotoDetailPresenter extends BasePresenter {
    private PhotoDetailService photoDetailService;
    @Override
    protected void initService() {
        photoDetailService = (PhotoDetailService) getService(PhotoDetailService.class);
    }

    public void applyLabel(final IPhotoDetailView view, int imageId, String label){
        subscribe(view, photoDetailService.applyLabel(FirstCamproCoreRequest.getExtralParams(view.getContext()), imageId, label), new JsonResponseSubscriber(view) {
            @Override
            public void onSuccess(Object o) {
                view.updateLabelSuccess();
            }
        });
    }

    public void like(final IPhotoDetailView view, int imageId, int labeled){
        subscribe(view, photoDetailService.like(FirstCamproCoreRequest.getExtralParams(view.getContext()), labeled, imageId), new JsonResponseSubscriber(view) {
            @Override
            public void onSuccess(Object o) {
                view.storeSuccess();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.storeFailure();
            }
        });
    }
}
