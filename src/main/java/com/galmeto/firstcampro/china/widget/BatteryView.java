/*
 * Draws a battery icon from a level given as text. setBattery parses the text, setPower clamps the
 * number to 0..100 and asks for a redraw, and onDraw builds the outline, the cap and the fill from
 * the stroke width and padding. Both paints and the one RectF are reused on every draw, so the
 * order of the set and draw calls in onDraw matters.
 */
package com.galmeto.firstcampro.china.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.galmeto.firstcampro.china.R;

/**
 * 描述: 电量图标
 * Draws a battery outline filled to the given level: red up to 20%, orange up to 50%, green
 * above.
 */
public class BatteryView extends View {

    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int mPower;

    public BatteryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        framePaint.setStyle(Paint.Style.STROKE);
        // One dp of stroke, e.g. 3 px on a density-3 screen.
        framePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        framePaint.setColor(getResources().getColor(R.color.widget_battery_frame));
        fillPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * @param percent the level as text such as "80%" or "80"; anything unreadable counts as 0
     */
    public void setBattery(String percent) {
        setPower(parseNumber(percent));
    }

    protected void setPower(int power) {
        // Clamps to 0..100, so 150 draws as full and -5 as empty.
        mPower = Math.max(0, Math.min(100, power));
        invalidate();
    }

    protected void setFrameColor(int color) {
        framePaint.setColor(color);
        invalidate();
    }

    /**
     * Reads the digits before a '%' (or the whole text), e.g. "35%" gives 35.
     */
    protected static int parseNumber(String text) {
        if (text == null) {
            return 0;
        }
        // "35%" leaves "35", " 80 " gives "80", and "12.7%" parses to 12.7, which the cast
        // truncates to 12; text that is not a number throws and gives 0.
        String number = text.split("%")[0].trim();
        try {
            return (int) Double.parseDouble(number);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Asks for 24 dp by 12 dp plus padding, e.g. 48 by 24 px at density 2. resolveSize lets an
        // exact parent size win and caps the request at an at-most limit.
        int width = resolveSize((int) (24 * density) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize((int) (12 * density) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = framePaint.getStrokeWidth();
        // A stroke is centred on the edge of its rect, so the bounds are pulled in by half a
        // stroke to keep the outline from being clipped.
        float left = getPaddingLeft() + stroke / 2;
        float top = getPaddingTop() + stroke / 2;
        float right = getWidth() - getPaddingRight() - stroke / 2;
        float bottom = getHeight() - getPaddingBottom() - stroke / 2;
        // Padding can leave no room; nothing is drawn then.
        if (right <= left || bottom <= top) {
            return;
        }
        float height = bottom - top;
        // A twelfth of the width, but at least two strokes: a 46 px wide area with a 2 px stroke
        // gives max(4, 3.83) = 4.
        float capWidth = Math.max(stroke * 2, (right - left) / 12);
        float bodyRight = right - capWidth;
        float corner = height / 6;

        // body and the small cap on the right
        rect.set(left, top, bodyRight, bottom);
        canvas.drawRoundRect(rect, corner, corner, framePaint);
        // The cap is filled in the frame colour, so setFrameColor recolours it too.
        fillPaint.setColor(framePaint.getColor());
        // The cap covers the middle third of the height.
        rect.set(bodyRight, top + height / 3, right, bottom - height / 3);
        canvas.drawRect(rect, fillPaint);

        // level
        if (mPower > 0) {
            // 20 and below is low, 21 to 50 is middle, 51 and up is high.
            int color = mPower <= 20 ? R.color.widget_battery_low
                    : mPower <= 50 ? R.color.widget_battery_middle : R.color.widget_battery_high;
            fillPaint.setColor(getResources().getColor(color));
            // An inset of 1.5 strokes leaves one stroke of gap inside the outline, because half of
            // the stroke already lies inward.
            float inset = stroke * 1.5f;
            float fullWidth = bodyRight - left - inset * 2;
            // The fill grows in proportion, e.g. a 40 px inner width at 35 fills 14 px.
            rect.set(left + inset, top + inset, left + inset + fullWidth * mPower / 100f, bottom - inset);
            canvas.drawRect(rect, fillPaint);
        }
    }
}
