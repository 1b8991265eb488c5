/*
 * Shows a web page from the url extra with JavaScript enabled and link clicks kept inside the
 * WebView. When types is 4 the bar reads 服务协议 (service agreement); otherwise no title is set here.
 */
package com.melbemex.aitangyi.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.melbemex.aitangyi.R;

/**
 * 网页页面：extra "url" 为地址，"types" 为 4 时是服务协议
 */
public class WebViewActivity extends BaseActivity {
    private WebView wvWebview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        statuBar();
        setBackView();
        init();
    }

    private void init() {
        // A missing types extra reads as 0, so the title bar keeps its layout text.
        int types = getIntent().getIntExtra("types", 0);
        String url = getIntent().getStringExtra("url");
        if (types == 4) {
            setTitle("服务协议");
        }
        wvWebview = (WebView) findViewById(R.id.wv_webview);
        wvWebview.getSettings().setJavaScriptEnabled(true);
        wvWebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL here and returning true keeps followed links in this WebView
                // rather than another app.
                view.loadUrl(url);
                return true;
            }
        });
        wvWebview.loadUrl(url);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroying the WebView on exit releases its resources.
        wvWebview.destroy();
    }
}
