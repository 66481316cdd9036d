package com.galmeto.firstcampro.china.model;

/**
 * Request body of moving a camera in the sorted list: the cameras now below and above it (0 when
 * there is none, at the end of the list or next to a group title), the group it lands in, the
 * camera itself and the group it came from.
 */
public class MoveCamVO {

    private int desOrderIdLow;
    private int desOrderIdUp;
    private int desGroupId;
    private int srcOrderId;
    private int srcGroupId;

    public MoveCamVO(int desOrderIdLow, int desOrderIdUp, int desGroupId, int srcOrderId,
            int srcGroupId) {
        this.desOrderIdLow = desOrderIdLow;
        this.desOrderIdUp = desOrderIdUp;
        this.desGroupId = desGroupId;
        this.srcOrderId = srcOrderId;
        this.srcGroupId = srcGroupId;
    }
}
