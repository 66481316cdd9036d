package com.galmeto.firstcampro.china.bean;

/**
 * Request for a camera's latest pictures: type 1 today's, 2 older ones. Only the first page can be
 * asked for, so page is not kept.
 */
public class FindTypeBean {

    private int cameraid;
    private int type;
    private int pagesize;

    public FindTypeBean(int cameraid, int type, int page, int pagesize) {
        this.cameraid = cameraid;
        this.type = type;
        this.pagesize = pagesize;
    }

    public int getCameraid() {
        return cameraid;
    }

    public int getType() {
        return type;
    }

    public int getPagesize() {
        return pagesize;
    }
}
