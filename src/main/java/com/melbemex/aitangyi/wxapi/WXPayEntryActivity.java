/*
 * Inherits the SDK setup from WXEntryActivity but replaces onResp. On ERR_OK it sends a
 * context-wide broadcast rather than a LocalBroadcastManager one, with the error code as text, and
 * it finishes in every case.
 */
package com.melbemex.aitangyi.wxapi;

import android.content.Intent;

import com.melbemex.aitangyi.api.KeyValue;
import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * 微信支付的回调页：只有支付成功时才用广播 KEY_LAR_WEIXN_SUCCESS 通知 LaboratoryActivity 重新拍照；取消或失败什么也不发
 */
public class WXPayEntryActivity extends WXEntryActivity {

    @Override
    public void onResp(BaseResp resp) {
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            Intent intent = new Intent(KeyValue.KEY_LAR_WEIXN_SUCCESS);
            intent.putExtra(KeyValue.KEY_LAR_WEIXN_SUCCESS, String.valueOf(resp.errCode));
            sendBroadcast(intent);
        }
        finish();
    }
}
