// Stand-in for RxPermissions (com.tbruyelle.rxpermissions3), which no registry serves.
package com.tbruyelle.rxpermissions3;

/**
 * One permission and whether the app holds it.
 */
public class Permission {

    public final String name;
    public final boolean granted;

    public Permission(String name, boolean granted) {
        this.name = name;
        this.granted = granted;
    }
}
