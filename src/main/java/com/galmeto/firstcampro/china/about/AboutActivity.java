/*
 * Shows the about screen with the app version, the current cache size, and links to the help,
 * feedback and version update screens. On creation it injects views, attaches a presenter and asks
 * it for a newer version. When the presenter calls getVersion, the update row is enabled. Clearing
 * the cache first asks for confirmation in a two-button dialog, then clears the app and image
 * caches and resets the size label.
 */
package com.galmeto.firstcampro.china.about;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.galmeto.base.view.annotation.Event;
import com.galmeto.base.view.annotation.ViewInject;
import com.galmeto.firstcampro.china.IView.IAboutView;
import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.base.BaseMvpActivity;
import com.galmeto.firstcampro.china.model.VersionModel;
import com.galmeto.firstcampro.china.presenter.AboutPresenter;
import com.galmeto.firstcampro.china.util.DataCleanManager;
import com.galmeto.firstcampro.china.util.FirstCamproUtils;
import com.galmeto.firstcampro.china.utils.UovBaseUtils;
import com.galmeto.firstcampro.china.widget.TwoButtonAlertDialog;

public class AboutActivity extends BaseMvpActivity<AboutPresenter> implements IAboutView {
    @ViewInject(R.id.tv_version)
    private TextView mTvVersion;
    @ViewInject(R.id.rl_help)
    private RelativeLayout mRlHelp;

    @ViewInject(R.id.rl_clear_cache)
    private RelativeLayout mRlClearCache;

    @ViewInject(R.id.tv_cache)
    private TextView mTvCache;

    @ViewInject(R.id.rl_feed_back)
    private RelativeLayout mRlFeedback;

    @ViewInject(R.id.rl_version_update)
    private RelativeLayout mRlVersionUpdate;

    @ViewInject(R.id.tv_new_version_avail)
    private TextView mTvNewVersionAvail;
    @ViewInject(R.id.tv_no_version_avail)
    private TextView mTvNoVersionAvail;
    /**
     * Shown together with the new-version label, and only once getVersion is called.
     */
    @ViewInject(R.id.v_arrow)
    private View mVArrow;

    @Event(value = R.id.rl_version_update)
    private void versionUpdate(View view) {
        Intent intent = new Intent(this, VersionUpdateActivity.class);
        startActivity(intent);
    }

    @Event(value = R.id.rl_feed_back)
    private void feedBack(View view) {
        Intent intent = new Intent(this, FeedBackActivity.class);
        startActivity(intent);
    }

    @Event(value = R.id.rl_clear_cache)
    private void clearCache(View view) {
        // The clearing steps run in the dismiss callback passed as the second argument; the last
        // argument is null.
        showTwoButtonDialog(getString(R.string.module_about_clear_cache_remind), new TwoButtonAlertDialog.ITwoButtonDialogDismiss() {
            @Override
            public void onDismiss() {
                showProgressDialog();
                UovBaseUtils.cleanCache();
                ImageLoader.getInstance().clearDiskCache();
                ImageLoader.getInstance().clearMemoryCache();
                // The progress dialog closes after a fixed 2000 ms, counted from when the clearing
                // calls return, and the label is set to "0k" rather than recomputed.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgressDialog();
                        mTvCache.setText("0k");
                    }
                }, 2000);
            }
        }, null);
    }

    @Event(value = R.id.rl_help)
    private void help(View view) {
        Intent intent = new Intent(this, HelperActivity.class);
        startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_layout);
        // Injection fills the annotated view fields, so it must come before initData and
        // getCacheData use them.
        UovBaseUtils.inject(this);
        super.init(getResources().getString(R.string.module_about_title), R.layout.layout_back_with_icon, 0);
        // The presenter is attached before initData, which calls mPresenter.getNewVersion.
        mPresenter = new AboutPresenter();
        mPresenter.attachView(this);
        initData();
        // If computing the cache size fails, the error is only printed and the label keeps its
        // layout text.
        try {
            getCacheData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getCacheData() throws Exception {
        mTvCache.setText(DataCleanManager.getTotalCacheSize(this));

    }

    private void initData() {
        // The update row starts unclickable and is enabled only in getVersion.
        mRlVersionUpdate.setClickable(false);
        mTvVersion.setText(String.format(getResources().getString(R.string.module_about_version_number), FirstCamproUtils.getAppVersionName(this)));
        mPresenter.getNewVersion(this);
    }

    @Override
    public void getVersion(VersionModel versionModel) {
        mTvNewVersionAvail.setVisibility(View.VISIBLE);
        mVArrow.setVisibility(View.VISIBLE);
        mTvNoVersionAvail.setVisibility(View.GONE);
        mRlVersionUpdate.setClickable(true);
    }
}
