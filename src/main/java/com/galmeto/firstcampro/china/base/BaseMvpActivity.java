/*
 * Generic base activity that pairs a screen with a presenter of type T and implements the
 * IBaseView callbacks that presenters call: loading shows or hides the progress dialog, pages open
 * by class or intent, and Rx chains bound through bindAutoDispose end at ON_DESTROY. It also runs
 * a staged photo flow. requestPermissions picks camera or album and checks storage permission,
 * openCamera then checks camera permission, and onRequestPermissionsResult resumes the flow by
 * request code. Each permission prompt is throttled by a timestamp kept in shared settings; inside
 * that window a popup offers the app's settings screen instead of asking again.
 */
package com.galmeto.firstcampro.china.base;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;

import androidx.lifecycle.Lifecycle;

import autodispose2.AutoDispose;
import autodispose2.AutoDisposeConverter;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.autosize.AutoSize;
import com.galmeto.firstcampro.china.util.DateUtils;
import com.galmeto.firstcampro.china.map.gaode.MapHelper;
import com.galmeto.firstcampro.china.util.PermissionUtils;
import com.galmeto.firstcampro.china.util.PopupWindowUtil;
import com.galmeto.firstcampro.china.util.SharedPreferencUtils;
import cn.velvivel.log.collector.util.SystemUtils;

public abstract class BaseMvpActivity<T extends BasePresenter> extends BaseActivity implements IBaseView
{

	/**
	 * Not assigned in this class; onDestroy detaches it only when it is non-null.
	 */
	protected T mPresenter;

	private static final String TELPHONE = "ABR-AL00";
	private static final String TELPHONE_2 = "JAD-AL50";

	static {

		// Runs once when the class is loaded: the two device model strings above get one AutoSize
		// configuration and every other model gets the other.
		if (SystemUtils.getSystemModel().equals(TELPHONE)|| SystemUtils.getSystemModel().equals(TELPHONE_2) )
		{
			AUTOSIZE = new AutoSize(-867, true);
		}
		else
		{
			AUTOSIZE = new AutoSize(-667, true);
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onBackPressed() {
		back(null);
	}

	@Override
	public void networkError() {

	}

	@Override
	public void showLoading() {
		showProgressDialog();
	}

	@Override
	public void hideLoading() {
		dismissProgressDialog();
	}

	@Override
	public void onError(String error) {

	}

	@Override
	public void showToast(int messageId) {
		showToast(getContext().getString(messageId));
	}

	@Override
	public void showNodata() {

	}

	@Override
	public void openPage(Class clazz)
	{
		Intent intent = new Intent(this, clazz);
		startActivity(intent);
	}

	@Override
	public void openPage(Intent intent)
	{
		startActivity(intent);
	}

	public Drawable getPic(int id){

		Drawable drawable= getResources().getDrawable(id);
		// A drawable loaded this way has empty bounds; setting them to its minimum width and
		// height lets it be drawn at that size without further sizing.
		drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());

		return drawable;
	}

	@Override
	protected void onDestroy() {
		// Detaching before super.onDestroy clears the presenter's view reference, so
		// isViewAttached() reports false from here on.
		if (mPresenter != null)
			mPresenter.detachView();
		super.onDestroy();
	}

	private void getPicFromCamera() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// The capture result comes back with request code 1; the album pick below uses 2.
		startActivityForResult(intent, 1);
	}

	private void getPicFromAlbm() {
		Intent intent = new Intent(Intent.ACTION_PICK);
		// Restricts the pick to image MIME types.
		intent.setType("image/*");
		startActivityForResult(intent, 2);
	}

	public void openCamera(){
		// Camera permission is checked only after storage, since both requestPermissions index 0
		// and permission request code 1 lead here.
		if (PermissionUtils.isPermissionGranted( this, Manifest.permission.CAMERA)){
			getPicFromCamera();
		}else{
			// An empty stored value means the camera prompt was never shown: record the time now
			// and request with code 2, which onRequestPermissionsResult turns into a capture.
			if (SharedPreferencUtils.getSetting("requestPermissionCamera").equals(""))
			{
				SharedPreferencUtils.setSetting("requestPermissionCamera", DateUtils.getPermissionDate());
				PermissionUtils.requestPermission(this,2,Manifest.permission.CAMERA);
			}
			else
			{
				// 2*24*60 = 2880, in the units getTimeCha returns. Past that, the system prompt is
				// shown again and the timestamp refreshed; otherwise a popup is shown whose OK
				// leads to the settings screens below.
				if (DateUtils.getTimeCha(SharedPreferencUtils.getSetting("requestPermissionCamera")) > 2*24*60)
				{
					PermissionUtils.requestPermission(this,2,Manifest.permission.CAMERA);
					SharedPreferencUtils.setSetting("requestPermissionCamera", DateUtils.getPermissionDate());

				}
				else
				{
					PopupWindowUtil.createTipCancelWindow(this, getContext().getString(R.string.capture_camera_failed), new PopupWindowUtil.IOKClick() {
						@Override
						public void okClick() {
							// When isMiui() is true, a vendor permission-editor intent for this
							// package is tried, and any exception from starting it is swallowed
							// here.
							if (MapHelper.isMiui()){

								try {
									Intent intent1 = new Intent();
									intent1.setAction("miui.intent.action.APP_PERM_EDITOR");
									intent1.addCategory(Intent.CATEGORY_DEFAULT);

									intent1.putExtra("extra_pkgname", getPackageName());
									startActivity(intent1);
								} catch (Exception e) {

								}

							}else{
								// Otherwise the standard app details settings screen for this
								// package is opened, addressed by a package: URI.
								Intent intent = new Intent();
								intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
								intent.setData(Uri.fromParts("package", getPackageName(), null));
								startActivity(intent);
							}
						}
					});
				}

			}
		}
	}

	/**
	 * Index 0 goes to the camera flow and any other value to the album. Both first need
	 * READ_EXTERNAL_STORAGE and share the requestPermission timestamp, so asking in one flow
	 * suppresses the prompt in the other for the same window.
	 */
	public void requestPermissions(int index){

		if (index == 0){
			if (PermissionUtils.isPermissionGranted(this, Manifest.permission.READ_EXTERNAL_STORAGE) ) {
				openCamera();
			} else{
				// The popup replaces the prompt only when a timestamp exists and at most 2880
				// units have passed. For example, a prompt shown 100 units ago gives the popup,
				// while never asking gives the prompt.
				if (!SharedPreferencUtils.getSetting("requestPermission").equals("") && DateUtils.getTimeCha(SharedPreferencUtils.getSetting("requestPermission")) <= 2*24*60 ) {
					PopupWindowUtil.createTipCancelWindow(this, getContext().getString(R.string.storage_failed), new PopupWindowUtil.IOKClick() {
						@Override
						public void okClick() {
							if (MapHelper.isMiui()){
								try {
									Intent intent1 = new Intent();
									intent1.setAction("miui.intent.action.APP_PERM_EDITOR");
									intent1.addCategory(Intent.CATEGORY_DEFAULT);

									intent1.putExtra("extra_pkgname", getPackageName());
									startActivity(intent1);
								} catch (Exception e) {
									// Unlike openCamera's popup, a failing vendor intent here
									// finishes the activity.
									finish();
								}


							}else{
								Intent intent = new Intent();
								intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
								intent.setData(Uri.fromParts("package", getPackageName(), null));
								startActivity(intent);
							}

						}
					});
				}else {
					SharedPreferencUtils.setSetting("requestPermission", DateUtils.getPermissionDate());
					// request code 1 continues with the camera once granted
					PermissionUtils.requestPermission(this,1,Manifest.permission.READ_EXTERNAL_STORAGE);
				}

			}
		}else{
			if (PermissionUtils.isPermissionGranted(this, Manifest.permission.READ_EXTERNAL_STORAGE) ) {
				getPicFromAlbm();
			} else{
				if (!SharedPreferencUtils.getSetting("requestPermission").equals("") && DateUtils.getTimeCha(SharedPreferencUtils.getSetting("requestPermission")) <= 2*24*60 ) {
					PopupWindowUtil.createTipCancelWindow(this, getContext().getString(R.string.storage_failed), new PopupWindowUtil.IOKClick() {
						@Override
						public void okClick() {
							if (MapHelper.isMiui()){

								try {
									Intent intent1 = new Intent();
									intent1.setAction("miui.intent.action.APP_PERM_EDITOR");
									intent1.addCategory(Intent.CATEGORY_DEFAULT);

									intent1.putExtra("extra_pkgname", getPackageName());
									startActivity(intent1);
								} catch (Exception e) {
									finish();
								}

							}else{
								Intent intent = new Intent();
								intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
								intent.setData(Uri.fromParts("package", getPackageName(), null));
								startActivity(intent);
							}
						}
					});
				}else {
					SharedPreferencUtils.setSetting("requestPermission", DateUtils.getPermissionDate());
					// request code 0 continues with the album once granted
					PermissionUtils.requestPermission(this,0,Manifest.permission.READ_EXTERNAL_STORAGE);
				}

			}
		}

	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions,
										   int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions,
				grantResults);
		// Checks the current permission state rather than grantResults. Storage granted with code
		// 1 continues to openCamera and code 0 to the album, while camera granted with code 2
		// starts the capture.
		if (PermissionUtils.isPermissionGranted(this, Manifest.permission.READ_EXTERNAL_STORAGE) ) {
			if (requestCode == 1){
				openCamera();
			}else if (requestCode == 0){
				getPicFromAlbm();
			}
		}
		if (PermissionUtils.isPermissionGranted( this, Manifest.permission.CAMERA)){
			if (requestCode == 2){
				getPicFromCamera();
			}
		}

	}

	@Override
	public <T> AutoDisposeConverter<T> bindAutoDispose()
	{
		// Rx chains converted with this are disposed when the activity reaches ON_DESTROY.
		return AutoDispose.autoDisposable(
				AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY));
	}

	@Override
	public Context getContext()
	{
		// The activity is its own context, and BaseMvpFragment.getContext() returns it for
		// fragments hosted here.
		return this;
	}
}
