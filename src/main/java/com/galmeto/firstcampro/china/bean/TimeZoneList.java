/*
 * Pairs a list of TimeZone entries with a Statu as a Serializable object; both are null until set.
 */
package com.galmeto.firstcampro.china.bean;

import java.io.Serializable;
import java.util.List;

public class TimeZoneList implements Serializable{
    private static final long serialVersionUID = -4382542913978847598L;
    /**
     * These fields have package access, so classes in the same package can read or replace them
     * directly without going through the accessors.
     */
    List<TimeZone> content ;
     Statu status  ;

    public List<TimeZone> getContent() {
        return content;
    }

    public void setContent(List<TimeZone> content) {
        this.content = content;
    }

    public Statu getStatus() {
        return status;
    }

    public void setStatus(Statu status) {
        this.status = status;
    }
}
