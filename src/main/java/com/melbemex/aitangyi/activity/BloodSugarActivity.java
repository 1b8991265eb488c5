package com.melbemex.aitangyi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.melbemex.aitangyi.R;
import com.melbemex.aitangyi.api.KeyValue;
import com.melbemex.aitangyi.fragment.BloodImgFragment;

/**
 * 血糖：显示 BloodImgFragment。NFC 读血糖仪是设备的事，这里的 bloodHandler 是它的替身：
 * 收到 what 0 的 "imfnfcdata" 后，把这个值作为 KEY_NFC_BLOOD 广播（mg/dL）发给 BloodImgFragment。
 */
public class BloodSugarActivity extends BaseActivity {

    public Handler bloodHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                String nfcdata = msg.getData().getString("imfnfcdata");
                Log.i("tag", "imfnfcdata --- " + nfcdata);
                Intent intent = new Intent(KeyValue.KEY_NFC_BLOOD);
                intent.putExtra(KeyValue.KEY_NFC_BLOOD, nfcdata);
                sendBroadcast(intent);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blood_sugar);
        statuBar();
        setBackView();
        setTitle("血糖");
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_blood_sugar, new BloodImgFragment())
                .commit();
    }
}
