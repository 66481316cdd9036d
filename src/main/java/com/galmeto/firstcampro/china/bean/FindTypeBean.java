package com.galmeto.firstcampro.china.bean;

/**
 * Request for a page of a camera's pictures: type 1 today's, 2 older ones; page starts at 1.
 */
public class FindTypeBean {

    private int cameraid;
    private int page;
    private int type;
    private int pagesize;

    public FindTypeBean(int cameraid, int type, int page, int pagesize) {
        this.cameraid = cameraid;
        this.type = type;
        this.page = page;
        this.pagesize = pagesize;
    }

    public int getCameraid() {
        return cameraid;
    }

    public int getType() {
        return type;
    }

    public int getPage() {
        return page;
    }

    public int getPagesize() {
        return pagesize;
    }
}
