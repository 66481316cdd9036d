package com.galmeto.firstcampro.china.bean;

/**
 * Content of VersionObject. The screens only note that a reply came, so the class declares no
 * value.
 */
public class Version {

}
