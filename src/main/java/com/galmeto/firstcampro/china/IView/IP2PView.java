/*
 * Callbacks giving a screen P2P info as a raw JsonResponse, and a message when a send succeeds or
 * fails.
 */
package com.galmeto.firstcampro.china.IView;

import com.galmeto.firstcampro.china.base.IBaseView;
import com.galmeto.firstcampro.china.base.JsonResponse;

public interface IP2PView extends IBaseView {
    void getP2PInfo(JsonResponse result);

    void sendSuccess(String msg);

    void sendFailure(String msg);
}
