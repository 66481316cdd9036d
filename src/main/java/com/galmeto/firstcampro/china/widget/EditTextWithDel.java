package com.galmeto.firstcampro.china.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.galmeto.firstcampro.china.R;

/**
 * 描述: 带清除按钮的输入框
 * The clear button sits at the right end and shows while the field is focused, enabled and not
 * empty. A tap on it empties the field. A right drawable given in XML is used as the button;
 * otherwise widget_ic_clear is. setDrawableVisible(false) hides the button whatever the state.
 */
public class EditTextWithDel extends EditText {

    private Drawable mClearDrawable;
    private boolean drawableVisible = true;

    public EditTextWithDel(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.editTextStyle);
        init();
    }

    private void init() {
        mClearDrawable = getCompoundDrawables()[2];
        if (mClearDrawable == null) {
            mClearDrawable = getContext().getResources().getDrawable(R.drawable.widget_ic_clear);
            int size = getResources().getDimensionPixelSize(R.dimen.widget_clear_icon_size);
            mClearDrawable.setBounds(0, 0, size, size);
        } else if (mClearDrawable.getBounds().isEmpty()) {
            mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(), mClearDrawable.getIntrinsicHeight());
        }
        updateClearIcon();
    }

    /**
     * Shows or hides the clear button; when shown it still follows focus and text.
     */
    public void setDrawableVisible(boolean visible) {
        drawableVisible = visible;
        updateClearIcon();
    }

    /**
     * 清空输入内容
     */
    public void clean() {
        setText("");
    }

    private boolean isClearIconShown() {
        return mClearDrawable != null && getCompoundDrawables()[2] == mClearDrawable;
    }

    private void updateClearIcon() {
        // Called from the TextView constructor (through onTextChanged) before init has run.
        if (mClearDrawable == null) {
            return;
        }
        boolean show = drawableVisible && isEnabled() && isFocused() && length() > 0;
        if (show == isClearIconShown()) {
            return;
        }
        Drawable[] drawables = getCompoundDrawables();
        setCompoundDrawables(drawables[0], drawables[1], show ? mClearDrawable : null, drawables[3]);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearIcon();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        updateClearIcon();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        updateClearIcon();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && isClearIconShown()) {
            int right = getWidth() - getPaddingRight();
            int left = right - mClearDrawable.getBounds().width();
            if (event.getX() >= left && event.getX() <= right) {
                setText("");
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
