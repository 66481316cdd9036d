/*
 * Callbacks reporting an upload's string result and whether adding a question succeeded.
 */
package com.galmeto.firstcampro.china.IView;

import com.galmeto.firstcampro.china.base.IBaseView;

public interface IQuestionView extends IBaseView {
    void uploadSuccess(String result);

    void addQuestionSuccess();
    void addQuestionFailure();
}
