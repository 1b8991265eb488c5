/*
 * Shows the about page. onCreate sets up the title bar through BaseActivity, binds the text view
 * and then calls getAbout. getAbout fetches the about text with OkGo and renders its info field as
 * HTML in that view.
 */
package com.melbemex.aitangyi.activity;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.melbemex.aitangyi.R;
import com.melbemex.aitangyi.api.Api;
import com.melbemex.aitangyi.bean.GeneralBackBean;
import com.melbemex.aitangyi.util.GsonUtil;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 关于我们：about 接口的 info 是一段富文本
 */
public class AboutUsActivity extends BaseActivity {
    private TextView tvAboutUs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        statuBar();
        setBackView();
        setTitle("关于我们");
        tvAboutUs = (TextView) findViewById(R.id.tv_about_us);
        // The request is asynchronous and onSuccess writes into tvAboutUs, so the view must be
        // bound before this call.
        getAbout();
    }

    public void getAbout() {
        // Tagging with the activity instance groups this request under it in OkGo.
        OkGo.get(Api.ABOUT_US_URL)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Log.e("about", s);
                        GeneralBackBean bean = GsonUtil.parseJsonWithGson(s, GeneralBackBean.class);
                        // Text is replaced only when status is 1 and info is non-empty. Otherwise,
                        // and on a network error, the view keeps its layout text and the response
                        // or exception is only logged.
                        if (bean.getStatus() == 1 && !TextUtils.isEmpty(bean.getInfo())) {
                            tvAboutUs.setText(Html.fromHtml(bean.getInfo()));
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Log.e("about", e.toString());
                    }
                });
    }
}
