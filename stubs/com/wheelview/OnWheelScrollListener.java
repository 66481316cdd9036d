// Stand-in for the android-wheel widget (com.wheelview), which no registry serves.
package com.wheelview;

public interface OnWheelScrollListener {

    void onScrollingStarted(WheelView wheel);

    /**
     * The wheel has come to rest; getCurrentItem gives the item in the middle.
     */
    void onScrollingFinished(WheelView wheel);
}
