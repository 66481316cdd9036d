/*
 * Lets the user edit a guest account name and hands it back to the caller when leaving through the
 * header's left button. The field is pre-filled from the "accountname" extra, and a result is set
 * only when the text passes the guest-name format check.
 */
package com.galmeto.firstcampro.china.account;

import android.content.Intent;
import android.os.Bundle;

import com.galmeto.base.view.annotation.ViewInject;
import com.galmeto.firstcampro.china.BaseActivity;
import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.util.FormatUtils;
import com.galmeto.firstcampro.china.utils.UovBaseUtils;
import com.galmeto.firstcampro.china.widget.EditTextWithDel;

public class AccountNameActvitiy extends BaseActivity {
    @ViewInject(R.id.et_modify_camera_name)
    private EditTextWithDel mEdCameraName;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accout_name_layout);
        UovBaseUtils.inject(this);
        init(getString(R.string.module_account_guest_guest_account),R.layout.layout_back_with_icon,0);
        getIntentValue();
    }

    private void getIntentValue(){
        String name = getIntent().getStringExtra("accountname");
        mEdCameraName.setText(name);
    }

    @Override
    protected void clickLeft() {
        // Empty text finishes without calling setResult, so the caller gets RESULT_CANCELED and
        // keeps its previous name; invalid text keeps the screen open behind a one-button dialog.
        if(!mEdCameraName.getText().toString().isEmpty()){
            if(FormatUtils.isFormatGuestAccountName(mEdCameraName.getText().toString())){
                Intent intent = new Intent();
                intent.putExtra("AccountName",mEdCameraName.getText().toString());
                setResult(RESULT_OK,intent);
                finish();
            } else{
                showOneButtonDialog(getString(R.string.notValidGuestName));
            }

        } else{
            finish();
        }
    }
}
