package com.galmeto.firstcampro.china.utils;

import com.galmeto.firstcampro.china.util.FirstCamproUtils;

/**
 * Language codes of the older screens; the same values as FirstCamproUtils.ENGLISH / ZH_CN.
 */
public class Constants {
    public static final String ENGLISH = FirstCamproUtils.ENGLISH;
    public static final String ZH_CN = FirstCamproUtils.ZH_CN;
}
