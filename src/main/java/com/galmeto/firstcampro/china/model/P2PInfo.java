package com.galmeto.firstcampro.china.model;

/**
 * Credentials for the live view of one camera.
 */
public class P2PInfo {

    private String uid;
    private String username;
    private String password;

    public String getUid() {
        return uid;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }
}
