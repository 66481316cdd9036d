package com.galmeto.firstcampro.china.model;

/**
 * Unread message count entry of the camera list reply. The screens only keep the list; no value of
 * an entry is read, so the class declares none.
 */
public class MessageCount {

}
