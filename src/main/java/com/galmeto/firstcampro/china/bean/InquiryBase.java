/*
 * Holds the inquiry and the camera and product it is about, all as text read only through getters;
 * every field stays null unless filled from outside this class's own methods.
 */
package com.galmeto.firstcampro.china.bean;

/**
 * The inquiry itself, first entry of an inquiry's detail.
 */
public class InquiryBase {

    private String title;
    private String content;
    private String creationdate;
    /**
     * own is kept as text, the same key InquiryReply uses to tell whether the user wrote the
     * message.
     */
    private String own;
    /**
     * Attached image URL, if any.
     */
    private String url;
    /**
     * cameraname, cameracode and productname sit next to the inquiry's own title and status and
     * are returned as stored.
     */
    private String cameraname;
    private String cameracode;
    private String productname;
    private String statustext;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreationdate() {
        return creationdate;
    }

    public String getOwn() {
        return own;
    }

    public String getUrl() {
        return url;
    }

    public String getCameraname() {
        return cameraname;
    }

    public String getCameracode() {
        return cameracode;
    }

    public String getProductname() {
        return productname;
    }

    public String getStatustext() {
        return statustext;
    }
}
