package com.galmeto.firstcampro.china.bean;

/**
 * Result of an automatic sign-in: the user's e-mail, name and role (100 = guest).
 */
public class AutoLoginStatus {

    private String email;
    private String name;
    private int type;

    public String getEmail() {
        return email;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }
}
