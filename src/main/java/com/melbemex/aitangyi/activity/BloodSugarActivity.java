/*
 * Hosts BloodImgFragment in fl_blood_sugar and answers its NFC read requests. A message with what
 * 0 sent to bloodHandler broadcasts the current meterReading. KEY_NFC_BLOOD serves as both the
 * intent action and the extra name, so receivers filter and read with the same key.
 */
package com.melbemex.aitangyi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.melbemex.aitangyi.R;
import com.melbemex.aitangyi.api.KeyValue;
import com.melbemex.aitangyi.fragment.BloodImgFragment;

/**
 * 血糖：显示 BloodImgFragment。NFC 血糖仪是设备，这里只有它的替身：BloodImgFragment 的“NFC读取”向 bloodHandler
 * 发 what 0（"imfnfcdata"）时，替身把给它的读数 meterReading（mg/dL）作为 KEY_NFC_BLOOD 广播出去；没有读数时不作答。
 */
public class BloodSugarActivity extends BaseActivity {

    /** 替身血糖仪下一次报出的读数（mg/dL），由扮演血糖仪的一方给出 */
    public String meterReading;

    /**
     * Handler() with no Looper binds to the thread that constructs it. Here that is the thread
     * creating the activity, so handleMessage runs on the UI thread.
     */
    public Handler bloodHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Any other what code, or a null meterReading, is ignored: no broadcast is sent and
            // the fragment gets no reply.
            if (msg.what == 0 && meterReading != null) {
                Intent intent = new Intent(KeyValue.KEY_NFC_BLOOD);
                intent.putExtra(KeyValue.KEY_NFC_BLOOD, meterReading);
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
