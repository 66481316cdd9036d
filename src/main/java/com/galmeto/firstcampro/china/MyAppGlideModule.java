package com.galmeto.firstcampro.china;

import com.bumptech.glide.module.AppGlideModule;

/**
 * Returning false stops Glide from also scanning the manifest for modules.
 */
public class MyAppGlideModule extends AppGlideModule {
    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }
}
