package com.galmeto.firstcampro.china.model;

/**
 * Request body naming resources (photos/videos) to delete, and the labels to apply to them. Unset
 * arrays stay null and are then left out of the JSON.
 */
public class BatchDelResVO {

    private Integer[] resIds;
    private Integer resId;
    private Integer[] labelIds;

    public void setResIds(Integer[] resIds) {
        this.resIds = resIds;
    }

    public void setResId(Integer resId) {
        this.resId = resId;
    }

    public Integer[] getLabelIds() {
        return labelIds;
    }

    public void setLabelIds(Integer[] labelIds) {
        this.labelIds = labelIds;
    }
}
