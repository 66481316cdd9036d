package com.galmeto.firstcampro.china.camera;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.base.BaseMvpActivity;

/**
 * Reads the code printed on a camera (IMEI or serial number) and hands it back to the caller in
 * the "result" extra with RESULT_OK. This host has no camera to scan with, so the code is the
 * text typed into the field; cancelling returns RESULT_CANCELED.
 */
public class CaptureActivity extends BaseMvpActivity {

    private EditText mcode;
    private Button mconfirm;

    @Override
    public int getLayoutId() {
        return R.layout.activity_capture;
    }

    @Override
    public void initView() {
        setTitle(getString(R.string.screens_capture_title));
        mcode = findViewById(R.id.capture_code);
        mconfirm = findViewById(R.id.capture_confirm);
        mconfirm.setText(getString(R.string.confirm));
        mconfirm.setEnabled(false);
        mcode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only a code with visible characters can be returned.
                mconfirm.setEnabled(s.toString().trim().length() > 0);
            }
        });
        mconfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent data = new Intent();
                data.putExtra("result", mcode.getText().toString().trim());
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }

    @Override
    public void back(View view) {
        setResult(RESULT_CANCELED);
        finish();
    }
}
