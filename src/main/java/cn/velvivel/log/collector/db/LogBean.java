/*
 * Holds one log record's fields and turns a record into the JSON text that is uploaded. LogDao
 * fills these fields from table rows and writes them back into rows. getContent reads them through
 * the getters and parses the stored device info, so that it nests as an object when it is JSON.
 */
package cn.velvivel.log.collector.db;

import cn.velvivel.log.collector.util.DTUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One collected log record, kept by LogDao until it is uploaded.
 */
public class LogBean {

    /**
     * Row id generated by the database; LogDao.insert writes it here after the record is stored.
     */
    private long id;
    private String tag;
    private String message;
    private int level;
    private String thread;
    private long timestamp;
    private String deviceInfo;
    private String userId;
    /**
     * Stored as 1 or 0 in the uploaded column.
     */
    private boolean uploaded;

    /**
     * The upload text of a record: a JSON object with the device info (as stored), level, time
     * (yyyy-MM-dd HH:mm:ss SSS, Shanghai time), thread and message.
     */
    public static String getContent(LogBean logBean) {
        JSONObject content = new JSONObject();
        try {
            Object device;
            try {
                // A null device info still produces the key, with JSON null as its value; text
                // that parses as a JSON object, such as {"os":"10"}, nests as an object.
                device = logBean.getDeviceInfo() == null ? JSONObject.NULL : new JSONObject(logBean.getDeviceInfo());
            } catch (JSONException e) {
                // Text that is not a JSON object, such as abc, goes in as a plain string.
                device = logBean.getDeviceInfo();
            }
            content.put("deviceInfo", device);
            content.put("level", logBean.getLevel());
            content.put("time", DTUtils.formatDateObj(logBean.getTimestamp(), DTUtils.FORMAT_yyyy_MM_dd_HH_mm_ss_SSS));
            // org.json removes a key whose value is null, so a null thread or message leaves its
            // key out.
            content.put("thread", logBean.getThread());
            content.put("message", logBean.getMessage());
        } catch (JSONException e) {
            // On failure the object keeps the members put so far, and that partial text is
            // returned.
            e.printStackTrace();
        }
        return content.toString();
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getThread() {
        return thread;
    }

    public void setThread(String thread) {
        this.thread = thread;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getDeviceInfo() {
        return deviceInfo;
    }

    public void setDeviceInfo(String deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public boolean isUploaded() {
        return uploaded;
    }

    public void setUploaded(boolean uploaded) {
        this.uploaded = uploaded;
    }
}
