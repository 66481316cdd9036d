/*
 * Draws a day as one horizontal bar and fills the stretches covered by TimePeriod objects, whose
 * start and stop are read as minutes of the day. setTimePeriods copies the given periods into the
 * view's own list and redraws. onMeasure asks for the bar, a small gap and one line of text.
 * onDraw maps minutes to x linearly across the bar and writes the hour labels beneath it.
 */
package com.galmeto.firstcampro.china.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.model.TimePeriod;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述: 24小时工作时段示意图
 * A bar for the whole day (0 to 1440 minutes) with the given periods filled in, and the hours
 * 0, 6, 12, 18 and 24 written under it.
 */
public class TimePeriodView extends View {

    private static final float DAY_MINUTES = 1440f;

    private final List<TimePeriod> periods = new ArrayList<>();
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint periodPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused for the bar and every period, so drawing creates no rectangle per frame.
     */
    private final RectF rect = new RectF();

    public TimePeriodView(Context context, AttributeSet attrs) {
        super(context, attrs);
        barPaint.setColor(getResources().getColor(R.color.widget_period_background));
        periodPaint.setColor(getResources().getColor(R.color.widget_period_active));
        textPaint.setColor(getResources().getColor(R.color.widget_text_secondary));
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10,
                getResources().getDisplayMetrics()));
    }

    /**
     * The periods are copied, so the caller may reuse its list afterwards.
     */
    public void setTimePeriods(List<TimePeriod> timePeriods) {
        periods.clear();
        if (timePeriods != null) {
            periods.addAll(timePeriods);
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Bar of 12dp plus a 4dp gap plus the label's line height, with padding added; at density
        // 2 that is 24 + 8 pixels plus the line height.
        int wanted = (int) (12 * density + 4 * density + (fm.descent - fm.ascent)) + getPaddingTop() + getPaddingBottom();
        // Width takes what the parent offers around the suggested minimum; only the height is
        // derived here.
        setMeasuredDimension(resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(wanted, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float density = getResources().getDisplayMetrics().density;
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Half a label of room on each side so "0" and "24" fit under the bar ends.
        float margin = textPaint.measureText("24") / 2;
        float left = getPaddingLeft() + margin;
        float right = getWidth() - getPaddingRight() - margin;
        float top = getPaddingTop();
        float barHeight = 12 * density;
        // A view too narrow to hold the two half-label margins draws nothing.
        if (right <= left) {
            return;
        }
        float width = right - left;

        rect.set(left, top, right, top + barHeight);
        canvas.drawRect(rect, barPaint);
        for (TimePeriod period : periods) {
            // Both ends are clamped to 0..1440 and an empty or reversed period is skipped, so a
            // period running past midnight such as 1320 to 120 draws nothing.
            float start = Math.max(0, Math.min(DAY_MINUTES, period.getStart()));
            float stop = Math.max(0, Math.min(DAY_MINUTES, period.getStop()));
            if (stop <= start) {
                continue;
            }
            // Example: with a bar 480px wide, a period from 360 to 720 fills from left+120 to
            // left+240.
            rect.set(left + width * start / DAY_MINUTES, top, left + width * stop / DAY_MINUTES, top + barHeight);
            canvas.drawRect(rect, periodPaint);
        }

        // Subtracting the negative ascent puts the top of the text 4dp below the bar.
        float textY = top + barHeight + 4 * density - fm.ascent;
        for (int hour = 0; hour <= 24; hour += 6) {
            String label = String.valueOf(hour);
            // Each label is centred on its hour mark; for example, 12 starts at left+width/2 minus
            // half the label's width.
            float x = left + width * hour / 24f - textPaint.measureText(label) / 2;
            canvas.drawText(label, x, textY, textPaint);
        }
    }
}
