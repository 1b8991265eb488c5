/*
 * Lets the user photograph a meal or a lab test sheet and sends the image to a server. Meal photos
 * are compressed and posted as Base64, and the reply gives a dish name and a calorie figure. Lab
 * sheets go through a hand-built multipart upload on a background task; a successful upload
 * returns a sheet id that getLabor polls before it opens LaboratorySheetActvity. When the server
 * refuses a sheet upload, its message and today's date are saved, so later camera taps that day
 * show the message and a button that opens a payment dialog. Payment goes through Alipay on a
 * worker thread with a Handler bringing the result back, or through WeChat, whose success
 * broadcast reopens the image picker. The isfc flag, set by each tap, decides in onActivityResult
 * which upload a picked image goes to.
 */
package com.melbemex.aitangyi.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alipay.sdk.app.PayTask;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.melbemex.aitangyi.R;
import com.melbemex.aitangyi.bean.LaborWeixinBean;
import com.melbemex.aitangyi.bean.LaboratoryBean;
import com.melbemex.aitangyi.bean.LrFoodBean;
import com.melbemex.aitangyi.bean.PaiyipaiBean;
import com.melbemex.aitangyi.util.Base64;
import com.melbemex.aitangyi.util.FileUtils;
import com.melbemex.aitangyi.util.GsonUtil;
import com.melbemex.aitangyi.util.SharedPreferencesutlis;
import com.melbemex.aitangyi.util.Time;
import com.melbemex.aitangyi.util.alipay.PayResult;
import com.melbemex.aitangyi.view.GlideLoader;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.yancy.imageselector.ImageConfig;
import com.yancy.imageselector.ImageSelector;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import okhttp3.Call;
import okhttp3.Response;

public class LaboratoryActivity extends BaseActivity implements View.OnClickListener{

    /**
     * The injected views are filled by the generated injector during ButterKnife.inject in
     * onCreate. They are null before that call, so no code may touch them earlier.
     */
    @InjectView(R.id.ll_creame_food)
    LinearLayout llCreameFood;
    @InjectView(R.id.ll_creame_laboratory)
    LinearLayout llCreameLaboratory;
    @InjectView(R.id.tv_act_creame_title)
    TextView tvActCreameTitle;
    @InjectView(R.id.rl_lar_pic)
    RelativeLayout rlLarPic;
    @InjectView(R.id.iv_labor_carema)
    ImageView ivLaborCarema;
    @InjectView(R.id.iv_labor_food)
    ImageView ivLaborFood;
    @InjectView(R.id.iv_labor_doctor)
    ImageView ivLaborDoctor;
    @InjectView(R.id.tv_food_value)
    TextView tvFoodValue;
    @InjectView(R.id.tv_hint_timeuse)
    TextView rvHintTimeUse;
    @InjectView(R.id.sv_lar_tishi)
    ScrollView svLarTishi;
    @InjectView(R.id.tv_labor_pay_money)
    TextView tvLaborPayMoney;
    @InjectView(R.id.tv_labor_wenxintishi)
    TextView tvLaborWenxintishi;

    /**
     * Read only in onActivityResult to route the picked image. Each tap that leads to the picker
     * sets it first, and the WeChat success broadcast sets it to 1, so a paid retry goes to the
     * sheet upload.
     */
    int isfc = 0;//区分food:0还是carema:1
    Context context;

    public static final int REQUEST_CODE = 1000;//图片选择
    public static final String PHOTO_PATH = "/ImageSelector/Pictures";//图片选择路径
    /**
     * Paths last returned by the image selector. They are handed back to the selector as
     * pre-selected paths and replaced wholesale on each result. The last entry is the one that
     * gets uploaded.
     */
    private ArrayList<String> ivList = new ArrayList<>();


    private String PHOTO_FILE_NAME;//照相路径

    @InjectView(R.id.rl_rv_rlf)
    RelativeLayout rlRvRlf;

    @InjectView(R.id.iv_photo_food)
    ImageView ivPhotoFood;

    /**
     * Rebuilt with one bean per picked path on each selector result. After each recognised meal,
     * the server's bean is appended.
     */
    List<LrFoodBean> foodList = new ArrayList<>();

    /**
     * The progress dialog currently tracked. showProgressDialog replaces the reference on each
     * call, so every dismiss through pd reaches only the newest dialog.
     */
    ProgressDialog pd;

    /**
     * Number of getLabor attempts for the current sheet. It is reset to 0 before the first poll
     * and again in nextLabor, and polling stops once it reaches 20.
     */
    int sendtime = 0;
    int carematime = 0;

    int pdTime = 0;

    /**
     * Last reading response whose status was "true". The doctor image opens the result screen with
     * it only when it is non-empty.
     */
    String str_labor_json = "";

    /**
     * timeRem holds the yyyyMMdd date of the last refused upload, loaded once by payHint at
     * start-up. strHintvalue holds the server message saved with it. When timeRem equals today, a
     * camera tap shows that message instead of opening the picker.
     */
    String timeRem = "";
    String strHintvalue = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters. Views exist only after setContentView and inject. The receiver is
        // registered before any payment can start, and init needs the bound views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_laboratory);
        ButterKnife.inject(this);
        context = this;
        initBrocad();
        statuBar();
        init();
    }
    /**
     * 微信支付成功广播
     */
    private void initBrocad(){
        // The action string doubles as the extra key read in onReceive. The sender must put a
        // numeric string under it, because onReceive parses it with Integer.valueOf.
        IntentFilter mIntentFilter = new IntentFilter("KEY_LAR_WEIXN_SUCCESS");
        registerReceiver(mWeixinBroadcastReceiver,mIntentFilter);
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in initBrocad. Without it, the receiver stays registered
        // after the activity is gone.
        unregisterReceiver(mWeixinBroadcastReceiver);
        super.onDestroy();
    }
    /**
     * 广播接收者
     */
    BroadcastReceiver mWeixinBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String str_page = intent.getExtras().getString("KEY_LAR_WEIXN_SUCCESS");
            int pos = Integer.valueOf(str_page);
            Log.i("tag","MainActivity广播接收："+pos);
            // After a paid WeChat order, the user goes straight to the picker in sheet mode. The
            // saved date is overwritten with a non-date marker, so payHint finds no refusal for
            // today the next time this screen starts. The in-memory timeRem is left as it was.
            isfc = 1;
            if(str_page != null){
                openCameraPhoto();
                SharedPreferencesutlis.put(context,"keyuploadtime","untime");
                rvHintTimeUse.setText("拍照后请耐心等待一会");
                tvLaborPayMoney.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Routes clicks from every bound view to onClick. It then starts in lab-sheet mode, with the
     * sheet panel shown and the food panel hidden, and restores any same-day refusal through
     * payHint.
     */
    private void init(){
        llCreameFood.setOnClickListener(this);
        llCreameLaboratory.setOnClickListener(this);
        ivLaborCarema.setOnClickListener(this);
        rlRvRlf.setOnClickListener(this);
        ivLaborFood.setOnClickListener(this);
        ivPhotoFood.setOnClickListener(this);
        ivLaborDoctor.setOnClickListener(this);
        tvFoodValue.setOnClickListener(this);
        rvHintTimeUse.setOnClickListener(this);
        svLarTishi.setOnClickListener(this);
        tvLaborPayMoney.setOnClickListener(this);
        tvLaborWenxintishi.setOnClickListener(this);
        rlRvRlf.setVisibility(View.GONE);
        rlLarPic.setVisibility(View.VISIBLE);
        payHint();

    }
    @Override
    public void onClick(View v) {
        // One handler serves this screen's views and the buttons of both dialogs. Ids from
        // dialog_carema_photo and dialog_pay are matched here too, and those clicks can only
        // arrive while that dialog is showing.
        switch (v.getId()){
            case R.id.iv_labor_food://食物
                isfc = 0;
                openCameraPhoto();
                break;
            case R.id.iv_labor_carema://摄像
                isfc = 1;
                //当天上传过
                try{
                    // If today matches the refusal date loaded at start-up, the stored server
                    // message and the pay button are shown instead of the picker. Any exception
                    // while reading the time falls back to opening the picker.
                    String nowtime = Time.systemTime("yyyyMMdd");
                    if(nowtime.equals(timeRem)){
                        rvHintTimeUse.setText(""+strHintvalue);
                        tvLaborPayMoney.setVisibility(View.VISIBLE);
                    }else{
                        openCameraPhoto();
                    }
                }catch (Exception e){
                    openCameraPhoto();
                }
                break;
            case R.id.tv_labor_pay_money://购买次数
                dropdownDialog();
                break;
            case R.id.iv_labor_doctor:

                isfc = 1;
                // Opens the result screen only after a sheet has been read successfully in this
                // session. Before that, the tap does nothing.
                if(str_labor_json != null && str_labor_json.length()>0){
                    Intent intent = new Intent();
                    intent.putExtra("labor_json",str_labor_json);
                    intent.setClass(context,LaboratorySheetActvity.class);
                    startActivity(intent);
                }
                break;
            case R.id.ll_creame_laboratory:
                isfc = 1;
                // The two tabs swap which panel is visible. Each also sets the mode, so the next
                // picked image goes to the matching upload.
                rlRvRlf.setVisibility(View.GONE);
                rlLarPic.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_creame_food:
                isfc = 0;
                rlRvRlf.setVisibility(View.VISIBLE);
                rlLarPic.setVisibility(View.GONE);
                break;
            case R.id.btn_cancel:
                mCameraDialog.dismiss();
                break;
            case R.id.btn_open_camera://拍照
                // Starts CameraActivity for a result; its saved path comes back to
                // onActivityResult under request code 100.
                openCarema();
                mCameraDialog.dismiss();
                break;
            case R.id.btn_choose_img:
                mCameraDialog.dismiss();
                break;
            case R.id.rl_labor_zhifubao_pay://支付宝
                Log.i("tag","zhifubao");
                // Both pay options close the method dialog first and then request an order from
                // the server for the stored user id.
                timeDialog.dismiss();
                payZhifubao();
                break;
            case R.id.rl_labor_weixin_pay://微信
                Log.i("tag","weixin");
                timeDialog.dismiss();
                payWeixin();
                break;
            default:
                break;
        }
    }

    private void openCamera(){
        Intent intent = new Intent();
        intent.setClass(context,CameraActivity.class);
        startActivity(intent);
    }

    /**
     * Loads the saved refusal date into timeRem. When it equals today, it also loads the saved
     * message and shows it with the pay button. Any exception is swallowed, leaving the screen as
     * init set it.
     */
    private void payHint(){
        try{
            timeRem = (String) SharedPreferencesutlis.get(this,"keyuploadtime","");
            String nowtime = Time.systemTime("yyyyMMdd");
            if(nowtime.equals(timeRem)){
                strHintvalue = (String) SharedPreferencesutlis.get(this,"keyuploadtimevalue","");
                rvHintTimeUse.setText(""+strHintvalue);
                tvLaborPayMoney.setVisibility(View.VISIBLE);
            }
        }catch (Exception e){

        }
    }

    /**
     * 支付宝支付
     */
    private void payZhifubao(){
        String uid = (String) SharedPreferencesutlis.get(this,"uid","");
        // The raw response body is passed unparsed to the Alipay SDK as the order string. A
        // request error is only logged, so nothing is shown to the user.
        OkGo.post("https://api.service.example/app/ali-pay")
                .tag(this)
                .params("user_id",uid)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Log.e("tag","zhifubao:---"+s);
                        zhifubaoPage(s);
                    }
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Log.e("exception","zhifubao"+e.toString());
                    }
                });
    }
    /**
     * Message.what values for zhifubaoHandler. The pay thread sends SDK_PAY_FLAG.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    private void zhifubaoPage(final String orderInfo) {
        // PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new thread. Its result
        // map is posted back to the main thread through zhifubaoHandler, where toasts can be
        // shown.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(LaboratoryActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo,true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                zhifubaoHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
    /**
     * Created on the main thread together with the activity, so handleMessage runs on the UI
     * thread. It maps the SDK's resultStatus string to a toast; for example "6001" shows the
     * cancel toast, and any unlisted status, including an empty one, falls to the last branch.
     */
    private Handler zhifubaoHandler = new Handler(){
        @SuppressWarnings("unused")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        showToast("支付成功");
                    } else {
                        if (TextUtils.equals(resultStatus, "8000")) {
                            showToast("支付结果确认中");
                        } else if(TextUtils.equals(resultStatus, "6001")) {
                            showToast("支付取消");
                        }else if(TextUtils.equals(resultStatus, "6002")){
                            showToast("网络异常");
                        }else if(TextUtils.equals(resultStatus, "5000")){
                            showToast("重复请求");
                        }else {
                            showToast("支付失败");
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    private void showToast(String str_s){
        Toast.makeText(this,str_s,Toast.LENGTH_SHORT).show();
    }

    /**
     * Created anew for each WeChat order in weixinUser.
     */
    private IWXAPI iwxapi;
    /**
     * 微信支付
     */
    private void payWeixin(){
        // Requests a WeChat order for the stored user id. An empty reply shows a toast, while a
        // network error is only logged.
        String uid = (String) SharedPreferencesutlis.get(this,"uid","");
        Log.i("tag","---------------------WEIXIN----------");
        OkGo.post("https://api.service.example/app/pay")
                .tag(this)
                .params("uid",""+uid)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Log.e("微信支付订单返回：",s);
                        if(s != null && s.length()>0){
                            weixinUser(s);
                        }else{
                            showToast("请求订单失败");
                        }
                    }
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Log.e("exception",e.toString());
                    }
                });
    }

    public static final String APPID = "";
    public static final String RSA2_PRIVATE = "";
    public static final String RSA_PRIVATE = "";
    /**
     * Turns the order reply into a PayReq and hands it to the WeChat app. The checks run in order:
     * the app is installed, then its API level is high enough, then the app is registered and the
     * request sent. Any exception, including a reply that does not parse into the bean's fields,
     * shows the expired-order toast. This method does not wait for the payment outcome.
     */
    private void weixinUser(String str_j){
        try{
            LaborWeixinBean weixinBean = GsonUtil.parseJsonWithGson(str_j,LaborWeixinBean.class);
            iwxapi = WXAPIFactory.createWXAPI(context,"YOUR_WECHAT_APP_ID");
            if(!iwxapi.isWXAppInstalled()){
                Toast.makeText(this,"您还未安装微信客户端",Toast.LENGTH_SHORT).show();
            }else{
                // 570425345 为支持支付的最低微信 SDK 版本
                boolean isPaySupported = iwxapi.getWXAppSupportAPI()>= 570425345 ;
                if(!isPaySupported){
                    Toast.makeText(this,"此微信版本不支持支付",Toast.LENGTH_SHORT).show();
                }else{
                    iwxapi.registerApp("YOUR_WECHAT_APP_ID");//填写自己的APPID
                    PayReq req = new PayReq();
                    req.appId = weixinBean.getAppid();
                    req.partnerId = weixinBean.getPartnerid();//商户号
                    req.prepayId = weixinBean.getPrepayid();//微信返回的支付交易会话ID
                    req.nonceStr = weixinBean.getNoncestr();//随机字符串
                    req.timeStamp = weixinBean.getTimestamp();//时间戳
                    req.packageValue = weixinBean.getPack_value();//拓展字段
                    req.sign = weixinBean.getSign();//签名
                    req.extData = "app data";
                    iwxapi.sendReq(req);//自动跳转微信支付
                }
            }

        }catch (Exception e){
            showToast("订单失效");
        }
    }





    /**
     * Starts CameraActivity with a fixed save folder, file name and type. Each extra is put only
     * when non-empty; all three are constants here, so all are sent. The result returns to
     * onActivityResult under request code 100.
     */
    private void openCarema() {
        Intent intent = new Intent(context, CameraActivity.class);
        String pathStr = "/sdcard/";
        String nameStr = "user.jpg";
        String typeStr = "idcardFront";

        Log.i("tag","pathStr:"+pathStr+" nameStr："+nameStr+" typeStr:"+typeStr);
        if (!TextUtils.isEmpty(pathStr)) {
            intent.putExtra("path", pathStr);
        }
        if (!TextUtils.isEmpty(nameStr)) {
            intent.putExtra("name", nameStr);
        }
        if (!TextUtils.isEmpty(typeStr)) {
            intent.putExtra("type", typeStr);
        }
        startActivityForResult(intent, 100);
    }

    private void openCameraPhoto(){
            // Configures the selector's colours, the pre-selected paths from ivList, the camera
            // save folder and the request code. The selection returns to onActivityResult under
            // REQUEST_CODE (1000) as the select_result string list.
            ImageConfig imageConfig = new ImageConfig.Builder(
                    // GlideLoader 可用自己用的缓存库
                    new GlideLoader())
                    // 状态栏的颜色
                    .steepToolBarColor(getResources().getColor(R.color.black))
                    // 标题的背景颜色
                    .titleBgColor(getResources().getColor(R.color.ml_red))
                    // 提交按钮字体的颜色
                    .titleSubmitTextColor(getResources().getColor(R.color.ml_red))
                    // 标题的字体的颜色
                    .titleTextColor(getResources().getColor(R.color.white))
                    // 开启单选   （默认为多选）
                    .singleSelect()
                    // 开启多选   （默认为多选(可用这种方式切换是多选还是单选)）
                    .mutiSelectMaxSize(9)
                    // 已选择的图片路径
                    .pathList(ivList)
                    // 拍照后存放的图片路径
                    .filePath(PHOTO_PATH)
                    // 开启拍照功能
                    .showCamera()
                    .requestCode(REQUEST_CODE)
                    .build();

            ImageSelector.open(this, imageConfig);

    }


    Dialog mCameraDialog;
    Dialog timeDialog;
    /**
     * Builds a bottom-anchored dialog as wide as the screen. Listeners are attached after show and
     * all point at onClick, which dismisses the dialog for each of its three buttons.
     */
    private void showDia(){
        mCameraDialog = new Dialog(this);
        LinearLayout root = (LinearLayout) LayoutInflater.from(this).inflate(
                R.layout.dialog_carema_photo, null);
        mCameraDialog.setContentView(root);
        Window dialogWindow = mCameraDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        lp.x = 0; // 新位置X坐标
        lp.y = 0; // 新位置Y坐标
        lp.width = getResources().getDisplayMetrics().widthPixels; // 宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
        // measure(0, 0) passes UNSPECIFIED for both axes. The detached root then reports its
        // natural height, which replaces the WRAP_CONTENT height set just above.
        root.measure(0, 0);
        lp.height = root.getMeasuredHeight();
        lp.alpha = 9f; // 透明度
        dialogWindow.setAttributes(lp);
        mCameraDialog.show();
        root.findViewById(R.id.btn_open_camera).setOnClickListener(this);
        root.findViewById(R.id.btn_choose_img).setOnClickListener(this);
        root.findViewById(R.id.btn_cancel).setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Selector result. The returned list replaces ivList and rebuilds foodList. Only the last
        // path is uploaded, to the food or the sheet endpoint depending on isfc; with single
        // selection that is index 0.
        if ((requestCode == REQUEST_CODE) && resultCode == RESULT_OK && data != null) {
            List<String> pathListIv = data.getStringArrayListExtra("select_result");
            List<String> pathListTx = new ArrayList<>();
            for (String path : pathListIv) {
                pathListTx.add(path);
            }
            ivList.clear();
            ivList.addAll(pathListIv);
            foodList.clear();
            for(int i=0;i<ivList.size();i++){
                LrFoodBean lrFoodBean = new LrFoodBean();
                lrFoodBean.setLfbIv(ivList.get(i));
                foodList.add(lrFoodBean);
            }
            if(isfc == 0){
                foodUpload(ivList.get(ivList.size()-1));
            }else{
                laborUpload(ivList.get(ivList.size()-1));
            }
        }
        // CameraActivity result. The saved path from its extras goes straight to the sheet upload,
        // whatever isfc holds.
        if (requestCode == 100 && resultCode == RESULT_OK) {//拍化验单
            Bundle bundlec = data.getExtras();
            String path = bundlec.getString("path");
            String type = bundlec.getString("type");
            File file = new File(path);
            laborUpload(path);
            try {
                FileInputStream inStream = new FileInputStream(file);
                Bitmap bitmap = BitmapFactory.decodeStream(inStream);
                inStream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }
    /**
     * Runs two compression passes from FileUtils, shows the result in the food preview and uploads
     * that compressed file. The upload goes ahead only when the file decodes to a bitmap; if the
     * file cannot be opened, the method returns after logging. Re-encoding as JPEG at quality 100
     * only produces a byte count for the log.
     */
    public void foodUpload(String food){
        Log.i("tag","food:---"+food);
        FileUtils fileUtils = new FileUtils();
        String compressPath_px = fileUtils.compressionImage(food,this);
        String compressPath_fl = fileUtils.compressScaleFast(compressPath_px,this);
        File file = new File(compressPath_fl);
        Log.i("tag","filesize:---"+file.getAbsolutePath());
        if(file.getAbsolutePath().length() > 0){
            FileInputStream inStream = null;
            try {
                inStream = new FileInputStream(file);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return;
            }
            Bitmap bitmap = BitmapFactory.decodeStream(inStream);
            if (bitmap != null) {
                ivPhotoFood.setImageBitmap(bitmap);
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                int bl = baos.toByteArray().length;
                Log.i("tag","bl:---"+bl);
                sendFoodImage(compressPath_fl);
            }
            try {
                inStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Posts the file as a Base64 string in the baseImg field. The reply is parsed as LrFoodBean
     * and shown as the name plus calorie per 100 g. The outer try only covers building the
     * request, because onSuccess runs later as a callback.
     */
    private void sendFoodImage(String pathfood) {
        String baseFile = GetImageStrFromPath(pathfood);
        try {
            OkGo.post("https://api.service.example/wap/calorie").tag(this)
                    .params("baseImg",baseFile)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            Log.e("tag",s);
                            LrFoodBean lrFoodBean = GsonUtil.parseJsonWithGson(s,LrFoodBean.class );
                            lrFoodBean.setLfbIv(lrFoodBean.getCalorie());
                            foodList.add(lrFoodBean);
                            tvFoodValue.setText(lrFoodBean.getName()+"  "+lrFoodBean.getCalorie() +" 千卡/100g");
                            // Runs after the first setText, so the not-recognised text replaces
                            // the name line whenever the raw reply contains the marker, even if
                            // name and calorie were parsed.
                            if(s.indexOf("非菜") != -1){
                                tvFoodValue.setText("抱歉，小爱不认识这道菜哎");
                            }
                        }
                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            Log.e("tag","识别失败--"+e.toString());
                            Toast.makeText(context,"抱歉，小爱不认识这道菜哎",Toast.LENGTH_LONG).show();
                        }
                    });
        }catch (Exception e){
            Log.e("tag","ERROR");
            Toast.makeText(context,"抱歉，小爱不认识这道菜哎",Toast.LENGTH_LONG).show();
        }

    }
    /**
     * 本地图片转换Base64位字符串用以网络传输
     *
     * @param imgPath
     * @return
     */
    public static String GetImageStrFromPath(String imgPath) {
        // Reads the whole file into one array sized by available() and returns its encoding from
        // the app's Base64 helper. If an IOException occurs, the trace is printed and encode
        // receives a null array.
        InputStream in;
        byte[] data = null;
        try {
            in = new FileInputStream(imgPath);
            data = new byte[in.available()];
            in.read(data);
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // 对字节数组Base64编码
        Base64 base64 = new Base64();
        return base64.encode(data);
    }

    /**
     * Content type stamped on the multipart file part that laborUpload builds.
     */
    public static final String FILE_TYPE = "application/octet-stream";
    public static final String IMAGE_TYPE = "image/*";
    public static final String MUTI_TYPE = "mutiType";
    String linshijson = "{\"status\":true,\"data\":{\"status\":1,\"msg\":\"ok\",\"data\":{\"img\":\"\\/sheet_labor\\/2017\\/10\\/10\\/c105f642866987fb0014e9909add9d89.jpg\",\"sample_time\":null,\"sex\":\"\",\"patient_name\":\"\",\"hospital\":\"\\u6e56\\u5357\\u7701\\u7b2c\\u4e8c\\u4eba\\u6c11\\u533b\\u9662\",\"cate_name\":\"\\u8840\\u5e38\\u89c4\",\"items\":[{\"chn_name\":\"\\u767d\\u7ec6\\u80de\",\"eng_name\":\"\",\"value\":\"6.44\",\"status\":\"0\",\"unit\":\"10^9\\/L\",\"range\":null},{\"chn_name\":\"\\u4e2d\\u6027\\u7ec6\\u80de\\u503c\",\"eng_name\":\"\",\"value\":\"4.54\",\"status\":\"0\",\"unit\":\"10^9\\/L\",\"range\":null},{\"chn_name\":\"\\u6dcb\\u5df4\\u7ec6\\u80de\\u6bd4\\u503c\",\"eng_name\":\"\",\"value\":\"1.35\",\"status\":\"0\",\"unit\":\"%\",\"range\":null},{\"chn_name\":\"\\u5355\\u6838\\u7ec6\\u80de\\u503c\",\"eng_name\":\"\",\"value\":\"0.41\",\"status\":\"0\",\"unit\":\"10^9\\/L\",\"range\":null},{\"chn_name\":\"\\u55dc\\u9178\\u7ec6\\u80de\\u503c\",\"eng_name\":\"\",\"value\":\"0.11\",\"status\":\"0\",\"unit\":\"10^9\\/L\",\"range\":null},{\"chn_name\":\"\\u55dc\\u78b1\\u7ec6\\u80de\\u503c\",\"eng_name\":\"\",\"value\":\"0.03\",\"status\":\"0\",\"unit\":\"10^9\\/L\",\"range\":null},{\"chn_name\":\"\\u4e2d\\u6027\\u7ec6\\u80de\\u6bd4\\u7387\",\"eng_name\":\"\",\"value\":\"70.6\",\"status\":\"1\",\"unit\":\"%\",\"range\":null},{\"chn_name\":\"\\u6dcb\\u5df4\\u7ec6\\u80de\\u6bd4\\u7387\",\"eng_name\":\"\",\"value\":\"20.9\",\"status\":\"0\",\"unit\":\"%\",\"range\":null},{\"chn_name\":\"\\u5355\\u6838\\u7ec6\\u80de\\u6bd4\\u7387\",\"eng_name\":\"\",\"value\":\"6.4\",\"status\":\"1\",\"unit\":\"%\",\"range\":null},{\"chn_name\":\"\\u55dc\\u9178\\u7c92\\u7ec6\\u80de\\u6bd4\\u7387\",\"eng_name\":\"\",\"value\":\"1.7\",\"status\":\"0\",\"unit\":\"%\",\"range\":null},{\"chn_name\":\"\\u55dc\\u78b1\\u6027\\u7c92\\u7ec6\\u80de\\u6bd4\\u7387\",\"eng_name\":\"\",\"value\":\"0.4\",\"status\":\"0\",\"unit\":\"%\",\"range\":null},{\"chn_name\":\"\\u7ea2\\u7ec6\\u80de\\u8ba1\\u6570\",\"eng_name\":\"\",\"value\":\"2.78\",\"status\":\"2\",\"unit\":\"10^12\\/L\",\"range\":null},{\"chn_name\":\"\\u8840\\u7ea2\\u86cb\\u767d\",\"eng_name\":\"\",\"value\":\"87.0\",\"status\":\"2\",\"unit\":\"g\\/L\",\"range\":null},{\"chn_name\":\"\\u7ea2\\u7ec6\\u80de\\u538b\\u79ef\",\"eng_name\":\"\",\"value\":\"26.0\",\"status\":\"2\",\"unit\":\"%\",\"range\":null},{\"chn_name\":\"\\u5e73\\u5747\\u7ea2\\u7ec6\\u80de\\u4f53\\u79ef\",\"eng_name\":\"\",\"value\":\"93.7\",\"status\":\"0\",\"unit\":\"fL\",\"range\":null},{\"chn_name\":\"\\u5e73\\u5747\\u8840\\u7ea2\\u86cb\\u767d\\u542b\\u91cf\",\"eng_name\":\"\",\"value\":\"31.1\",\"status\":\"0\",\"unit\":\"pg\",\"range\":null},{\"chn_name\":\"\\u5e73\\u5747\\u8840\\u7ea2\\u86cb\\u767d\\u6d53\\u5ea6\",\"eng_name\":\"\",\"value\":\"332\",\"status\":\"0\",\"unit\":\"g\\/L\",\"range\":null},{\"chn_name\":\"\\u7ea2\\u7ec6\\u80de\\u5206\\u5e03\\u5bbd\\u5ea6\\u6807\\u51c6\\u5dee\",\"eng_name\":\"\",\"value\":\"50.6\",\"status\":\"0\",\"unit\":\"fL\",\"range\":null},{\"chn_name\":\"\\u7ea2\\u7ec6\\u80de\\u5206\\u5e03\\u5bbd\\u5ea6\\u53d8\\u5f02\\u6570\",\"eng_name\":\"\",\"value\":\"14.3\",\"status\":\"0\",\"unit\":\"%\",\"range\":null},{\"chn_name\":\"\\u8840\\u5c0f\\u677f\\u8ba1\\u6570\",\"eng_name\":\"\",\"value\":\"69\",\"status\":\"2\",\"unit\":\"10^9\\/L\",\"range\":null},{\"chn_name\":\"\\u5e73\\u5747\\u8840\\u5c0f\\u677f\\u4f53\\u79ef\",\"eng_name\":\"\",\"value\":\"14.1\",\"status\":\"1\",\"unit\":\"fL\",\"range\":null},{\"chn_name\":\"\\u8840\\u5c0f\\u677f\\u538b\\u79ef\",\"eng_name\":\"\",\"value\":\"0.097\",\"status\":\"2\",\"unit\":\"%\",\"range\":null},{\"chn_name\":\"\\u8840\\u5c0f\\u677f\\u5206\\u5e03\\u5bbd\\u5ea6\",\"eng_name\":\"\",\"value\":\"17.8\",\"status\":\"1\",\"unit\":\"fL\",\"range\":null}],\"has_confidence\":0}}}";


    /**
     * Created on the main thread, so the upload worker uses it to get back to the UI; it also
     * times getLabor's delayed retries. A message sent with sendEmptyMessage has an empty Bundle,
     * so json is null and laJson shows the upload-failed toast.
     */
    private Handler laHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if(msg != null){
                String json = msg.getData().getString("laJson");
                laJson(json);
            }
        }
    };

    /**
     * Handles the upload reply. With status "true", data is the sheet id: the upload dialog gives
     * way to a reading dialog and polling starts from zero. Any other status means the server
     * refused, and data is the message; it is saved with today's date so payHint and the camera
     * tap can repeat it. A null data field does nothing and leaves the upload dialog open. A parse
     * failure is only logged.
     */
    private void laJson(String json){
        try{
            if(json != null && json.length()>0){
                PaiyipaiBean paiyipaiBean = GsonUtil.parseJsonWithGson(json,PaiyipaiBean .class);
                String strSta = paiyipaiBean.getStatus();
                String strData = paiyipaiBean.getData();
                if(strData != null){
                    if(strSta.equals("true")){//true
                        Toast.makeText(context,"上传成功！",Toast.LENGTH_SHORT).show();
                        if(pd != null){
                            pd.dismiss();
                        }
                        showProgressDialog("解读中...");
                        sendtime = 0;
                        getLabor(strData);//参数化验单ID
                    }else{//false
                        rvHintTimeUse.setText(""+strData);
                        tvLaborPayMoney.setVisibility(View.VISIBLE);
                        String uptime = Time.systemTime("yyyyMMdd");
                        SharedPreferencesutlis.put(context,"keyuploadtime",""+uptime);
                        SharedPreferencesutlis.put(context,"keyuploadtimevalue",""+strData);
                        if(pd != null){
                            pd.dismiss();
                        }
                    }
                }
            }else{
                Toast.makeText(context,"上传失败,请重试",Toast.LENGTH_SHORT).show();
                if(pd != null){
                    pd.dismiss();
                }
            }
        }catch (Exception e){
            Log.i("上传失败","数据有误");
        }
    }
    /**
     * 上传化验单
     * @param fileUrl
     */
    public void laborUpload(final String fileUrl){
        // Shows the upload dialog and previews the image on the main thread, then posts the file
        // from an AsyncTask so the blocking connection work stays off the UI thread. If the file
        // is missing, the task sends nothing and posts no message, so the dialog stays up.
        showProgressDialog("正在上传...");
        File file = new File(fileUrl);
        try {
            FileInputStream inStream = new FileInputStream(file);
            Bitmap bitmap = BitmapFactory.decodeStream(inStream);
            ivLaborDoctor.setVisibility(View.VISIBLE);
            ivLaborDoctor.setImageBitmap(bitmap);
            inStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        AsyncTask asyncTask = new AsyncTask() {
            @Override
            protected Object doInBackground(Object[] params) {
                File file = new File(fileUrl);
                if (file.exists()) {
                    InputStream inputStream = null;
                    try {
                        inputStream = new FileInputStream(file);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }

                    FormFile formFile = new FormFile();
                    formFile.setData(inputStream);
                    // A random UUID with its four dashes removed gives a 32-character hex name,
                    // plus ".jpg".
                    formFile.setFileName(UUID.randomUUID().toString().replaceAll("-", "") + ".jpg");
                    formFile.setFormName("pyp");
                    formFile.setContentType(FILE_TYPE);
                    upLoadGetFileUrl("https://api.service.example/wap/laboratory-api",formFile);
                }
                return null;
            }
        };

        asyncTask.execute();

    }
    /**
     * Runs on the AsyncTask's worker thread. It sends user_id as a text field next to the file and
     * hands the UTF-8 reply to laHandler under the laJson key. A null result, from a non-200
     * status or any I/O error, becomes an empty message, which laJson treats as a failed upload.
     */
    public void upLoadGetFileUrl(String url ,FormFile formFile) {
        String uid = (String)SharedPreferencesutlis.get(this,"uid","");
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", uid);
        byte[] resultData = httpUpload(url,map,formFile);

        if(resultData != null){
            try{
                String json = new String(resultData, "UTF-8");
                Log.i("tag","filejson:"+json);
                Message msg = new Message();
                msg.what = 1;
                Bundle bundle = new Bundle();
                bundle.putString("laJson",""+json);
                msg.setData(bundle);
                laHandler.sendMessage(msg);
            }catch (Exception e){
                Toast.makeText(context,"网络出错",Toast.LENGTH_SHORT).show();
            }
        }else{
            laHandler.sendEmptyMessage(1);//上传失败
        }
    }

    private final String UTF_8 = "UTF-8";

    /**
     * Must match the boundary named in getHttpClient's Content-Type header. Each part opens with
     * "--" plus this value, and the body closes with "--" plus this value plus "--".
     */
    private final String BOUNDARY = "---7d4a6d158c9";// 分界线

    /**
     * Writes the body in a fixed order: text fields, then the file part, then the closing
     * boundary, all with CRLF line ends. Only a 200 response is read; any other status, any
     * exception or a null url returns null. releaseResource runs in finally whatever happened.
     */
    private byte[] httpUpload(String url, Map<String, Object> parameters, FormFile file) {
        byte[] resultData = null;
        HttpURLConnection conn = null;
        OutputStream outputStream = null;
        InputStream inputStream = null;

        if (null == url) {
            return resultData;
        }

        try {
            conn = getHttpClient(url);

            outputStream = conn.getOutputStream();

            sendUploadParameters(outputStream, parameters);
            sendFilesData(outputStream, file);

            byte[] requestEnd = ("--" + BOUNDARY + "--" + "\r\n").getBytes(UTF_8);
            outputStream.write(requestEnd);
            outputStream.flush();

            if (conn.getResponseCode() == 200) {
                inputStream = conn.getInputStream();
                resultData = getResultData(inputStream);
            }
        } catch (Exception e) {
        } finally {
            releaseResource(conn, outputStream, inputStream);
        }

        return resultData;
    }
    /**
     * Configures the request without connecting; the connection is made when httpUpload calls
     * getOutputStream. setDoOutput(true) is what allows a request body.
     */
    private HttpURLConnection getHttpClient(String actionUrl) throws Exception {
        URL url = new URL(actionUrl);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();

        connection.setDoInput(true);
        connection.setDoOutput(true);
        connection.setUseCaches(false);
        connection.setRequestMethod("POST");

        connection.setRequestProperty("Connection", "Keep-Alive");
        connection.setRequestProperty("Charset", UTF_8);
        connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);

        return connection;
    }
    /**
     * Writes every entry as its own part. For user_id 42 the bytes are "--" plus the boundary,
     * CRLF, the disposition line with name="user_id", a blank line, "42", CRLF. A null map writes
     * nothing.
     */
    private void sendUploadParameters(OutputStream outputStream, Map<String, Object> params) throws Exception {
        if (null != params) {
            StringBuilder sb = new StringBuilder();

            Set<Map.Entry<String, Object>> entrySet = params.entrySet();
            for (Map.Entry<String, Object> entry : entrySet) {
                sb.append("--");
                sb.append(BOUNDARY);
                sb.append("\r\n");
                sb.append("Content-Disposition: form-data; name=\"" + entry.getKey() + "\"\r\n\r\n");
                sb.append(entry.getValue());
                sb.append("\r\n");
            }
            byte[] paramsData = sb.toString().getBytes(UTF_8);
            outputStream.write(paramsData);
        }
    }

    /**
     * Writes one file part: the boundary line, a disposition with form and file names, the content
     * type, a blank line, the data, then CRLF. The data may be a byte array, an InputStream, or
     * any other object written as its UTF-8 toString. A 1300-byte stream goes out in writes of
     * 512, 512 and 276 bytes.
     */
    private void sendFilesData(OutputStream outputStream, FormFile file) throws Exception {
        if (null != file) {
            String contentDisposition = "Content-Disposition: form-data;" + "name=\"" + file.getFormName()
                    + "\";filename=\"" + file.getFileName() + "\"\r\n";
            String contentType = "Content-Type: " + file.getContentType() + "\r\n\r\n";

            outputStream.write(("--" + BOUNDARY + "\r\n" + contentDisposition + contentType).getBytes(UTF_8));
            if (file.getData() instanceof byte[]) {
                byte[] byteData = (byte[]) file.getData();
                outputStream.write(byteData, 0, byteData.length);
            } else if (file.getData() instanceof InputStream) {
                byte[] buff = new byte[512];
                InputStream streamData = (InputStream) file.getData();
                int length;

                while ((length = streamData.read(buff)) != -1) {
                    outputStream.write(buff, 0, length);
                }
            } else {
                byte[] byteData = file.getData().toString().getBytes("UTF-8");
                outputStream.write(byteData, 0, byteData.length);
            }
            outputStream.write("\r\n".getBytes());
        }
    }

    /**
     * Copies the stream in 512-byte reads until read returns -1. A 1200-byte reply arrives as 512,
     * 512 and 176 bytes before being joined into one array.
     */
    private static byte[] getResultData(InputStream inputStream) throws IOException {
        // 将返回数据转换成字节数组
        ByteArrayOutputStream resultDataSteam = new ByteArrayOutputStream();
        byte[] buff = new byte[512];
        int length;
        while ((length = inputStream.read(buff)) != -1) {
            resultDataSteam.write(buff, 0, length);
        }
        return resultDataSteam.toByteArray();
    }

    /**
     * Closes each resource in its own try, so one failure does not stop the others from being
     * released. A null, such as inputStream after a non-200 status, is caught there too.
     */
    private void releaseResource(HttpURLConnection conn, OutputStream outputStream, InputStream inputStream) {
        try {
            outputStream.close();
        } catch (Exception e) { }

        try {
            inputStream.close();
        } catch (Exception e) { }

        try {
            conn.disconnect();
        } catch (Exception e) { }
    }
    /**
     * Holds one multipart file part. data is typed Object because sendFilesData accepts a byte
     * array, a stream, or any other object written as text.
     */
    class FormFile {
        /** 上传文件的数据 */
        private Object data;
        /** 文件名称 */
        private String fileName;
        /** 请求参数名称 */
        private String formName;
        /** 内容类型 */
        private String contentType;

        public Object getData() {
            return data;
        }

        public void setData(Object data) {
            this.data = data;
        }

        public String getFileName() {
            return fileName;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public String getFormName() {
            return formName;
        }

        public void setFormName(String formName) {
            this.formName = formName;
        }

        public String getContentType() {
            return contentType;
        }

        public void setContentType(String contentType) {
            this.contentType = contentType;
        }

    }

    /**
     * 获取化验单解读结果，失败时每2秒重试，最多20次
     */
    private void getLabor(final String str_sheetcode){
        OkGo.get("https://api.service.example/wap/labor-detail")
                .tag(this)
                .params("sheet_code", str_sheetcode)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Log.i("tag","化验单:"+s);

                        try{
                            LaboratoryBean laboratoryBean = GsonUtil.parseJsonWithGson(s,LaboratoryBean.class);
                            if(laboratoryBean.getStatus().equals("true")){
                                // Kept so the doctor image can reopen the same result later.
                                str_labor_json = s;
                                nextLabor(""+s);
                            }else{
                                throw new IllegalStateException("status "+laboratoryBean.getStatus());//未解读完，重试
                            }
                        }catch (Exception e){
                            Log.i("tag","解读中跳转:"+e.toString());
                            sendtime++;
                            if(sendtime <20){

                                Log.i("tag","sendtime:"+sendtime);
                                laHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        getLabor(str_sheetcode);
                                    }
                                }, 2000);
                            }else{
                                nextLabor("");//一定在这里跳转
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        nextLabor("");//一定在这里跳转
                    }
                });
    }


    /**
     * Ends a polling run: it resets the counter, opens LaboratorySheetActvity with the JSON (empty
     * when reading failed) and closes the reading dialog.
     */
    private void nextLabor(String labordata){
        sendtime = 0;
        Intent intent = new Intent();
        intent.putExtra("labor_json",""+labordata);
        intent.setClass(context,LaboratorySheetActvity.class);
        startActivity(intent);
        if(pd != null){
            pd.dismiss();
        }
    }
    /**
     * 支付方式选择对话框
     */
    private void dropdownDialog(){
        // Builds the centred payment-method dialog at 80% of screen width; on a 1080-pixel-wide
        // screen, wl.width becomes 864. The Alipay and WeChat rows go to onClick, which dismisses
        // the dialog through timeDialog. Cancel and OK only close it.
        timeDialog = new Dialog(context);
        //屏幕
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        Log.i("tag","screenWidth:"+screenWidth+"screenHeight:"+screenHeight);
        timeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = getLayoutInflater().inflate(R.layout.dialog_pay,null);
        timeDialog.setContentView(view, new ViewGroup.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = timeDialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        window.setGravity(Gravity.CENTER);

        wl.x = 0;
        wl.y = 0;
        //设置显示窗口的宽度为屏幕宽度的80%
        wl.width = (int)((screenWidth)*0.8);
        //点击对话框外部时关闭
        timeDialog.onWindowAttributesChanged(wl);
        timeDialog.setCanceledOnTouchOutside(true);
        timeDialog.show();
        TextView tvzhifuMoney = (TextView) view.findViewById(R.id.tv_zhifu_money);
        tvzhifuMoney.setText("选项");
        view.findViewById(R.id.rl_labor_zhifubao_pay).setOnClickListener(this);//支付宝
        view.findViewById(R.id.rl_labor_weixin_pay).setOnClickListener(this);//微信
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_labor_ll_cance);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i("tag","tvCancel----");
                timeDialog.dismiss();
            }
        });
        TextView tvOk = (TextView) view.findViewById(R.id.tv_labor_ll_ok);
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                timeDialog.dismiss();
            }
        });
    }

    /**
     * 进度条
     */
    boolean progressShow;
    /**
     * Creates a new dialog on each call and stores it in pd, dropping the reference to any earlier
     * one. laJson dismisses the upload dialog before calling this for the reading stage, so the
     * two do not stack. Outside touches are ignored, but back still cancels, which dismisses the
     * dialog and clears progressShow.
     */
    private void showProgressDialog(String msg){
        pd = new ProgressDialog(context);
        pd.setCanceledOnTouchOutside(false);
        pd.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                progressShow = false;
                pd.dismiss();
            }
        });
        pd.setMessage(msg);
        pd.show();
    }
}
