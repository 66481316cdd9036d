// Stand-in for the WheelPicker widget (com.itheima.wheelpicker), which no registry serves. A
// vertical wheel of the given items: a drag turns it item by item, and on release it rests on the
// item in the middle and reports it. It reads no attributes (the package's checked-in R is not
// used).
package com.itheima.wheelpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class WheelPicker extends View {

    public interface OnItemSelectedListener {
        void onItemSelected(WheelPicker picker, Object data, int position);
    }

    private static final int VISIBLE_ITEMS = 7;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int itemHeight;
    private List<?> data = new ArrayList<>();
    private OnItemSelectedListener onItemSelectedListener;
    private int selectedPosition;
    private float scrollOffset;
    private float lastY;
    private boolean scrolling;

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
        textPaint.setTextAlign(Paint.Align.CENTER);
        itemHeight = (int) (textPaint.getTextSize() * 2);
    }

    /**
     * Shows the items; the first is selected.
     */
    public void setData(List<?> data) {
        this.data = data == null ? new ArrayList<>() : data;
        selectedPosition = 0;
        scrollOffset = 0;
        requestLayout();
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    /**
     * The position is clamped into the list.
     */
    public void setSelectedItemPosition(int position) {
        selectedPosition = Math.max(0, Math.min(position, data.size() - 1));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        for (Object item : data) {
            width = Math.max(width, (int) Math.ceil(textPaint.measureText(String.valueOf(item))));
        }
        width += getPaddingLeft() + getPaddingRight() + itemHeight;
        int height = itemHeight * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centreY = getHeight() / 2f;
        float centreX = getWidth() / 2f;
        float textMiddle = (textPaint.descent() + textPaint.ascent()) / 2;
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int k = -half; k <= half; k++) {
            int index = selectedPosition + k;
            if (index < 0 || index >= data.size()) {
                continue;
            }
            float y = centreY + k * itemHeight - scrollOffset;
            textPaint.setColor(k == 0 ? Color.BLACK : Color.GRAY);
            canvas.drawText(String.valueOf(data.get(index)), centreX, y - textMiddle, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || data.isEmpty()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                scrolling = true;
                scrollBy(lastY - event.getY());
                lastY = event.getY();
                return true;
            // The published WheelPicker flings on with the release speed and scrolls smoothly into
            // place; this stub drops the leftover offset at once and stops on whichever item is
            // already in the middle.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                scrollOffset = 0;
                invalidate();
                if (scrolling) {
                    scrolling = false;
                    if (onItemSelectedListener != null) {
                        onItemSelectedListener.onItemSelected(this, data.get(selectedPosition), selectedPosition);
                    }
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Turns the wheel by a distance in pixels; an item passes the middle every itemHeight.
     */
    private void scrollBy(float distance) {
        scrollOffset += distance;
        while (scrollOffset > itemHeight / 2f && selectedPosition < data.size() - 1) {
            selectedPosition++;
            scrollOffset -= itemHeight;
        }
        while (scrollOffset < -itemHeight / 2f && selectedPosition > 0) {
            selectedPosition--;
            scrollOffset += itemHeight;
        }
        scrollOffset = Math.max(-itemHeight / 2f, Math.min(itemHeight / 2f, scrollOffset));
        invalidate();
    }
}
