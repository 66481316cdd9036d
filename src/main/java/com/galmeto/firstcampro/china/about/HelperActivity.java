/*
 * Help screen that loads help entries through AboutPresenter.helpProblems and shows them in a
 * ListView, with a ProgressActivity view switching between the content and a network-error state.
 * Loading starts in onCreate and can be restarted from the error view's retry button; while
 * offline the presenter is not called. A broadcast receiver for the ali_push action is registered
 * in onCreate and unregistered in onDestroy.
 */
package com.galmeto.firstcampro.china.about;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.galmeto.base.view.annotation.ViewInject;
import com.galmeto.firstcampro.china.IView.IHelperView;
import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.base.BaseMvpActivity;
import com.galmeto.firstcampro.china.model.HelpContent;
import com.galmeto.firstcampro.china.presenter.AboutPresenter;
import com.galmeto.firstcampro.china.util.FirstCamproUtils;
import com.galmeto.firstcampro.china.utils.UovBaseUtils;
import com.galmeto.firstcampro.china.widget.HelpAdapter;
import com.galmeto.firstcampro.china.widget.ProgressActivity;

import java.util.List;

public class HelperActivity extends BaseMvpActivity<AboutPresenter> implements IHelperView {

    private int retryCount = 0;
    private boolean tempbool = false;
    private aliyunReceiver receiver = new aliyunReceiver();

    @ViewInject(R.id.lv_help)
    private ListView mLvHelp;
    @ViewInject(R.id.type_page_progress)
    private ProgressActivity typePageProgress;

    /**
     * Retry target passed to showNetWorkError; it runs the same connectivity check and request
     * again.
     */
    private View.OnClickListener retryListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            getData();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_layout);
        UovBaseUtils.inject(this);
        super.init(getResources().getString(R.string.module_about_help), R.layout.layout_back_with_icon, 0);
        mPresenter = new AboutPresenter();
        mPresenter.attachView(this);
        // The view is attached before getData so that the presenter's result can reach
        // getHelpProblems.
        getData();
        registerBroadcast();
    }

    private void registerBroadcast() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.galmeto.firstcampro.china.ali_push");
        // Paired with unregisterReceiver in onDestroy. The receiver field is created at
        // construction, so it is not null there.
        registerReceiver(receiver,filter);
    }

    @Override
    public void getHelpProblems(List<HelpContent> list) {
        // A successful load resets retryCount and switches the progress view to content before the
        // adapter is set.
        retryCount = 0;
        typePageProgress.showContent();
        HelpAdapter adapter = new HelpAdapter(this, list);
        mLvHelp.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        if (receiver != null) unregisterReceiver(receiver);
        super.onDestroy();
    }

    private void getData() {
        if (FirstCamproUtils.isNetworkConnected(this)) {
            mPresenter.helpProblems(this);
        } else {
            // If content is already showing, an offline retry keeps the current list instead of
            // replacing it with the error view.
            if (!typePageProgress.isContent())
                typePageProgress.showNetWorkError(retryListener);
        }
    }

    private class aliyunReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.galmeto.firstcampro.china.ali_push")) {
                if (typePageProgress != null){
                    if (!typePageProgress.getState().equals("type_net_work_error")){
                        if (typePageProgress.getState().equals("type_error"))
                            return;
                    }
                }
            }
        }
    }
}
