// Stand-in for the android-wheel widget (com.wheelview), which no registry serves. It is the app's
// own wheel (com.galmeto.widget.date.wheelview.WheelView) under the library's names: its listeners
// get this WheelView, and setCurrentItem ignores an index past the items of a wheel that does not
// go round.
package com.wheelview;

import android.content.Context;
import android.util.AttributeSet;

public class WheelView extends com.galmeto.widget.date.wheelview.WheelView {

    private boolean cyclic;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        super.setCyclic(cyclic);
    }

    /**
     * Out-of-range indexes wrap on a cyclic wheel and are ignored otherwise.
     */
    @Override
    public void setCurrentItem(int index) {
        int count = getViewAdapter() == null ? 0 : getViewAdapter().getItemsCount();
        if (count > 0 && (cyclic || index >= 0 && index < count)) {
            super.setCurrentItem(index);
        }
    }

    public void addScrollingListener(final OnWheelScrollListener listener) {
        super.addScrollingListener(new com.galmeto.widget.date.wheelview.OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(com.galmeto.widget.date.wheelview.WheelView wheel) {
                listener.onScrollingStarted(WheelView.this);
            }

            @Override
            public void onScrollingFinished(com.galmeto.widget.date.wheelview.WheelView wheel) {
                listener.onScrollingFinished(WheelView.this);
            }
        });
    }
}
