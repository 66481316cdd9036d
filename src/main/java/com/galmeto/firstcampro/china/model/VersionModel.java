package com.galmeto.firstcampro.china.model;

/**
 * Reply of the update check. A reply with data means a newer version exists; the screens read no
 * value of it, so the class declares none.
 */
public class VersionModel {

}
