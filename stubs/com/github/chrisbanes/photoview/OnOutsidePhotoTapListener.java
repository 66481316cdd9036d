// Stand-in for PhotoView (com.github.chrisbanes.photoview), which no registry serves in this
// package.
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

public interface OnOutsidePhotoTapListener {

    /**
     * A single tap on the view outside the shown photo.
     */
    void onOutsidePhotoTap(ImageView imageView);
}
