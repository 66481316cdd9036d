/*
 * Shows one FAQ problem, whose title and content arrive as intent extras, with a back control that
 * finishes the screen. It registers itself with ProblemActivityManager so that manager can close
 * it. It also listens for the push broadcast from onCreate until onDestroy.
 */
package com.galmeto.firstcampro.china.faq;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galmeto.base.view.annotation.Event;
import com.galmeto.base.view.annotation.ViewInject;
import com.galmeto.firstcampro.china.BaseActivity;
import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.utils.ProblemActivityManager;
import com.galmeto.firstcampro.china.utils.UovBaseUtils;
import com.galmeto.firstcampro.china.widget.ProgressActivity;

public class ProblemDetailActivity extends BaseActivity{
	
	@ViewInject(R.id.ll_back)
	private LinearLayout mLlBack;
	@ViewInject(R.id.tv_close)
	private TextView mTvClose;
	@ViewInject(R.id.tv_problem_title)
	private TextView mTvTitle;
	@ViewInject(R.id.tv_problem_content)
	private TextView mTvContent;
	@ViewInject(R.id.type_page_progress)
	private ProgressActivity typePageProgress;
	private int retryCount;
	private boolean tempbool = false;

	private aliyunReceiver receiver = new aliyunReceiver();

	@Event(R.id.ll_back)
	private void back(View view) {
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_problem_detail_layout);
		//将此activity加入栈中，方便关闭Activity
		ProblemActivityManager.getAppManager().addActivity(this);
		UovBaseUtils.inject(this);
		// Both texts come from the launching intent, and no request is made here.
		mTvTitle.setText(getIntent().getStringExtra("title"));
		mTvContent.setText(getIntent().getStringExtra("content"));

		registerBroadcast();
	}

	private void registerBroadcast() {
		// 注册广播
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.galmeto.firstcampro.china.ali_push");
		// The same receiver instance is unregistered in onDestroy, so it must be registered once
		// per activity.
		registerReceiver(receiver, intentFilter);
	}

	@Override
	protected void onDestroy() {
		if (receiver != null)
			unregisterReceiver(receiver);
		super.onDestroy();
	}

	private class aliyunReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action
					.equals("com.galmeto.firstcampro.china.ali_push")) {
				if (null != typePageProgress && !typePageProgress.getState().equals("type_net_work_error")) {
					typePageProgress.getState().equals("type_error");
				}
			}
		}

	}
}
