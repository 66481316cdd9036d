/*
 * Builds a new guest account from a name, a validity period and a set of shared cameras, each
 * chosen on a separate screen started for a result. onActivityResult stores the results, and the
 * save button is enabled only once a name is set and at least one device is chosen. Saving first
 * asks the presenter to verify the name; verifySuccess then registers the guest, and updateSuccess
 * either returns to the calling screen or opens the guest account list.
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
import com.galmeto.firstcampro.china.base.BaseMvpActivity;
import com.galmeto.firstcampro.china.bean.Camera;
import com.galmeto.firstcampro.china.bean.Camera_Son;
import com.galmeto.firstcampro.china.base.GuestModifyBean;
import com.galmeto.firstcampro.china.presenter.AccountPresenter;
import com.galmeto.firstcampro.china.setting.SingleSelectActivity;
import com.galmeto.firstcampro.china.util.FormatUtils;
import com.galmeto.firstcampro.china.utils.UovBaseUtils;
import com.galmeto.firstcampro.china.widget.DeviceToShareSimpleAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CreateGuestAccountActivity extends BaseMvpActivity<AccountPresenter> implements IEditGuestView {
    @ViewInject(R.id.bt_save)
    private Button mBtSave;
    @ViewInject(R.id.rl_account_name)
    private RelativeLayout mRlAccountName;
    @ViewInject(R.id.rl_account_validity)
    private RelativeLayout mRlAccountValidity;
    @ViewInject(R.id.tv_account_name)
    private TextView mTvAccountName;
    @ViewInject(R.id.tv_account_validity)
    private TextView mTvAccountValidity;
    @ViewInject(R.id.lv_devices)
    private ListView mLvDevices;
    private boolean isSetAccountName =false;
    private boolean isSelectDevice = false;
    private boolean isFromGuestAccount;
    /**
     * Comma-separated ids of the selected cameras, rebuilt on every device selection result.
     */
    private String relationOrderId = "";
    private DeviceToShareSimpleAdapter mAdapter;
    /**
     * Maps positions in the validity list to day counts; the last entry, -1, pairs with the final
     * list item.
     */
    int[] days = new int[]{1,3,7,14,30,90,180,-1};
    private List<Object> cameras = new ArrayList<>();
    private List<Object> selectCameras = new ArrayList<>();
    private List<String> selections = new ArrayList<>();
    /**
     * The default position 2 selects the third list item, which days maps to 7.
     */
    private int account_validity_position = 2;

    @Event(R.id.rl_account_name)
    private void setAccountName(View view){
        Intent intent = new Intent(this,AccountNameActvitiy.class);
        // Uses request code 0; no current name is passed, so the name screen opens empty.
        startActivityForResult(intent,0);
    }

    @Event(R.id.rl_account_validity)
    private void setAccountValidity(View view){
        Intent intent = new Intent(this,SingleSelectActivity.class);
        intent.putExtra("Title",getString(R.string.module_account_guest_validity));
        intent.putStringArrayListExtra("StringArrayList", FormatUtils.getNativeStringList(this, R.array.module_account_guest_validity_days));
        intent.putExtra("Position",account_validity_position);
        startActivityForResult(intent,1);
    }

    @Event(R.id.rl_device_to_share)
    private void selectDeviceToShare(View view){
        Intent intent = new Intent(this,DeviceToShareActivity.class);
        intent.putExtra("Cameralist",getIntent().getSerializableExtra("Cameralist"));
        // Passes the previous selection as a list of index strings so the device screen can
        // restore it.
        intent.putExtra("SelectPositions", (Serializable) selections);
        startActivityForResult(intent,2);

    }

    @Event(R.id.bt_save)
    private void save(View view){
        // Saving only verifies the name; registration follows in verifySuccess.
        mPresenter.verifyUser(this,"guestname",mTvAccountName.getText().toString());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_guest_account);
        UovBaseUtils.inject(this);mPresenter = new AccountPresenter();
        mPresenter.attachView(this);
        init(getResources().getString(R.string.module_account_guest_create),R.layout.layout_back_with_icon,0);
        isFromGuestAccount = getIntent().getBooleanExtra("FromGuestAccount",false);
        cameras = (List<Object>) getIntent().getSerializableExtra("Cameralist");
        mTvAccountValidity.setText(getResources().getStringArray(R.array.module_account_guest_validity_days)[account_validity_position]);
        setSaveButtonClickable();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as a name screen left with empty text, leave the
        // current values untouched.
        if(resultCode == RESULT_OK){
            switch (requestCode){
                case 0:
                    mTvAccountName.setText(data.getStringExtra("AccountName"));
                    isSetAccountName = true;
                    setSaveButtonClickable();
                    break;
                case 1:
                    // Falls back to position 2 if the result carries no Position extra.
                    account_validity_position = data.getIntExtra("Position",2);
                    mTvAccountValidity.setText(getResources().getStringArray(R.array.module_account_guest_validity_days)[account_validity_position]);
                    break;
                case 2:
                    // The selections are index strings into cameras; each one is parsed to pick
                    // the camera object and to append its id plus a comma. For example, selections
                    // "0" and "2" with ids 11 and 15 give "11,15," before trimming.
                    selections = (List<String>) data.getSerializableExtra("SelectPositions");
                    selectCameras.clear();
                    relationOrderId = "";
                    for(int i=0;i<selections.size();i++){
                        selectCameras.add(cameras.get(Integer.valueOf(selections.get(i))));
                        if(cameras.get(Integer.valueOf(selections.get(i))) instanceof Camera){
                            relationOrderId += ((Camera)cameras.get(Integer.valueOf(selections.get(i)))).getId()+",";
                        } else if(cameras.get(Integer.valueOf(selections.get(i))) instanceof Camera_Son){
                            relationOrderId += ((Camera_Son)cameras.get(Integer.valueOf(selections.get(i)))).getId()+",";
                        }
                    }
                    // Cuts the string at its last comma, turning "11,15," into "11,15"; an empty
                    // selection leaves it empty.
                    if(relationOrderId.length()>0){
                        int indexlast = relationOrderId.lastIndexOf(",");
                        relationOrderId = relationOrderId.substring(0,indexlast);
                    }
                    // A fresh adapter shows only the selected devices.
                    mAdapter = new DeviceToShareSimpleAdapter(this,selectCameras);
                    mLvDevices.setAdapter(mAdapter);
                    isSelectDevice = selections.size()>0;
                    setSaveButtonClickable();
                    break;
                default:
                    break;
            }
        }
    }

    private void setSaveButtonClickable(){
        // Both the look and the clickable state follow the same condition: a name is set and the
        // device selection is not empty.
        FormatUtils.setButtonClickAble(this,mBtSave,isSetAccountName&&isSelectDevice);
        mBtSave.setClickable(isSetAccountName&&isSelectDevice);
    }

    @Override
    public void updateSuccess() {
        // When started from the guest account list, only a result is set before finishing;
        // otherwise a new guest account list is opened with the same camera list.
        if(isFromGuestAccount){
            setResult(RESULT_OK);
        } else{
            Intent intent1 = new Intent(this,GuestAccountActivity.class);
            intent1.putExtra("Cameralist",(Serializable) cameras);
            startActivity(intent1);
        }
        finish();
    }

    @Override
    public void verifySuccess() {
        // Builds the request from the day count for the chosen position, the name and the joined
        // camera ids; the other two arguments are fixed at 0 and 1.
        GuestModifyBean bean = new GuestModifyBean(days[account_validity_position],0,mTvAccountName.getText().toString(),relationOrderId,1);
        mPresenter.registerGuest(this,bean);
    }
}
