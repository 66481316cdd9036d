/*
 * Presenter that asks the server, through P2PService, to start a camera's live stream or P2P
 * connection and to fetch its stream details, for one camera identified by mediaDevUId. liveStream
 * and openP2P report the same way: the response's msgKey on success and the error text on failure.
 * The view therefore handles both through one pair of callbacks.
 */
package com.galmeto.firstcampro.china.presenter;

import com.galmeto.firstcampro.china.IView.IP2PView;
import com.galmeto.firstcampro.china.base.BasePresenter;
import com.galmeto.firstcampro.china.base.JsonResponse;
import com.galmeto.firstcampro.china.net.JsonResponseSubscriber;
import com.galmeto.firstcampro.china.service.P2PService;

public class P2PPresenter extends BasePresenter {

    private P2PService p2PService;

    @Override
    protected void initService() {
        p2PService = (P2PService) getService(P2PService.class);
    }

    public void liveStream(final IP2PView view, String mediaDevUId) {
        subscribe(view, p2PService.liveStream(getExtralParams(view.getContext()), mediaDevUId), new JsonResponseSubscriber(view) {

            @Override
            public void onSuccess(Object t) {
                // The success value is cast to JsonResponse to read msgKey, which is the only part
                // the view receives.
                JsonResponse response = (JsonResponse) t;
                view.sendSuccess(response.getMsgKey());
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Shared handling runs first, and sendFailure fires only when the error carries a
                // message.
                if (e.getMessage() != null) {
                    view.sendFailure(e.getMessage());
                }
            }
        });
    }


    public void openP2P(final IP2PView view, String mediaDevUId) {
        subscribe(view, p2PService.openP2P(getExtralParams(view.getContext()), mediaDevUId), new JsonResponseSubscriber(view) {

            @Override
            public void onSuccess(Object t) {
                JsonResponse response = (JsonResponse) t;
                view.sendSuccess(response.getMsgKey());
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (e.getMessage() != null) {
                    // Same failure path as liveStream: shared handling, then the error text if
                    // there is any.
                    view.sendFailure(e.getMessage());
                }
            }
        });
    }

    public void liveStreamMsg(final IP2PView view, String mediaDevUId) {
        subscribe(view, p2PService.liveStreamMsg(getExtralParams(view.getContext()), mediaDevUId), new JsonResponseSubscriber(view) {
            @Override
            public void onSuccess(Object t) {
                // Hands the whole JsonResponse to getP2PInfo rather than a single field, so the
                // view reads what it needs from it.
                view.getP2PInfo((JsonResponse) t);
            }

            @Override
            public void onError(Throwable e) {
                // super.onError is not called here, so the failure reaches the view only through
                // sendFailure, and only when a message is present.
                if (e.getMessage() != null) {
                    view.sendFailure(e.getMessage());
                }
            }
        });
    }
}
