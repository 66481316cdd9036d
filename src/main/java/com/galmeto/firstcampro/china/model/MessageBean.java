package com.galmeto.firstcampro.china.model;

/**
 * Request body of the message list and of clearing one message type. cameraIds null means all
 * cameras; type is 1 settings, 2 new pictures, 3 customer replies, 4 system messages.
 */
public class MessageBean {

    private int[] cameraIds;
    private int pageSize;
    private int page;
    private int type;

    public MessageBean() {
    }

    public MessageBean(int[] cameraIds, int pageSize, int page, int type) {
        this.cameraIds = cameraIds;
        this.pageSize = pageSize;
        this.page = page;
        this.type = type;
    }

    public void setCameraIds(int[] cameraIds) {
        this.cameraIds = cameraIds;
    }

    public void setType(int type) {
        this.type = type;
    }
}
