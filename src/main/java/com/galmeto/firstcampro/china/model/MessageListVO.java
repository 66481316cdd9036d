/*
 * Pairs a list of messages with a total count. msgTotal is set on its own and is not derived from
 * msgList's size, so the two can differ.
 */
package com.galmeto.firstcampro.china.model;

import java.util.List;

public class MessageListVO {
    private List<MessageList> msgList;
    private int msgTotal;

    public List<MessageList> getMsgList() {
        return msgList;
    }

    public void setMsgList(List<MessageList> msgList) {
        this.msgList = msgList;
    }

    public int getMsgTotal() {
        return msgTotal;
    }

    public void setMsgTotal(int msgTotal) {
        this.msgTotal = msgTotal;
    }
}
