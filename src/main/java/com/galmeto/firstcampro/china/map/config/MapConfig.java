/*
 * Fixes which map provider the app uses, picked from the MapConstant names.
 */
package com.galmeto.firstcampro.china.map.config;

public class MapConfig {
    /**
     * 此项为地图的默认设置信息，请按照自己的需求进行配置。
     * 此项的值为：MapConstant.MAP_BAIDU/MAP_GAODE/MAP_GOOGLE
     */
    public static final String MAP_PROVIDER = MapConstant.MAP_GAODE;
}
