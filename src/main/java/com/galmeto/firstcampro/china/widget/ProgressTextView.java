/*
 * Draws one line of text whose left edge moves across the view in step with a progress value. The
 * constructor fixes the maximum and the paint. setProgress stores a clamped value with its text
 * and asks for a redraw, and onDraw turns that value into an x offset. The measured height fits
 * exactly one line of text plus padding.
 */
package com.galmeto.firstcampro.china.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.galmeto.firstcampro.china.R;

/**
 * 描述: 跟随SeekBar进度移动的文字
 * Draws the text at the same fraction of its width as progress is of the maximum, so a view as
 * wide as the seek bar keeps the text above the thumb. The maximum is read from android:max
 * (default 100).
 */
public class ProgressTextView extends View {

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int max = 100;
    private int progress;
    private String text = "";

    public ProgressTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.max});
            // A max of 0 or below becomes 1, so onDraw never divides by zero.
            max = Math.max(1, a.getInt(0, 100));
            a.recycle();
        }
        textPaint.setColor(getResources().getColor(R.color.widget_accent));
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                getResources().getDisplayMetrics()));
    }

    public void setProgress(int progress, String text) {
        // Clamped to 0..max; for example, 130 with max 100 becomes 100. A null text is drawn as
        // nothing.
        this.progress = Math.max(0, Math.min(max, progress));
        this.text = text == null ? "" : text;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Line height from ascent to descent, rounded up so the glyphs are not clipped.
        int textHeight = (int) Math.ceil(fm.descent - fm.ascent);
        // The width comes from the parent. Under wrap_content it falls back to the minimum width,
        // since the view reports no content width of its own.
        int width = resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = resolveSize(textHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float textWidth = textPaint.measureText(text);
        float available = getWidth() - getPaddingLeft() - getPaddingRight() - textWidth;
        // The text slides over the width left after its own length, so at max it ends at the right
        // padding. Example: width 300, no padding, text 40 wide, max 100 and progress 25 give x =
        // 260 * 25 / 100 = 65. Text wider than the view stays at the left.
        float x = getPaddingLeft() + Math.max(0, available) * progress / max;
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Centres the line vertically: top padding plus half the spare height, then minus the
        // negative ascent to reach the baseline.
        float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - (fm.descent - fm.ascent)) / 2 - fm.ascent;
        canvas.drawText(text, x, y, textPaint);
    }
}
