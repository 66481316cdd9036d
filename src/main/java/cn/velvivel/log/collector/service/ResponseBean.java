package cn.velvivel.log.collector.service;

/**
 * Reply to a log upload: {"resultCode": 0, "resultMsg": "..."}; 0 means stored.
 */
public class ResponseBean {

    private int resultCode;
    private String resultMsg;

    public int getResultCode() {
        return resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }
}
