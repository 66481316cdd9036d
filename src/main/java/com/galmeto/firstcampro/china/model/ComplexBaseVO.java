/*
 * Carries the filter criteria shared by media queries: camera, trigger mode and tag id arrays, a
 * color mode, a file type, and like/read flags. It also holds two switches for selecting videos
 * and pictures. The array and boxed fields are protected, so subclasses such as ComplexQueryVO
 * reach them directly. They start null, which lets a caller leave a criterion unset. The two
 * switches are primitive and start false.
 */
package com.galmeto.firstcampro.china.model;

import java.io.Serializable;

public class ComplexBaseVO implements Serializable {
    /**
     * 相机ID
     */
    protected Integer[] cameraIds;

    /**
     * 触发模式
     */
    protected Integer[] triggerModes;

    /**
     * 颜色模式
     */
    protected String colorMode;

    /**
     * 标签
     */
    protected Integer[] tagIds;

    /**
     * 媒体类型
     */
    protected Integer fileType;

    /**
     * 是否喜欢
     */
    protected Boolean isLike;

    /**
     * 是否已读
     */
    protected Boolean isRead;

    /**
     * A primitive with an explicit false default, so unlike the boxed filters above it cannot
     * express "not set".
     */
    private boolean videoselect = false;
    private boolean picselect = false;

    public boolean isVideoselect() {
        return videoselect;
    }

    public void setVideoselect(boolean videoselect) {
        this.videoselect = videoselect;
    }

    public boolean isPicselect() {
        return picselect;
    }

    public void setPicselect(boolean picselect) {
        this.picselect = picselect;
    }

    public Integer[] getCameraIds() {
        return cameraIds;
    }

    public void setCameraIds(Integer[] cameraIds) {
        this.cameraIds = cameraIds;
    }

    public Integer[] getTriggerModes() {
        return triggerModes;
    }

    public void setTriggerModes(Integer[] triggerModes) {
        this.triggerModes = triggerModes;
    }

    public Integer[] getTagIds() {
        return tagIds;
    }

    public void setTagIds(Integer[] tagIds) {
        this.tagIds = tagIds;
    }

    public String getColorMode() {
        return colorMode;
    }

    public void setColorMode(String colorMode) {
        this.colorMode = colorMode;
    }

    public Integer getFileType() {
        return fileType;
    }

    public void setFileType(Integer fileType) {
        this.fileType = fileType;
    }

    public Boolean getIsLike() {
        return isLike;
    }

    public void setIsLike(Boolean isLike) {
        this.isLike = isLike;
    }

    public Boolean getIsRead() {
        return isRead;
    }

    public void setIsRead(Boolean isRead) {
        this.isRead = isRead;
    }

    /**
     * The arrays are joined in their default Object string form, so the output shows a type and
     * identity hash rather than the ids. videoselect and picselect are left out.
     */
    @Override
    public String toString() {
        return "ComplexBaseVO [cameraIds=" + cameraIds + ", triggerModes=" + triggerModes
                + ", colorMode=" + colorMode + ", tagIds=" + tagIds + ", fileType=" + fileType
                + ", isLike=" + isLike + ", isRead=" + isRead + "]";
    }


}
