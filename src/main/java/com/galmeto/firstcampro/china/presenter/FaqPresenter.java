/*
 * Presenter for the help and inquiry screens. Each public method sends one FaqService request,
 * built with the extra parameters taken from the view's context, and hands the result back to the
 * view through a callback. Reads go through convertResponse and a typed ResponseSubscriber, while
 * writes receive the raw JsonResponse through JsonResponseSubscriber. faqService is set only in
 * initService, so that must run before any request method.
 */
package com.galmeto.firstcampro.china.presenter;

import com.galmeto.firstcampro.china.IView.ICommentView;
import com.galmeto.firstcampro.china.IView.IFaqView;
import com.galmeto.firstcampro.china.base.BasePresenter;
import com.galmeto.firstcampro.china.base.JsonResponse;
import com.galmeto.firstcampro.china.model.CommentBean;
import com.galmeto.firstcampro.china.model.FaqProblemBean;
import com.galmeto.firstcampro.china.bean.InquiryContent;
import com.galmeto.firstcampro.china.model.InquiryList;
import com.galmeto.firstcampro.china.model.Problem;
import com.galmeto.firstcampro.china.net.JsonResponseSubscriber;
import com.galmeto.firstcampro.china.net.ResponseSubscriber;
import com.galmeto.firstcampro.china.service.FaqService;

import java.util.List;

public class FaqPresenter extends BasePresenter {

    private FaqService faqService;

    @Override
    protected void initService() {
        faqService = (FaqService) getService(FaqService.class);
    }

    /**
     * Delivers the common-problem list to getProblems. The request carries nothing but the context
     * parameters.
     */
    public void commonProblems(final IFaqView view) {
        subscribe(view, convertResponse(faqService.commonProblems(getExtralParams(view.getContext()))), new ResponseSubscriber<List<Problem>>(view) {
            @Override
            public void onNext(List<Problem> problemList) {
                view.getProblems(problemList);
            }
        });
    }

    /**
     * pageNumber and pageSize are sent to the server unchanged, and the resulting page arrives in
     * getMyProblems as an InquiryList.
     */
    public void list(final IFaqView view, int pageNumber, int pageSize) {
        subscribe(view, convertResponse(faqService.list(getExtralParams(view.getContext()), pageNumber, pageSize)), new ResponseSubscriber<InquiryList>(view) {
            @Override
            public void onNext(InquiryList list) {
                view.getMyProblems(list);
            }
        });
    }

    public void add(final IFaqView view, FaqProblemBean problemBean) {
        subscribe(view, faqService.add(getExtralParams(view.getContext()), problemBean), new JsonResponseSubscriber(view) {
            @Override
            public void onSuccess(Object t) {
                // The untyped success value is cast to JsonResponse so that its resultMsg can be
                // shown as the confirmation text.
                JsonResponse response = (JsonResponse) t;
                view.addSuccess(response.getResultMsg());
            }
        });
    }

    /**
     * Takes an ICommentView rather than an IFaqView, so the comment screen can use this presenter
     * too. Success carries no payload.
     */
    public void comment(final ICommentView view, CommentBean commentBean) {
        subscribe(view, faqService.comment(getExtralParams(view.getContext()), commentBean), new JsonResponseSubscriber(view) {
            @Override
            public void onSuccess(Object t) {
                view.commentSuccess();
            }
        });
    }

    /**
     * Fetches one inquiry by questionId and passes its InquiryContent to getInquiryProblem.
     */
    public void inquiryDetail(final IFaqView view, int questionId) {
        subscribe(view, convertResponse(faqService.inquiryDetail(getExtralParams(view.getContext()), questionId)), new ResponseSubscriber<InquiryContent>(view) {
            @Override
            public void onNext(InquiryContent inquiryContent) {
                view.getInquiryProblem(inquiryContent);
            }
        });
    }
}
