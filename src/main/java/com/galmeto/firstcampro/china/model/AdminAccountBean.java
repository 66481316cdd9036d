package com.galmeto.firstcampro.china.model;

import java.io.Serializable;
import java.util.List;

/**
 * Sub-account (admin or guest) as listed by the server. It travels between screens as an Intent
 * extra, so it is Serializable.
 */
public class AdminAccountBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private int userId;
    private String loginName;
    private String pwd;
    private String lastLoginDate;
    /**
     * Validity in days; -1 means unlimited.
     */
    private int accountValidity;
    private boolean valid;
    /**
     * Cameras shared with this account.
     */
    private List<ShareCameraBean> relateCamList;

    public int getUserId() {
        return userId;
    }

    public String getLoginName() {
        return loginName;
    }

    public String getPwd() {
        return pwd;
    }

    public String getLastLoginDate() {
        return lastLoginDate;
    }

    public int getAccountValidity() {
        return accountValidity;
    }

    public boolean isValid() {
        return valid;
    }

    public List<ShareCameraBean> getRelateCamList() {
        return relateCamList;
    }
}
