package com.galmeto.firstcampro.china.presenter;

import com.galmeto.firstcampro.china.IView.ISelectTagView;
import com.galmeto.firstcampro.china.IView.ITagView;
import com.galmeto.firstcampro.china.api.FirstCamproCoreRequest;
import com.galmeto.firstcampro.china.base.BasePresenter;
import com.galmeto.firstcampro.china.bean.QuickSetUpTagList;
import com.galmeto.firstcampro.china.net.JsonResponseSubscriber;
import com.galmeto.firstcampro.china.net.ResponseSubscriber;
import com.galmeto.firstcampro.china.service.SelectTagService;

public class SelectTagPresenter extends BasePresenter {
    private SelectTagService selectTagService;
    @Override
    protected void initService() {
        selectTagService = (SelectTagService) getService(SelectTagService.class);
    }

    public void addLabel(final ISelectTagView view, String label){
        subscribe(view, convertResponse(selectTagService.addLabel(FirstCamproCoreRequest.getExtralParams(view.getContext()), label)), new ResponseSubscriber<QuickSetUpTagList>(view) {
            @Override
            public void onNext(QuickSetUpTagList quickSetUpTagList) {
                view.addLabel(quickSetUpTagList);
            }
        });
    }

    public void editLabel(final ITagView view, String labelId, String label){
        subscribe(view, selectTagService.editLabel(FirstCamproCoreRequest.getExtralParams(view.getContext()), labelId, label), new JsonResponseSubscriber(view) {
            @Override
            public void onSuccess(Object o) {
                view.editSuccess();
            }
        });
    }

    public void delLabel(final ITagView view, String labelId){
        subscribe(view, selectTagService.delLabel(FirstCamproCoreRequest.getExtralParams(view.getContext()), labelId), new JsonResponseSubscriber(view) {
            @Override
            public void onSuccess(Object o) {
                view.delSuccess();
            }
        });
    }
}
