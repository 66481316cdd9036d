/*
 * Setting keys shared by the login screens. Each value is the stored name, so renaming one leaves
 * data saved under the old key unread.
 */
package com.galmeto.firstcampro.china.login;

public class LoginConstant {
    public static final String SP_KEY_LOGIN_TYPE = "LoginType";
    public static final String SP_KEY_CONNECTION_NAME = "ConnectionName";
    public static final String SP_KEY_USER_NAME = "UserName";
    public static final String SP_KEY_PASSWORD = "PassWord";
    public static final String SP_KEY_TOKEN = "Token";
    public static final String SP_KEY_EMAIL = "Email";
    public static final String SP_KEY_TOKEN_TIME = "TokenTime";
    public static final String SP_KEY_GUEST_PASSWORD = "GuestPassWord";

}
