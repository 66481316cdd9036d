/*
 * Holds a section's name, which is fixed at construction, and its selection state, which can
 * change. Its three mutable fields are a selected flag, a select caption and a flag for showing
 * that caption.
 */
package com.galmeto.firstcampro.china.bean;

public class Section {
    private final String name;

    private boolean select;
    private String selectText;
    private boolean isShowSelectText;

    public boolean isShowSelectText() {
        return isShowSelectText;
    }

    public void setShowSelectText(boolean showSelectText) {
        isShowSelectText = showSelectText;
    }

    public String getSelectText() {
        return selectText;
    }

    public void setSelectText(String selectText) {
        this.selectText = selectText;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }



    /**
     * Gives every new section the same starting state: not selected, caption "Select", caption
     * hidden. Only name comes from the caller, and it can't change later.
     */
    public Section(String name) {
        this.name = name;
        this.select = false;
        this.selectText = "Select";
        this.isShowSelectText = false;
    }

    public String getName() {
        return name;
    }
}
