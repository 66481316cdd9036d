package com.galmeto.firstcampro.china.model;

import java.util.List;

/**
 * Reply of the unread resource list: the unread photos and videos of the camera asked for.
 */
public class UnReadList {

    private List<ResDetailedData> list;

    public List<ResDetailedData> getList() {
        return list;
    }
}
