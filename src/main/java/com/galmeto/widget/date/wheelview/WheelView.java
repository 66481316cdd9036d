/*
 * Draws a vertical wheel of adapter texts and turns it by touch and by animation. The float
 * position says which item sits at the centre (2.5 is half way between items 2 and 3), while
 * currentItem is the whole item reported to callers. Dragging moves position directly. A release,
 * a tap or an animated setCurrentItem hands over to settle, which animates position to a whole
 * item and then makes both fields equal. At most one ValueAnimator runs, since each new settle
 * cancels the old one; scrolling listeners hear only of scrolls the user started.
 */
package com.galmeto.widget.date.wheelview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import com.galmeto.widget.date.wheelview.adapter.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel of items turned by dragging or flinging it up and down; it comes to rest with one item
 * in the middle (the current item). A cyclic wheel goes round from the last item to the first.
 */
public class WheelView extends View {

    /**
     * Length of every settle animation, whether it covers one item or a long fling.
     */
    private static final int SETTLE_MILLIS = 300;
    // how far a fling carries on, in seconds of its speed
    private static final float FLING_SECONDS = 0.25f;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();
    /**
     * Distance in pixels a finger must move before a touch counts as a drag rather than a tap.
     */
    private final int touchSlop;

    private WheelViewAdapter viewAdapter;
    private int visibleItems = 5;
    private boolean cyclic;
    private int currentItem;
    // position of the wheel in items; has a fraction while it turns
    private float position;

    private float lastY;
    private float downY;
    private boolean dragging;
    private VelocityTracker velocityTracker;
    /**
     * The running settle animation, or null; stopAnimation cancels and clears it.
     */
    private ValueAnimator animator;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics()));
        linePaint.setColor(Color.LTGRAY);
        linePaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics()));
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setViewAdapter(WheelViewAdapter viewAdapter) {
        this.viewAdapter = viewAdapter;
        // Any turn in progress is dropped and the old index is applied again, clamped or wrapped
        // against the new item count.
        stopAnimation();
        setCurrentItem(currentItem, false);
        requestLayout();
        invalidate();
    }

    public WheelViewAdapter getViewAdapter() {
        return viewAdapter;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        setCurrentItem(index, false);
    }

    /**
     * An index outside the items goes round on a cyclic wheel and stops at the first or last item
     * otherwise. animated turns the wheel to the item instead of jumping there.
     */
    public void setCurrentItem(int index, boolean animated) {
        int count = getItemsCount();
        // With no items the wheel resets to 0 and draws only its centre lines.
        if (count == 0) {
            currentItem = 0;
            position = 0;
            invalidate();
            return;
        }
        // Example with 12 items: index 13 becomes 1 on a cyclic wheel and 11 otherwise; -1 becomes
        // 11 on a cyclic wheel and 0 otherwise.
        int target = cyclic ? normalize(index) : Math.max(0, Math.min(index, count - 1));
        // Before the view is attached to a window it jumps even when animated is true.
        if (animated && getWindowToken() != null) {
            // the item changes at once; the wheel is only drawn turning to it
            currentItem = target;
            // byUser is false, so animation frames leave currentItem alone and no listener is
            // told.
            settle(position + shortestStep(target), false);
        } else {
            stopAnimation();
            currentItem = target;
            position = target;
            invalidate();
        }
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        // The measured height depends on the count, so a new layout is requested.
        requestLayout();
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    private int getItemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    private int getItemHeight() {
        // Each row is twice the text size, e.g. 36px for 18sp text at a scale of 1.
        return (int) (textPaint.getTextSize() * 2);
    }

    private int normalize(int index) {
        int count = getItemsCount();
        // Adding count before the second modulo turns negative indexes positive: -1 with 12 items
        // gives ((-1 % 12) + 12) % 12 = 11. There must be at least one item, as count is a
        // divisor.
        return ((index % count) + count) % count;
    }

    /**
     * Steps from the current position to the target item, the short way round on a cyclic wheel.
     */
    private float shortestStep(int target) {
        float step = target - position;
        if (cyclic) {
            int count = getItemsCount();
            // Removes whole turns: at position 11 of 12 items, target 0 gives step -11 and
            // round(-11/12) = -1, so the step becomes -11 + 12 = 1, one item forward across the
            // wrap.
            step = step - count * Math.round(step / count);
        }
        return step;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float maxTextWidth = 0;
        for (int i = 0; i < getItemsCount(); i++) {
            maxTextWidth = Math.max(maxTextWidth, textPaint.measureText(viewAdapter.getItemText(i).toString()));
        }
        // One item height is added to the widest text as room at the sides.
        int width = (int) maxTextWidth + getPaddingLeft() + getPaddingRight() + getItemHeight();
        // visibleItems rows fit exactly, though resolveSize lets the parent give more or less.
        int height = getItemHeight() * visibleItems + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getItemsCount();
        int itemHeight = getItemHeight();
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        // These two lines frame the centre row and are drawn even with no items.
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);
        if (count == 0) {
            return;
        }
        // Example with visibleItems 5 and position 7.4: half is 3 and first is 7, so items 4 to 11
        // are drawn, more than fit, so rows sliding in at either edge already exist.
        int half = visibleItems / 2 + 1;
        int first = (int) Math.floor(position);
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        // Offset that centres the text vertically on y, since drawText takes a baseline.
        float baseline = -(metrics.ascent + metrics.descent) / 2f;
        for (int i = first - half; i <= first + half + 1; i++) {
            if (!cyclic && (i < 0 || i >= count)) {
                continue;
            }
            // distance is measured in items from the centre; y places the row that many item
            // heights above or below it.
            float distance = i - position;
            float y = centerY + distance * itemHeight;
            // Fades with distance: with half 3, a row 2 items out gets 255 × (1 − 2/4) = 127, and
            // no row goes below 51.
            int alpha = (int) (255 * Math.max(0.2f, 1f - Math.abs(distance) / (half + 1)));
            // setColor also sets the alpha, so the fade has to be applied after it.
            textPaint.setColor(Math.abs(distance) < 0.5f ? Color.BLACK : Color.GRAY);
            textPaint.setAlpha(alpha);
            // On a cyclic wheel normalize wraps indexes such as -1 or count; on other wheels i is
            // already in range.
            canvas.drawText(viewAdapter.getItemText(normalize(i)).toString(), centerX, y + baseline, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || getItemsCount() == 0) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps scrolling parents from taking over the rest of the gesture.
                getParent().requestDisallowInterceptTouchEvent(true);
                if (animator != null && animator.isRunning()) {
                    // catching a turning wheel continues the same scroll
                    stopAnimation();
                    // Because dragging is already true, the move branch sends no second started
                    // notification.
                    dragging = true;
                }
                downY = event.getY();
                lastY = downY;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(event.getY() - downY) > touchSlop) {
                    dragging = true;
                    notifyScrollingStarted();
                }
                if (dragging) {
                    // A finger moving down lowers position and brings earlier items to the centre:
                    // 72px down with 36px rows takes position from 5 to 3.
                    moveTo(position - (event.getY() - lastY) / getItemHeight(), true);
                }
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    // Velocity in pixels per second.
                    velocityTracker.computeCurrentVelocity(1000);
                    // An upward fling of 1440 px/s with 36px rows carries on 1440 × 0.25 / 36 = 10
                    // items.
                    float items = -velocityTracker.getYVelocity() * FLING_SECONDS / getItemHeight();
                    // Rounding makes the wheel rest on a whole item; settle clamps the target on a
                    // wheel that does not go round.
                    settle(Math.round(position + items), true);
                } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    // a tap on an item above or below the middle turns the wheel to it
                    int step = Math.round((event.getY() - getHeight() / 2f) / getItemHeight());
                    if (step != 0) {
                        notifyScrollingStarted();
                        settle(Math.round(position) + step, true);
                    }
                    performClick();
                }
                dragging = false;
                // The tracker belongs to one gesture and is given back here; the next gesture
                // obtains a new one.
                velocityTracker.recycle();
                velocityTracker = null;
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * Moves the wheel, stopping at the ends of a wheel that does not go round. While the user turns
     * it, the item in the middle is the current item.
     */
    private void moveTo(float newPosition, boolean byUser) {
        int count = getItemsCount();
        if (!cyclic) {
            // Clamping here bounds drags as well as animation frames.
            newPosition = Math.max(0, Math.min(newPosition, count - 1));
        }
        position = newPosition;
        if (byUser) {
            // The centre item follows the finger, e.g. position 3.6 makes item 4 current.
            currentItem = normalize(Math.round(position));
        }
        invalidate();
    }

    /**
     * Turns the wheel to rest on an item; a scroll by the user then tells the listeners.
     */
    private void settle(float target, final boolean byUser) {
        // The old animation is cancelled first, so only this one drives position.
        stopAnimation();
        int count = getItemsCount();
        if (!cyclic) {
            target = Math.max(0, Math.min(target, count - 1));
        }
        // Starts from the current fractional position, so the turn continues from where the finger
        // left it.
        animator = ValueAnimator.ofFloat(position, target);
        animator.setDuration(SETTLE_MILLIS);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveTo((Float) animation.getAnimatedValue(), byUser);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                // Cancelling a ValueAnimator also calls onAnimationEnd; this flag stops a replaced
                // animation from snapping the wheel or reporting a finished scroll.
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (cancelled) {
                    return;
                }
                if (byUser) {
                    currentItem = normalize(Math.round(position));
                }
                // On a cyclic wheel position may have run past an end, e.g. to 12 with 12 items;
                // setting it to currentItem brings it back into 0..count-1.
                position = currentItem;
                invalidate();
                if (byUser) {
                    notifyScrollingFinished();
                }
            }
        });
        animator.start();
    }

    private void stopAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    private void notifyScrollingStarted() {
        for (OnWheelScrollListener listener : scrollingListeners) {
            listener.onScrollingStarted(this);
        }
    }

    private void notifyScrollingFinished() {
        for (OnWheelScrollListener listener : scrollingListeners) {
            listener.onScrollingFinished(this);
        }
    }
}
