/*
 * Lists the user's guest accounts and routes to the create, edit and delete actions. The camera
 * list extra is filtered and indexed by id in cameraMap. Each account returned by the presenter
 * then has its comma-separated camera ids turned into camera objects through that map. Child
 * screens returning RESULT_OK, and every successful delete, trigger a reload. An empty first load
 * jumps straight to the create screen and closes this one. After a delete, an empty result is
 * shown as an empty list instead.
 */
package com.galmeto.firstcampro.china.account;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.galmeto.base.common.util.LogUtil;
import com.galmeto.base.view.annotation.ViewInject;
import com.galmeto.firstcampro.china.IView.IGuestListView;
import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.api.FirstCamproCoreRequest;
import com.galmeto.firstcampro.china.base.BaseMvpActivity;
import com.galmeto.firstcampro.china.bean.Camera;
import com.galmeto.firstcampro.china.bean.Camera_Son;
import com.galmeto.firstcampro.china.bean.GuestAccount;
import com.galmeto.firstcampro.china.presenter.AccountPresenter;
import com.galmeto.firstcampro.china.utils.UovBaseUtils;
import com.galmeto.firstcampro.china.widget.GuestAccountAdapter;
import com.galmeto.firstcampro.china.widget.TwoButtonAlertDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 访客登录列表界面
 */
public class GuestAccountActivity extends BaseMvpActivity<AccountPresenter> implements GuestAccountAdapter.OnItemClickLitener,
        IGuestListView {

    @ViewInject(R.id.lv_guest_account)
    private ListView mLvGuestAccount;
    GuestAccountAdapter adapter;
    /**
     * Starts true and is cleared only by deleteSuccess.
     */
    private boolean isDirectJumpToCreate = true;
    private List<Object> cameras = new ArrayList<>();
    private List<GuestAccount> accounts = new ArrayList<>();
    /**
     * Camera or Camera_Son keyed by id. getGuestList looks ids up here.
     */
    private Map<String, Object> cameraMap = new HashMap<>();

    //请求出错回调
    private FirstCamproCoreRequest.ErrorResponseListener errorResponseListener = new FirstCamproCoreRequest.ErrorResponseListener() {

        @Override
        public void onErrorResponse(String errorMessage) {
            // Only the progress dialog is dismissed. No error is shown to the user.
            dismissProgressDialog();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guest_account);
        UovBaseUtils.inject(this);
        mPresenter = new AccountPresenter();
        mPresenter.attachView(this);
        super.init(getString(R.string.activity_guest_login_title), R.layout.layout_back_with_icon,
                R.layout.layout_right_button_with_add_icon);
        // The camera map must be built before the guest list request, since its callback resolves
        // ids through cameraMap.
        getIntentValue();
        initValue();
        getGuestList();
    }

    private void initValue() {
        adapter = new GuestAccountAdapter(this, accounts);
        adapter.setOnItemClickLitener(this);
        mLvGuestAccount.setAdapter(adapter);

    }

    private void getIntentValue() {
        // Without this extra, cameras and cameraMap stay empty and every account id resolves to
        // null.
        if (getIntent().getSerializableExtra("Cameralist") != null) {
            cameras = parseGuestList((List<Object>) getIntent().getSerializableExtra("Cameralist"));
            for (int i = 0; i < cameras.size(); i++) {
                if (cameras.get(i) instanceof Camera) {
                    cameraMap.put(((Camera) cameras.get(i)).getId(), cameras.get(i));
                } else if (cameras.get(i) instanceof Camera_Son) {
                    cameraMap.put(((Camera_Son) cameras.get(i)).getId(), cameras.get(i));
                }
            }
        }
    }

    /**
     * Removes from the given list, in place, each Camera whose center equals "1", ignoring case.
     * Camera_Son entries are always kept, and the same list object is returned.
     */
    private List<Object> parseGuestList(List<Object> allObjects) {
        List<Object> unActiveObj = new ArrayList<>();
        for (Object object : allObjects) {
            if (object instanceof Camera && ((Camera) object).getCenter().equalsIgnoreCase("1")) {
                unActiveObj.add(object);
            }
        }
        allObjects.removeAll(unActiveObj);
        return allObjects;
    }

    private void getGuestList() {
        mPresenter.guestList(this, "regtime");
    }

    @Override
    protected void clickRight() {
        // At exactly 12 accounts the limit dialog is shown and the create screen is not opened.
        if (accounts.size() == 12) {
            showOneButtonDialog(getString(R.string.module_account_guest_max_limit));
            return;
        }
        Intent intent = new Intent(this, CreateGuestAccountActivity.class);
        intent.putExtra("Cameralist", (Serializable) cameras);
        intent.putExtra("FromGuestAccount", true);
        // onActivityResult ignores the request code, so this code and the edit code 1 both lead to
        // a reload on RESULT_OK.
        startActivityForResult(intent, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            getGuestList();

        }
    }

    @Override
    public void onDelete(final int position) {
        showTwoButtonDialog(String.format(getString(R.string.confirmDeleteGuestAccount),
                accounts.get(position).getName()), new TwoButtonAlertDialog.ITwoButtonDialogDismiss() {
            @Override
            public void onDismiss() {
                // Runs only when the dialog reports a dismiss through this callback. The id is
                // parsed as an int from the account at that position.
                mPresenter.delGuest(GuestAccountActivity.this, Integer.parseInt(accounts.get(position).getId()));
            }
        }, null);

    }

    @Override
    public void onModify(int position) {
        LogUtil.i("需要修改的位置为：" + position);
        Intent intent = new Intent(this, EditGuestAccountActivity.class);
        intent.putExtra("GuestAccount", accounts.get(position));
        intent.putExtra("Cameralist", (Serializable) cameras);
        startActivityForResult(intent, 1);
    }

    @Override
    public void onCopy(int position) {
        // Only confirms with a toast. No clipboard work happens in this method.
        showToast(getString(R.string.copySuccessful));

    }

    @Override
    public void getGuestList(List<GuestAccount> accounts) {
        this.accounts = accounts;
        if (accounts.size() > 0) {
            for (int i = 0; i < this.accounts.size(); i++) {
                String relationId = this.accounts.get(i).getCameraIds();
                List<Object> cameras = new ArrayList<>();
                // Strips one trailing comma, then splits. "3,7," becomes ["3","7"] and a lone "5"
                // gives one lookup. An id missing from cameraMap adds null, which
                // EditGuestAccountActivity counts when deciding whether to hide its device list.
                if (!relationId.isEmpty()) {
                    if (String.valueOf(relationId.charAt(relationId.length() - 1)).equalsIgnoreCase(",")) {
                        relationId = relationId.substring(0, relationId.length() - 1);
                    }
                }
                if (relationId.contains(",")) {
                    String[] ids = relationId.split(",");
                    for (String id : ids) {
                        cameras.add(cameraMap.get(id));
                    }
                } else {
                    cameras.add(cameraMap.get(relationId));
                }
                this.accounts.get(i).setCameras(cameras);
                LogUtil.i("relationId==" + relationId);
                LogUtil.i("cameras.size()==" + this.accounts.get(i).getCameras().size());
            }

            adapter.setList(this.accounts);
            mTvTitle.setText(String.format(getString(R.string.guestAccountNumber), this.accounts.size()));
        } else {
            // An empty list on the first load goes to the create screen. After a delete it falls
            // through to the else branch and shows the empty list.
            if (isDirectJumpToCreate) {
                {
                    Intent intent = new Intent(this, CreateGuestAccountActivity.class);
                    // This is the camera field, not the per-account local list from the loop
                    // above. Unlike clickRight, no FromGuestAccount extra is added.
                    intent.putExtra("Cameralist", (Serializable) cameras);
                    startActivity(intent);
                    // Zero animation resources remove the transition, and finish keeps the back
                    // button from returning to the empty list.
                    overridePendingTransition(0, 0);
                    this.finish();
                }
            } else {
                adapter.setList(this.accounts);
                mTvTitle.setText(String.format(getString(R.string.guestAccountNumber), this.accounts.size()));
            }
        }
    }

    @Override
    public void deleteSuccess() {
        // The flag is cleared before reloading, so deleting the last account shows an empty list
        // instead of jumping to create.
        isDirectJumpToCreate = false;
        getGuestList();
    }

}
