/*
 * Edits one user-profile text field, such as an address, and saves it through AccountPresenter.
 * The calling screen configures it with intent extras (field key, title, initial text, whether the
 * save button shows), and the text box is a ModifiedEditTextSingleView built in code rather than
 * from the layout. Save sends the field key and the current text as a SaveUserInfoBean. On success
 * it shows a confirmation dialog, and closing that dialog returns RESULT_OK to the caller. For the
 * "username" key it also updates the locally stored name.
 */
package com.galmeto.firstcampro.china.account;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.galmeto.base.view.annotation.Event;
import com.galmeto.base.view.annotation.ViewInject;
import com.galmeto.firstcampro.china.IView.IUserInfoView;
import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.api.BaseResponseBean;
import com.galmeto.firstcampro.china.api.FirstCamproConfig;
import com.galmeto.firstcampro.china.api.FirstCamproCoreRequest;
import com.galmeto.firstcampro.china.base.BaseMvpActivity;
import com.galmeto.firstcampro.china.model.PersonalInfo;
import com.galmeto.firstcampro.china.model.SaveUserInfoBean;
import com.galmeto.firstcampro.china.presenter.AccountPresenter;
import com.galmeto.firstcampro.china.util.FormatUtils;
import com.galmeto.firstcampro.china.utils.SharedPreferencUitls;
import com.galmeto.firstcampro.china.utils.UovBaseUtils;
import com.galmeto.firstcampro.china.widget.AlertDialog;
import com.galmeto.firstcampro.china.widget.ModifiedEditTextSingleView;

public class ModifyInformationAddressActivity extends
		BaseMvpActivity<AccountPresenter> implements IUserInfoView {

	@ViewInject(R.id.bt_save)
	private Button mBtSave;
	/**
	 * Built and added to the layout in onCreate, so it is not injected; its getValue() is the text
	 * that save sends.
	 */
	private ModifiedEditTextSingleView view;
	private TextWatcher mTextWatcher;
	private LinearLayout ll_person_edit;
	private boolean isShowExpainText = false;
	private boolean isShowSaveButton = false;
	private boolean isCanEditText = true;
	private String modifyText = "";
	private String modifyHintText = "";
	/**
	 * Server-side key for the field, read from the "FiledName" extra. It is sent with the value
	 * and compared against "username" after a save.
	 */
	private String filedName = "";
	private String title = "";
	private String explainText = "";

	@Event(value = R.id.bt_save)
	private void save(View view) {
		// this.view is the edit widget; the parameter view is the clicked button.
		SaveUserInfoBean bean = new SaveUserInfoBean(filedName, this.view.getValue());
		mPresenter.saveUserInfo(this, bean);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_modify_information_address_layout);
		// Must run before getIntentValue, which changes mBtSave's visibility.
		UovBaseUtils.inject(this);
		mPresenter = new AccountPresenter();
		mPresenter.attachView(this);
		ll_person_edit = (LinearLayout) findViewById(R.id.ll_person_info_edit);
		// The widget has to exist before getIntentValue writes the hint and initial text into it.
		view = new ModifiedEditTextSingleView(this);
		ll_person_edit.addView(view);
		getIntentValue();
		// Runs after getIntentValue because the title comes from the "Title" extra.
		super.init(title, R.layout.layout_back_with_icon, 0);

		view.setafterListener(new ModifiedEditTextSingleView.afterChange() {

			@Override
			public void afterchange() {
				// Save is clickable only while the text is non-empty, re-checked after every
				// change.
				boolean clickAble = view.getValue().length() > 0;
				FormatUtils.setButtonClickAble(ModifyInformationAddressActivity.this, mBtSave, clickAble);
			}
		});
		// Sets the starting state once: a visible save button with no prefilled text starts
		// disabled.
		if (mBtSave.getVisibility() == View.VISIBLE
				&& view.getValue().length() == 0) {
			FormatUtils.setButtonClickAble(this, mBtSave, false);
		}

	}

	private void getIntentValue() {
		isShowExpainText = getIntent().getBooleanExtra("IsShowExpainText",
				false);
		isShowSaveButton = getIntent().getBooleanExtra("IsShowSaveButton",
				false);
		isCanEditText = getIntent().getBooleanExtra("IsCanEditText", false);
		modifyText = getIntent().getStringExtra("ModifyText");
		modifyHintText = getIntent().getStringExtra("ModifyHintText");
		filedName = getIntent().getStringExtra("FiledName");
		title = getIntent().getStringExtra("Title");
		explainText = getIntent().getStringExtra("ExplainText");
		view.setHiden(getResources().getString(
				R.string.module_account_contact_address_hint));
		if (modifyText != null) {
			// Turns stored "<br/>" markers into line breaks, so "Road 1<br/>Town" shows as two
			// lines.
			modifyText=modifyText.replace("<br/>", "\n");
			view.setDeValue(modifyText);
		}
		// The save button appears only when "IsShowSaveButton" is true; a missing extra hides it.
		mBtSave.setVisibility(isShowSaveButton ? View.VISIBLE : View.GONE);
	}

	@Override
	public void getUserinfo(PersonalInfo info) {

	}

	@Override
	public void saveUserinfoSuccess(String msg) {
		// A changed username is also written to local settings, and the shared refreshName flag is
		// raised.
		if (filedName.equals("username")) {
			SharedPreferencUitls.setSetting("UserName",
					view.getValue());
			FirstCamproConfig.refreshName=true;
		}
		// Picks the message by title. A title equal to the address string, ignoring case, gets the
		// dedicated address message; any other title, e.g. "Email", is inserted into the generic
		// template.
		String str = title
				.equalsIgnoreCase(getString(R.string.address)) ? getString(R.string.modifyAddressSuccess)
				: String.format(getString(R.string.modifyPersonalInfoSuccess),
						title);
		showOneButtonDialog(str, new AlertDialog.IDialogDismiss() {

			@Override
			public void onDismiss() {
				// The result is set before clickLeft so the caller receives RESULT_OK.
				setResult(RESULT_OK);
				clickLeft();
			}
		});
	}

	/**
	 * Handles a raw JSON save response, where resultCode 0 means success, with the same steps as
	 * saveUserinfoSuccess. Any other code passes the server's message to errorSaveListener.
	 */
	private FirstCamproCoreRequest.SuccessResponseListener successSaveListener = new FirstCamproCoreRequest.SuccessResponseListener() {

		@Override
		public void onResponse(String response) {
			dismissProgressDialog();
			BaseResponseBean baseResponseBean = new Gson().fromJson(response,
					BaseResponseBean.class);
			if (baseResponseBean != null
					&& baseResponseBean.getResultCode() == 0) {
				
				if (filedName.equals("username")) {
					SharedPreferencUitls.setSetting("UserName",
							view.getValue());
					FirstCamproConfig.refreshName=true;
				}
				String str = title
						.equalsIgnoreCase(getString(R.string.address)) ? getString(R.string.modifyAddressSuccess)
						: String.format(
								getString(R.string.modifyPersonalInfoSuccess),
								title);
				showOneButtonDialog(str, new AlertDialog.IDialogDismiss() {

					@Override
					public void onDismiss() {
						setResult(RESULT_OK);
						clickLeft();
					}
				});
			} else {
				errorSaveListener.onErrorResponse(baseResponseBean
						.getResultMsg());
			}
		}
	};
	
	/**
	 * Hides the progress dialog and shows the error text as a toast.
	 */
	private FirstCamproCoreRequest.ErrorResponseListener errorSaveListener = new FirstCamproCoreRequest.ErrorResponseListener() {

		@Override
		public void onErrorResponse(String errorMsg) {
			dismissProgressDialog();
			showToast(errorMsg);
		}
	};

}
