// Stand-in for the gyf ImmersionBar library (com.gyf.barlibrary), which no registry serves.
package com.gyf.barlibrary;

public enum BarHide {
    FLAG_HIDE_STATUS_BAR,
    FLAG_SHOW_BAR
}
