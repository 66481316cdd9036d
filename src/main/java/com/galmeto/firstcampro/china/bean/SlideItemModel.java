/*
 * Holds an e-mail string and a boolean; the boolean's accessors keep the field name whole, giving
 * isIsblack and setIsblack.
 */
package com.galmeto.firstcampro.china.bean;

public class SlideItemModel {
    private String email;
    private boolean isblack;

    public boolean isIsblack() {
        return isblack;
    }

    public void setIsblack(boolean isblack) {
        this.isblack = isblack;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

}
