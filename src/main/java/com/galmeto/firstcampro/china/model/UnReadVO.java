package com.galmeto.firstcampro.china.model;

/**
 * Unread message count of one message type (1 settings, 2 new pictures, 3 customer replies, 4
 * system).
 */
public class UnReadVO {

    private int type;
    private int msgTotal;

    public int getType() {
        return type;
    }

    public int getMsgTotal() {
        return msgTotal;
    }
}
