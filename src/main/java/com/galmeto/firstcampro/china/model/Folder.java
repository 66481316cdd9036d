package com.galmeto.firstcampro.china.model;

import java.io.Serializable;
import java.util.List;

/**
 * A folder of pictures found on the device by the photo picker. folder.path identifies it.
 */
public class Folder implements Serializable {

    private static final long serialVersionUID = 1L;

    public String name;
    public String path;
    public Image cover;
    public List<Image> images;
}
