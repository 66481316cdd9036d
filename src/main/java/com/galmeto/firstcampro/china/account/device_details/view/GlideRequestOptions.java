/*
 * Glide request options that only set the bitmap decode format: RGB_565 by default, or whatever
 * format the caller passes in.
 */
package com.galmeto.firstcampro.china.account.device_details.view;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;

public class GlideRequestOptions extends RequestOptions {

    public GlideRequestOptions() {
        format(DecodeFormat.PREFER_RGB_565);
    }

    public GlideRequestOptions(DecodeFormat decodeFormat) {
        format(decodeFormat);
    }
}
