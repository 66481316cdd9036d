package com.galmeto.firstcampro.china.model;

import com.galmeto.firstcampro.china.bean.Inquiry;
import com.galmeto.firstcampro.china.bean.Statu;

import java.util.List;

/**
 * A page of the user's inquiries. total is the count over all pages.
 */
public class InquiryList {

    private List<Inquiry> content;
    private int total;
    private Statu status;

    public List<Inquiry> getContent() {
        return content;
    }

    public int getTotal() {
        return total;
    }

    public Statu getStatus() {
        return status;
    }
}
