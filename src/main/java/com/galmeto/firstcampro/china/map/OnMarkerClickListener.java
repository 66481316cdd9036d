/*
 * Callback that receives the list position of a clicked map marker.
 */
package com.galmeto.firstcampro.china.map;

public interface OnMarkerClickListener {
    void onMarkerClick(int position);
}
