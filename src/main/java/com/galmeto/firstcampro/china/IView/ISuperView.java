/*
 * Callbacks for a combined picture query screen: the count and the rows of the complex query, the
 * label tags, and signals once deleting pictures or a like change succeeds.
 */
package com.galmeto.firstcampro.china.IView;

import com.galmeto.firstcampro.china.base.IBaseView;
import com.galmeto.firstcampro.china.model.ComplexCountData;
import com.galmeto.firstcampro.china.model.ComplexQueryData;
import com.galmeto.firstcampro.china.model.TagData;

import java.util.List;

public interface ISuperView extends IBaseView {
    void getComplexCount(ComplexCountData result);

    void getComplexData(List<ComplexQueryData> result);

    void deletePicsSuccess();

    void likeSuccess(int likeFlag, boolean isRequest);

    void getLabels(List<TagData> data);
}
