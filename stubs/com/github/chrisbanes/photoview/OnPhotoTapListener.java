// Stand-in for PhotoView (com.github.chrisbanes.photoview), which no registry serves in this
// package.
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

public interface OnPhotoTapListener {

    /**
     * A single tap on the photo; x and y are fractions (0 to 1) of the shown photo's width and
     * height.
     */
    void onPhotoTap(ImageView view, float x, float y);

    /**
     * Declared because the app implements it. PhotoView draws no icon over the photo, so it never
     * calls this.
     */
    void onPhotoIconTap(ImageView imageView);
}
