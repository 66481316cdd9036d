/*
 * Shows the camera's current command-response option with a power icon, and returns the chosen
 * option when the left title button is pressed. The CommandPosition extra is a 1-based option
 * index. It is rendered by setCommandRespondText, which uses a trailing period as the slot for the
 * icon. One row opens SimNumberActivity with the selected camera ID, and the other opens
 * CommandRespondActivity to pick a new option. After either returns, onActivityResult renders the
 * label again, and clickLeft sends back the index and the label wrapped in parentheses.
 */
package com.galmeto.firstcampro.china.setting.sy_999m;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galmeto.base.common.util.LogUtil;
import com.galmeto.base.view.annotation.Event;
import com.galmeto.base.view.annotation.ViewInject;
import com.galmeto.firstcampro.china.BaseActivity;
import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.setting.CommandRespondActivity;
import com.galmeto.firstcampro.china.setting.common.SimNumberActivity;
import com.galmeto.firstcampro.china.util.FormatUtils;
import com.galmeto.firstcampro.china.utils.UovBaseUtils;

/**
 * 
 * @Description performing the setting for Remote control of the camera
 */
public class SY_999M_RemoteControlActivity extends BaseActivity {

	@ViewInject(R.id.rl_command_respond)
	private RelativeLayout mRlCommandRespond;
	
	@ViewInject(R.id.rl_remote_control)
	private RelativeLayout mRlRemoteControl;
	
	@ViewInject(R.id.tv_command_respond)
	private TextView mTvCommandRespond;
	
	@ViewInject(R.id.tv_command_respond_text)
	private TextView mTvCommandText;
	
	/**
	 * 1-based index into the remote-control options array; every lookup subtracts 1.
	 */
	private int commandPositon = -1;
	private String selectCamerID = null;
	
	/**
	 * @Description register the remote control to the camera
	 * @param v
	 */
	@Event(R.id.rl_remote_control)
	private void remoteControl(View v) {
		Intent intent = new Intent(this,SimNumberActivity.class);
		intent.putExtra("selectCamerID", selectCamerID);
		// Request code 0; when this screen returns OK, onActivityResult only renders the current
		// label again.
		startActivityForResult(intent, 0);
	}
	
	/**
	 * @Description	check the command response
	 * @param v
	 */
	@Event(R.id.rl_command_respond)
	private void commandRespond(View v) {
		Intent intent=new Intent(this,CommandRespondActivity.class);
		intent.putStringArrayListExtra("StringArrayList", FormatUtils.getNativeStringList(this, R.array.module_settings_device_remote_control_options));
		// Subtracting 1 turns the stored index into the 0-based position the selection screen is
		// given.
		intent.putExtra("Position", commandPositon-1);
		startActivityForResult(intent, 1);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_remote_control_785_layout);
		UovBaseUtils.inject(this);
		super.init(getResources().getString(R.string.module_settings_device_remote_control),R.layout.layout_back_with_icon, 0);
		getIntentValue();
	}

	/**
	 * @Description	initialize the parameter
	 * 
	 */
	private void getIntentValue() {
		// The caller must pass a value of at least 1, since the default 0 would index the options
		// array at -1.
		commandPositon = getIntent().getIntExtra("CommandPosition", 0);
		mTvCommandRespond.setText(getResources().getStringArray(R.array.module_settings_device_remote_control_options)[commandPositon-1]);
		mRlCommandRespond.setClickable(true);
		mTvCommandText.setTextColor(getResources().getColor(R.color.black_tilte_text));
		// The plain option text set above is rendered again here, getting its trailing period and,
		// for the first three options, an icon.
		setCommandRespondText(mTvCommandRespond.getText().toString(), commandPositon-1, false);
		
		// Read after the label is built; it is used only when the SIM number row starts its
		// screen.
		selectCamerID = getIntent().getStringExtra("selectCamerID");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(resultCode == RESULT_OK){
			int position = -1;
			switch (requestCode) {
			case 0:
				position = data.getIntExtra("Position", -1);
				mRlCommandRespond.setClickable(true);
				mTvCommandText.setTextColor(getResources().getColor(R.color.black_tilte_text));
				// The label already ends with a period from the earlier render, so no second
				// period is added.
				setCommandRespondText(mTvCommandRespond.getText().toString(), commandPositon-1, false);
				break;
			case 1:
				position = data.getIntExtra("Position", -1);
				if(position!=-1){
					// The returned position is stored unchanged and reduced by 1 for the lookup,
					// so it is treated as 1-based, like CommandPosition.
					commandPositon = position;
					setCommandRespondText(getResources().getStringArray(R.array.module_settings_device_remote_control_options)[commandPositon-1], commandPositon-1, false);
				}
				break;
			}
		}
	}
	
	/**
	 * @Description set the text style for commandRespondText
	 * @param original
	 * @param commendPositon
	 * @param gary
	 */
	private void setCommandRespondText(String original,int commendPositon,boolean gary){
		LogUtil.i("original0="+original);
		// Makes sure the text ends with a period, the one-character slot that the icon span
		// covers.
		if(!original.endsWith(".")){
			original = original+".";
		}
		LogUtil.i("original1="+original);
		// Index 0 gets the warn3 icon and indexes 1 and 2 get warn2. Any other index gets no icon.
		// The gary flag picks the gray icon variants; every caller here passes false.
		if(commendPositon==0){
			SpannableString command0SS = new SpannableString(original);
			Drawable warn3Drawable  = this.getResources().getDrawable(gary?R.mipmap.icon_power_warn3_g:R.mipmap.icon_power_warn3);
			warn3Drawable.setBounds(5, 5, warn3Drawable.getIntrinsicWidth()-5, warn3Drawable.getIntrinsicHeight()-5);
			ImageSpan warn3Span = new ImageSpan(warn3Drawable,ImageSpan.ALIGN_BASELINE);
			// The span covers only the last character, so getText().toString() still ends with the
			// period under the icon.
			command0SS.setSpan(warn3Span, command0SS.length()-1, command0SS.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			mTvCommandRespond.setText(command0SS);
		}else if(commendPositon>=1&&commendPositon<=2){
			SpannableString command1SS = new SpannableString(original);
			Drawable warn2Drawable  = this.getResources().getDrawable(gary?R.mipmap.icon_power_warn2_g:R.mipmap.icon_power_warn2);
			warn2Drawable.setBounds(5, 5, warn2Drawable.getIntrinsicWidth()-5, warn2Drawable.getIntrinsicHeight()-5);
			ImageSpan warn2Span = new ImageSpan(warn2Drawable,ImageSpan.ALIGN_BASELINE);
			command1SS.setSpan(warn2Span, command1SS.length()-1, command1SS.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			mTvCommandRespond.setText(command1SS);
		}else{
			// replace removes every period in the text, not only the trailing one.
			mTvCommandRespond.setText(original.replace(".", ""));
		}
	}

	/**
	 * @Description	return the modified value of the parameter
	 */
	@Override
	protected void clickLeft() {
		Intent intent = new Intent();
		intent.putExtra("CommandPosition", commandPositon);
		String dataString = mTvCommandRespond.getText().toString();
		// A label ending in a period keeps that period, the icon slot, outside the parentheses:
		// "abc." becomes "(  abc  ).", while "abc" becomes "(  abc  )".
		String data = mTvCommandRespond.getText().toString().endsWith(".")? "(  "+dataString.substring(0,dataString.length()-1)+"  )." : "(  "+dataString+"  )";
		intent.putExtra("RemoteControl", data);
		
		this.setResult(RESULT_OK, intent);
		this.finish();
	}
}
