/*
 * Callback handing a help screen the list of help content entries to show.
 */
package com.galmeto.firstcampro.china.IView;

import com.galmeto.firstcampro.china.base.IBaseView;
import com.galmeto.firstcampro.china.model.HelpContent;

import java.util.List;

public interface IHelperView extends IBaseView {
    void getHelpProblems(List<HelpContent> result);
}
