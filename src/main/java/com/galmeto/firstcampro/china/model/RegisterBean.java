package com.galmeto.firstcampro.china.model;

/**
 * Request body of sign-up and of a password reset: the e-mail code, the e-mail, the user name (the
 * e-mail or null on a reset) and the new password.
 */
public class RegisterBean {

    private String code;
    private String email;
    private String userName;
    private String password;

    public RegisterBean(String code, String email, String userName, String password) {
        this.code = code;
        this.email = email;
        this.userName = userName;
        this.password = password;
    }
}
