/*
 * Callback that reports a tapped grid Image together with its index.
 */
package com.galmeto.firstcampro.china.faq;

import com.galmeto.firstcampro.china.model.Image;

public interface OnPhotoGridClickListener {

	void onPhotoClick(Image image, int index);

}
