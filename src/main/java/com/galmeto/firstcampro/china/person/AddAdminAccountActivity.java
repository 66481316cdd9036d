/*
 * Creates or edits an admin or guest sub-account: its name, validity period, validity flag and
 * shared cameras, sent through AccountPresenter. initView picks create or edit mode by whether an
 * AdminAccountInfo bean came with the intent, and seeds the shared fields from it. Three child
 * screens edit parts of that state: name (request 0), status (request 1) and cameras (request 2).
 * onActivityResult writes their results back and enables Save only when a name and at least one
 * camera are set. save packs the state into a GuestModifyBean and asks the presenter to modify or
 * register.
 */
package com.galmeto.firstcampro.china.person;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galmeto.firstcampro.china.IView.IEditGuestView;
import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.adapter.recyclerview.CommonAdapter;
import com.galmeto.firstcampro.china.adapter.recyclerview.base.ViewHolder;
import com.galmeto.firstcampro.china.base.BaseMvpActivity;
import com.galmeto.firstcampro.china.base.GuestModifyBean;
import com.galmeto.firstcampro.china.camera.DividerItemDecoration;
import com.galmeto.firstcampro.china.model.AdminAccountBean;
import com.galmeto.firstcampro.china.model.ShareCameraBean;
import com.galmeto.firstcampro.china.presenter.AccountPresenter;
import com.galmeto.firstcampro.china.util.FormatUtils;
import com.galmeto.firstcampro.china.util.PopupWindowUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AddAdminAccountActivity extends BaseMvpActivity<AccountPresenter> implements IEditGuestView {

    @BindView(R.id.sharecameraList)
    RecyclerView msharecameraList;
    @BindView(R.id.accountname)
    TextView maccountname;
    @BindView(R.id.accountstatus)
    TextView maccountstatus;
    @BindView(R.id.save)
    Button msave;
    @BindView(R.id.editlayout)
    LinearLayout editLayout;
    @BindView(R.id.recentvisittime)
    TextView mrecentvisittime;
    @BindView(R.id.generalkey)
    TextView mgeneralkey;
    @BindView(R.id.delete)
    Button mdelete;

    /**
     * Index into both days and the validity label array; 2 selects the 7-day entry unless edit
     * mode finds another.
     */
    private int account_validity_position = 2;
    /**
     * These two flags must both be true for Save to be enabled after the name or camera screen
     * returns.
     */
    private boolean isSetAccountName = false;
    private boolean isSelectDevice = false;

    /**
     * Validity lengths in days, matched by index to the label array. save sends days[index], and
     * edit mode searches here for the bean's stored value.
     */
    int[] days = {1, 3, 7, 14, 30, 90, 180, -1};

    private CommonAdapter adapter;


    private List<ShareCameraBean> shareCameraBeans = new ArrayList<>();
    /**
     * 1 for a valid account, 0 for an invalid one; it goes to the status screen and into
     * GuestModifyBean.
     */
    private int mvalid = 1;
    private boolean isedit = false;
    private boolean isadmin = true;

    private AdminAccountBean adminAccountBean;

    @OnClick(R.id.delete)
    public void delete(View v) {
        // The delete button is made visible only in edit mode, where adminAccountBean is set. Both
        // branches delete the same user id after confirmation; only the warning text differs.
        if (isadmin) {
            PopupWindowUtil.createTipCancelWindow(this, getString(R.string.deleteadminaccounttip, adminAccountBean.getLoginName()), new PopupWindowUtil.IOKClick() {
                @Override
                public void okClick() {
                    mPresenter.delSubAccount(AddAdminAccountActivity.this, adminAccountBean.getUserId());
                }
            });
        } else {
            PopupWindowUtil.createTipCancelWindow(this, getString(R.string.deleteguestaccounttip, adminAccountBean.getLoginName()), new PopupWindowUtil.IOKClick() {
                @Override
                public void okClick() {
                    mPresenter.delSubAccount(AddAdminAccountActivity.this, adminAccountBean.getUserId());
                }
            });
        }
    }

    public void initView() {
        isadmin = getIntent().getBooleanExtra("isadmin", true);
        if (isadmin) {
            setTitle(getString(R.string.addadminaccount));
        } else {
            setTitle(getString(R.string.addguestaccount));
        }

        // A bean in the intent means edit mode. Without one, the screen stays in create mode with
        // default values.
        adminAccountBean = (AdminAccountBean) getIntent().getSerializableExtra("AdminAccountInfo");
        if (adminAccountBean != null) {
            isedit = true;
            if (isadmin) {
                setTitle(getString(R.string.editadministratoraccount));
            } else {
                setTitle(getString(R.string.editguestaccount));
            }
            editLayout.setVisibility(View.VISIBLE);
            maccountname.setText(adminAccountBean.getLoginName());
            // Finds the index of the stored validity. For example, 30 days matches index 4; if
            // nothing matches, the default index 2 stays.
            for (int i = 0; i < days.length; i++) {
                if (days[i] == adminAccountBean.getAccountValidity()) {
                    account_validity_position = i;
                    break;
                }
            }
            mrecentvisittime.setText(adminAccountBean.getLastLoginDate());
            mgeneralkey.setText(adminAccountBean.getPwd());
            mvalid = adminAccountBean.isValid() ? 1 : 0;

            // In edit mode the existing name and cameras already count as set, so Save starts
            // enabled.
            shareCameraBeans.addAll(adminAccountBean.getRelateCamList());
            msave.setEnabled(true);
            isSelectDevice = true;
            isSetAccountName = true;
            mdelete.setVisibility(View.VISIBLE);
        }
        // The presenter is attached before any click handler can call it.
        mPresenter = new AccountPresenter();
        mPresenter.attachView(this);

        // Shows the label for the current index; an invalid account then replaces it with the
        // invalid-account text.
        maccountstatus.setText(getResources().getStringArray(R.array.module_account_guest_validity_days)[account_validity_position]);
        if (mvalid == 0) {
            maccountstatus.setText(getString(R.string.invalidAccount));
        }

        adapter = new CommonAdapter(this, R.layout.sharecamera_item, shareCameraBeans) {
            @Override
            protected void convert(ViewHolder holder, Object item, int position) {
                // Rows are filled from shareCameraBeans by position, not from the item argument.
                holder.setText(R.id.cameraname, shareCameraBeans.get(position).getDeviceName());
                holder.setText(R.id.productname, shareCameraBeans.get(position).getProductName());
            }
        };
        msharecameraList.setLayoutManager(new LinearLayoutManager(this));
        msharecameraList.addItemDecoration(new DividerItemDecoration(getContext(), 1));
        msharecameraList.setAdapter(adapter);
    }

    @OnClick(R.id.save)
    public void save(View v) {
        // Collects each shared camera's order id in list order; an empty list gives an empty
        // array.
        int[] orderids = new int[shareCameraBeans.size()];
        for (int i = 0; i < shareCameraBeans.size(); i++) {
            orderids[i] = shareCameraBeans.get(i).getOrderId();
        }
        // The day count comes from the current index, so index 5 sends 90. The type given here is
        // replaced just below.
        GuestModifyBean guestModifyBean = new GuestModifyBean(days[account_validity_position], 0, 101, maccountname.getText().toString(), orderids, mvalid);
        // 101: admin sub-account, 100: guest sub-account
        if (isadmin) {
            guestModifyBean.setType(101);
        } else {
            guestModifyBean.setType(100);
        }
        // Edit mode attaches the existing user id and asks for a modification; create mode
        // registers a new sub-account.
        if (isedit) {
            guestModifyBean.setId(adminAccountBean.getUserId());
            mPresenter.modSubAccount(this, guestModifyBean);
        } else {
            mPresenter.registerSubAccount(this, guestModifyBean);
        }
    }

    @OnClick(R.id.sharecamerasinfo)
    public void sharecamerasinfo(View v) {
        Intent intent = new Intent(this, MultiShareCameraActivity.class);
        // The current selection is passed so the camera screen starts from it; request 2 brings
        // back the new list.
        intent.putExtra("SelectCameras", (Serializable) (shareCameraBeans));
        intent.putExtra("isadmin", isadmin);
        if (isedit) {
            intent.putExtra("adminUserId", adminAccountBean.getUserId());
        }
        startActivityForResult(intent, 2);
    }

    @OnClick(R.id.validateinfo)
    public void accountStatus(View v) {
        Intent intent = new Intent(this, AccountStatusActivity.class);
        intent.putExtra(AccountStatusActivity.INTENT_KEY_TITLE, getString(R.string.accountstatus));
        // Sends the validity labels, current index, edit flag and validity flag; request 1 brings
        // back the chosen row or -1.
        intent.putStringArrayListExtra(AccountStatusActivity.INTENT_KEY_STRING_ARRAY_LIST, FormatUtils.getNativeStringList(this, R.array.module_account_guest_validity_days));
        intent.putExtra(AccountStatusActivity.INTENT_KEY_POSITION, account_validity_position);
        intent.putExtra(AccountStatusActivity.ISEDIT, isedit);
        intent.putExtra(AccountStatusActivity.ISVALID, mvalid);
        startActivityForResult(intent, 1);
    }


    @OnClick(R.id.accountnameinfo)
    public void accountnameinfo(View v) {
        Intent intent = new Intent(this, AccountNameActivity.class);
        intent.putExtra("isadmin", isadmin);
        // The current name goes out, and request 0 returns the new one under "username".
        intent.putExtra("username", maccountname.getText().toString());
        startActivityForResult(intent, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result other than RESULT_OK leaves every field unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 0:
                    maccountname.setText(data.getStringExtra("username"));
                    // An empty name clears isSetAccountName, so Save stays off until a name is
                    // entered.
                    if (!maccountname.getText().toString().equals("")) {
                        isSetAccountName = true;
                    } else {
                        isSetAccountName = false;
                    }
                    msave.setEnabled(isSetAccountName && isSelectDevice);
                    break;
                case 1:
                    // -1 marks the account invalid but keeps the previous index. A row such as 5
                    // sets index 5, marks the account valid and shows its label. A missing extra
                    // falls back to 2.
                    int modifyPosition = data.getIntExtra(AccountStatusActivity.INTENT_KEY_POSITION, 2);
                    if (modifyPosition == -1) {
                        mvalid = 0;
                        maccountstatus.setText(getResources().getString(R.string.invalidAccount));
                    } else {
                        account_validity_position = modifyPosition;
                        mvalid = 1;
                        maccountstatus.setText(getResources().getStringArray(R.array.module_account_guest_validity_days)[account_validity_position]);
                    }
                    break;
                case 2:
                    // The list contents are replaced in place, then the adapter is notified so the
                    // rows redraw.
                    shareCameraBeans.clear();
                    shareCameraBeans.addAll((List<ShareCameraBean>) data.getSerializableExtra("sharecameras"));
                    adapter.notifyDataSetChanged();
                    // An empty camera list turns Save off, whatever the name state is.
                    if (shareCameraBeans.size() == 0) {
                        isSelectDevice = false;
                    } else {
                        isSelectDevice = true;
                    }
                    msave.setEnabled(isSetAccountName && isSelectDevice);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void updateSuccess() {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_admin_account;
    }
}
