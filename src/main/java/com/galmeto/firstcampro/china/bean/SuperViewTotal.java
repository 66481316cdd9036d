package com.galmeto.firstcampro.china.bean;

import java.io.Serializable;

/**
 * Picture counts of a camera, as text: count and total, and the photos and videos among them.
 */
public class SuperViewTotal implements Serializable {

    private static final long serialVersionUID = 1L;

    private String count;
    private String total;
    private String photo;
    private String video;

    public String getCount() {
        return count;
    }

    public String getTotal() {
        return total;
    }

    public String getPhoto() {
        return photo;
    }

    public String getVideo() {
        return video;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setVideo(String video) {
        this.video = video;
    }
}
