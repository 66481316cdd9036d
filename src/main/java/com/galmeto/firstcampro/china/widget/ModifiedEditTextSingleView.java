/*
 * Builds a vertical LinearLayout around one EditText created in code and styled from the widget
 * colour, size and padding resources. A TextWatcher forwards each completed text change to the
 * optional afterChange listener. Because setDeValue goes through setText, setting a default value
 * fires that listener too.
 */
package com.galmeto.firstcampro.china.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.galmeto.firstcampro.china.R;

/**
 * 描述: 单个输入项（地址、反馈内容）
 * A block holding one EditText, which callers may also reach directly through {@link #editText}.
 */
public class ModifiedEditTextSingleView extends LinearLayout {

    /**
     * Public so callers can set input type or other properties directly. It is created in the
     * constructor, so it is never null afterwards.
     */
    public EditText editText;
    private afterChange mAfterChange;

    /**
     * 输入内容变化后回调
     */
    public interface afterChange {
        void afterchange();
    }

    public ModifiedEditTextSingleView(Context context) {
        // Passing null attrs gives views built in code the same setup as inflated ones.
        this(context, null);
    }

    public ModifiedEditTextSingleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        editText = new EditText(context);
        editText.setTextColor(getResources().getColor(R.color.widget_text_primary));
        editText.setHintTextColor(getResources().getColor(R.color.widget_text_secondary));
        editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.widget_text_size));
        int padding = getResources().getDimensionPixelSize(R.dimen.widget_item_padding);
        editText.setPadding(padding, padding, padding, padding);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Until setafterListener is called, changes are simply not reported.
                if (mAfterChange != null) {
                    mAfterChange.afterchange();
                }
            }
        });
        addView(editText, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public String getValue() {
        return editText.getText().toString();
    }

    /**
     * 设置默认内容，光标放在末尾
     */
    public void setDeValue(String value) {
        editText.setText(value);
        // Moves the cursor after the last character, for example to index 5 for "hello". A null
        // value leaves an empty field with the cursor at 0.
        editText.setSelection(editText.length());
    }

    /**
     * 设置提示文字
     */
    public void setHiden(String hint) {
        editText.setHint(hint);
    }

    public void setafterListener(afterChange afterChange) {
        this.mAfterChange = afterChange;
    }
}
