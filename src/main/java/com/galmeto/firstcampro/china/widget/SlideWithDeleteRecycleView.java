/*
 * Handles touches in dispatchTouchEvent so rows can be swiped by changing their translationX,
 * while an ItemDecoration paints the edit and delete buttons in the strip each row uncovers. The
 * gesture flags are reset on ACTION_DOWN and decide how the later events of that gesture are
 * handled. A horizontal drag moves the touched row; a touch while a row is open goes to that row's
 * buttons or closes it; anything else passes on to RecyclerView. A touch while a row is open never
 * starts a new drag, so openView names at most one row.
 */
package com.galmeto.firstcampro.china.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galmeto.firstcampro.china.R;

/**
 * 描述: 左滑显示“编辑”“删除”按钮的RecyclerView
 * A row dragged to the left beyond half the button width stays open and shows the two buttons
 * drawn behind it (edit, then delete at the right edge). A tap on a button closes the row and
 * reports it; a tap anywhere else while a row is open only closes it. A tap on a closed row is
 * reported as an item click. setSlideAble(false) closes any open row and stops swiping.
 */
public class SlideWithDeleteRecycleView extends RecyclerView {

    private SlideItemDeleteListener mListener;
    private boolean slideAble = true;

    /**
     * The distance a finger may move before a gesture counts as a drag, and beyond which it no
     * longer counts as a tap.
     */
    private final int touchSlop;
    /**
     * Width of one button. An open row is shifted by twice this, the width of both buttons.
     */
    private final int buttonWidth;
    private final Paint buttonPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final String editText;
    private final String deleteText;

    /**
     * Row under the finger at ACTION_DOWN, or null when the touch starts outside any row. A drag
     * moves this view.
     */
    private View touchedView;
    /**
     * The row resting open. It is set only when a drag settles past half the menu width, and it is
     * cleared by either close method.
     */
    private View openView;
    private float downX;
    private float downY;
    /**
     * Row offset at ACTION_DOWN, so a drag continues from where a still-animating row stood.
     */
    private float startTranslation;
    /**
     * dragging means this gesture moves touchedView. menuTap means the gesture started on an open
     * row's buttons. closingGesture means it started elsewhere while a row was open and has
     * already closed it.
     */
    private boolean dragging;
    private boolean menuTap;
    private boolean closingGesture;

    public SlideWithDeleteRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        buttonWidth = getResources().getDimensionPixelSize(R.dimen.widget_slide_button_width);
        editText = getResources().getString(R.string.widget_edit);
        deleteText = getResources().getString(R.string.widget_delete);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15,
                getResources().getDisplayMetrics()));
        // ItemDecoration.onDraw runs before the rows are drawn, so the buttons sit behind each row
        // and show only where it has moved aside.
        addItemDecoration(new ItemDecoration() {
            @Override
            public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull State state) {
                drawButtons(c);
            }
        });
    }

    public void setOnItemClickListener(SlideItemDeleteListener listener) {
        this.mListener = listener;
    }

    public void setSlideAble(boolean slideAble) {
        this.slideAble = slideAble;
        // An open row closes at once without animation, so no menu stays visible once swiping is
        // off.
        if (!slideAble && openView != null) {
            closeNow(openView);
        }
    }

    private int menuWidth() {
        return buttonWidth * 2;
    }

    private void drawButtons(Canvas c) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float translation = child.getTranslationX();
            // Drags clamp the offset to 0 or below, so only rows moved left have an uncovered
            // strip to paint.
            if (translation >= 0) {
                continue;
            }
            int right = child.getRight();
            int top = child.getTop();
            int bottom = child.getBottom();
            c.save();
            // Clipping to the uncovered strip reveals the buttons gradually. With buttonWidth 80
            // and translation -60, only the rightmost 60 px, part of the delete button, show.
            c.clipRect(right + translation, top, right, bottom);
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            // Baseline that centres the text vertically: the row midpoint minus half of ascent
            // plus descent.
            float textY = (top + bottom) / 2f - (fm.ascent + fm.descent) / 2;

            buttonPaint.setColor(getResources().getColor(R.color.widget_edit));
            // Edit fills the band from two button widths to one button width left of the row's
            // right edge, and delete fills the last width. Their texts are centred 1.5 and 0.5
            // widths from the edge.
            c.drawRect(right - 2 * buttonWidth, top, right - buttonWidth, bottom, buttonPaint);
            c.drawText(editText, right - 1.5f * buttonWidth, textY, textPaint);

            buttonPaint.setColor(getResources().getColor(R.color.widget_delete));
            c.drawRect(right - buttonWidth, top, right, bottom, buttonPaint);
            c.drawText(deleteText, right - 0.5f * buttonWidth, textY, textPaint);
            c.restore();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        float x = e.getX();
        float y = e.getY();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                dragging = false;
                menuTap = false;
                closingGesture = false;
                // Looked up before the open-row check but only used when no row is open.
                touchedView = findChildViewUnder(x, y);
                if (openView != null) {
                    // The open row's button area is its uncovered strip, from right plus the
                    // negative translation to right. For example, right 1080 and translation -320
                    // give x from 760 to 1080.
                    if (y >= openView.getTop() && y < openView.getBottom()
                            && x >= openView.getRight() + openView.getTranslationX() && x <= openView.getRight()) {
                        menuTap = true;
                    } else {
                        closeAnimated(openView);
                        closingGesture = true;
                    }
                    // The rest of this gesture belongs to the open row.
                    return true;
                }
                // Read even from a row still animating, so a new drag starts from its current
                // offset.
                startTranslation = touchedView != null ? touchedView.getTranslationX() : 0;
                break;
            case MotionEvent.ACTION_MOVE:
                // Moves in a gesture claimed by an open row are swallowed, so the list neither
                // scrolls nor drags another row.
                if (menuTap || closingGesture) {
                    return true;
                }
                float dx = x - downX;
                // A drag starts only for a horizontal move past the slop that exceeds the vertical
                // move, and not while the list is already scrolling.
                if (!dragging && slideAble && touchedView != null && getScrollState() != SCROLL_STATE_DRAGGING
                        && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(y - downY)) {
                    dragging = true;
                    if (getParent() != null) {
                        // Keeps an enclosing scroll container from taking over the horizontal
                        // move.
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    // The children and the list stop handling this gesture.
                    MotionEvent cancel = MotionEvent.obtain(e);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    // Sent to super, not to this method, so the cancel goes straight to
                    // RecyclerView and its children without passing through these gesture flags.
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                }
                if (dragging) {
                    // The offset is clamped to -menuWidth..0. With buttonWidth 80,
                    // startTranslation 0 and dx -200, the row stops at -160; a move right of the
                    // start stays at 0.
                    float translation = Math.max(-menuWidth(), Math.min(0, startTranslation + dx));
                    touchedView.setTranslationX(translation);
                    invalidate();
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                // The row was already closed on ACTION_DOWN, so the lift does nothing more and no
                // item click follows.
                if (closingGesture) {
                    closingGesture = false;
                    return true;
                }
                if (menuTap) {
                    menuTap = false;
                    // Uses the lift position, so the button chosen is the one under the finger
                    // when it leaves the screen.
                    onMenuTap(x);
                    return true;
                }
                if (dragging) {
                    dragging = false;
                    // Snaps open or shut depending on how far the row was dragged.
                    settle(touchedView);
                    return true;
                }
                // A tap is a lift within the slop of the down point on both axes. The event still
                // goes on to super below, so child views also receive it.
                if (touchedView != null && mListener != null
                        && Math.abs(x - downX) < touchSlop && Math.abs(y - downY) < touchSlop) {
                    int position = getChildAdapterPosition(touchedView);
                    // NO_POSITION occurs for a row still on screen whose adapter item is already
                    // gone.
                    if (position != NO_POSITION) {
                        mListener.onItemClick(touchedView, position);
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled drag still settles, so a row never stays half open.
                if (dragging) {
                    dragging = false;
                    settle(touchedView);
                }
                if (menuTap || closingGesture) {
                    menuTap = false;
                    closingGesture = false;
                    return true;
                }
                break;
            default:
                // Other actions, such as extra pointers, are kept from the list while this view
                // owns the gesture.
                if (menuTap || closingGesture || dragging) {
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(e);
    }

    /**
     * Position and right edge are read before closeNow, which clears openView and resets the row's
     * offset.
     */
    private void onMenuTap(float x) {
        View view = openView;
        int position = getChildAdapterPosition(view);
        int right = view.getRight();
        closeNow(view);
        if (mListener == null || position == NO_POSITION) {
            return;
        }
        // Delete is the last buttonWidth before the right edge and edit the one before it. Right
        // 1080 and buttonWidth 160 give delete at x 920..1080 and edit at 760..920. A lift left of
        // both reports nothing.
        if (x >= right - buttonWidth) {
            mListener.onDeleteClick(position);
        } else if (x >= right - 2 * buttonWidth) {
            mListener.onEditClick(position);
        }
    }

    private void settle(View view) {
        // With buttonWidth 80 the menu is 160 wide, so a row released at -90 opens fully and one
        // at -70 closes.
        if (view.getTranslationX() < -menuWidth() / 2f) {
            animateTo(view, -menuWidth());
            openView = view;
        } else {
            closeAnimated(view);
        }
    }

    private void closeAnimated(View view) {
        // openView is cleared only for the row it names, so closing another row keeps the open one
        // recorded.
        if (openView == view) {
            openView = null;
        }
        animateTo(view, 0);
    }

    private void closeNow(View view) {
        if (openView == view) {
            openView = null;
        }
        // A running slide is cancelled first; otherwise the animator would keep moving the row
        // after the reset.
        view.animate().cancel();
        view.setTranslationX(0);
        invalidate();
    }

    private void animateTo(View view, float translation) {
        view.animate().cancel();
        // A 150 ms slide. Each frame invalidates the list so the decoration redraws the buttons
        // behind the moving row.
        view.animate().translationX(translation).setDuration(150)
                .setUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        invalidate();
                    }
                }).start();
    }

    @Override
    public void onChildDetachedFromWindow(@NonNull View child) {
        super.onChildDetachedFromWindow(child);
        // A recycled row must come back closed.
        closeNow(child);
    }
}
