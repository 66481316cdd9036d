package com.galmeto.firstcampro.china.model;

/**
 * Request body changing one profile field: the field's name and its new value.
 */
public class SaveUserInfoBean {

    private String fieldName;
    private String value;

    public SaveUserInfoBean(String fieldName, String value) {
        this.fieldName = fieldName;
        this.value = value;
    }
}
