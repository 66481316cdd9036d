/*
 * Lets the user edit an email address and returns the trimmed text under email once it passes
 * validation. The field is prefilled from the email extra and the screen is titled from the title
 * extra. The title bar's right view acts as the save button, and the left view leaves without a
 * result. An input filter blocks emoji as they are typed, and the save check tests for emoji again
 * before accepting the text.
 */
package com.galmeto.firstcampro.china.setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.galmeto.base.view.annotation.ViewInject;
import com.galmeto.firstcampro.china.BaseActivity;
import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.util.FormatUtils;
import com.galmeto.firstcampro.china.utils.UovBaseUtils;
import com.galmeto.firstcampro.china.widget.EditTextWithDel;

public class EditEmailAddressActivity extends BaseActivity {

    @ViewInject(R.id.et_modify_text)
    private EditTextWithDel mEdittextView;

    @ViewInject(R.id.tv_title)
    private TextView mRightView;

    private TextWatcher mTextWatcher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_email_address);
        super.init(getIntent().getStringExtra("title"), R.layout.layout_back_with_icon, R.layout.layout_email_address_right);
        UovBaseUtils.inject(this);

        // The email extra must be present; an empty string leaves the field blank.
        if (!getIntent().getStringExtra("email").isEmpty())
            mEdittextView.setText(getIntent().getStringExtra("email"));

        mEdittextView.setFilters(new InputFilter[]{new EmojiExcludeFilter()});

        // Returning true for an Enter key event consumes it, so the hardware Enter key does not
        // trigger the editor action. Other actions fall through.
        mEdittextView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                if (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)
                    return true;
                return false;
            }
        });

        mRightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = mEdittextView.getText().toString().trim();
                if (!text.isEmpty()) {
                    // Accepts only text that FormatUtils recognizes as an email, is 3 to 96
                    // characters long after trimming, and has no emoji. Anything else shows the
                    // error dialog and keeps the screen open.
                    if (FormatUtils.isEmail(text) && text.length() >= 3 && text.length() <= 96 && !FormatUtils.isEditTextContentContainsEmoji(text)) {
                        Intent intent = new Intent();
                        intent.putExtra("email", text);
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        showOneButtonDialog(getString(R.string.add_mail_error));
                    }
                } else {
                    showOneButtonDialog(getString(R.string.add_mail_empty));
                }
            }
        });

    }

    @Override
    protected void clickLeft() {
        super.clickLeft();
        finish();
    }

    public class EmojiExcludeFilter implements InputFilter {
        /**
         * 拒绝包含 SURROGATE(19) 或 OTHER_SYMBOL(28) 类型字符的输入，用于屏蔽emoji
         */
        @Override
        public CharSequence filter(CharSequence charSequence, int start, int end, Spanned spanned, int i2, int i3) {

            // Returning an empty string replaces the whole inserted range, so pasted text with one
            // emoji is dropped entirely. Returning null keeps the input as typed.
            for (int index = start; index < end; index++) {
                int type = Character.getType(charSequence.charAt(index));
                if (type == 19 || type == 28) {
                    return "";
                }
            }
            return null;
        }
    }
}
