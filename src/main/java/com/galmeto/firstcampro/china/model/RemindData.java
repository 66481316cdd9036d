package com.galmeto.firstcampro.china.model;

import java.util.List;

/**
 * Message reminder settings of all cameras, grouped as on the camera list. newPhotoRemind is 1
 * when new pictures are announced.
 */
public class RemindData {

    private List<RemindGroup> group;
    private short newPhotoRemind;

    public List<RemindGroup> getGroup() {
        return group;
    }

    public short getNewPhotoRemind() {
        return newPhotoRemind;
    }

    public void setNewPhotoRemind(short newPhotoRemind) {
        this.newPhotoRemind = newPhotoRemind;
    }

    /**
     * A camera group with the reminder settings of its cameras.
     */
    public static class RemindGroup {

        private List<MessageRemindSettingData> camList;

        public List<MessageRemindSettingData> getCamList() {
            return camList;
        }
    }
}
