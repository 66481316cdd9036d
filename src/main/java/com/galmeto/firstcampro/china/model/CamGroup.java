/*
 * Holds one group of cameras: its id, name, unread total and list of CamList entries, plus a
 * selection flag. The accessors read and write the fields directly with no checks, so any rules on
 * these values are kept by the callers.
 */
package com.galmeto.firstcampro.china.model;

import java.util.List;

public class CamGroup {
    /*
    分组model
     */
    private int groupId;
    private String name;
    private int unReadTotal;
    /**
     * Stored by reference as given, so callers share the list; it reads null if it is never set.
     */
    private List<CamList> camList;
    /**
     * Starts false; no other member of this class reads or changes it, so its meaning is left to
     * the code that holds the group.
     */
    private boolean isselect = false;


    public int getUnReadTotal() {
        return unReadTotal;
    }

    public void setUnReadTotal(int unReadTotal) {
        this.unReadTotal = unReadTotal;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<CamList> getCamList() {
        return camList;
    }

    public void setCamList(List<CamList> camList) {
        this.camList = camList;
    }

    public boolean isIsselect() {
        return isselect;
    }

    public void setIsselect(boolean isselect) {
        this.isselect = isselect;
    }
}
