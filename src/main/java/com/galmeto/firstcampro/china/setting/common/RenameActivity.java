/*
 * Lets the user edit a camera name passed in under INTENT_KEY_CAMERA_NAME and returns the edited,
 * trimmed name under the same key. Either static helper starts it for a result from an Activity or
 * a Fragment. The result is always RESULT_OK, and it falls back to the default camera name string
 * when the field ends up blank.
 */
package com.galmeto.firstcampro.china.setting.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.galmeto.base.view.annotation.ViewInject;
import com.galmeto.firstcampro.china.BaseActivity;
import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.util.FormatUtils;
import com.galmeto.firstcampro.china.utils.UovBaseUtils;
import com.galmeto.firstcampro.china.widget.EditTextWithDel;

public class RenameActivity extends BaseActivity {

    public static final String INTENT_KEY_CAMERA_NAME = "CameraName";

    @ViewInject(R.id.et_modify_camera_name)
    private EditTextWithDel mEdCameraName;

    /**
     * Trimmed incoming name; stays null when the intent carries an empty or missing name.
     */
    private String originalName;

    /**
     * 以Activity方式打开
     */
    public static final void openActivityForResult(Activity activity, String cameraName, int requestCode) {
        Intent intent = new Intent(activity, RenameActivity.class);
        intent.putExtra(INTENT_KEY_CAMERA_NAME, cameraName);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 以Fragment方式打开
     */
    public static final void openActivityForResult(Fragment fragment, String cameraName, int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), RenameActivity.class);
        intent.putExtra(INTENT_KEY_CAMERA_NAME, cameraName);
        // Starting through the fragment delivers the result to that fragment's onActivityResult.
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rename_camera_layout);
        UovBaseUtils.inject(this);
        super.init(getString(R.string.module_settings_device_rename), R.layout.layout_back_with_icon, 0);

        initFromIntent(getIntent());
    }

    private void initFromIntent(Intent intent) {
        // This local shadows the field; only a non-empty value is trimmed and stored into the
        // field.
        String originalName = intent.getStringExtra(INTENT_KEY_CAMERA_NAME);
        if (!TextUtils.isEmpty(originalName)) {
            this.originalName = originalName.trim();
        }

        // Null means no usable name came in, so the field starts with the default camera name.
        mEdCameraName.setText(this.originalName != null
                ? this.originalName
                : getString(R.string.camera_default)
        );
        mEdCameraName.setTransformationMethod(FormatUtils.getTransMethod());
    }

    @Override
    protected void clickLeft() {
        Intent intent = new Intent();
        String cameraName1 = mEdCameraName.getText().toString().trim();
        // Whitespace-only input trims to empty and is replaced by the default name, so the caller
        // never receives an empty name.
        if (TextUtils.isEmpty(cameraName1)) {
            cameraName1 = getString(R.string.camera_default);
        }
        intent.putExtra(INTENT_KEY_CAMERA_NAME, cameraName1);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

}
