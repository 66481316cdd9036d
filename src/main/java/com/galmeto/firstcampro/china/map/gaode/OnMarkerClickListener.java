/*
 * Callback that receives the index of a tapped map marker.
 */
package com.galmeto.firstcampro.china.map.gaode;

public interface OnMarkerClickListener {
    void onMarkerClick(int position);
}
