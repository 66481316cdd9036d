package com.galmeto.firstcampro.china.model;

/**
 * Request body of sign-in (account and guest). The screens pass the user name twice: as userName
 * and as account.
 */
public class LoginRequest {

    private String userName;
    private String password;
    private String account;

    public LoginRequest(String userName, String password, String account) {
        this.userName = userName;
        this.password = password;
        this.account = account;
    }
}
