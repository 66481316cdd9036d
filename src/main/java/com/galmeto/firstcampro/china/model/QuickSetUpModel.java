package com.galmeto.firstcampro.china.model;

/**
 * One row of the quick setup choice list: its title and whether it is chosen.
 */
public class QuickSetUpModel {

    private String title;
    private boolean select;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
