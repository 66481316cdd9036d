package com.galmeto.base.image;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

/**
 * Immutable options of one image load, made by Builder. Unset values: no loading or failure
 * drawable, the loader's default bitmap config, no crop, memory cache on, the view's own scale
 * type, and the view's size.
 */
public class ImageOptions {

    private int loadingDrawableId;
    private int failureDrawableId;
    private Bitmap.Config config;
    private boolean crop;
    private boolean useMemCache = true;
    private ImageView.ScaleType imageScaleType;
    private int width;
    private int height;

    private ImageOptions() {
    }

    /**
     * Scale type for showing the loading drawable: always CENTER_INSIDE.
     */
    public ImageView.ScaleType getPlaceholderScaleType() {
        return ImageView.ScaleType.CENTER_INSIDE;
    }

    /**
     * The loading drawable resolved with the view's context, or null when none is set.
     */
    public Drawable getLoadingDrawable(ImageView view) {
        return loadingDrawableId == 0 ? null : ContextCompat.getDrawable(view.getContext(), loadingDrawableId);
    }

    int getLoadingDrawableId() {
        return loadingDrawableId;
    }

    int getFailureDrawableId() {
        return failureDrawableId;
    }

    Bitmap.Config getConfig() {
        return config;
    }

    boolean isCrop() {
        return crop;
    }

    boolean isUseMemCache() {
        return useMemCache;
    }

    ImageView.ScaleType getImageScaleType() {
        return imageScaleType;
    }

    int getWidth() {
        return width;
    }

    int getHeight() {
        return height;
    }

    public static class Builder {

        private final ImageOptions options = new ImageOptions();

        public Builder setLoadingDrawableId(int loadingDrawableId) {
            options.loadingDrawableId = loadingDrawableId;
            return this;
        }

        public Builder setFailureDrawableId(int failureDrawableId) {
            options.failureDrawableId = failureDrawableId;
            return this;
        }

        public Builder setConfig(Bitmap.Config config) {
            options.config = config;
            return this;
        }

        /**
         * Crops the image to fill the target size (centre crop).
         */
        public Builder setCrop(boolean crop) {
            options.crop = crop;
            return this;
        }

        public Builder setUseMemCache(boolean useMemCache) {
            options.useMemCache = useMemCache;
            return this;
        }

        /**
         * Scale type given to the ImageView when the load starts.
         */
        public Builder setImageScaleType(ImageView.ScaleType imageScaleType) {
            options.imageScaleType = imageScaleType;
            return this;
        }

        /**
         * Target size in pixels; 0 keeps the view's size.
         */
        public Builder setSize(int width, int height) {
            options.width = width;
            options.height = height;
            return this;
        }

        public ImageOptions build() {
            ImageOptions built = new ImageOptions();
            built.loadingDrawableId = options.loadingDrawableId;
            built.failureDrawableId = options.failureDrawableId;
            built.config = options.config;
            built.crop = options.crop;
            built.useMemCache = options.useMemCache;
            built.imageScaleType = options.imageScaleType;
            built.width = options.width;
            built.height = options.height;
            return built;
        }
    }
}
