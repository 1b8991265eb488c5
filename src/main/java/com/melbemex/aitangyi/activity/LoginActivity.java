/*
 * Runs the login screen, which signs a user in either with a phone number and SMS code or through
 * WeChat authorization. Taps land in onClick, which checks the input and calls sendCode, login or
 * weixinLogin. The WeChat code comes back later as a local broadcast that mBroadcastReceiver
 * exchanges with the server. Both server replies go to loginDataUse, which saves the uid and picks
 * the next screen from the user's type and profile fields. The progress dialog pd, the send
 * counter and the 60-second TimeCount are state that the click handlers and the network callbacks
 * share.
 */
package com.melbemex.aitangyi.activity;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.BaseRequest;
import com.melbemex.aitangyi.R;
import com.melbemex.aitangyi.bean.GeneralBackBean;
import com.melbemex.aitangyi.bean.WeixinBean;
import com.melbemex.aitangyi.eventbusbean.MyBean;
import com.melbemex.aitangyi.util.GsonUtil;
import com.melbemex.aitangyi.util.SharedPreferencesutlis;
import com.melbemex.aitangyi.view.MyToast;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class LoginActivity extends BaseActivity implements View.OnClickListener {

    @InjectView(R.id.login_text)
    TextView login_text;
    @InjectView(R.id.ll_login_weixin)
    LinearLayout llLoginWeiXin;
    /**
     * Counts down the resend lock on btnSendcode. It is created in init, so it exists before any
     * click can start it.
     */
    private TimeCount timeCount;
    @InjectView(R.id.btn_sendcode)
    Button btnSendcode;
    @InjectView(R.id.btn_login)
    Button btnLogin;
    @InjectView(R.id.et_phone)
    EditText etPhone;
    @InjectView(R.id.et_code)
    EditText etCode;
    @InjectView(R.id.tv_agreement)
    TextView tvAgreement;
    boolean progressShow;
    /**
     * Raised only when the server answers a send with status 1, so failed or unreadable sends do
     * not use up one of the three allowed attempts. Nothing resets it while this activity lives.
     */
    int sendCodeCount = 0;//发送消息次数

    /**
     * The one progress dialog shared by both login paths. Callers dismiss any previous dialog
     * before showProgressDialog replaces it, and the callbacks that end a login dismiss it.
     */
    ProgressDialog pd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.inject(this);
        statuBar();
        init();
    }

    /**
     * Registers the receiver for the WeChat result before any click can start that flow; onDestroy
     * undoes this.
     */
    private void init() {
        IntentFilter mIntentFilter = new IntentFilter("KEY_LOGIN_WEIXN_SUCCESS");
        LocalBroadcastManager.getInstance(this).registerReceiver(mBroadcastReceiver, mIntentFilter);//注册广播
        // 60 000 ms in total with 1 000 ms ticks gives a one-minute lock on resending, with the
        // label refreshed each second.
        timeCount = new TimeCount(60 * 1000, 1 * 1000);
        btnSendcode.setOnClickListener(this);
        btnLogin.setOnClickListener(this);
        tvAgreement.setOnClickListener(this);
        llLoginWeiXin.setOnClickListener(this);
        login_text.setOnClickListener(this);
    }

    /**
     * Back ends the whole process through System.exit instead of finishing this screen. Other keys
     * return false without calling the superclass, so Activity's own key handling is skipped.
     */
    @Override
    public boolean onKeyDown(int key, KeyEvent event) {

        switch (key) {
            case KeyEvent.KEYCODE_BACK:
                System.exit(0);
                break;
        }
        return false;
    }

    @Override
    public void onClick(View view) {
        // Both fields are read on every click, even for taps that use neither of them.
        String phone = etPhone.getText().toString();
        String code = etCode.getText().toString();
        switch (view.getId()//
                ) {
            case R.id.btn_sendcode:
                if (judgePhoneNums(phone)) {

                    // After three successful sends, the request is refused with a toast instead of
                    // calling sendCode.
                    if (sendCodeCount >= 3) {
                        MyToast.makeText(LoginActivity.this, "您已超出发送次数", Toast.LENGTH_SHORT).show();
                    } else {
                        sendCode(phone);
                    }
                }
                break;
            case R.id.btn_login:
                if (judgePhoneNums(phone)) {
                    // An empty code is rejected here; its format is left for the server to check.
                    if (TextUtils.isEmpty(code)) {
                        MyToast.makeText(LoginActivity.this, "请输入验证码", Toast.LENGTH_SHORT).show();
                    }
                    else  {
                        login(phone, code);
                        //登录
                    }

                }
                break;

            case R.id.tv_agreement:
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("types", 4);
                intent.putExtra("url", "https://medapp.example/doctor/service.html");
                startActivity(intent);
                //协议页面
                break;

            // Any earlier dialog is dismissed first, so pd never loses track of a dialog that is
            // still on screen. The new one stays up until the WeChat flow ends in a dismiss.
            case R.id.ll_login_weixin:

                Log.i("tag", "weixin");
                if (pd != null) {
                    pd.dismiss();
                }

                showProgressDialog("登录中...");
                weixinLogin();
                break;
        }
    }


    /**
     * Starts WeChat authorization and returns at once; no result comes back to this method. When
     * WeChat is installed, the request asks for the snsapi_userinfo scope, and the code is
     * expected back through the KEY_LOGIN_WEIXN_SUCCESS broadcast. Otherwise the dialog opened by
     * onClick is closed and a toast says WeChat is missing.
     */
    private void weixinLogin() {
        IWXAPI mApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);

        mApi.registerApp("YOUR_WECHAT_APP_ID");

        if (mApi != null && mApi.isWXAppInstalled()) {
            final SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "wechat_sdk_demo_test_neng";//随意命名
            mApi.sendReq(req);

        } else {
            if (pd != null) {
                pd.dismiss();
            }
            Toast.makeText(this, "用户未安装微信", Toast.LENGTH_SHORT).show();

        }

    }


    /**
     * Completes WeChat login. It reads the code from the extra that shares the action's name,
     * sends it to the we-login endpoint as the parameter key, and hands the reply to loginDataUse
     * with flag 1. A broadcast without that extra only closes the dialog. Inside this receiver,
     * tag(this) refers to the receiver, not the activity.
     */
    BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String code = intent.getExtras().getString("KEY_LOGIN_WEIXN_SUCCESS");
            if (code != null) {
                OkGo.post("https://api.medapp.example/oauth/we-login")
                        .tag(this)
                        .params("key", code)
                        .execute(new StringCallback() {


                            @Override
                            public void onBefore(BaseRequest request) {
                                super.onBefore(request);

                            }


                            @Override
                            public void onSuccess(String s, Call call, Response response) {

                                Log.e("tag", "weixin:---" + s);
                                loginDataUse(s, 1);

                            }

                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                super.onError(call, response, e);
                                if (pd != null) {
                                    pd.dismiss();
                                }
                                Log.e("exception", e.toString());
                                MyToast.makeText(LoginActivity.this, "登录失败，请稍后重试", Toast.LENGTH_SHORT).show();
                            }
                        });

            } else {
                if (pd != null) {
                    pd.dismiss();
                }
            }

        }
    };


    /**
     * 发送验证码
     *
     * @param phone
     */
    public void sendCode(String phone) {
        // The lock starts before the request is sent, so the button stays disabled for 60 seconds
        // even if the send fails.
        timeCount.start();
        OkGo.get("https://www.medapp.example/doctor/admin.php/api/sendMsg")
                .tag(this)
                .params("channel", "APP")
                .params("mobile", phone)
                .execute(new StringCallback() {


                    @Override
                    public void onSuccess(String s, Call call, Response response) {

                        Log.e("code", s);
                        try {
                            GeneralBackBean backbean = GsonUtil.parseJsonWithGson(s, GeneralBackBean.class);
                            // Only status 1 counts as a send; any other status shows nothing, and
                            // an exception while reading the reply goes to the catch.
                            if (backbean.getStatus() == 1) {
                                sendCodeCount++;
                                etCode.requestFocus();
                            }
                        } catch (Exception e) {
                            MyToast.makeText(LoginActivity.this, "发送错误，请稍后重新发送", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Log.e("exception", e.toString());
                        MyToast.makeText(LoginActivity.this, "发送错误，请重新发送", Toast.LENGTH_SHORT).show();
                    }
                });


    }

    /**
     * Sends the same SMS request as sendCode, but through xUtils with a 20-second socket timeout
     * and mobile as a body parameter. It starts the same timer and updates sendCodeCount and focus
     * in the same way.
     */
    private void initInfo(String phone) {
        timeCount.start();
        String uid = (String) SharedPreferencesutlis.get(LoginActivity.this, "uid", "");
        HttpUtils httpUtils = new HttpUtils();
        RequestParams params = new RequestParams();
        httpUtils.configSoTimeout(20000);
        params.addBodyParameter("mobile", phone);
        httpUtils.send(HttpRequest.HttpMethod.GET, "https://www.medapp.example/doctor/admin.php/api/sendMsg", params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String json = responseInfo.result;
                Log.e("code", json);
                try {
                    GeneralBackBean backbean = GsonUtil.parseJsonWithGson(json, GeneralBackBean.class);
                    if (backbean.getStatus() == 1) {
                        sendCodeCount++;
                        etCode.requestFocus();
                    }
                } catch (Exception e) {

                    MyToast.makeText(LoginActivity.this, "发送错误，请稍后重新发送", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                Log.e("exception", e.toString());
                MyToast.makeText(LoginActivity.this, "发送错误，请稍后重新发送", Toast.LENGTH_SHORT).show();
            }
        });

    }


    /**
     * 登录的方法
     *
     * @param phone
     */
    public void login(String phone, String code) {

        // Phone login: the previous dialog is replaced, the stored deviceToken (an empty string if
        // none was saved) goes with the request, and the reply goes to loginDataUse with flag 0.
        if (pd != null) {
            pd.dismiss();
        }

        showProgressDialog("登录中...");
        String deviceToken = (String) SharedPreferencesutlis.get(LoginActivity.this, "deviceToken", "");
        Log.i("deviceToken", "deviceToken---" + deviceToken);
        OkGo.get("https://www.medapp.example/doctor/admin.php/api/login")
                .tag(this)
                .params("mobile", phone)
                .params("code", code)
                .params("deviceToken", deviceToken)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {

                        Log.e("tag", s);
                        // Any exception thrown while handling the reply is caught here and shows
                        // no message; loginDataUse has already closed the dialog as its first
                        // step.
                        try {
                            loginDataUse(s, 0);
                        } catch (Exception e) {

                        }

                    }


                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        if (pd != null) {
                            pd.dismiss();
                        }
                        Log.e("exception", e.toString());
                        MyToast.makeText(LoginActivity.this, "登录失败，请稍后重试", Toast.LENGTH_SHORT).show();
                    }
                });

    }

    /**
     * 登录返回的 数据时间
     *
     * @param s
     * @param isjsonlogin
     */
    private void loginDataUse(String s, int isjsonlogin) {
        // Turns either reply shape into one set of values, then routes. Closing the dialog first
        // means it is gone on every outcome, including a later exception.
        if (pd != null) {
            pd.dismiss();
        }

        // These defaults mean "not provided". Status -1 fails the check below, and type -1 is not
        // 0, so a successful reply without user data takes the profile branch.
        int status = -1;
        String info = "";
        String useruid = "";
        String nickname = "";
        int type = -1;
        String sex = "";
        String birthdate = "";
        String username = "";

        // Flag 0 is the phone-login reply, whose numeric status and server message are used
        // directly; any other flag is read as the WeChat reply.
        if (isjsonlogin == 0) {
            GeneralBackBean backbean = GsonUtil.parseJsonWithGson(s, GeneralBackBean.class);
            status = backbean.getStatus();
            info = backbean.getInfo();
            if (backbean.getUser() != null) {
                type = backbean.getUser().getTypes();
                sex = backbean.getUser().getSex();
                username = backbean.getUser().getUsername();
                birthdate = backbean.getUser().getBirthdate();
                useruid = backbean.getUser().getUid();
                nickname = backbean.getUser().getNickname();
                //昵称
            }
        } else {
            WeixinBean weixinBean = GsonUtil.parseJsonWithGson(s, WeixinBean.class);
            // WeChat reports its status as the string "true". Anything else leaves status at -1,
            // and the toast then shows the fixed failure text set next instead of a server
            // message.
            if (weixinBean.getStatus().equals("true")) {
                status = 1;
            }
            info = "登录失败，请稍后重试";
            if (weixinBean.getData() != null) {
                if (weixinBean.getData().getTypes() != null) {
                    // types arrives as a string and is parsed to an int; a non-numeric value makes
                    // Integer.valueOf throw.
                    type = Integer.valueOf(weixinBean.getData().getTypes());
                }

                sex = weixinBean.getData().getSex();
                username = weixinBean.getData().getUsername();
                birthdate = weixinBean.getData().getBirthdate();
                useruid = weixinBean.getData().getUid();
                nickname = weixinBean.getData().getNickname();
            }
        }


        // On failure the user stays here and only sees info. On success the uid is saved under the
        // key "uid" before leaving, and every route finishes this activity so Back cannot return
        // to login.
        if (status != 1) {
            MyToast.makeText(LoginActivity.this, info, Toast.LENGTH_SHORT).show();
        } else {
            if (status == 1) {
                Log.i("uid", "uid  ---   " + useruid);
                SharedPreferencesutlis.put(LoginActivity.this, "uid", useruid);
                // Routes in this order: type 0 goes to OnlineProblemOneActivity. Any other type
                // goes to OnelineProblemTwoActivity if sex is empty, else to
                // OnelineProblemThreeActivity if nickname or birthdate is empty, else to
                // MainActivity. Example: type 2, sex "1", nickname "abc" and birthdate "" open
                // OnelineProblemThreeActivity.
                if (type == 0) {
                    Intent intent1 = new Intent(LoginActivity.this, OnlineProblemOneActivity.class);
                    startActivity(intent1);
                    LoginActivity.this.finish();


                } else {
                    if (TextUtils.isEmpty(sex)) {
                        Intent intent2 = new Intent(LoginActivity.this, OnelineProblemTwoActivity.class);
                        startActivity(intent2);
                        LoginActivity.this.finish();
                    } else if (TextUtils.isEmpty(nickname)||TextUtils.isEmpty(birthdate)) {
                        Intent intent3 = new Intent(LoginActivity.this, OnelineProblemThreeActivity.class);
                        startActivity(intent3);
                        LoginActivity.this.finish();
                    } else {
                        // A MyBean carrying "1" is posted on the default EventBus before
                        // MainActivity starts, so it reaches subscribers that are already
                        // registered.
                        EventBus.getDefault().post(new MyBean("1"));
                        Intent intent4 = new Intent(LoginActivity.this, MainActivity.class);
                        startActivity(intent4);
                        LoginActivity.this.finish();

                    }

                }
            }
        }
    }


    /**
     * Always builds a new dialog and overwrites pd, so callers must dismiss the old one first. A
     * tap outside cannot close it, but Back cancels it, which clears progressShow and dismisses
     * it.
     */
    private void showProgressDialog(String s) {
        pd = new ProgressDialog(LoginActivity.this);
        pd.setCanceledOnTouchOutside(false);

        pd.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                progressShow = false;
                pd.dismiss();
            }
        });

        pd.setMessage(s);
        pd.show();
    }

    /**
     * Drives the resend label: each tick disables btnSendcode and shows the whole seconds left,
     * and finishing restores the label and enables the button again.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发

            btnSendcode.setText("获取验证码");
            btnSendcode.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            btnSendcode.setClickable(false);
            // Integer division drops the fraction, so 59 400 ms left shows as 59.
            btnSendcode.setText("重新获取(" + millisUntilFinished / 1000 + ")");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in init. The anonymous receiver holds this activity, so
        // leaving it registered would keep the activity reachable after it is destroyed.
        if (mBroadcastReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mBroadcastReceiver);
        }
    }
}
