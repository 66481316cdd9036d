package cn.velvivel.log.collector.service;

/**
 * Reply to a log upload: {"resultCode": 0, "resultMsg": "..."}; 0 means stored.
 */
public class ResponseBean {

    private int resultCode;

    public int getResultCode() {
        return resultCode;
    }
}
