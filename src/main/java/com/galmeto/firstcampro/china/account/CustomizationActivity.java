/*
 * Opens the personal customization menu: a tap on either row starts the tag screen or the account
 * quick-setup screen. The @Event handlers are keyed to the row view ids.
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

/**
 * 个性定制界面
 */
public class CustomizationActivity extends BaseActivity {

    @ViewInject(R.id.rl_tag)
    private RelativeLayout mRlTag;

    @ViewInject(R.id.rl_quick_setup)
    private RelativeLayout mRlQuickSetUp;

    @Event(value = {R.id.rl_tag})
    private void tag(View view) {
        startActivity(new Intent(CustomizationActivity.this, TagActivity.class));
    }

    @Event(value = {R.id.rl_quick_setup})
    private void quickSetup(View view) {
        startActivity(new Intent(CustomizationActivity.this, AccountQuickSetupActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customization_layout);
        // Runs after setContentView so that the view ids named in the annotations already exist in
        // the inflated layout.
        UovBaseUtils.inject(this);
        // Sets the title text and back-button layout. The trailing 0 passes no right-hand button.
        super.init(getResources().getString(R.string.module_account_customization), R.layout.layout_back_with_icon, 0);
    }
}
