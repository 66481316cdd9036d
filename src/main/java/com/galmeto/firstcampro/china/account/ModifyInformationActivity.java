/*
 * Acts as a single-field profile editor driven entirely by intent extras: title, text, hint,
 * explanation, field name, and flags for showing the explanation, showing the save button and
 * allowing editing. When editing is allowed, the text goes into the edit field; otherwise it is
 * shown read-only. A text watcher enables Save only while the edit field is non-empty. Save sends
 * the field name and the typed value to saveUserInfo. On success, a "username" change is also
 * stored locally, then RESULT_OK is set.
 */
package com.galmeto.firstcampro.china.account;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.galmeto.base.view.annotation.Event;
import com.galmeto.base.view.annotation.ViewInject;
import com.galmeto.firstcampro.china.IView.IUserInfoView;
import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.api.FirstCamproConfig;
import com.galmeto.firstcampro.china.base.BaseMvpActivity;
import com.galmeto.firstcampro.china.model.PersonalInfo;
import com.galmeto.firstcampro.china.model.SaveUserInfoBean;
import com.galmeto.firstcampro.china.presenter.AccountPresenter;
import com.galmeto.firstcampro.china.util.FormatUtils;
import com.galmeto.firstcampro.china.utils.SharedPreferencUitls;
import com.galmeto.firstcampro.china.utils.UovBaseUtils;
import com.galmeto.firstcampro.china.widget.EditTextWithDel;

/**
 * 修改个人信息页面
 */
public class ModifyInformationActivity extends BaseMvpActivity<AccountPresenter> implements IUserInfoView {
    /**
     * These defaults are overwritten in getIntentValue. There, a missing extra gives false even
     * for isCanEditText.
     */
    private boolean isShowExpainText = false;
    private boolean isShowSaveButton = false;
    private boolean isCanEditText = true;
    private String modifyText;
    private String modifyHintText;
    /**
     * Field key sent with the value to the server. Only "username" gets the extra local update on
     * success.
     */
    private String filedName;
    private String title;
    private String explainText;
    @ViewInject(R.id.tv_explain)
    private TextView mTvExplain;
    @ViewInject(R.id.et_modify_text)
    private EditTextWithDel mEtModifyName;
    @ViewInject(R.id.bt_save)
    private Button mBtSave;
    @ViewInject(R.id.tv_modify_text)
    private TextView mTvModifyName;
    private TextWatcher mTextWatcher;

    /**
     * 保存按钮点击事件
     *
     * @param view
     */
    @Event(R.id.bt_save)
    private void save(View view) {
        // The value is always taken from the edit field, together with the field key from the
        // intent.
        SaveUserInfoBean mSaveUserInfoBean = new SaveUserInfoBean(filedName, mEtModifyName.getText().toString());
        mPresenter.saveUserInfo(this, mSaveUserInfoBean);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_information_layout);
        UovBaseUtils.inject(this);
        mPresenter = new AccountPresenter();
        mPresenter.attachView(this);
        // Must run before super.init, because the title comes from the intent.
        getIntentValue();
        super.init(title, R.layout.layout_back_with_icon, 0);
        initTextWatcher();
        // The watcher is attached after getIntentValue has set the starting text, so that text
        // does not trigger it. The check below covers a field that starts out empty.
        mEtModifyName.addTextChangedListener(mTextWatcher);
        // Disables Save at start only when it is visible and the edit field is empty. A non-empty
        // start leaves the button in its default state.
        if ((mBtSave.getVisibility() == View.VISIBLE) && mEtModifyName.getText().toString().length() == 0) {
            FormatUtils.setButtonClickAble(this, mBtSave, false);
        }

    }

    private void getIntentValue() {

        isShowExpainText = getIntent().getBooleanExtra("IsShowExpainText", false);
        isShowSaveButton = getIntent().getBooleanExtra("IsShowSaveButton", false);
        isCanEditText = getIntent().getBooleanExtra("IsCanEditText", false);
        modifyText = getIntent().getStringExtra("ModifyText");
        modifyHintText = getIntent().getStringExtra("ModifyHintText");
        filedName = getIntent().getStringExtra("FiledName");
        title = getIntent().getStringExtra("Title");
        explainText = getIntent().getStringExtra("ExplainText");
        // The explanation stays INVISIBLE and keeps its space, while the save button and edit
        // field use GONE and free their space.
        mTvExplain.setVisibility(isShowExpainText ? View.VISIBLE : View.INVISIBLE);
        mTvExplain.setText(explainText);
        mBtSave.setVisibility(isShowSaveButton ? View.VISIBLE : View.GONE);
        mEtModifyName.setVisibility(isCanEditText ? View.VISIBLE : View.GONE);
        mTvModifyName.setVisibility(isCanEditText ? View.GONE : View.VISIBLE);
        // 设置修改文本，修改提示
        if (isCanEditText) {
            // A null text becomes an empty field. Otherwise FormatUtils.formatReceive is applied
            // before display.
            mEtModifyName.setText(modifyText != null ? FormatUtils.formatReceive(modifyText) : "");
            mEtModifyName.setHint(modifyHintText);
        } else {
            mTvModifyName.setText(modifyText != null ? FormatUtils.formatReceive(modifyText) : "");
            mTvModifyName.setHint(modifyHintText);
        }
    }

    private void initTextWatcher() {
        mTextWatcher = new TextWatcher() {

            @Override
            public void afterTextChanged(Editable editable) {
                // Any non-empty text, even spaces only, enables Save.
                boolean enable = mEtModifyName.getText().toString().length() > 0 ? true : false;
                FormatUtils.setButtonClickAble(ModifyInformationActivity.this, mBtSave, enable);
            }

            @Override
            public void beforeTextChanged(CharSequence sequence, int start,
                                          int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before,
                                      int count) {

            }
        };
    }

    @Override
    public void saveUserinfoSuccess(String message) {
        if (filedName.equals("username")) {
            // Stores the new name under the "UserName" setting and raises
            // FirstCamproConfig.refreshName.
            SharedPreferencUitls.setSetting("UserName", mEtModifyName.getText().toString());
            FirstCamproConfig.refreshName = true;
        }
        // The result is set before clickLeft is called.
        setResult(RESULT_OK);

        super.clickLeft();
    }

    @Override
    public void getUserinfo(PersonalInfo personalInfo) {

    }


}
