package com.galmeto.firstcampro.china.person;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galmeto.firstcampro.china.IView.IAdminAccountView;
import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.adapter.recyclerview.CommonAdapter;
import com.galmeto.firstcampro.china.adapter.recyclerview.MultiItemTypeAdapter;
import com.galmeto.firstcampro.china.adapter.recyclerview.base.ViewHolder;
import com.galmeto.firstcampro.china.adapter.recyclerview.wrapper.EmptyWrapper;
import com.galmeto.firstcampro.china.base.BaseMvpActivity;
import com.galmeto.firstcampro.china.camera.DividerItemDecoration;
import com.galmeto.firstcampro.china.model.AdminAccountBean;
import com.galmeto.firstcampro.china.presenter.AccountPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the administrator sub-accounts ("isadmin" true) or the guest sub-accounts ("isadmin"
 * false) of the signed-in user. A row opens the account for editing; the bottom button creates a
 * new one. Both go to AddAdminAccountActivity, and the list is reloaded on every resume.
 */
public class AdminAccountActivity extends BaseMvpActivity<AccountPresenter> implements IAdminAccountView {

    /**
     * Account types sent to the sub-account list: 101 administrators, 100 guests.
     */
    private static final int TYPE_ADMIN = 101;
    private static final int TYPE_GUEST = 100;

    private RecyclerView maccountList;
    private Button maddAccount;
    private boolean isadmin;
    private List<AdminAccountBean> maccounts = new ArrayList<>();
    private CommonAdapter adapter;
    private EmptyWrapper emptyWrapper;

    @Override
    public int getLayoutId() {
        return R.layout.activity_admin_account;
    }

    @Override
    public void initView() {
        isadmin = getIntent().getBooleanExtra("isadmin", true);
        setTitle(getString(isadmin ? R.string.screens_admin_account_title : R.string.screens_guest_account_title));
        mPresenter = new AccountPresenter();
        mPresenter.attachView(this);
        maccountList = findViewById(R.id.admin_account_list);
        maddAccount = findViewById(R.id.admin_account_add);
        maddAccount.setText(getString(isadmin ? R.string.addadminaccount : R.string.addguestaccount));
        maddAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AdminAccountActivity.this, AddAdminAccountActivity.class);
                intent.putExtra("isadmin", isadmin);
                openPage(intent);
            }
        });
        adapter = new CommonAdapter<AdminAccountBean>(this, R.layout.admin_account_item, maccounts) {
            @Override
            protected void convert(ViewHolder holder, AdminAccountBean bean, int position) {
                holder.setText(R.id.admin_account_name, maccounts.get(position).getLoginName());
                holder.setText(R.id.admin_account_state, getString(maccounts.get(position).isValid() ? R.string.valid : R.string.invalid));
                String lastLogin = maccounts.get(position).getLastLoginDate();
                holder.setText(R.id.admin_account_last_login, lastLogin == null ? "" : lastLogin);
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The whole account goes to the edit screen, which reads name, validity, key and
                // shared cameras from it.
                Intent intent = new Intent(AdminAccountActivity.this, AddAdminAccountActivity.class);
                intent.putExtra("isadmin", isadmin);
                intent.putExtra("AdminAccountInfo", maccounts.get(position));
                openPage(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        emptyWrapper = new EmptyWrapper(adapter);
        emptyWrapper.setEmptyView(R.layout.noresult);
        maccountList.setLayoutManager(new LinearLayoutManager(this));
        maccountList.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        maccountList.setAdapter(emptyWrapper);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every return, so accounts added, edited or deleted on the edit screen show.
        mPresenter.subAccountList(this, isadmin ? TYPE_ADMIN : TYPE_GUEST);
    }

    @Override
    public void getAdminAccount(List<AdminAccountBean> list) {
        // The adapter holds maccounts, so it is refilled in place.
        maccounts.clear();
        if (list != null) {
            maccounts.addAll(list);
        }
        emptyWrapper.notifyDataSetChanged();
    }

    @Override
    public void showNodata() {
        getAdminAccount(null);
    }
}
