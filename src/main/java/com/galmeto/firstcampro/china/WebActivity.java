package com.galmeto.firstcampro.china;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.galmeto.firstcampro.china.base.BaseMvpActivity;

/**
 * Shows one web page (terms of use, privacy policy) in a WebView. The page title comes from the
 * "Title" extra and the address from the "Url" extra.
 */
public class WebActivity extends BaseMvpActivity {

    private WebView mwebView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    public void initView() {
        String title = getIntent().getStringExtra("Title");
        String url = getIntent().getStringExtra("Url");
        setTitle(title == null ? "" : title);
        mwebView = findViewById(R.id.webview);
        WebSettings settings = mwebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Links inside the page open in this view instead of leaving the app for a browser.
        mwebView.setWebViewClient(new WebViewClient());
        if (url != null) {
            mwebView.loadUrl(url);
        }
    }

    /**
     * Back first walks back through the pages opened inside the view, then closes the screen.
     */
    @Override
    public void back(View view) {
        if (mwebView != null && mwebView.canGoBack()) {
            mwebView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        if (mwebView != null) {
            mwebView.destroy();
        }
        super.onDestroy();
    }
}
