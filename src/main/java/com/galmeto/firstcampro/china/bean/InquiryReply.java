/*
 * Holds one conversation message as four text values, each with a getter and setter. Code can
 * therefore fill an instance itself as well as read one.
 */
package com.galmeto.firstcampro.china.bean;

/**
 * One message of an inquiry's conversation. own tells whether the user wrote it.
 */
public class InquiryReply {

    private String content;
    private String creationdate;
    private String own;
    /**
     * imgurl is independent of content; either can be null, for example a message with text only.
     */
    private String imgurl;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreationdate() {
        return creationdate;
    }

    public void setCreationdate(String creationdate) {
        this.creationdate = creationdate;
    }

    public String getOwn() {
        return own;
    }

    public void setOwn(String own) {
        this.own = own;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }
}
