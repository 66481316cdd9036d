/*
 * Names the two window sizes a player view can be in: small and full.
 */
package com.galmeto.firstcampro.china.aliyun.widget;

/**
 * 定义窗口的相关属性
 */
public enum AliyunScreenMode {
    Small, Full
}
