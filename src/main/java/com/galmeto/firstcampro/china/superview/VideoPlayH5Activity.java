/*
 * Plays a video by loading a remote HTML page in a WebView, passing the intent's "videoPath" and
 * the screen size in pixels as query parameters. JavaScript is on, and a bridge object registered
 * as "android" lets the page fetch the same path through getVideoPath().
 */
package com.galmeto.firstcampro.china.superview;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.galmeto.firstcampro.china.BaseActivity;
import com.galmeto.firstcampro.china.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class VideoPlayH5Activity extends BaseActivity{
    /**
     * Set from the intent in initView and read both for the page URL and by the bridge.
     */
    private String videoPath;
    public WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play_h5);
        initView();
    }

    public void initView() {
        videoPath = getIntent().getStringExtra("videoPath");

        webView = findViewById(R.id.webView);
        webView.setOverScrollMode(WebView.OVER_SCROLL_NEVER);
        webView.setHorizontalScrollBarEnabled(false);//水平不显示小方块
        webView.setVerticalScrollBarEnabled(false); //垂直不显示小方块
        webView.clearCache(true);//不保留缓存
        webView.clearHistory();//不保存记录
        webView.clearFormData();
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);//控制缓存
        webView.getSettings().setJavaScriptEnabled(true);//使用JavaScript
        // Page script reaches it as window.android; only methods marked @JavascriptInterface are
        // callable from the page.
        webView.addJavascriptInterface(new JavaScriptObject(VideoPlayH5Activity.this),"android");//注册一个JavaScript接口
        webView.getSettings().setDomStorageEnabled(true); //启用DOM存储
        webView.getSettings().setTextZoom(100);// 将任何WebView的文件中设置文本缩放百分比。默认值是100，用百分比表示。
        webView.getSettings().setUseWideViewPort(true);//自适应屏幕，屏幕大小自适应
        webView.getSettings().setLoadWithOverviewMode(true);
        try {

            WindowManager wm = this.getWindowManager();
            DisplayMetrics dm = new  DisplayMetrics();
            // Pixel size of the default display, passed to the page.
            wm.getDefaultDisplay().getMetrics(dm);
            int  widthPixels = dm.widthPixels;
            int  heightPixels = dm.heightPixels;

            // The path is URL-encoded, e.g. "a b/c.mp4" becomes "a+b%2Fc.mp4", so characters in it
            // cannot break up the query string.
            webView.loadUrl("https://www.videohost.example/html/video.html?url=" + URLEncoder.encode(videoPath, "UTF-8") + "&heigh=" + heightPixels + "&width=" + widthPixels);
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every JVM must support, so this branch is not expected to run.
            e.printStackTrace();
        }
    }

    /**
     * Inner, non-static class, so it can read the activity's videoPath.
     */
    public class JavaScriptObject {
        Context mContxt;

        public JavaScriptObject(Context mContxt) {
            this.mContxt = mContxt;
        }

        @JavascriptInterface
        public String getVideoPath() {
            // Returns the raw path, not URL-encoded.
            return videoPath;
        }
    }
}
