/*
 * Has no fields, so an instance carries nothing but its type to whoever receives it.
 */
package com.galmeto.firstcampro.china.event;

public class UpdateDataEvent {
    public UpdateDataEvent() {
    }
}
