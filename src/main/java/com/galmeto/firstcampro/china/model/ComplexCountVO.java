package com.galmeto.firstcampro.china.model;

/**
 * Gallery filter used to count the matching resources: the common filter plus a date range
 * (yyyy-MM-dd HH:mm:ss). It is also handed to the photo pager as an Intent extra.
 */
public class ComplexCountVO extends ComplexBaseVO {

    private String dateFrom;
    private String dateTo;

    public void setDateFrom(String dateFrom) {
        this.dateFrom = dateFrom;
    }

    public void setDateTo(String dateTo) {
        this.dateTo = dateTo;
    }
}
