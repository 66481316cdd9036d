/*
 * A DialogFragment whose dialog is built in code: rows are TextViews added to the container in
 * widget_action_sheet, with one-pixel dividers, and the window sits at the bottom at full width.
 * Builder writes plain fields, not fragment arguments, so they exist only in the instance it
 * built. Each row tap and the cancel button go through onItem, which dismisses the sheet before
 * calling the click listener. The dismiss listener is called from onDismiss.
 */
package com.galmeto.firstcampro.china.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.galmeto.firstcampro.china.R;

/**
 * 描述: 底部弹出的选项列表
 * Built with {@link Builder} and shown with {@link #show(FragmentManager)}. Each item is a row;
 * items flagged in the enable options are shown in the accent colour (the current or available
 * choice). A tap on a row closes the sheet and reports its index; the cancel button reports -1.
 */
public class ActionSheetDialog extends DialogFragment {

    /**
     * Fragment tag passed by show(FragmentManager).
     */
    private static final String TAG = "ActionSheetDialog";

    /**
     * These four fields are set only by Builder.build.
     */
    private String[] items;
    private boolean[] enableOptions;
    private OnClickListener onClickListener;
    private DialogInterface.OnDismissListener onDismissListener;

    public interface OnClickListener {
        /**
         * @param position index of the tapped item, or -1 for cancel
         */
        void onItemClick(int position);
    }

    /**
     * Shows the sheet and returns it, so a caller can keep it while it is open.
     */
    public ActionSheetDialog show(FragmentManager manager) {
        // Commits a fragment transaction; the dialog itself is created later in onCreateDialog.
        show(manager, TAG);
        return this;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = requireContext();
        Dialog dialog = new Dialog(context, R.style.WidgetDialog);
        // Inflated without a parent; the window size set below decides its width.
        View view = LayoutInflater.from(context).inflate(R.layout.widget_action_sheet, null);
        LinearLayout itemContainer = (LinearLayout) view.findViewById(R.id.widget_ll_items);
        // A sheet restored by the system has lost its items; it then only offers cancel.
        String[] shownItems = items == null ? new String[0] : items;
        int rowHeight = getResources().getDimensionPixelSize(R.dimen.widget_button_height);
        for (int i = 0; i < shownItems.length; i++) {
            // A divider goes before every row but the first, so n items get n-1 dividers, each 1
            // px high.
            if (i > 0) {
                View divider = new View(context);
                divider.setBackgroundColor(getResources().getColor(R.color.widget_divider));
                itemContainer.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
            }
            TextView row = new TextView(context);
            row.setText(shownItems[i]);
            row.setGravity(Gravity.CENTER);
            row.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.widget_text_size));
            // A null or shorter enableOptions array leaves the missing rows in the normal colour;
            // for example 3 items with {true} colour only the first.
            boolean enabled = enableOptions != null && i < enableOptions.length && enableOptions[i];
            row.setTextColor(getResources().getColor(enabled ? R.color.widget_accent : R.color.widget_text_primary));
            // A final copy of the index for the anonymous listener to capture.
            final int position = i;
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItem(position);
                }
            });
            itemContainer.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight));
        }
        view.findViewById(R.id.widget_bt_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItem(-1);
            }
        });
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        // getWindow can be null, so the bottom gravity and full width are set only when a window
        // exists.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }

    /**
     * The sheet is dismissed even when no click listener is set.
     */
    private void onItem(int position) {
        dismiss();
        if (onClickListener != null) {
            onClickListener.onItemClick(position);
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (onDismissListener != null) {
            onDismissListener.onDismiss(dialog);
        }
    }

    /**
     * Each build creates a new fragment; the arrays and listeners are assigned, not copied, so the
     * caller's arrays are the ones the sheet reads.
     */
    public static class Builder {
        private String[] items;
        private boolean[] enableOptions;
        private OnClickListener onClickListener;
        private DialogInterface.OnDismissListener onDismissListener;

        /**
         * The context is not kept.
         */
        public Builder(Context context) {
        }

        public Builder setItem(String[] items) {
            this.items = items;
            return this;
        }

        public Builder setEnableOptions(boolean[] enableOptions) {
            this.enableOptions = enableOptions;
            return this;
        }

        public Builder setOnClickListener(OnClickListener onClickListener) {
            this.onClickListener = onClickListener;
            return this;
        }

        public Builder setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
            this.onDismissListener = onDismissListener;
            return this;
        }

        public ActionSheetDialog build() {
            ActionSheetDialog dialog = new ActionSheetDialog();
            dialog.items = items;
            dialog.enableOptions = enableOptions;
            dialog.onClickListener = onClickListener;
            dialog.onDismissListener = onDismissListener;
            return dialog;
        }
    }
}
