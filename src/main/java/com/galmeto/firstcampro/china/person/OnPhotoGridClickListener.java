/*
 * Callback for a tapped album image and its list position.
 */
package com.galmeto.firstcampro.china.person;

import com.galmeto.firstcampro.china.model.Image;

/**
 * 类描述 相册选择点击
 *
 */
public interface OnPhotoGridClickListener {
    void onPhotoClick(Image image,int position);
}
