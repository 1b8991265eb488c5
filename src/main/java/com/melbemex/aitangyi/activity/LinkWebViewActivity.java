/*
 * Loads the url extra in a WebView with JavaScript and DOM storage enabled. Link clicks stay
 * inside the view, and each page's title is shown in the title bar through BaseActivity.setTitle.
 */
package com.melbemex.aitangyi.activity;

import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.melbemex.aitangyi.R;

/**
 * 社区轮播图的链接页：extra "url" 为地址，标题取网页标题
 */
public class LinkWebViewActivity extends BaseActivity {
    private WebView wvLinkWebview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_link_webview);
        statuBar();
        setBackView();
        init();
    }

    private void init() {
        String url = getIntent().getStringExtra("url");
        wvLinkWebview = (WebView) findViewById(R.id.wv_link_webview);
        wvLinkWebview.getSettings().setJavaScriptEnabled(true);
        wvLinkWebview.getSettings().setDomStorageEnabled(true);
        wvLinkWebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        wvLinkWebview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // title is a String, so the BaseActivity overload is chosen and the text goes to
                // tv_bar_title, not the window title.
                setTitle(title);
            }
        });
        wvLinkWebview.loadUrl(url);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroying the WebView on exit releases its rendering resources.
        wvLinkWebview.destroy();
    }
}
