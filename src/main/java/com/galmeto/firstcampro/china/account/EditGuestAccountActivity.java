/*
 * Edits one existing guest account. The account and the full camera list arrive as intent extras,
 * are shown on screen, and three child screens return changes through onActivityResult: request
 * code 0 for the name, 1 for validity and days, and 2 for the shared devices. The fields
 * selections, selectCameras and relationOrderId describe the same device choice in three forms,
 * and each path that changes one rebuilds the other two. Saving with an unchanged name calls
 * modGuest at once. A changed name is first checked with verifyUser, and verifySuccess then sends
 * the same modGuest request.
 */
package com.galmeto.firstcampro.china.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galmeto.base.view.annotation.Event;
import com.galmeto.base.view.annotation.ViewInject;
import com.galmeto.firstcampro.china.IView.IEditGuestView;
import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.api.FirstCamproCoreRequest;
import com.galmeto.firstcampro.china.base.BaseMvpActivity;
import com.galmeto.firstcampro.china.bean.Camera;
import com.galmeto.firstcampro.china.bean.Camera_Son;
import com.galmeto.firstcampro.china.bean.GuestAccount;
import com.galmeto.firstcampro.china.base.GuestModifyBean;
import com.galmeto.firstcampro.china.presenter.AccountPresenter;
import com.galmeto.firstcampro.china.util.FormatUtils;
import com.galmeto.firstcampro.china.utils.UovBaseUtils;
import com.galmeto.firstcampro.china.widget.DeviceToShareSimpleAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 编辑访客账户界面
 */
public class EditGuestAccountActivity extends BaseMvpActivity<AccountPresenter> implements IEditGuestView {

    /**
     * Both flags are recomputed from scratch in setSaveButtonClickable. Save is enabled only when
     * both are true.
     */
    private boolean isSetAccountName = false;
    private boolean isSelectDevice = false;
    @ViewInject(R.id.rl_account_name)
    private RelativeLayout mRlAccountName;
    @ViewInject(R.id.rl_account_status)
    private RelativeLayout mRlAccountStatus;
    @ViewInject(R.id.tv_account_status)
    private TextView mTvAccountStatus;
    @ViewInject(R.id.tv_generated_key)
    private TextView mTvGeneratedKey;
    @ViewInject(R.id.tv_account_name)
    private TextView mTvAccountName;
    @ViewInject(R.id.lv_devices)
    private ListView mLvDevices;
    @ViewInject(R.id.tv_recent_visit_time)
    private TextView mTvRecentVisitTime;
    @ViewInject(R.id.bt_save)
    private Button mBtSave;
    private DeviceToShareSimpleAdapter mAdapter;

    private String day;
    /**
     * Camera ids joined by commas, with no trailing comma, for example "a,b". It is sent to the
     * presenter as the relation field of GuestModifyBean.
     */
    private String relationOrderId = "";
    /**
     * Day choices offered by the status screen, which passes back an index into this array. Index
     * 2 is the fallback wherever an index is missing.
     */
    int[] days = {1, 3, 7, 14, 30, 90, 180, -1};
    private GuestAccount account;
    /**
     * Maps a camera id to its index in cameras, stored as a string, for example {"a":"0","b":"1"}.
     */
    private Map<String, String> positionMap = new HashMap<>();
    private List<Object> cameras = new ArrayList<>();
    private List<Object> selectCameras = new ArrayList<>();
    /**
     * Indexes into cameras, as strings, of the devices currently shared. This is the form
     * DeviceToShareActivity receives and returns.
     */
    private List<String> selections = new ArrayList<>();
    private int account_validity_position = 2;
    private boolean valid = false;

    /**
     * 设置账户名
     *
     * @param view
     */
    @Event(R.id.rl_account_name)
    private void setAccountName(View view) {
        Intent intent = new Intent(this, AccountNameActvitiy.class);
        intent.putExtra("accountname", mTvAccountName.getText());
        // Request code 0. onActivityResult reads the new name back from the "AccountName" extra.
        startActivityForResult(intent, 0);
    }

    /**
     * 设置账户状态
     *
     * @param view
     */
    @Event(R.id.rl_account_status)
    private void setAccountValidity(View view) {

        Intent intent = new Intent(this, AccountStatusActivity.class);
        intent.putExtra("Valid", account.getValid());
        // Finds where account.getDays() sits in days. For example, 14 days gives index 3. A value
        // not in the array, such as 5, leaves index at 2, because each miss resets it to 2 and
        // only a match breaks out of the loop.
        int index = 0;
        for (int i = 0; i < days.length; i++) {
            if (days[i] == account.getDays()) {
                index = i;
                break;
            } else {
                index = 2;
            }
        }
        intent.putExtra("Position", index);
        startActivityForResult(intent, 1);
    }

    /**
     * 选择共享的设备
     *
     * @param view
     */
    @Event(R.id.div_device_ll)
    private void selectDeviceToShare(View view) {
        Intent intent = new Intent(this, DeviceToShareActivity.class);
        // Forwards the camera list this screen received, not the current selection. The selection
        // travels separately as positions.
        intent.putExtra("Cameralist", (Serializable) getIntent().getSerializableExtra("Cameralist"));
        intent.putExtra("SelectPositions", (Serializable) selections);
        startActivityForResult(intent, 2);
    }

    /**
     * 保存按钮点击响应
     *
     * @param view
     */
    @Event(R.id.bt_save)
    private void save(View view) {
        showProgressDialog();
        // The name is re-verified only when it differs from the stored one. Integer.parseInt
        // throws if the account id is not numeric.
        if (account.getName().equals(mTvAccountName.getText().toString())) {
            GuestModifyBean guestModifyBean = new GuestModifyBean(account.getDays(), Integer.parseInt(account.getId()), mTvAccountName.getText().toString()
                    , relationOrderId, valid ? 1 : 0);
            mPresenter.modGuest(this, guestModifyBean);
        } else {
            mPresenter.verifyUser(this,"guestname", mTvAccountName.getText().toString());
        }
    }

    //请求出错回调
    private FirstCamproCoreRequest.ErrorResponseListener errorResponseListener = new FirstCamproCoreRequest.ErrorResponseListener() {

        @Override
        public void onErrorResponse(String errorMessage) {
            // The server's message is ignored. The user always sees the generic save-failure text.
            dismissProgressDialog();
            showOneButtonDialog(getString(R.string.saveFail));
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_guest_account);
        UovBaseUtils.inject(this);
        mPresenter = new AccountPresenter();
        mPresenter.attachView(this);
        super.init(getResources().getString(R.string.editGuestAccount), R.layout.layout_back_with_icon, 0);
        // Must run before initValue, which reads account, cameras and selectCameras as set here.
        // The injected views are used only after UovBaseUtils.inject above.
        getIntentValue();
        initValue();
        setSaveButtonClickable();
    }

    private void initValue() {
        valid = account.getValid().equals("1");
        // Builds positionMap so the selected cameras below can be turned into positions.
        for (int i = 0; i < cameras.size(); i++) {
            if (cameras.get(i) instanceof Camera) {
                positionMap.put(((Camera) cameras.get(i)).getId(), String.valueOf(i));
            } else if (cameras.get(i) instanceof Camera_Son) {
                positionMap.put(((Camera_Son) cameras.get(i)).getId(), String.valueOf(i));
            }
        }
        // Entries that are neither Camera nor Camera_Son, including nulls, are skipped. A selected
        // id that is absent from positionMap adds a null position, because Map.get returns null.
        for (Object object : selectCameras) {
            if (object instanceof Camera) {
                relationOrderId = relationOrderId + ((Camera) object).getId() + ",";
                selections.add(positionMap.get(((Camera) object).getId()));
            } else if (object instanceof Camera_Son) {
                relationOrderId = relationOrderId + ((Camera_Son) object).getId() + ",";
                selections.add(positionMap.get(((Camera_Son) object).getId()));
            }
        }
        // Drops the trailing comma, so "a,b," becomes "a,b". An empty string is left unchanged.
        if (relationOrderId.length() > 0) {
            int lastComma = relationOrderId.lastIndexOf(",");
            relationOrderId = relationOrderId.substring(0, lastComma);
        }
        mTvAccountStatus.setText(getString(account.getValid().equals("1") ? R.string.valid : R.string.invalid));
        mTvGeneratedKey.setText(account.getPwd());
        mTvAccountName.setText(account.getName());
        // String.replace removes every ".0" in the text, not only a trailing one.
        mTvRecentVisitTime.setText(account.getLastlogindate().replace(".0", ""));

        mAdapter = new DeviceToShareSimpleAdapter(this, selectCameras);
        mLvDevices.setAdapter(mAdapter);
    }

    private void getIntentValue() {
        account = (GuestAccount) getIntent().getSerializableExtra("GuestAccount");
        cameras = (List<Object>) getIntent().getSerializableExtra("Cameralist");
        selectCameras = account.getCameras();
        // Hides the device list only when every entry is null, meaning no camera id of the account
        // was resolved. An empty list never reaches the hide call and stays visible.
        int j = 0;
        for (int i = 0; i < selectCameras.size(); i++) {
            if (selectCameras.get(i) == null) {
                j++;
                if (j == selectCameras.size()) {
                    mLvDevices.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or non-OK results are ignored, so data is read only when it was set.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 0: {
                    mTvAccountName.setText(data.getStringExtra("AccountName"));
                    setSaveButtonClickable();
                    break;
                }
                case 1: {
                    // The new validity and days are written into account, because both save paths
                    // read the days from account.getDays(). days[position] throws if the index
                    // lies outside 0 to 7.
                    valid = data.getBooleanExtra("Valid", false);
                    int position = data.getIntExtra("days", 2);
                    account.setValid(valid ? "1" : "0");
                    account.setDays(days[position]);
                    mTvAccountStatus.setText(getString(valid ? R.string.valid : R.string.invalid));
                    break;
                }
                case 2: {
                    // Rebuilds the other two forms from the returned positions. For example,
                    // ["2","0"] gives selectCameras [cameras[2], cameras[0]] and relationOrderId
                    // "id2,id0".
                    selections = (List<String>) data.getSerializableExtra("SelectPositions");
                    selectCameras.clear();
                    relationOrderId = "";
                    for (int i = 0; i < selections.size(); i++) {
                        selectCameras.add(cameras.get(Integer.valueOf(selections.get(i))));
                        if (cameras.get(Integer.valueOf(selections.get(i))) instanceof Camera) {
                            relationOrderId = relationOrderId + ((Camera) cameras.get(Integer.valueOf(selections.get(i)))).getId() + ",";
                        } else if (cameras.get(Integer.valueOf(selections.get(i))) instanceof Camera_Son) {
                            relationOrderId = relationOrderId + ((Camera_Son) cameras.get(Integer.valueOf(selections.get(i)))).getId() + ",";
                        }
                    }
                    if (relationOrderId.length() > 0) {
                        int lastComma = relationOrderId.lastIndexOf(",");
                        relationOrderId = relationOrderId.substring(0, lastComma);
                    }
                    mAdapter = new DeviceToShareSimpleAdapter(this, selectCameras);
                    mLvDevices.setAdapter(mAdapter);
                    // Shows the list again in case getIntentValue hid it.
                    mLvDevices.setVisibility(View.VISIBLE);
                    setSaveButtonClickable();
                    break;
                }
                default:
                    break;
            }
        }
    }

    private void setSaveButtonClickable() {
        isSetAccountName = !mTvAccountName.getText().toString().isEmpty();
        isSelectDevice = selections.size() > 0;
        boolean enable = isSetAccountName && isSelectDevice ? true : false;
        FormatUtils.setButtonClickAble(this, mBtSave, enable);
    }

    @Override
    public void updateSuccess() {
        // GuestAccountActivity reloads its list whenever a child screen returns RESULT_OK.
        setResult(RESULT_OK);
        clickLeft();

    }

    @Override
    public void verifySuccess() {
        // Reached only after the name check passes. It builds the same request as the direct path
        // in save.
        GuestModifyBean guestModifyBean = new GuestModifyBean(account.getDays(), Integer.parseInt(account.getId()), mTvAccountName.getText().toString()
                , relationOrderId, valid ? 1 : 0);
        mPresenter.modGuest(this, guestModifyBean);
    }
}
