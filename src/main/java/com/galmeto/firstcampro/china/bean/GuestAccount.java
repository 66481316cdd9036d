/*
 * Holds one guest account: its name, password text, validity and expiry strings, a day count, and
 * the cameras it covers, kept both as one cameraIds string and as a cameras list.
 */
package com.galmeto.firstcampro.china.bean;

import java.io.Serializable;
import java.util.List;

public class GuestAccount implements Serializable {

    private String id;
    private String name;
    private String valid;
    private String expirytime;
    private String pwd;
    /**
     * An int, so it reads 0 when never set, while every other scalar here is a String that reads
     * null.
     */
    private int days;
    private String cameraIds;
    private String lastlogindate;
    /**
     * Elements are typed only as Object, so each must be checked and cast before use; the list
     * stays null until setCameras runs or a deserializer fills it.
     */
    private List<Object> cameras;

    public List<Object> getCameras() {
        return cameras;
    }

    public void setCameras(List<Object> cameras) {
        this.cameras = cameras;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValid() {
        return valid;
    }

    public void setValid(String valid) {
        this.valid = valid;
    }

    public String getExpirytime() {
        return expirytime;
    }

    public void setExpirytime(String expirytime) {
        this.expirytime = expirytime;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public String getCameraIds() {
        return cameraIds;
    }

    public void setCameraIds(String cameraIds) {
        this.cameraIds = cameraIds;
    }

    public String getLastlogindate() {
        return lastlogindate;
    }

    public void setLastlogindate(String lastlogindate) {
        this.lastlogindate = lastlogindate;
    }
}
