package com.galmeto.firstcampro.china.autosize;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Resources of a screen laid out for a design size: the density is chosen so that the design
 * size in dp fills the screen. A positive AutoSize.designSizeInDp is a width, a negative one a
 * height (-667 means 667 dp high). Text (sp) follows only when AutoSize.isSupportSp is set;
 * otherwise it keeps the system's scale.
 */
public class ResourcesWrapper extends Resources {

    private final AutoSize autoSize;

    @SuppressWarnings("deprecation")
    public ResourcesWrapper(Resources base, AutoSize autoSize) {
        super(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration());
        this.autoSize = autoSize;
        adapt();
    }

    @SuppressWarnings("deprecation")
    @Override
    public void updateConfiguration(Configuration config, DisplayMetrics metrics) {
        super.updateConfiguration(config, metrics);
        adapt();
    }

    /**
     * Changes the metrics these resources convert dp and sp with.
     */
    private void adapt() {
        // updateConfiguration also runs while the superclass is being built, before autoSize is set
        if (autoSize == null) {
            return;
        }
        DisplayMetrics metrics = super.getDisplayMetrics();
        float fontScale = metrics.scaledDensity / metrics.density;
        float side = autoSize.designSizeInDp > 0 ? metrics.widthPixels : metrics.heightPixels;
        float density = side / Math.abs(autoSize.designSizeInDp);
        metrics.density = density;
        metrics.densityDpi = (int) (density * DisplayMetrics.DENSITY_DEFAULT);
        metrics.scaledDensity = autoSize.isSupportSp ? density * fontScale : Resources.getSystem().getDisplayMetrics().scaledDensity;
    }
}
