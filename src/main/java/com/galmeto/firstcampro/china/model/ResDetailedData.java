package com.galmeto.firstcampro.china.model;

/**
 * One photo or video of the gallery. type is 1 for a photo and 2 for a video; like1 and read1 are
 * 0 or 1. originalUrl is "" while the original file has not been fetched. creationDateStr has the
 * format of the query time, since it is fed back as the paging cursor. select is the screen's own
 * state.
 */
public class ResDetailedData {

    private int orderResourceId;
    private String thumbnailUrl;
    private String originalUrl;
    private String deviceName;
    private String creationDateStr;
    private String imageDateStr;
    /**
     * Label ids joined by commas; null or "" when there is none.
     */
    private String labelId;
    private short like1;
    private int read1;
    private short type;
    private long fileSize;
    /**
     * 0 to 9; 9 stands for a full battery.
     */
    private int batteryLevel;
    private String cTemperature;
    private String fTemperature;
    private Boolean isOriginalVideo;
    private boolean noRemoteControl;
    private boolean select;

    public int getOrderResourceId() {
        return orderResourceId;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String getOriginalUrl() {
        return originalUrl;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getCreationDateStr() {
        return creationDateStr;
    }

    public String getImageDateStr() {
        return imageDateStr;
    }

    public String getLabelId() {
        return labelId;
    }

    public void setLabelId(String labelId) {
        this.labelId = labelId;
    }

    public short getLike1() {
        return like1;
    }

    public void setLike1(short like1) {
        this.like1 = like1;
    }

    public int getRead1() {
        return read1;
    }

    public short getType() {
        return type;
    }

    public long getFileSize() {
        return fileSize;
    }

    public int getBatteryLevel() {
        return batteryLevel;
    }

    public String getcTemperature() {
        return cTemperature;
    }

    public String getfTemperature() {
        return fTemperature;
    }

    public Boolean isOriginalVideo() {
        return isOriginalVideo;
    }

    public boolean isNoRemoteControl() {
        return noRemoteControl;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
