/*
 * Edits a camera's name and hands it back to the caller as the activity result. Both opener
 * overloads put the current name under INTENT_KEY_CAMERA_NAME. initView pre-fills the edit field
 * with that name trimmed, or with the default camera string when none is given. back returns the
 * field's trimmed text, substituting the default when it is empty.
 */
package com.galmeto.firstcampro.china.setting;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.base.BaseMvpActivity;
import com.galmeto.firstcampro.china.util.FormatUtils;
import com.galmeto.firstcampro.china.widget.EditTextWithDel;

public class RenameActivity extends BaseMvpActivity {
    public static final String INTENT_KEY_CAMERA_NAME = "CameraName";

    @BindView(R.id.et_modify_camera_name)
    EditTextWithDel mEdCameraName;

    private String originalName;

    @Override
    public int getLayoutId() {
        return R.layout.activity_rename;
    }

    @Override
    public void initView() {
        setTitle(getString(R.string.module_settings_device_rename));
        initFromIntent(getIntent());
    }


    public static final void openActivityForResult(Activity activity, String cameraName, int requestCode) {
        Intent intent = new Intent(activity, RenameActivity.class);
        intent.putExtra(INTENT_KEY_CAMERA_NAME, cameraName);
        activity.startActivityForResult(intent, requestCode);
    }

    public static final void openActivityForResult(Fragment fragment, String cameraName, int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), RenameActivity.class);
        intent.putExtra(INTENT_KEY_CAMERA_NAME, cameraName);
        fragment.startActivityForResult(intent, requestCode);
    }

    private void initFromIntent(Intent intent) {
        String orginName = intent.getStringExtra(INTENT_KEY_CAMERA_NAME);
        // A null or empty extra leaves originalName null, so the field shows the default name; a
        // name of only spaces passes this check and trims to "", so the field starts empty.
        if (!TextUtils.isEmpty(orginName))
            originalName = orginName.trim();
        mEdCameraName.setText(originalName == null ? getString(R.string.camera_default) : originalName);
        // FormatUtils supplies the transformation method that controls how the typed text is
        // displayed.
        mEdCameraName.setTransformationMethod(FormatUtils.getTransMethod());

    }


    @Override
    public void back(View view) {
        Intent intent = new Intent();
        String countName = mEdCameraName.getText().toString().trim();
        // For example, "  Cam1 " is returned as "Cam1", and a field holding only spaces returns
        // the default name.
        intent.putExtra(INTENT_KEY_CAMERA_NAME, TextUtils.isEmpty(countName) ? getString(R.string.camera_default) : countName);
        // The result is always RESULT_OK, even when the name is unchanged.
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
