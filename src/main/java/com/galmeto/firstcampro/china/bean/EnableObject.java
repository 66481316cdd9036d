package com.galmeto.firstcampro.china.bean;

/**
 * Whether messages of one type are enabled: "1" on, "0" off.
 */
public class EnableObject {

    private String enable;

    public String getEnable() {
        return enable;
    }

    public void setEnable(String enable) {
        this.enable = enable;
    }
}
