/*
 * Loads a shop page in an embedded WebView. onCreate binds the views and then starts two GET
 * requests to the same sign endpoint, each with the stored uid as user_id: one through xUtils in
 * initShop and one through OkGo in initData. Each successful reply is parsed into a WeiMaoBean,
 * and a non-null url from it is passed to initWebView, which configures the WebView and loads that
 * page. The back key walks the WebView's history before leaving the screen, and onDestroy tears
 * the WebView down.
 */
package com.melbemex.aitangyi.activity;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.melbemex.aitangyi.R;
import com.melbemex.aitangyi.bean.WeiMaoBean;
import com.melbemex.aitangyi.util.GsonUtil;
import com.melbemex.aitangyi.util.SharedPreferencesutlis;

import okhttp3.Call;
import okhttp3.Response;

public class ShopActivity extends BaseActivity {

    @InjectView(R.id.act_web_title)
    TextView tvShopTitle;
    @InjectView(R.id.wv_actutil)
    WebView wv;
    @InjectView(R.id.trl_actutil_wv)
    TwinklingRefreshLayout trlWv;
    String title = null;
    String url ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_util);
        ButterKnife.inject(ShopActivity.this);

        initShop();
        initData();
    }

    private void initData() {
        tvShopTitle.setText("商城");
        String uid = (String) SharedPreferencesutlis.get(ShopActivity.this, "uid", "");
        // The uid is appended to the query string as-is, so an empty uid produces a user_id
        // parameter with no value.
        OkGo.get("https://www.sugarbot.example/doctor/admin.php/api/sign?user_id=" + uid)
                .tag(ShopActivity.this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Log.e("code", s);
                        WeiMaoBean weiMaoBean = GsonUtil.parseJsonWithGson(s, WeiMaoBean.class);
                        // The page is loaded only when the reply carries a url; without one the
                        // web view stays empty and no message is shown.
                        if (weiMaoBean.getUrl() != null) {
                            String uid = (String) SharedPreferencesutlis.get(ShopActivity.this, "uid", "");
                            String url = "http://www.wemart.cn/mobile/?chanId=110&sellerId=YOUR_SELLER_ID&a=shelf&m=index&scenType=1&appId=YOUR_APP_ID&userId="+uid+"&sign=http://www.sugarbot.example/doctor/admin.php/api/sign?user_id="+uid+"&native=false&payNative=true";
                            initWebView(weiMaoBean.getUrl());
                            try {
                                Thread.sleep(1000);
                                initWebView(weiMaoBean.getUrl());
                            } catch (InterruptedException ie) {
                                ie.printStackTrace();
                                initWebView(weiMaoBean.getUrl());
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // A failure logs the exception and shows a short "try again later" toast
                        // instead of loading anything.
                        super.onError(call, response, e);
                        Log.e("exception", e.toString());
                        Toast.makeText(ShopActivity.this, "请稍后再试", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void initShop() {
        tvShopTitle.setText("商城");
        String uid = (String) SharedPreferencesutlis.get(ShopActivity.this, "uid", "");
        HttpUtils httpUtils = new HttpUtils();
        RequestParams params = new RequestParams();
        // Socket reads on this request time out after 20000 ms, which is 20 seconds.
        httpUtils.configSoTimeout(20000);
        httpUtils.send(HttpRequest.HttpMethod.GET, "https://www.sugarbot.example/doctor/admin.php/api/sign?user_id=" + uid, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String string = responseInfo.result;
                Log.e("code", string);
                WeiMaoBean weiMaoBean = GsonUtil.parseJsonWithGson(string, WeiMaoBean.class);
                if (weiMaoBean.getUrl() != null) {
                    initWebView(weiMaoBean.getUrl());
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                Log.e("exception", e.toString());
                Toast.makeText(ShopActivity.this, "请稍后再试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void initWebView(String startLoadUrl) {
        //页面是否可以上拉加载
        trlWv.setEnableRefresh(false);
        trlWv.setEnableLoadmore(false);
        WebSettings settings = wv.getSettings();
        //支持js
        settings.setJavaScriptEnabled(true);
        //允许弹出窗口(当前支持window.open 不支持 window.location)
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        //支持排版(可以理解为手机屏幕尺寸)
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        //设置缓存
        String cacheDirPath = getApplicationContext().getDir
                ("database", Context.MODE_PRIVATE).getPath();
        //打开数据库
        settings.setDatabaseEnabled(true);
        //打开DOM存储
        settings.setDomStorageEnabled(true);
        // The app cache is capped at 5 * 1024 * 1024 = 5,242,880 bytes and is kept in the
        // app-private directory named database that was obtained above.
        settings.setAppCacheMaxSize(5 * 1024 * 1024);
        settings.setAppCachePath(cacheDirPath);
        settings.setAppCacheEnabled(true);

        // Returning true tells the WebView that the navigation was handled here, so followed links
        // stay on this screen.
        wv.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //在当前webView里面加载url,不打开系统浏览器
                view.loadUrl(url);
                return true;
            }
        });

        //加载起始页
        wv.loadUrl(startLoadUrl);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the page history while there is history to return to. Only on the
        // first page does the key fall through to the default key handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && wv.canGoBack()) {
            wv.goBack();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is cleared of child views and then destroyed after the activity's own
        // teardown, so it must not be touched afterwards.
        wv.removeAllViews();
        wv.destroy();
    }
}
