package com.galmeto.firstcampro.china.model;

import java.util.List;

/**
 * Resources of one day in the gallery. select is the screen's own state and is not sent by the
 * server.
 */
public class ComplexQueryData {

    private String createDate;
    private List<ResDetailedData> res;
    private boolean select;

    public String getCreateDate() {
        return createDate;
    }

    public List<ResDetailedData> getRes() {
        return res;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
