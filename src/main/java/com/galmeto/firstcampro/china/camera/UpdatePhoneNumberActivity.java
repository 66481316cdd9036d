/*
 * Screen where the user edits a camera's phone number. initView reads the camera id and the
 * current number from the launching intent and fills the field. A text watcher enables the save
 * button only while the field has text. save sends the camera id and the field's text to
 * CameraPresenter.savePhone.
 */
package com.galmeto.firstcampro.china.camera;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.base.BaseMvpActivity;
import com.galmeto.firstcampro.china.presenter.CameraPresenter;
import com.galmeto.firstcampro.china.widget.EditTextWithDel;

public class UpdatePhoneNumberActivity extends BaseMvpActivity<CameraPresenter> {
    @BindView(R.id.phonenumber)
    EditTextWithDel mphonenumber;
    @BindView(R.id.save)
    Button msave;
    private int cameraid;
    @Override
    public int getLayoutId() {
        return R.layout.activity_update_phone_number;
    }
    @OnClick(R.id.save)
    public void save(View view) {
        // Sends the text exactly as typed, with no trimming, together with the id read in
        // initView.
        mPresenter.savePhone(this,cameraid,mphonenumber.getText().toString());

    }

    @Override
    public void initView() {
        setTitle(getString(R.string.phonenumbertitle));
        mPresenter=new CameraPresenter();
        mPresenter.attachView(this);
        // If the intent has no CameraId extra, the id defaults to 0.
        cameraid=getIntent().getIntExtra("CameraId",0);
        // The watcher is added after this line, so filling in the stored number does not run it.
        // The button keeps its state from the layout until the first edit.
        mphonenumber.setText(getIntent().getStringExtra("phonenumber"));
        mphonenumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs after every edit: clearing the field disables saving, and any text enables
                // it again.
                if(!mphonenumber.getText().toString().isEmpty()){
                    msave.setEnabled(true);
                }else{
                    msave.setEnabled(false);
                }

            }
        });

    }

}
