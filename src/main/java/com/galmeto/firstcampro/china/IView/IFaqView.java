/*
 * Callbacks for a question screen: common problems, the user's own inquiries, one inquiry's
 * content and a message after adding succeeds, plus the camera list callbacks of ICamListView.
 */
package com.galmeto.firstcampro.china.IView;

import com.galmeto.firstcampro.china.base.IBaseView;
import com.galmeto.firstcampro.china.bean.InquiryContent;
import com.galmeto.firstcampro.china.model.InquiryList;
import com.galmeto.firstcampro.china.model.Problem;

import java.util.List;

public interface IFaqView extends IBaseView, ICamListView {
    void getProblems(List<Problem> result);
    void getMyProblems(InquiryList result);
    void addSuccess(String msg);

    void getInquiryProblem(InquiryContent result);
}
