package com.galmeto.firstcampro.china.model;

/**
 * A label that resources can carry, with the number of resources carrying it. select is the
 * screen's own state.
 */
public class TagData {

    private int labelId;
    private String name;
    private int picCount;
    private boolean select;

    public int getLabelId() {
        return labelId;
    }

    public String getName() {
        return name;
    }

    public int getPicCount() {
        return picCount;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
