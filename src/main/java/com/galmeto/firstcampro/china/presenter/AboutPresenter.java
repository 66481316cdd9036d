/*
 * Sends the about, help and question screens' requests. Each public method builds one AboutService
 * call from getExtralParams of the view's context and delivers the reply to the view through
 * subscribe. Calls whose result is a typed model, such as version info or the help list, go
 * through convertResponse to a ResponseSubscriber's onNext. The others pass the raw call to a
 * JsonResponseSubscriber whose onSuccess receives the JsonResponse. initService must have set
 * aboutService before any request is made.
 */
package com.galmeto.firstcampro.china.presenter;

import android.app.Activity;

import com.galmeto.firstcampro.china.IView.IAboutView;
import com.galmeto.firstcampro.china.IView.IHelperView;
import com.galmeto.firstcampro.china.IView.IQuestionView;
import com.galmeto.firstcampro.china.base.BasePresenter;
import com.galmeto.firstcampro.china.base.JsonResponse;
import com.galmeto.firstcampro.china.bean.FaqBean;
import com.galmeto.firstcampro.china.model.HelpContent;
import com.galmeto.firstcampro.china.model.VersionModel;
import com.galmeto.firstcampro.china.net.JsonResponseSubscriber;
import com.galmeto.firstcampro.china.net.ResponseSubscriber;
import com.galmeto.firstcampro.china.service.AboutService;
import com.galmeto.firstcampro.china.util.PopupWindowUtil;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class AboutPresenter extends BasePresenter {
    private AboutService aboutService;

    @Override
    protected void initService() {
        aboutService = (AboutService) getService(AboutService.class);
    }

    public void getNewVersion(final IAboutView view) {
        subscribe(view, convertResponse(aboutService.updateInfo(getExtralParams(view.getContext()))), new ResponseSubscriber<VersionModel>(view) {
            @Override
            public void onNext(VersionModel versionModel) {
                view.getVersion(versionModel);
            }
        });
    }

    public void helpProblems(final IHelperView view) {
        subscribe(view, convertResponse(aboutService.helpProblems(getExtralParams(view.getContext()))), new ResponseSubscriber<List<HelpContent>>(view) {
            @Override
            public void onNext(List<HelpContent> helpContents) {
                view.getHelpProblems(helpContents);
            }
        });
    }

    public void addQuestion(final IQuestionView view, FaqBean faqBean) {
        // Errors get the base subscriber's handling first and then addQuestionFailure; success
        // calls addQuestionSuccess without passing on any reply data.
        subscribe(view, aboutService.sendTs(getExtralParams(view.getContext()), faqBean), new JsonResponseSubscriber(view) {
            @Override
            public void onSuccess(Object object) {
                view.addQuestionSuccess();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.addQuestionFailure();
            }
        });
    }

    public void uploadFile(final IQuestionView view, String path) {
        File file = new File(path);
        // The file is wrapped as a multipart/form-data body and sent as the form field named
        // "upload" under its own file name, so /sdcard/a.jpg goes up as a.jpg.
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("upload", file.getName(), requestBody);
        subscribe(view, aboutService.upload(getExtralParams(view.getContext()), part), new JsonResponseSubscriber(view) {
            @Override
            public void onSuccess(Object object) {
                JsonResponse jsonResponse = (JsonResponse) object;
                // The reply's data reaches the view as its toString, so it must not be null.
                view.uploadSuccess(jsonResponse.getData().toString());
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (e.getMessage() != null) {
                    // The cast requires the view's context to be an Activity; errors without a
                    // message get only the base handling.
                    PopupWindowUtil.createTipWindow((Activity) view.getContext(), e.getMessage());
                }
            }
        });
    }
}
