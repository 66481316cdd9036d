package com.galmeto.firstcampro.china.bean;

/**
 * Content of CameraStatuObject. No screen reads a value of it, so the class declares none.
 */
public class CameraStatus {

}
