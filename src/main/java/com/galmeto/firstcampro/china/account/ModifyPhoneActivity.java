/*
 * Edits the user's phone number together with an international dialing area. It uses two
 * presenters: SimNumberPresenter loads the country list, and AccountPresenter saves the number.
 * The starting area comes from the "CountryCode" extra, matched by id once the list arrives. If
 * there is no code or no match, a built-in default area is used. The user can pick another area in
 * SelectPhoneAreaActivity (request code 0). Save sends the field "phonenumber" as "areaId|number",
 * and success returns RESULT_OK to the caller.
 */
package com.galmeto.firstcampro.china.account;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.galmeto.base.common.util.LogUtil;
import com.galmeto.base.view.annotation.Event;
import com.galmeto.base.view.annotation.ViewInject;
import com.galmeto.firstcampro.china.IView.ISimNumberView;
import com.galmeto.firstcampro.china.IView.IUserInfoView;
import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.api.BaseResponseBean;
import com.galmeto.firstcampro.china.api.FirstCamproCoreRequest;
import com.galmeto.firstcampro.china.base.BaseMvpActivity;
import com.galmeto.firstcampro.china.model.PersonalInfo;
import com.galmeto.firstcampro.china.bean.PhoneArea;
import com.galmeto.firstcampro.china.bean.PhoneAreaList;
import com.galmeto.firstcampro.china.model.SaveUserInfoBean;
import com.galmeto.firstcampro.china.presenter.AccountPresenter;
import com.galmeto.firstcampro.china.presenter.SimNumberPresenter;
import com.galmeto.firstcampro.china.util.FormatUtils;
import com.galmeto.firstcampro.china.utils.UovBaseUtils;
import com.galmeto.firstcampro.china.widget.AlertDialog;
import com.galmeto.firstcampro.china.widget.EditTextWithDel;

import java.io.Serializable;
import java.util.List;

public class ModifyPhoneActivity extends
		BaseMvpActivity<AccountPresenter> implements
		ISimNumberView, IUserInfoView {

	@ViewInject(R.id.bt_save)
	private Button mBtSave;
	@ViewInject(R.id.et_modify_text)
	private EditTextWithDel mEtPhoneNumber;
	@ViewInject(R.id.rl_international_phone_area)
	private RelativeLayout mRlPhoneArea;
	@ViewInject(R.id.tv_phone_area)
	private TextView mTvPhoneArea;
	private TextWatcher mTextWatcher;
	/**
	 * Attached in onCreate and detached in onDestroy.
	 */
	private SimNumberPresenter simNumberPresenter;
	private String phoneNumber = "";
	/**
	 * Country list delivered by getCountries. It is passed to the area picker and stays null until
	 * it arrives.
	 */
	private List<PhoneArea> list;
	/**
	 * Currently selected dialing area. save does nothing while it is null.
	 */
	private PhoneArea area;
	/**
	 * Area id from the "CountryCode" extra, compared against each PhoneArea id in the list.
	 */
	private String countryCode;

	@Event(value = R.id.rl_international_phone_area)
	private void selectPhoneArea(View v) {
		Intent intent = new Intent(ModifyPhoneActivity.this,
				SelectPhoneAreaActivity.class);
		intent.putExtra("PhoneArea", area);
		// The list is sent as a Serializable extra, so its runtime type must be serializable. A
		// null list is sent as a null extra.
		intent.putExtra("PhoneAreaList", (Serializable) list);
		startActivityForResult(intent, 0);
	}

	@Event(value = R.id.bt_save)
	private void save(View v) {
		// area is null only when a country code was supplied and the list has not yet arrived, or
		// when the picker returned no area.
		if (area == null) {
			return;
		}
		// Example: area id "74" and number "15112345678" give the value "74|15112345678".
		SaveUserInfoBean bean = new SaveUserInfoBean("phonenumber", area.getId()
				+ "|" + mEtPhoneNumber.getText().toString());
		mPresenter.saveUserInfo(this, bean);
	}

	@Override
	protected void onDestroy() {
		if (simNumberPresenter != null) {
			simNumberPresenter.detachView();
		}

		super.onDestroy();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_modify_phone_layout);
		mPresenter = new AccountPresenter();
		mPresenter.attachView(this);
		simNumberPresenter = new SimNumberPresenter();
		simNumberPresenter.attachView(this);

		// Injection must happen before initTextWatcher and getIntentValue, which use the injected
		// views.
		UovBaseUtils.inject(this);

		super.init(getResources().getString(
				R.string.module_account_phone_number),
				R.layout.layout_back_with_icon, 0);

		// The watcher is attached before getIntentValue fills in the number, so a prefilled number
		// enables save straight away.
		initTextWatcher();
		getIntentValue();
		// The request is asynchronous; when the list arrives, getCountries replaces any area
		// chosen here.
		getPhoneArea();

	}

	private void getIntentValue() {
		phoneNumber = getIntent().getStringExtra("ModifyText");
		if (phoneNumber != null && phoneNumber.length() > 0) {
			mEtPhoneNumber.setText(phoneNumber);
		}

		countryCode = getIntent().getStringExtra("CountryCode");
		LogUtil.i("countryCode:" + countryCode);
		// The literal text "null" is treated the same as a missing code.
		if (TextUtils.isEmpty(countryCode) || countryCode.equals("null")) {

			// no country given: fall back to Germany
			area = new PhoneArea();
			area.setId("74");
			area.setName("Germany " + "");
			area.setPhone("+49");
			mTvPhoneArea.setText(area.getName() + area.getPhone());
		}
	}

	private void getPhoneArea() {
		simNumberPresenter.getCountries(this);
	}

	@Override
	public void getCountries(PhoneAreaList phoneAreaList) {
		// Replaces the area with the list entry matching countryCode, or with the default when
		// nothing matches. This also overwrites the default that getIntentValue already set.
		list = phoneAreaList.getContent();
		PhoneArea phoneArea = getSelectPosition(countryCode, list);
		if (phoneArea != null) {
			area = phoneArea;
			mTvPhoneArea.setText(area.getName() + area.getPhone());
		} else {
			area = new PhoneArea();
			area.setId("74");
			area.setName("Germany " + "");
			area.setPhone("+49");
			mTvPhoneArea.setText(area.getName() + area.getPhone());
		}
	}

	/**
	 * Handles a raw JSON country-list response; success means the status "success" text equals
	 * "true". The match-or-default steps are the same as in getCountries.
	 */
	private FirstCamproCoreRequest.SuccessResponseListener successGetListener = new FirstCamproCoreRequest.SuccessResponseListener() {

		@Override
		public void onResponse(String response) {
			dismissProgressDialog();
			PhoneAreaList phoneAreaList = new Gson().fromJson(response,
					PhoneAreaList.class);
			if (phoneAreaList.getStatus().getSuccess().equals("true")) {
				list = phoneAreaList.getContent();
				PhoneArea phoneArea = getSelectPosition(countryCode, list);
				if (phoneArea != null) {
					area = phoneArea;
					mTvPhoneArea.setText(area.getName() + area.getPhone());
				} else {
					area = new PhoneArea();
					area.setId("74");
					area.setName("Germany " + "");
					area.setPhone("+49");
					mTvPhoneArea.setText(area.getName() + area.getPhone());
				}
			} else {
				errorGetListener.onErrorResponse(phoneAreaList.getStatus()
						.getMessage());
			}
		}
	};

	private FirstCamproCoreRequest.ErrorResponseListener errorGetListener = new FirstCamproCoreRequest.ErrorResponseListener() {

		@Override
		public void onErrorResponse(String errorMsg) {
			dismissProgressDialog();
			showToast(errorMsg);
		}
	};

	/**
	 * Linear scan that returns the first area whose id equals countryCode. It returns null for a
	 * null or "null" code, a null or empty list, or no match. Example: code "74" returns the entry
	 * whose id is "74".
	 */
	private PhoneArea getSelectPosition(String countryCode,
			List<PhoneArea> areaList) {
		if (countryCode == null || countryCode.equals("null")) {
			return null;
		}
		if (areaList != null && areaList.size() != 0) {
			for (int i = 0; i < areaList.size(); i++) {
				if (countryCode.equals(areaList.get(i).getId())) {
					return areaList.get(i);
				}
			}
		}
		return null;
	}

	private void initTextWatcher() {
		mTextWatcher = new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Save is clickable only while the number field is non-empty.
				if (mEtPhoneNumber.getText().toString().length() > 0) {

					FormatUtils.setButtonClickAble(ModifyPhoneActivity.this,
							mBtSave, true);
				} else {
					FormatUtils.setButtonClickAble(ModifyPhoneActivity.this,
							mBtSave, false);

				}
			}
		};
		mEtPhoneNumber.addTextChangedListener(mTextWatcher);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Accepts only the picker's request code with RESULT_OK. If the result has no area, area
		// becomes null, the label keeps its old text, and save stays inactive until an area is
		// picked.
		if (requestCode == 0 && resultCode == RESULT_OK) {
			area = (PhoneArea) data.getSerializableExtra("PhoneArea");
			if (area != null) {
				mTvPhoneArea.setText(area.getName() + area.getPhone());
			}
		}
	}

	@Override
	public void saveNumberSuccess() {

	}

	@Override
	public void getUserinfo(PersonalInfo info) {

	}

	@Override
	public void saveUserinfoSuccess(String msg) {
		// Closing the dialog sets RESULT_OK and then navigates back, so the caller can reload the
		// number.
		showOneButtonDialog(getString(R.string.modifyPhoneSuccess),
				new AlertDialog.IDialogDismiss() {

					@Override
					public void onDismiss() {
						setResult(RESULT_OK);
						clickLeft();
					}
				});
	}

	/**
	 * Handles a raw JSON save response. A non-zero resultCode sends the server's message to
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
