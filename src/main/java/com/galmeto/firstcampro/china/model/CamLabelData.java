package com.galmeto.firstcampro.china.model;

import java.util.List;

/**
 * A label (tag) group of the map with the number of its resources and its cameras.
 */
public class CamLabelData<T> {

    private String name;
    private int srcTotal;
    private List<T> camList;

    public String getName() {
        return name;
    }

    public int getSrcTotal() {
        return srcTotal;
    }

    public List<T> getCamList() {
        return camList;
    }
}
