/*
 * Lets the user change their password by entering the current password, a new one and a
 * confirmation. The confirm button is enabled only while all three fields are filled. A click
 * first runs the local checks in checkModifyStatus, and only if they pass is an UpdatePwd sent
 * through AccountPresenter.modPwd. On success a dialog is shown; closing it stores a hash of the
 * new password in local settings and closes the screen.
 */
package com.galmeto.firstcampro.china.account;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;

import com.google.gson.Gson;
import com.galmeto.base.view.annotation.Event;
import com.galmeto.base.view.annotation.ViewInject;
import com.galmeto.firstcampro.china.IView.IUpdatePwdView;
import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.api.BaseResponseBean;
import com.galmeto.firstcampro.china.api.FirstCamproCoreRequest;
import com.galmeto.firstcampro.china.base.BaseMvpActivity;
import com.galmeto.firstcampro.china.model.UpdatePwd;
import com.galmeto.firstcampro.china.presenter.AccountPresenter;
import com.galmeto.firstcampro.china.util.FormatUtils;
import com.galmeto.firstcampro.china.utils.SharedPreferencUitls;
import com.galmeto.firstcampro.china.utils.UovBaseUtils;
import com.galmeto.firstcampro.china.widget.AlertDialog;
import com.galmeto.firstcampro.china.widget.EditTextWithDel;

public class ModifyPasswordActivity extends BaseMvpActivity<AccountPresenter> implements IUpdatePwdView {

	@ViewInject(R.id.et_current_pwd)
	private EditTextWithDel mEtCurrentPwd;
	@ViewInject(R.id.et_new_pwd)
	private EditTextWithDel mEtNewPwd;
	@ViewInject(R.id.et_confirm_pwd)
	private EditTextWithDel mEtConfirmPwd;
	@ViewInject(R.id.bt_confirm)
	private Button mBtConfirm;
	private TextWatcher mTextWatcher;
	/**
	 * onDestroy dismisses this dialog if it is showing and then clears the reference.
	 */
	AlertDialog dialog;
	@Event(value = R.id.bt_confirm)
	private void modifyPassword(View view) {
		// An empty string means every local check passed; anything else is the message to show.
		String modifyMsg = checkModifyStatus();
		if (!modifyMsg.equals("")) {
			showOneButtonDialog(modifyMsg);
		} else {
			UpdatePwd pwd = new UpdatePwd(mEtCurrentPwd.getText().toString(), mEtNewPwd.getText().toString(),
					mEtConfirmPwd.getText().toString());
			mPresenter.modPwd(this, pwd);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_modify_password_layout);
        mPresenter = new AccountPresenter();
        mPresenter.attachView(this);
		// Injection has to finish before the watcher is attached to the injected fields below.
		UovBaseUtils.inject(this);

		super.init(getResources().getString(R.string.module_account_modify_password),
				R.layout.layout_back_with_icon, 0);
		initTextWatcher();
		mEtCurrentPwd.addTextChangedListener(mTextWatcher);
		mEtNewPwd.addTextChangedListener(mTextWatcher);
		mEtConfirmPwd.addTextChangedListener(mTextWatcher);
		mEtNewPwd.setTypeface(Typeface.DEFAULT);
		mEtConfirmPwd.setTypeface(Typeface.DEFAULT);
		mEtCurrentPwd.setTypeface(Typeface.DEFAULT);
		// Starts disabled because all three fields start empty; the watcher re-enables it.
		FormatUtils.setButtonClickAble(this, mBtConfirm, false);

	}

	private void initTextWatcher() {
		mTextWatcher = new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
		    
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			@Override
			public void afterTextChanged(Editable s) {
				// One watcher is shared by all three fields, so an edit in any of them re-checks
				// all three.
				boolean clickable = (mEtCurrentPwd.getText().toString().length() > 0)
						&& mEtNewPwd.getText().toString().length() > 0
						&& mEtConfirmPwd.getText().toString().length() > 0;
				FormatUtils.setButtonClickAble(ModifyPasswordActivity.this, mBtConfirm, clickable);
			}
		};
	}
	
	private String checkModifyStatus() {
		// The new password must be at least 8 characters and pass FormatUtils.isPassWord;
		// otherwise confirmation is not checked. Example: "abc123" (6 characters) gives the
		// invalid-password message, while new "abcd1234" with confirm "abcd1235" gives the
		// mismatch message.
		if (mEtNewPwd.getText().toString().length() < 8
				|| (!FormatUtils.isPassWord(mEtNewPwd.getText().toString()))) {
			return getResources().getString(R.string.newPasswordInvalid);
		} else if (!(mEtConfirmPwd.getText().toString().length() >= 8
				&& mEtConfirmPwd.getText().toString().equals(mEtNewPwd.getText().toString()))) {
			return getResources().getString(R.string.activity_sign_up_password_not_match);
		}
		return "";
	}
	
	@Override
	protected void onDestroy() {
		if(dialog!=null)
		{
			if(dialog.isShowing())
			{
				dialog.dismiss();
			}
			dialog=null;
		}
		super.onDestroy();
	}

	@Override
	public void updatePwdSuccess() {
		showOneButtonDialog(getString(R.string.resetPasswordSuccess1),
				new AlertDialog.IDialogDismiss() {
					
					@Override
					public void onDismiss() {
						// Runs when the dialog closes and before finish, while the field still
						// holds the new password. The stored hash combines the saved "UserName"
						// setting with the new password.
						SharedPreferencUitls.setSetting("PassWord", FormatUtils.passwordHash(
								SharedPreferencUitls.getSetting("UserName"), mEtNewPwd.getText().toString()));
						finish();
					}
				});
	}
	
	/**
	 * Handles a raw JSON response. A non-zero resultCode sends the server's message to
	 * errorSaveListener; on success it only hides the progress dialog.
	 */
	private FirstCamproCoreRequest.SuccessResponseListener successSaveListener = new FirstCamproCoreRequest.SuccessResponseListener() {

		@Override
		public void onResponse(String response) {
			dismissProgressDialog();
			BaseResponseBean baseResponseBean = new Gson().fromJson(response,
					BaseResponseBean.class);
			if (baseResponseBean == null
					|| baseResponseBean.getResultCode() != 0) {
				errorSaveListener.onErrorResponse(baseResponseBean
						.getResultMsg());
			}
		}
	};
	
	/**
	 * Unlike the other account screens, errors here appear in a one-button dialog rather than a
	 * toast.
	 */
	private FirstCamproCoreRequest.ErrorResponseListener errorSaveListener = new FirstCamproCoreRequest.ErrorResponseListener() {

		@Override
		public void onErrorResponse(String errorMsg) {
			dismissProgressDialog();
			showOneButtonDialog(errorMsg);

		}
	};

}
