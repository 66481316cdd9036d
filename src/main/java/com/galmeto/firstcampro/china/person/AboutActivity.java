/*
 * Drives the About screen. initView fills in the version, language and cache size, then asks
 * AboutPresenter whether a newer version exists. The answer comes back through getVersion, or
 * through showNodata when the reply has no data. Either way it sets mversionModel, which decides
 * whether tapping the version row opens the update popup. Other rows open language, help and
 * feedback pages, or clear the caches after confirmation.
 */
package com.galmeto.firstcampro.china.person;

import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.galmeto.firstcampro.china.IView.IAboutView;
import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.base.BaseMvpActivity;
import com.galmeto.firstcampro.china.model.VersionModel;
import com.galmeto.firstcampro.china.presenter.AboutPresenter;
import com.galmeto.firstcampro.china.util.DataCleanManager;
import com.galmeto.firstcampro.china.util.FirstCamproUtils;
import com.galmeto.firstcampro.china.util.FormatUtils;
import com.galmeto.firstcampro.china.util.PopupWindowUtil;
import com.galmeto.firstcampro.china.util.SharedPreferencUtils;

import java.util.ArrayList;

public class AboutActivity extends BaseMvpActivity<AboutPresenter> implements IAboutView {

    @BindView(R.id.version)
    TextView mversion;
    @BindView(R.id.versionupdate)
    TextView mversionupdate;
    @BindView(R.id.language)
    TextView mlanguage;
    @BindView(R.id.clearcache)
    TextView mclearcache;
    /**
     * Null means no newer version is known; versionInfo does nothing while it is null.
     */
    private VersionModel mversionModel;
    /**
     * Created on first use and reused on later taps.
     */
    private PopupWindow mversionWindow;

    @OnClick(R.id.versioninfo)
    public void versionInfo(View view) {
        // Tapping before the presenter answers, or when no newer version exists, shows nothing.
        if (mversionModel != null) {
            if (mversionWindow == null) {
                mversionWindow = PopupWindowUtil.createPopupWindow(getContext(), R.layout.edit_group_dialog_layout);
                mversionWindow.setFocusable(true);
                mversionWindow.setOutsideTouchable(true);
            }
            // The popup's content is set again each time it opens, so a reused window always shows
            // the same text.
            TextView title = (TextView) mversionWindow.getContentView().findViewById(R.id.title);
            TextView tip = (TextView) mversionWindow.getContentView().findViewById(R.id.tip);
            title.setText(getString(R.string.module_about_version_update));
            EditText name = (EditText) mversionWindow.getContentView().findViewById(R.id.name);
            name.setText(getString(R.string.module_about_new_version_available));
            // Removing the key listener makes the field read-only. It is hidden below anyway.
            name.setKeyListener(null);
            tip.setVisibility(View.GONE);
            name.setVisibility(View.GONE);
            Button canceldevice = (Button) mversionWindow.getContentView().findViewById(R.id.bt_cancel);
            Button confirm = (Button) mversionWindow.getContentView().findViewById(R.id.bt_confirm);
            // The listeners are replaced on each open. Each one refers to the single shared
            // window.
            canceldevice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mversionWindow.dismiss();
                }
            });
            confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // If the app-store package is installed, its detail page opens directly.
                    // Otherwise a web page for this package opens in any app that handles
                    // ACTION_VIEW.
                    if(FirstCamproUtils.packageExits("com.tencent.android.qqdownloader")){
                        launchAppDetail();
                    }else {
                        Uri uri = Uri.parse("http://a.app.qq.com/o/simple.jsp?pkgname="+getPackageName());
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    }
                }
            });
            mversionWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);

        }
    }

    /**
     * The market URI is bound to the app-store package checked above. If no activity can handle
     * it, the exception is printed and nothing opens.
     */
    public void launchAppDetail() {
        try {
            Uri uri = Uri.parse("market://details?id=" + getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setPackage("com.tencent.android.qqdownloader");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.languageinfo)
    public void languageinfo(View view) {
        openPage(LanguageActivity.class);
    }

    @OnClick(R.id.helpinfo)
    public void helpinfo(View view) {
        openPage(HelpActivity.class);
    }

    @OnClick(R.id.feedbackinfo)
    public void feedbackinfo(View view) {
        openPage(FeedBackActivity.class);
    }

    @OnClick(R.id.clearcacheinfo)
    public void clearcacheinfo(View view) {
        // Caches are cleared only when the user confirms. The size label is then recomputed from
        // what is left.
        PopupWindowUtil.createTipCancelWindow(AboutActivity.this, getString(R.string.module_about_clear_cache_remind), new PopupWindowUtil.IOKClick() {
            @Override
            public void okClick() {
                DataCleanManager.clearAllCache(AboutActivity.this.getContext());
                // The image loader's disk and memory caches are cleared separately from
                // DataCleanManager's files.
                ImageLoader.getInstance().clearDiskCache();
                ImageLoader.getInstance().clearMemoryCache();
                try {
                    mclearcache.setText((DataCleanManager.getTotalCacheSize(AboutActivity.this)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The list order must match the stored language ids, because the id is used directly as an
     * index.
     */
    private ArrayList<String> getLanguageList(){
        return FormatUtils.getNativeStringList(AboutActivity.this, R.array.module_language_options);
    }

    @Override
    public void initView() {
        setTitle(getString(R.string.about));
        // The presenter is attached here before getNewVersion is called below; the callbacks need
        // the view to be attached.
        mPresenter = new AboutPresenter();
        mPresenter.attachView(this);
        // If no language has been saved yet, the default of 0 selects the first entry.
        int languageid = (int) SharedPreferencUtils.getSetting("language_choice", "id", Integer.class, 0);
        mlanguage.setText(getLanguageList().get(languageid));
        try {
            // A failure while measuring the cache leaves the label unchanged.
            mclearcache.setText((DataCleanManager.getTotalCacheSize(this)));
        } catch (Exception e) {
            e.printStackTrace();
        }

        mversion.setText(String.format(getResources().getString(R.string.module_about_version_number), FirstCamproUtils.getAppVersionName(this)));
        mPresenter.getNewVersion(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public void getVersion(VersionModel mversionModel) {
        if (mversionModel == null) {
            mversionupdate.setText(getString(R.string.module_about_new_version_unavailable));
        } else {
            mversionupdate.setText(getString(R.string.module_about_new_version_available));
        }
        this.mversionModel = mversionModel;
    }

    /**
     * ResponseSubscriber sends an ApiException with result code 0 here, so the screen shows the
     * no-update text instead of an error.
     */
    @Override
    public void showNodata() {
        // The check answers "no newer version" with no data, which arrives here instead.
        getVersion(null);
    }
}
