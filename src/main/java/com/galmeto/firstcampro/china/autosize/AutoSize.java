/*
 * Holds a design width in dp and whether sp text should scale too, for ResourcesWrapper to apply;
 * a zero width is rejected.
 */
package com.galmeto.firstcampro.china.autosize;

public class AutoSize {
    public final float designSizeInDp;

    public final boolean isSupportSp;

    public AutoSize(float designSizeInDp, boolean supportSp) {
        // A zero design size would make any later division by it meaningless, so it fails fast
        // here; negative values are not checked.
        if (designSizeInDp == 0) {
            throw new IllegalArgumentException("designSizeInDp==0");
        }

        this.designSizeInDp = designSizeInDp;
        isSupportSp = supportSp;
    }
}
