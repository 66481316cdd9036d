/*
 * Holds InquiryBase entries and InquiryReply entries as two separate lists, plus a NewStatus;
 * nothing here links a reply to its entry, so the caller does any matching.
 */
package com.galmeto.firstcampro.china.bean;

import java.util.List;

public class InquiryContent {
    private List<InquiryBase> content;
    private List<InquiryReply> reply;
    private NewStatus status;

    public List<InquiryBase> getContent() {
        return content;
    }

    public void setContent(List<InquiryBase> content) {
        this.content = content;
    }

    public List<InquiryReply> getReply() {
        return reply;
    }

    public void setReply(List<InquiryReply> reply) {
        this.reply = reply;
    }

    public NewStatus getStatus() {
        return status;
    }

    public void setStatus(NewStatus status) {
        this.status = status;
    }
}
