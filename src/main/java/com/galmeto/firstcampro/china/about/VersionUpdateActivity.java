package com.galmeto.firstcampro.china.about;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.galmeto.firstcampro.china.IView.IAboutView;
import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.base.BaseMvpActivity;
import com.galmeto.firstcampro.china.model.VersionModel;
import com.galmeto.firstcampro.china.presenter.AboutPresenter;
import com.galmeto.firstcampro.china.util.FirstCamproUtils;
import com.galmeto.firstcampro.china.util.PopupWindowUtil;

/**
 * Version screen of the about page: shows the installed version, asks the server whether a newer
 * one exists and, when it does, offers the update through the app store page.
 */
public class VersionUpdateActivity extends BaseMvpActivity<AboutPresenter> implements IAboutView {

    private TextView mversion;
    private TextView mstate;
    private Button mupdate;

    @Override
    public int getLayoutId() {
        return R.layout.activity_version_update;
    }

    @Override
    public void initView() {
        setTitle(getString(R.string.module_about_version_update));
        mversion = findViewById(R.id.version_current);
        mstate = findViewById(R.id.version_state);
        mupdate = findViewById(R.id.version_update);
        mversion.setText(String.format(getString(R.string.module_about_version_number), FirstCamproUtils.getAppVersionName(this)));
        // Until the server answers, the installed version counts as the newest one.
        mstate.setText(getString(R.string.module_about_new_version_unavailable));
        mupdate.setText(getString(R.string.module_about_version_update));
        mupdate.setVisibility(View.GONE);
        mupdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PopupWindowUtil.createUpdateWindow(VersionUpdateActivity.this, getString(R.string.module_about_new_version_available));
            }
        });
        mPresenter = new AboutPresenter();
        mPresenter.attachView(this);
        mPresenter.getNewVersion(this);
    }

    @Override
    public void getVersion(VersionModel versionModel) {
        // A model means a newer version exists; null means the installed one is the newest.
        if (versionModel == null) {
            mstate.setText(getString(R.string.module_about_new_version_unavailable));
            mupdate.setVisibility(View.GONE);
        } else {
            mstate.setText(getString(R.string.module_about_new_version_available));
            mupdate.setVisibility(View.VISIBLE);
        }
    }
}
