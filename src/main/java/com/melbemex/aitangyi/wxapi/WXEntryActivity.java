/*
 * The activity the WeChat SDK calls back into. onCreate and onNewIntent pass each incoming intent
 * to IWXAPI.handleIntent, which calls onResp with the result. onResp turns that result into one
 * local broadcast and then closes the activity.
 */
package com.melbemex.aitangyi.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.melbemex.aitangyi.api.KeyValue;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信回调页：微信把登录的结果交给这里。
 * 登录成功时用应用内广播 KEY_LOGIN_WEIXN_SUCCESS 把 code 交给 LoginActivity；拒绝或取消时广播不带 code，登录页的进度框随之关闭
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() in step with the latest delivery when the activity is
        // reused.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // The code is kept only for an ERR_OK SendAuth.Resp. An ERR_OK response of another type,
        // or any error code, puts null in the extra.
        String code = resp.errCode == BaseResp.ErrCode.ERR_OK && resp instanceof SendAuth.Resp ? ((SendAuth.Resp) resp).code : null;
        Intent intent = new Intent(KeyValue.KEY_LOGIN_WEIXN_SUCCESS);
        intent.putExtra(KeyValue.KEY_LOGIN_WEIXN_SUCCESS, code);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        finish();
    }
}
