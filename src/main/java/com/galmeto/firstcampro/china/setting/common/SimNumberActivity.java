/*
 * Edits the phone number and country area of a camera's SIM and returns them to the caller.
 * onCreate reads the camera id, country code and number from the Intent, fills the number field
 * and asks the presenter for the country list. The presenter's getCountries callback sets
 * phoneArea to the entry whose id matches the country code, or to a fallback built in code. The
 * area row opens SelectPhoneAreaActivity under request code 0, and its result replaces phoneArea.
 * Save closes at once when nothing changed, or else checks the number and calls the presenter.
 * saveNumberSuccess then records the new number and returns through clickLeft, which does nothing
 * until phoneArea is set.
 */
package com.galmeto.firstcampro.china.setting.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.galmeto.base.view.annotation.Event;
import com.galmeto.base.view.annotation.ViewInject;
import com.galmeto.firstcampro.china.IView.ISimNumberView;
import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.account.SelectPhoneAreaActivity;
import com.galmeto.firstcampro.china.base.BaseMvpActivity;
import com.galmeto.firstcampro.china.bean.PhoneArea;
import com.galmeto.firstcampro.china.bean.PhoneAreaList;
import com.galmeto.firstcampro.china.bean.SavePhoneNumber;
import com.galmeto.firstcampro.china.presenter.SimNumberPresenter;
import com.galmeto.firstcampro.china.utils.UovBaseUtils;
import com.galmeto.firstcampro.china.widget.EditTextWithDel;

import java.io.Serializable;
import java.util.List;

/**
 * 更换sim卡号码
 *
 */
public class SimNumberActivity extends BaseMvpActivity<SimNumberPresenter> implements ISimNumberView {

    /**
     * Keys carry the class's simple name as a prefix; openActivityForResult and initFromIntent
     * must use the same ones.
     */
    private final static String INTENT_KEY_CAMERA_ID = SimNumberActivity.class.getSimpleName() +"_INTENT_KEY_CAMERA_ID";
    private final static String INTENT_KEY_COUNTRY_CODE = SimNumberActivity.class.getSimpleName() +"_INTENT_KEY_COUNTRY_CODE";
    private final static String INTENT_KEY_SIM_NUMBER = SimNumberActivity.class.getSimpleName() +"_INTENT_KEY_SIM_NUMBER";
    @ViewInject(R.id.et_modify_text)
    private EditTextWithDel mEtPhoneNumber;
    @ViewInject(R.id.tv_phone_area)
    private TextView mTvPhoneArea;
    @ViewInject(R.id.tv_save)
    private TextView mTvSave;

    /* 请求区域列表 */
    private static final int REQUEST_CODE_GET_PHONE_AREAS = 1;
    /* 请求保存电话号码 */
    private static final int REQUEST_CODE_SAVE_PHONE_NUMBER = 2;

    /* 所有支持的区域 */
    private List<PhoneArea> phoneAreas;
    /**
     * Stays null until the country list arrives or the user picks an area; save and back both stop
     * while it is null.
     */
    private PhoneArea phoneArea;
    private String cameraId;
    private String simNumber;
    private String countryCode;
    /**
     * This flag is sent back to the caller. Only saveNumberSuccess sets it, so closing without a
     * save reports false.
     */
    private boolean isPhoneNumberChanged = false;

    /**
     * cameraId must be a decimal integer string, since save parses it; countryCode is compared
     * with area ids as text.
     */
    public static final void openActivityForResult(
            Activity activity, String cameraId, String countryCode, String simNumber, int requestCode) {
        Intent intent = new Intent(activity, SimNumberActivity.class);
        intent.putExtra(INTENT_KEY_CAMERA_ID, cameraId);
        intent.putExtra(INTENT_KEY_COUNTRY_CODE, countryCode);
        intent.putExtra(INTENT_KEY_SIM_NUMBER, simNumber);
        activity.startActivityForResult(intent, requestCode);
    }

    @Event({R.id.rl_international_phone_area, R.id.tv_save})
    private void selectPhoneArea(View v) {
        switch (v.getId()) {
            case R.id.rl_international_phone_area:
                Intent intent = new Intent(SimNumberActivity.this, SelectPhoneAreaActivity.class);
                intent.putExtra("PhoneArea", phoneArea);
                // phoneAreas is null until getCountries runs, and in that case null is passed.
                intent.putExtra("PhoneAreaList", (Serializable) phoneAreas);
                // Request code 0 is the one onActivityResult handles.
                startActivityForResult(intent, 0);
                break;
            case R.id.tv_save:

                // The selected area id is compared with the countryCode passed in. When both it and
                // the number are unchanged, the screen closes without a request.
                if (phoneArea != null && phoneArea.getId().equals(countryCode) && mEtPhoneNumber.getText().toString().equals(simNumber)) {
                    clickLeft();
                    return;
                }

                String phoneNumberTemp = mEtPhoneNumber.getText().toString();
                // This counts characters, not digits. Lengths 8 to 16 pass; e.g. "1234567" (7)
                // shows the format dialog and stops.
                if (phoneNumberTemp.length() < 8 || phoneNumberTemp.length() > 16) {
                    showOneButtonDialog(getResources().getString(R.string.validPhoneNumberFormat));
                    return;
                }
                // This is checked after the length rule, so with no area loaded a valid number
                // does nothing.
                if (phoneArea == null) {
                    return;
                }
                // cameraId and the area id are parsed as integers here, and a non-numeric value
                // throws NumberFormatException.
                mPresenter.savePhone(SimNumberActivity.this, Integer.parseInt(cameraId), Integer.parseInt(phoneArea.getId()), phoneNumberTemp);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_sim_number);
        UovBaseUtils.inject(this);
        super.init(getString(R.string.module_settings_device_phone_number), R.layout.layout_back_with_icon, 0);

        // The presenter must be attached before requestCountryAreas, whose response is delivered
        // to this view.
        mPresenter = new SimNumberPresenter();
        mPresenter.attachView(this);
        initFromIntent(getIntent());
        initView();
        // This runs after initFromIntent, so countryCode is known when the list comes back and
        // getCountries matches against it.
        requestCountryAreas();
    }

    private void initFromIntent(Intent intent) {
        cameraId = intent.getStringExtra(INTENT_KEY_CAMERA_ID);
        countryCode = intent.getStringExtra(INTENT_KEY_COUNTRY_CODE);
        simNumber = intent.getStringExtra(INTENT_KEY_SIM_NUMBER);
    }

    public void initView() {
        if (!TextUtils.isEmpty(simNumber)) {
            mEtPhoneNumber.setText(simNumber);
            mTvSave.setEnabled(true);
        }
        mEtPhoneNumber.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Save is enabled only while the field has text; the length rule is applied on
                // tap.
                mTvSave.setEnabled(!TextUtils.isEmpty(s.toString()));
            }
        });
    }

    /**
     * 请求所有的国家和区域编码
     */
    private void requestCountryAreas() {
        mPresenter.getCountries(this);
    }

    @Override
    protected void onRequestSuccessCallback(String responseContent, int actionTag) {

        // Action tags 1 and 2 route responses to their handlers, and other tags are ignored.
        switch (actionTag) {
            case REQUEST_CODE_GET_PHONE_AREAS:
                onGetPhoneAreasSuccessCallback(responseContent);
                break;
            case REQUEST_CODE_SAVE_PHONE_NUMBER:
                onSaveSimNumberSuccessCallback(responseContent);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onRequestErrorCallback(String responseContent, int actionTag) {
        switch (actionTag) {
            case REQUEST_CODE_GET_PHONE_AREAS:
                onGetPhoneAreasErrorCommonCallback(responseContent);
                break;
            case REQUEST_CODE_SAVE_PHONE_NUMBER:
                // A failed save always shows the generic save-failed text instead of the response
                // body.
                onSaveSimNumberErrorCallback(getString(R.string.saveFail));
                break;
            default:
                break;
        }
    }

    private void onGetPhoneAreasSuccessCallback(String responseContent) {
        PhoneAreaList phoneAreaList = new Gson().fromJson(responseContent, PhoneAreaList.class);
        // The success flag arrives as a string, and only the exact text "true" counts. Otherwise
        // the server message is shown as a toast; a successful parse changes no state here.
        if (!phoneAreaList.getStatus().getSuccess().equals("true")) {
            onGetPhoneAreasErrorCommonCallback(phoneAreaList.getStatus().getMessage());
        }
    }

    private void onGetPhoneAreasErrorCommonCallback(String status) {
        showToast(status);
    }

    private void onSaveSimNumberSuccessCallback(String responseContent) {
        SavePhoneNumber savePhoneNumber = new Gson().fromJson(responseContent, SavePhoneNumber.class);
        // Only failure is handled here; a successful response does not close the screen from this
        // method.
        if (!savePhoneNumber.getStatus().isSuccess()) {
            onSaveSimNumberErrorCallback(getString(R.string.saveFail));
        }
    }

    private void onSaveSimNumberErrorCallback(String message) {
        showOneButtonDialog(message);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0:
                if (resultCode == RESULT_OK) {
                    // A null area in the result leaves the label unchanged, but it still clears
                    // phoneArea.
                    phoneArea = (PhoneArea) data.getSerializableExtra("PhoneArea");
                    if (phoneArea != null) {
                        mTvPhoneArea.setText(phoneArea.getName() + phoneArea.getPhone());
                    }
                }
                break;
        }
    }

    @Override
    protected void clickLeft() {
        // With no area, back is ignored and the screen stays open.
        if (phoneArea == null) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("CountryId", phoneArea.getId());
        // simNumber is the value passed in, unless saveNumberSuccess replaced it with the typed
        // text.
        intent.putExtra("PhoneNumber", simNumber);
        intent.putExtra("isPhoneNumberChanged", isPhoneNumberChanged);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void saveNumberSuccess() {
        //保存成功，则将数据返回上个页面进行处理
        isPhoneNumberChanged = true;
        // The field is read again at success time, so the text present then is what gets returned.
        simNumber = mEtPhoneNumber.getText().toString();
        clickLeft();
    }

    @Override
    public void getCountries(PhoneAreaList areaList) {
        PhoneArea islandArea = null;
        phoneAreas = areaList.getContent();
        if ((phoneAreas != null) && !phoneAreas.isEmpty()) {
            // The loop variable shadows the field, and the field is set only after the loop.
            for (PhoneArea phoneArea : phoneAreas) {
                // This is an exact id match, and the first hit in list order wins.
                if (phoneArea.getId().equals(countryCode)) {
                    islandArea = phoneArea;
                    break;
                }
            }
        }
        // When the list is null or empty, or has no id equal to countryCode, the fixed area built
        // here is used, so phoneArea is never null after this callback.
        if (islandArea == null) {
            islandArea = new PhoneArea();
            islandArea.setId("41");
            islandArea.setName("China ");
            islandArea.setPhone("+86");
        }
        phoneArea = islandArea;


        // The label is the name followed by the dialling prefix, the same format onActivityResult
        // uses.
        mTvPhoneArea.setText(phoneArea.getName() + phoneArea.getPhone());
    }

    /**
     * Empty TextWatcher so initView can override only onTextChanged.
     */
    private class TextWatcherAdapter implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }
}
