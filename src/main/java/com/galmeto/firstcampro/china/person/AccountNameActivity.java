/*
 * Shows an account name passed in the intent, using the username-editing layout with its save
 * button hidden. The name is only returned through the back action. A valid name is sent back to
 * the caller with RESULT_OK. An empty name closes the page without a result. An invalid one shows
 * a tip that depends on isadmin.
 */
package com.galmeto.firstcampro.china.person;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.base.BaseMvpActivity;
import com.galmeto.firstcampro.china.util.FormatUtils;
import com.galmeto.firstcampro.china.util.PopupWindowUtil;
import com.galmeto.firstcampro.china.widget.EditTextWithDel;

public class AccountNameActivity extends BaseMvpActivity {

    @BindView(R.id.username)
    EditTextWithDel musername;
    /**
     * Defaults to true when the caller sets no "isadmin" extra. It only chooses which tip text to
     * show.
     */
    private boolean isadmin = true;

    @Override
    public void initView() {
        setTitle(getString(R.string.accountname));
        musername.setText(getIntent().getStringExtra("username"));
        isadmin = getIntent().getBooleanExtra("isadmin",true);
        // With save hidden, back is the only way to send the name back.
        msave.setVisibility(View.GONE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_update_username;
    }

    @BindView(R.id.save)
    Button msave;

    @Override
    public void back(View view) {
        // An empty field closes the page without calling setResult.
        if(!musername.getText().toString().isEmpty()) {
          // Both kinds of account are checked with the guest-name format; isadmin affects only the
          // message.
          if(FormatUtils.isFormatGuestAccountName(musername.getText().toString())){
              Intent intent = new Intent();
              intent.putExtra("username", musername.getText().toString());
              setResult(RESULT_OK, intent);
              finish();
          }else{
              // The page stays open so the user can correct the name.
              if(isadmin) {
                  PopupWindowUtil.createTipWindow(this, getString(R.string.notValidAdminName));
              }else{
                  PopupWindowUtil.createTipWindow(this, getString(R.string.notValidGuestName));
              }
          }
        }else{
            finish();
        }
    }
}
