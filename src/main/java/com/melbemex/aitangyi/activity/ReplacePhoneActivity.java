/*
 * Changes the account's phone number in two steps: first request an SMS code for the entered
 * number, then send the number, the code and the stored uid to the user-edit endpoint. sendCode
 * starts a 30-second countdown only after the server reports status 1, and TimeCount keeps the
 * send button unclickable until the countdown ends. On success replacePhone returns the new number
 * to the caller under "phone" with RESULT_OK and closes. A third view opens the service agreement
 * in WebViewActivity.
 */
package com.melbemex.aitangyi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.melbemex.aitangyi.R;
import com.melbemex.aitangyi.bean.GeneralBackBean;
import com.melbemex.aitangyi.util.GsonUtil;
import com.melbemex.aitangyi.util.SharedPreferencesutlis;
import com.melbemex.aitangyi.view.MyToast;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 更换手机号界面
 */
public class ReplacePhoneActivity extends BaseActivity implements View.OnClickListener {

    @InjectView(R.id.et_phpne)
    EditText etPhone;
    @InjectView(R.id.et_code)
    EditText etCode;
    @InjectView(R.id.tv_sendcode)
    TextView tvSendcode;
    @InjectView(R.id.btn_replace)
    Button btnReplace;
    @InjectView(R.id.tv_agreement)
    TextView tvAgreement;

    /**
     * A single timer, created in init, is reused for every send and cancelled in onDestroy.
     */
    private TimeCount timeCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_replace_phone);
        ButterKnife.inject(this);
        statuBar();
        init();
    }

    private void init() {
        setBackView();
        setTitle("更换手机号");
        // The total is 30000 ms and the tick interval is 1000 ms, so the label counts down from
        // about 30 to 1.
        timeCount = new TimeCount(30000, 1000);//构造CountDownTimer对象
        tvSendcode.setOnClickListener(this);
        btnReplace.setOnClickListener(this);
        tvAgreement.setOnClickListener(this);
    }

    /**
     * 发送验证码
     * @param phone
     */
    public void sendCode(String phone) {
        OkGo.get("https://www.server.example/doctor/admin.php/api/sendMsg")
                .tag(this)
                .params("mobile", phone)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Log.e("code", s);
                        GeneralBackBean generalBackBean = GsonUtil.parseJsonWithGson(s, GeneralBackBean.class);
                        // The countdown starts only on status 1, so a failed send leaves the
                        // button clickable and shows no message.
                        if (generalBackBean.getStatus() == 1) {
                            timeCount.start();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Log.e("exception", e.toString());
                    }
                });
    }

    /**
     * 更换手机号码
     * @param phone
     */
    public void replacePhone(final String phone, String code) {
        // uid is read at call time from shared preferences, defaulting to an empty string.
        String uid = (String) SharedPreferencesutlis.get(this, "uid", "");
        OkGo.get("https://www.server.example/doctor/admin.php/api/editUser")
                .tag(this)
                .params("uid", uid)
                .params("mobile", phone)
                .params("code", code)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Log.e("replace", s);
                        GeneralBackBean generalBackBean = GsonUtil.parseJsonWithGson(s, GeneralBackBean.class);
                        // Only status 1 returns the number to the caller. Otherwise the screen
                        // stays open with no message.
                        if (generalBackBean.getStatus() == 1) {
                            Intent intent = new Intent();
                            intent.putExtra("phone", phone);
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    }
                });
    }

    @Override
    public void onClick(View view) {
        // The phone text is read once for every click. Both request buttons need
        // judgePhoneNums(phone) to pass before anything is sent.
        String phone = etPhone.getText().toString();
        switch (view.getId()) {
            case R.id.tv_sendcode://发送验证码
                if (judgePhoneNums(phone)) {
                    sendCode(phone);
                }
                break;
            case R.id.btn_replace://确定
                String code = etCode.getText().toString();
                if (judgePhoneNums(phone)) {
                    // The code is only checked for being non-empty before it is submitted.
                    if (TextUtils.isEmpty(code)) {
                        MyToast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
                    } else {
                        replacePhone(phone, code);
                    }
                }
                break;
            case R.id.tv_agreement://服务协议
                Intent intent=new Intent(this,WebViewActivity.class);
                intent.putExtra("types",4);
                intent.putExtra("url","https://server.example/doctor/service.html");
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops further ticks from touching the views after the activity is
        // destroyed.
        timeCount.cancel();
    }

    /**
     * 验证码按钮倒计时
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {
            // Restores the send label and makes the view clickable again once the 30 seconds have
            // elapsed.
            tvSendcode.setText("获取验证码");
            tvSendcode.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates the remaining time: 29500 ms shows as 29. The view is
            // kept unclickable on every tick.
            tvSendcode.setClickable(false);
            tvSendcode.setText("重新获取(" + millisUntilFinished / 1000 + ")");
        }
    }
}
