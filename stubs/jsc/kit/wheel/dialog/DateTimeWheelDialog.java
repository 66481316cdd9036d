// Stand-in for the date-time wheel dialog of jsc.kit.wheel (jsc.kit.wheel.dialog), which no
// registry serves. The wheels are Android NumberPickers for year, month, day, hour and minute,
// kept inside the date area.
package jsc.kit.wheel.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

public class DateTimeWheelDialog extends Dialog {

    public interface OnClickCallBack {
        /**
         * Returns false to close the dialog, true to keep it open.
         */
        boolean callBack(View v, Date selectedDate);
    }

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE};

    private final TextView titleView;
    private final NumberPicker[] wheels = new NumberPicker[FIELDS.length];
    private final Button cancelButton;
    private final Button okButton;
    private final Calendar selected = Calendar.getInstance();
    private Calendar start;
    private Calendar end;
    private OnClickCallBack cancelCallBack;
    private OnClickCallBack okCallBack;

    public DateTimeWheelDialog(Context context) {
        super(context);
        selected.set(Calendar.SECOND, 0);
        selected.set(Calendar.MILLISECOND, 0);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);

        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextSize(18);
        root.addView(titleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout wheelRow = new LinearLayout(context);
        wheelRow.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < wheels.length; i++) {
            final int field = FIELDS[i];
            NumberPicker wheel = new NumberPicker(context);
            wheel.setWrapSelectorWheel(false);
            wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            wheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    select(field, field == Calendar.MONTH ? newVal - 1 : newVal);
                }
            });
            wheels[i] = wheel;
            wheelRow.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(wheelRow, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout buttonRow = new LinearLayout(context);
        buttonRow.setOrientation(LinearLayout.HORIZONTAL);
        cancelButton = new Button(context);
        okButton = new Button(context);
        cancelButton.setText(android.R.string.cancel);
        okButton.setText(android.R.string.ok);
        buttonRow.addView(cancelButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttonRow.addView(okButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttonRow, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelCallBack == null || !cancelCallBack.callBack(v, selected.getTime())) {
                    dismiss();
                }
            }
        });
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (okCallBack == null || !okCallBack.callBack(v, selected.getTime())) {
                    dismiss();
                }
            }
        });
        setContentView(root);
        refreshWheels();
    }

    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    /**
     * 0 shows the year only, 1 year and month, 2 down to the day, 3 down to the hour, 4 down to
     * the minute.
     */
    public void configShowUI(int showConfig) {
        for (int i = 0; i < wheels.length; i++) {
            wheels[i].setVisibility(i <= showConfig ? View.VISIBLE : View.GONE);
        }
    }

    public void setCancelButton(CharSequence text, OnClickCallBack callBack) {
        cancelButton.setText(text);
        cancelCallBack = callBack;
    }

    public void setOKButton(CharSequence text, OnClickCallBack callBack) {
        okButton.setText(text);
        okCallBack = callBack;
    }

    /**
     * Limits the choice to the area. Without keepLastSelected the selection moves to the start.
     */
    public void setDateArea(Date startDate, Date endDate, boolean keepLastSelected) {
        start = Calendar.getInstance();
        start.setTime(startDate);
        end = Calendar.getInstance();
        end.setTime(endDate);
        if (!keepLastSelected) {
            selected.setTime(startDate);
        }
        clampSelected();
        refreshWheels();
    }

    public void updateSelectedDate(Date date) {
        selected.setTime(date);
        clampSelected();
        refreshWheels();
    }

    private void select(int field, int value) {
        int day = selected.get(Calendar.DAY_OF_MONTH);
        if (field == Calendar.YEAR || field == Calendar.MONTH) {
            // Keeps e.g. 31 January from rolling over into March when February is picked.
            selected.set(Calendar.DAY_OF_MONTH, 1);
        }
        selected.set(field, value);
        if (field == Calendar.YEAR || field == Calendar.MONTH) {
            selected.set(Calendar.DAY_OF_MONTH, Math.min(day, selected.getActualMaximum(Calendar.DAY_OF_MONTH)));
        }
        clampSelected();
        refreshWheels();
    }

    private void clampSelected() {
        if (start != null && selected.before(start)) {
            selected.setTimeInMillis(start.getTimeInMillis());
        }
        if (end != null && selected.after(end)) {
            selected.setTimeInMillis(end.getTimeInMillis());
        }
    }

    /**
     * Each wheel runs over the values that stay inside the area given the wheels before it.
     */
    private void refreshWheels() {
        boolean atStart = start != null;
        boolean atEnd = end != null;
        for (int i = 0; i < FIELDS.length; i++) {
            int field = FIELDS[i];
            int min = field == Calendar.YEAR ? 1900 : selected.getActualMinimum(field);
            int max = field == Calendar.YEAR ? 2100 : selected.getActualMaximum(field);
            if (atStart) {
                min = Math.max(min, start.get(field));
            }
            if (atEnd) {
                max = Math.min(max, end.get(field));
            }
            int value = selected.get(field);
            atStart = atStart && value == start.get(field);
            atEnd = atEnd && value == end.get(field);
            int shift = field == Calendar.MONTH ? 1 : 0;
            NumberPicker wheel = wheels[i];
            wheel.setMinValue(min + shift);
            wheel.setMaxValue(max + shift);
            wheel.setValue(value + shift);
        }
    }
}
