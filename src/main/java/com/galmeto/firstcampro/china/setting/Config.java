/*
 * Holds a compile-time flag, currently false, for time zone display.
 */
package com.galmeto.firstcampro.china.setting;

public class Config {
    /**
     * 是否显示时区信息
     */
    public static final boolean SHOW_TIMEZONE = false;
}
