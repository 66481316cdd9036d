/*
 * Bundles a list of PhotoInfo items, a SuperViewTotal and a Statu into one Serializable object.
 * All three start null and are set independently, so a reader must check each one before use.
 */
package com.galmeto.firstcampro.china.bean;

import java.io.Serializable;
import java.util.List;

public class SuperViewData implements Serializable{

    /**
     * A fixed id keeps streams written by one build readable by another as long as it isn't
     * changed.
     */
    private static final long serialVersionUID = -6687430669665774021L;
    private List<PhotoInfo> content;
    private SuperViewTotal total;

    private Statu status;

    public List<PhotoInfo> getContent() {
        return content;
    }

    public void setContent(List<PhotoInfo> content) {
        this.content = content;
    }

    public SuperViewTotal getTotal() {
        return total;
    }

    public void setTotal(SuperViewTotal total) {
        this.total = total;
    }

    public Statu getStatus() {
        return status;
    }

    public void setStatus(Statu status) {
        this.status = status;
    }

}
