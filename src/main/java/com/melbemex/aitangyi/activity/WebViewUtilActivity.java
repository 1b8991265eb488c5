/*
 * Shows the page from the "url" extra in a WebView, headed by the "webtitle" extra. init picks one
 * of two WebView setups by that title. showKnowledge uses a single-column layout and the refresh
 * layout's pure scroll mode. initWebView uses the normal layout with DOM storage, database storage
 * and an app cache in a private directory. Both keep link taps inside this WebView, and the back
 * key walks the WebView's history before leaving the screen. onDestroy releases the WebView.
 */
package com.melbemex.aitangyi.activity;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.melbemex.aitangyi.R;

public class WebViewUtilActivity extends BaseActivity {

    @InjectView(R.id.act_web_title)
    TextView actWebTitle;
    @InjectView(R.id.wv_actutil)
    WebView wv;
    @InjectView(R.id.trl_actutil_wv)
    TwinklingRefreshLayout trlWv;
    String url;
    String title = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_util);
        ButterKnife.inject(this);
        statuBar();
        setBackView();
        init();
    }

    private void init() {
        // Both gestures are off, so the refresh layout never triggers refresh or load-more
        // callbacks on this screen.
        trlWv.setEnableRefresh(false);
        trlWv.setEnableLoadmore(false);
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("webtitle");
        Log.i("url -- ", "url  -- " + url);
        // A missing extra becomes "", so the equals checks below cannot throw and the heading
        // shows blank, which falls to showKnowledge.
        if (title == null) {
            title = "";
        }
        actWebTitle.setText(title);
        // "知识天地" and any unmatched title use showKnowledge. Shop, question bank and plan titles use
        // initWebView.
        if (title.equals("知识天地")) {
            showKnowledge(url);
        } else if (title.equals("商城")) {
            initWebView(url);
        } else if (title.equals("问题库")) {
            initWebView(url);
        } else if (title.equals("饮食计划") || title.equals("药物计划")
                || title.equals("运动计划") || title.equals("方案详情")) {
            initWebView(url);
        } else {
            showKnowledge(url);
        }


    }

    private void videoWeb(String url) {
        wv = (WebView) findViewById(R.id.wv_actutil);
        wv.getSettings().setJavaScriptEnabled(true);
        wv.getSettings().setPluginState(WebSettings.PluginState.ON);
        wv.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        wv.getSettings().setAllowFileAccess(true); // 允许访问文件
        wv.getSettings().setDefaultTextEncodingName("UTF-8");// 设置默认字符编码
        wv.getSettings().setLoadWithOverviewMode(true);
        wv.getSettings().setUseWideViewPort(true);
        wv.setVisibility(View.VISIBLE);
        wv.loadUrl(url);
    }

    private void showKnowledge(String url) {

        // Turns on the layout's pure scroll mode; refresh and load-more were already disabled in
        // init.
        trlWv.setPureScrollModeOn(true);
        wv.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        wv.getSettings().setJavaScriptEnabled(true);
        wv.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        wv.getSettings().setUseWideViewPort(true);
        wv.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        wv.getSettings().setLoadWithOverviewMode(true);
        wv.loadUrl(url);
        wv.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                view.loadUrl(request.getUrl().toString());
                return true;

            }
        });
    }

    // 初始化webview显示内容
    private void initWebView(String startLoadUrl) {

        WebSettings webSettings = wv.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        // getDir creates or returns the app-private "database" directory; its path becomes the app
        // cache location.
        String databasePath = getDir("database", Context.MODE_PRIVATE).getPath();

        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // enable application Cache
        // 设置Application caches缓存目录
        webSettings.setAppCacheMaxSize(5 * 1024 * 1024);
        webSettings.setAppCachePath(databasePath);
        webSettings.setAppCacheEnabled(true);
        wv.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                view.loadUrl(url);
                return true;

            }
        });
        wv.loadUrl(startLoadUrl);
    }
    //点击返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back with WebView history goes one page back and consumes the key. Back at the first
        // page, and every other key, falls to the default handling.
        boolean result = false;
        if ((keyCode == KeyEvent.KEYCODE_BACK) && wv.canGoBack()) {
            wv.goBack();
            result = true;
        } else
            result = super.onKeyDown(keyCode, event);
        return result;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Child views are removed before destroy; wv must not be used after this call.
        wv.removeAllViews();
        wv.destroy();
    }
}
