/*
 * Provider names that MapConfig.MAP_PROVIDER may hold, one per supported map service.
 */
package com.galmeto.firstcampro.china.map.config;

public class MapConstant {
    public static final String MAP_BAIDU = "BaiDu Map";  // 百度地图
    public static final String MAP_GAODE = "GaoDe Map";    // 高德地图
    public static final String MAP_GOOGLE = "Google Map";   // 谷歌地图
}
