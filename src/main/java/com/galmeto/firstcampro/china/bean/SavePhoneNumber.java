package com.galmeto.firstcampro.china.bean;

/**
 * Reply to saving a camera's SIM phone number.
 */
public class SavePhoneNumber {

    private Statu status;

    public Statu getStatus() {
        return status;
    }
}
