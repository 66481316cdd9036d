/*
 * Login kinds. Guest login saves the ordinal, so reordering changes the stored values.
 */
package com.galmeto.firstcampro.china.login;

public enum LoginType {
    LOGIN_TYPE_NORMAL,
    LOGIN_TYPE_GUEST,
}
