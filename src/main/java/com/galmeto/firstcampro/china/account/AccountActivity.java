/*
 * Shows the account menu and opens a separate screen for each row tapped: personal information,
 * devices, download, guest accounts and customization. Row taps reach the private handlers through
 * the @Event annotations, which are wired up when onCreate calls UovBaseUtils.inject after setting
 * the layout.
 */
package com.galmeto.firstcampro.china.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.galmeto.base.view.annotation.Event;
import com.galmeto.base.view.annotation.ViewInject;
import com.galmeto.firstcampro.china.BaseActivity;
import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.utils.UovBaseUtils;

public class AccountActivity extends BaseActivity {
    @ViewInject(R.id.rl_personal_information)
    private RelativeLayout mRlPersonalInformation;
    @ViewInject(R.id.rl_my_device)
    private RelativeLayout mRlMyDevice;
    @ViewInject(R.id.rl_download)
    private RelativeLayout mRlDownload;
    @ViewInject(R.id.rl_guest_account)
    private RelativeLayout mRlGuestAccount;
    @ViewInject(R.id.rl_customization)
    private RelativeLayout mRlCustomization;

    @Event(R.id.rl_guest_account)
    private void guestAccount(View view){
        // Passes on the camera list this screen was itself started with, so the guest account
        // screen receives the same serializable "Cameralist" extra.
        Intent intent = new Intent(this, GuestAccountActivity.class);
        intent.putExtra("Cameralist",getIntent().getSerializableExtra("Cameralist"));
        startActivity(intent);
    }

    @Event(R.id.rl_customization)
    private void customization(View view){
        startActivity(new Intent(this,CustomizationActivity.class));
    }

    @Event(R.id.rl_my_device)
    private void myDevices(View view){
        startActivity(new Intent(this, MyDevicesActivity.class));
    }

    @Event(R.id.rl_personal_information)
    private void personalInformation(View view){
        startActivity(new Intent(this, PersonalInformationActivity.class));
    }

    @Event(R.id.rl_download)
    private void download(View view){
        Intent intent = new Intent(this, DownloadActivity.class);
        // Flags the launch so the download screen can tell it was opened from the account menu.
        intent.putExtra("IsFromAccount",true);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_layout);
        // Runs after setContentView so the injected views and click handlers bind to the inflated
        // layout.
        UovBaseUtils.inject(this);
        init(getResources().getString(R.string.module_account_title),R.layout.layout_back_with_icon,0);
    }
}
