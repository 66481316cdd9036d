/*
 * Holds the current, new and confirmation passwords, set once by the constructor; there are no
 * getters or setters, so they never change afterwards.
 */
package com.galmeto.firstcampro.china.model;

/**
 * Request body of a password change.
 */
public class UpdatePwd {

    private String currentPassword;
    private String newPassword;
    private String confirmPassword;

    public UpdatePwd(String currentPassword, String newPassword, String confirmPassword) {
        this.currentPassword = currentPassword;
        this.newPassword = newPassword;
        this.confirmPassword = confirmPassword;
    }
}
