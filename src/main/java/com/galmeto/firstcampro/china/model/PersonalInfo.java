package com.galmeto.firstcampro.china.model;

import java.io.Serializable;

/**
 * The signed-in user's profile. The newer screens read loginName, userEmail, creationDate and type
 * (15 owner, 100 guest, 101 admin); the older account screens read the other fields. It travels as
 * an Intent extra, so it is Serializable.
 */
public class PersonalInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String loginName;
    private String userEmail;
    private String creationDate;
    private int type;
    private String username;
    private String realname;
    private String email;
    /**
     * Stored as "countryId|number".
     */
    private String phonenumber;
    private String address;
    private String codecountryid;
    /**
     * UTC time of sign-up.
     */
    private String signuptime;

    public String getLoginName() {
        return loginName;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public String getCreationDate() {
        return creationDate;
    }

    public int getType() {
        return type;
    }

    public String getUsername() {
        return username;
    }

    public String getRealname() {
        return realname;
    }

    public String getEmail() {
        return email;
    }

    public String getPhonenumber() {
        return phonenumber;
    }

    public String getAddress() {
        return address;
    }

    public String getCodecountryid() {
        return codecountryid;
    }

    public String getSignuptime() {
        return signuptime;
    }
}
