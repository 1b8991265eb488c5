/*
 * Runs the app's main screen: a bottom radio bar, a drop-down menu dialog and a body frame that
 * can hold a RobotFragment. onCreate binds views, reads the stored uid, registers two broadcast
 * receivers, requests permissions, starts location updates and lists push tags. It shows the robot
 * fragment only when a uid is stored. Navigation requests arrive from radio bar checks, menu
 * dialog clicks, 'page' broadcasts and fraHandler messages, and most of them start MenuActivity,
 * ShopActivity, BloodSugarActivity or the camera. Location results pass through addressHandler
 * into address, which getInformation and intoMy read.
 */
package com.melbemex.aitangyi.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.speech.EventManager;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.BaseRequest;
import com.lzy.okgo.request.GetRequest;
import com.lzy.widget.CircleImageView;
import com.melbemex.aitangyi.R;
import com.melbemex.aitangyi.api.AppConstant;
import com.melbemex.aitangyi.bean.UserInformationBean;
import com.melbemex.aitangyi.fragment.RobotFragment;
import com.melbemex.aitangyi.util.GsonUtil;
import com.melbemex.aitangyi.util.SharedPreferencesutlis;
import com.melbemex.aitangyi.util.camera.CameraUtil;
import com.melbemex.aitangyi.view.MyRadioButton;
import com.squareup.picasso.Picasso;
import com.umeng.message.PushAgent;
import com.umeng.message.tag.TagManager;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionNo;
import com.yanzhenjie.permission.PermissionYes;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class MainActivity extends BaseActivity implements View.OnClickListener {

    /**
     * This field and the injected fields below are filled by ButterKnife.inject in onCreate and
     * are null before that call; init depends on them.
     */
    @InjectView(R.id.rl_act_main_menu)
    RelativeLayout rlActMainMenu;
    @InjectView(R.id.rb_community)
    MyRadioButton rbCommunity;
    @InjectView(R.id.rb_shop)
    MyRadioButton rbShop;
    @InjectView(R.id.rb_doctor)
    MyRadioButton rbDoctor;
    @InjectView(R.id.rb_my)
    MyRadioButton rbMy;
    @InjectView(R.id.rg_bottom)
    RadioGroup rgBottom;
    @InjectView(R.id.fl_body)
    FrameLayout flBody;
    @InjectView(R.id.tv_statutitle)
    TextView tvStatutitle;
    @InjectView(R.id.rb_robot)
    MyRadioButton rbRobot;
    @InjectView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @InjectView(R.id.rb_more)
    MyRadioButton rbMore;
    @InjectView(R.id.rb_help)
    MyRadioButton rbHelp;
    //标志本地保存存到的语音值
    private String savedVoice="";
    //百度的定位管理
    public LocationClient mLocationClient = null;
    /**
     * Registered on mLocationClient in initLocation; its results reach the UI only through
     * addressHandler.
     */
    public BDLocationListener myListener = new MyLocationListener();
    //标志返回键点击一次后的时间
    Long mExitTime=0l;
    //标志底部点击选中的item
    int position=3;
    //第三个导航是否由输入框发起的
    int robot_send_window=0;
    //push数据发送
    String str_push=null;

    /**
     * Raw JSON from the last successful getInformation response; it stays null until then, and
     * intoMy forwards it to MenuActivity as jsonValue.
     */
    String str_My_Json=null;
    //fradata
    String str_fra_text="";

    /**
     * Set to 0 for the photo entry and 1 for the food entry before intoCamera, and mirrored into
     * AppConstant.isLaborFood. onActivityResult later sends it to ImgDataActivity as a string.
     */
    int isLaborFood=0;
    /**
     * Each dropdownDialog call replaces this with a new dialog, and the menu cases in onClick
     * dismiss whichever instance is current.
     */
    Dialog menuDialog;
    /**
     * Every write to these two views, in getInformation and in the handlers, sits inside a try
     * block that ignores any exception.
     */
    CircleImageView civUserHead;
    TextView tvNameAddress;
    /**
     * Filled from location results; it stays null until the first one arrives, and getInformation
     * turns a null or empty value into an empty string.
     */
    private String address;
    private String uid;
    EventManager eventManager;
    /**
     * Copies the message's text into address and shows it. A message with a null obj throws inside
     * the try, so it is dropped and address is left unchanged.
     */
    Handler leftmenuHandler=new Handler(){
        public void handleMessage(Message msg) {
            try {
                address=msg.obj.toString();
                if(address!=null&&address.length()>0){
                    tvNameAddress.setText(address);
                }
            } catch (Exception e) {
            }
        }
    };
    //fra页面接收消息
    public Handler fraHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // msg.what picks the target screen in switchBack. The bundle's fradata string is kept
            // in str_fra_text, but switchBack clears it again right after.
            if(msg !=null){
                str_fra_text=msg.getData().getString("fradata");
                switchBack(msg.what);}
        }
    };
    /**
     * Created with the activity, so listTag can post the tag callback onto this activity's thread.
     */
    public Handler pushHandler=new Handler();
    private PushAgent mPushAgent;
    BroadcastReceiver mBroadcastReceiver =new BroadcastReceiver() {
        /*
       1.community 2.shop 3.doctor 4.my 5.help 6.photo 7.food 8.blood sugar 9.menu
        */
        @Override
        public void onReceive(Context context, Intent intent) {
            // Action 'page', registered in initBrocad. The page extra must be the decimal text of
            // 1 to 9: for example "7" sets isLaborFood to 1 and opens the camera. A missing or
            // non-numeric extra returns early, and any other number matches no case and does
            // nothing.
            String str_page=intent.getStringExtra("page");
            if(str_page ==null){
                return;
            }
            int pos;
            try {
                pos=Integer.parseInt(str_page);
            } catch (NumberFormatException e) {
                return;
            }
            Log.i("tag","MainActivity广播接收："+pos);
            if(str_page !=null){
                switch (pos){
                    case 1:
                        intoCommunity();
                        break;
                    case 2:
                        intoShop();
                        break;
                    case 3:
                        intoDoctor();
                        break;
                    case 4:
                        intoMy();
                        break;
                    case 5:intoHelp();
                        break;
                    case 6:
                        isLaborFood=0;
                        AppConstant.isLaborFood=0;
                        intoCamera(isLaborFood);break;
                    case 7:
                        isLaborFood=1;
                        AppConstant.isLaborFood=1;
                        intoCamera(isLaborFood);break;
                    case  8:
                        intoBloodSugar();break;
                    case 9:
                        dropdownDialog();break;
                }

            }
        }
    };
    /**
     * Registered for action 'KEY_HELP'. It copies the extra into str_fra_text even when the extra
     * is null, and intoRobot later passes that text to RobotFragment as robot_fra.
     */
    BroadcastReceiver mHelpReceiver =new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String  str_help_value=intent.getStringExtra("KEY_HELP");
            str_fra_text=str_help_value;
            Log.i("tag","MainActivity广播接收："+str_help_value);
            if(str_help_value !=null && str_help_value.length()>0){
            }
        }
    };
    /**
     * MyLocationListener sends province and city text here, so the tvNameAddress update runs on
     * the thread that created this handler.
     */
    Handler addressHandler=new Handler(){
        public void handleMessage(Message msg) {
            try {
                address=msg.obj.toString();
                if(address!=null&&address.length()>0){
                    tvNameAddress.setText(address);
                }
            } catch (Exception e) {
            }
        }
    };
    /**
     * The order matters. ButterKnife.inject must come before init, which sets listeners on
     * injected views and may switch fragments. initBrocad registers the receivers that onDestroy
     * unregisters.
     */
    @TargetApi(Build.VERSION_CODES.N)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.inject(this);
        uid= (String) SharedPreferencesutlis.get(this,"uid","");
        Log.i("tag", "UID:" + uid);
        initBrocad();
        initPermission();
        initLocation();
        initService();
        init();
        //获取并查看push的tagid
        listTag();
    }

    /**
     * Starts the push agent and asks for the tags now set on this device. The callback posts to
     * pushHandler, so the logging runs there. On success with a list, each tag is logged on its
     * own line after 'Tags:': ["a","b"] gives "Tags:\na\nb".
     */
    private void listTag(){
        mPushAgent = PushAgent.getInstance(this);
        mPushAgent.onAppStart();
        mPushAgent.getTagManager().list(new TagManager.TagListCallBack() {
            @Override
            public void onMessage(final boolean isSuccess, final List<String> result) {
                pushHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if(isSuccess){
                            //调用成功，result为当前已经添加的标签
                            if(result !=null){
                                StringBuilder info=new StringBuilder();
                                info.append("Tags:");
                                for(int i=0;i<result.size();i++){
                                    String tag=result.get(i);
                                    info.append("\n"+tag);
                                }
                                Log.i("tag","info------"+info.toString());
                            }else{
                                Log.i("tag", "************************");
                            }
                        }else{
                            //调用失败
                            Log.i("tag", "Tags获取失败");
                        }
                    }
                });
            }
        });
    }
    /**
     * mLocationClient is created in initLocation during onCreate, so stop finds it set. Both
     * receivers were registered in initBrocad, and they are unregistered here to match.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mLocationClient.stop();
        if(mBroadcastReceiver!=null){
            unregisterReceiver(mBroadcastReceiver);
        }
        if(mHelpReceiver!=null){
            unregisterReceiver(mHelpReceiver);
        }
    }

    /*权限*/
    private void initPermission() {
        // Asks for the listed runtime permissions under request code 100. The answer goes to
        // getPermissionYes or getPermissionNo, which are tagged with the same code and contain no
        // statements. The rest of onCreate runs without waiting for the user.
        AndPermission.with(this)
                .requestCode(100)
                .permission(Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.CAMERA,
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS
                )
                .callback(this)
                .start();
    }

    private void initService() {
    }

    /*获取用户信息*/
    public void getInformation() {
        // Reads the uid from preferences again instead of using the field, and sends it as the uid
        // query parameter with this activity as the request tag.
        String uid = (String) SharedPreferencesutlis.get(this, "uid", "");
        OkGo.get("https://www.diabetes-robot.example/doctor/admin.php/api/getUser")
                .tag(this).params("uid", uid)
                .execute(
                        new StringCallback() {
                            @Override
                            public void onBefore(BaseRequest request) {
                                super.onBefore(request);
                                Log.e("tag", request.getUrl());
                            }

                            @Override
                            public void onSuccess(final String json, Call call, Response response) {
                                // The raw JSON is stored before parsing, so intoMy can forward it
                                // even if the steps below fail. A null bean or user throws inside
                                // the try and leaves the views unchanged.
                                str_My_Json = json;
                                UserInformationBean bean = GsonUtil.parseJsonWithGson(json,UserInformationBean.class);
                               try {
                                   // A non-empty head picture URL is loaded into civUserHead, with
                                   // my_default shown while loading and on error, and the URL is
                                   // saved as headurl.
                                   if (!TextUtils.isEmpty(bean.getUser().getHeadpic())) {
                                       Picasso.with(MainActivity.this).load(bean.getUser().getHeadpic())
                                               .placeholder(R.drawable.my_default)
                                               .error(R.drawable.my_default)
                                               .into(civUserHead);
                                       SharedPreferencesutlis.put(MainActivity.this, "headurl", bean.getUser().getHeadpic());
                                   }
                                   // address is null until a location arrives. The empty string
                                   // keeps the text as "nickname " rather than "nickname null".
                                   if(address==null||address.length()==0){
                                       address="";
                                   }
                                   tvNameAddress.setText(bean.getUser().getNickname()+" "+address);
                               }catch (Exception e){

                               }
                    }
                });
    }

    /**
     * Reads uid again because intoRobot is only shown for a logged-in user. The listener is set
     * before intoRobot, so the setChecked call there already reaches it.
     */
    private void init() {

        rlActMainMenu.setOnClickListener(this);
        uid = (String) SharedPreferencesutlis.get(this, "uid", "");
        rgBottom.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // Every check paints the bar white. intoRobot sets it transparent again after its
                // own setChecked call.
                rgBottom.setBackgroundColor(getResources().getColor(R.color.white));
                switch (checkedId) {
                    case R.id.rb_community:
                        intoCommunity();
                        break;
                    case R.id.rb_shop:
                        intoShop();
                        break;
                    case R.id.rb_doctor:
                        intoDoctor();
                        break;
                    case R.id.rb_my:
                        intoMy();
                        break;
                    // The 'more' button only logs and opens nothing.
                    case R.id.rb_more:
                        Log.i("tag","intoMy----------");
                        break;
                    case  R.id.rb_help:
                        intoHelp();
                    default:
                        break;
                }
            }
        });
        if (!TextUtils.isEmpty(uid)) {
            intoRobot();
        }
    }

    /*广播*/
    private void initBrocad() {
        // Both receivers listen on the plain action strings 'page' and 'KEY_HELP' and are
        // registered without a permission, so any sender using those actions reaches them.
        IntentFilter mIntentFilter=new IntentFilter("page");
        //在这里注册广播接收器
        registerReceiver(mBroadcastReceiver,mIntentFilter);
        IntentFilter mHelpFilter=new IntentFilter("KEY_HELP");
        //在这里注册广播接收器
        registerReceiver(mHelpReceiver,mHelpFilter);
    }

    /*切换到社区*/
    private void intoCommunity() {
        // MenuActivity picks its page from the string extra menu_pos: "1" here, "4" in intoDoctor,
        // "5" in intoMy and "6" in intoHelp. Only intoMy passes real address and jsonValue values.
        Intent intent = new Intent();
        intent.setClass(this,MenuActivity.class);
        intent.putExtra("menu_pos","1");
        intent.putExtra("address","");
        intent.putExtra("jsonValue","");
        startActivity(intent);
    }

    /*切换到商店*/
    private void intoShop() {
        Intent intent=new Intent(this,ShopActivity.class);
        startActivity(intent);
    }

    /*切换到智能*/

    private void intoRobot() {
        // An empty stored voice value means the default of 1. Otherwise the stored text is parsed
        // as an integer, so "0" gives isVoice 0.
        savedVoice= (String) SharedPreferencesutlis.get(getApplication(),"KEY_SAVE_VOICE","");
        int isVoice;
        if(TextUtils.isEmpty(savedVoice)){
            isVoice=1;
        }else {
            isVoice=Integer.valueOf(savedVoice);
        }
        Bundle bundle = new Bundle();
        bundle.putInt("robot_voice",isVoice);
        bundle.putString("robot_push","");
        bundle.putString("robot_fra",str_fra_text);
        // robot_window is 1 only after the help_act_sendtxt click in onClick. It is reset to 0
        // below, so later entries pass 0.
        bundle.putInt("robot_window",robot_send_window);
        switchFragment(new RobotFragment(),bundle);
        ((RadioButton) rgBottom.findViewById(rgBottom.getChildAt(3).getId())).setChecked(true);
        tvStatutitle.setVisibility(View.VISIBLE);
        // This must follow the setChecked call on the fourth child of rgBottom. Checking fires
        // onCheckedChanged if the check changes, and that paints the bar white, so setting it
        // transparent afterwards leaves it transparent.
        rgBottom.setBackgroundColor(getResources().getColor(R.color.transparent));
        position=3;
        robot_send_window=0;
    }

    /*切换到知识*/
    private void intoDoctor() {
        Intent intent = new Intent();
        intent.setClass(this,MenuActivity.class);
        intent.putExtra("menu_pos","4");
        intent.putExtra("address","");
        intent.putExtra("jsonValue","");
        startActivity(intent);
    }

    /*切换到我的*/
    private void intoMy() {
       // The address may be null here if no location has arrived yet, and str_My_Json is null
       // until getInformation succeeds.
       Intent intent = new Intent();
       intent.setClass(this,MenuActivity.class);
       intent.putExtra("menu_pos","5");
       intent.putExtra("address",address);
       intent.putExtra("jsonValue",str_My_Json);
       startActivity(intent);
    }

    /*切换到帮助*/
    private void intoHelp(){
        Intent intent = new Intent();
        intent.setClass(this,MenuActivity.class);
        intent.putExtra("menu_pos","6");
        startActivity(intent);
    }

    /*NFC测量*/
    private void intoNfc(){
        Intent intent = new Intent();
        intent.setClass(this,BloodSugarActivity.class);
        startActivity(intent);
    }

    private void intoBloodSugar() {
        Intent intent = new Intent();
        intent.setClass(this,BloodSugarActivity.class);
        startActivity(intent);
    }

    /*启用照相*/
    private void intoCamera(int laborOrFood){
        // The camera result comes back to onActivityResult, which acts only on request code 0 with
        // RESULT_OK.
        CameraUtil.getInstance().camera(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //相机处理完成
        if(resultCode==RESULT_OK&&requestCode== 0){
            String img_path=data.getStringExtra("IMG_PATH");
            Log.i("tag","img_path-----"+img_path);
            int img_width=data.getIntExtra("PIC_WIDTH",0);
            int img_height=data.getIntExtra("PIC_HEIGHT",0);
            Intent intent =new Intent(this,ImgDataActivity.class);
            intent.putExtra("labor_or_food",""+isLaborFood);
            intent.putExtra("labor_food_path",img_path);
            startActivity(intent);

        }
    }
    /*fragment 返回数据处理*/
    private void  switchBack(int position){
        // Maps a fragment's code to a bottom button: 1 community, 2 shop, 4 doctor, 5 my, 6 help.
        // performClick checks that button, so the radio group listener opens the screen. Any other
        // code, including 3, only clears the text.
        switch (position){
            case 1:rbCommunity.performClick();break;
            case 2:rbShop.performClick();break;
            case 4:rbDoctor.performClick();break;
            case 5:rbMy.performClick();break;
            case 6:rbHelp.performClick();break;
            default:break;
        }
        // Clearing the text stops a later intoRobot from passing this same text to RobotFragment
        // again.
        str_fra_text="";
    }
    @PermissionYes(100)
    private void getPermissionYes(List<String> grantedPermissions) {
        // 申请权限成功。
    }

    @PermissionNo(100)
    private void getPermissionNo(List<String> deniedPermissions) {
        // 申请权限失败。
    }

    /**
     * 实现实位回调监听
     */
    public class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            //Receive Location
            Log.e("tag","bdLocation:"+bdLocation.getProvince()+bdLocation.getCity());
            // If the province equals the city, only the city is shown; otherwise both are joined
            // with no separator, so province "A" and city "B" give "AB". A null province throws,
            // and that result is dropped.
            try{
                Message msg=new Message();
                if(bdLocation.getProvince().equals(bdLocation.getCity())){
                    msg.obj=bdLocation.getCity();
                }else {
                    msg.obj=bdLocation.getProvince()+bdLocation.getCity();
                }
                addressHandler.sendMessage(msg);
            }catch (Exception e){

            }
        }

        @Override
        public void onConnectHotSpotMessage(String s, int i) {
            Log.e("s",s);
        }
    }

    /**
     * Sets bd09ll coordinates, a 100000 ms scan span, a 10000 ms timeout, address details and no
     * cache, then starts the client. Results go to myListener until onDestroy stops the client.
     */
    public void initLocation() {
        mLocationClient = new LocationClient(this);     //声明LocationClient类
        mLocationClient.registerLocationListener( myListener );    //注册监听函数
        LocationClientOption option = new LocationClientOption();
        option.setCoorType("bd09ll");

        int span=100000;
        option.setScanSpan(span);

        int timeOut=10000;
        option.setTimeOut(timeOut);
        option.setAddrType("all");//设置返回的定位结果包含地址信息

        option.setIsNeedAddress(true);
        option.setProdName("通过GPS定位我当前的位置");


        option.disableCache(true);

        mLocationClient.setLocOption(option);
        mLocationClient.start();
    }

    /**
     * 用传入的参数替换主体区域的fragment
     */
    public void switchFragment(Fragment target,Bundle bundle) {
        // The arguments are set before the transaction is committed. replace drops whatever
        // fragment fl_body held, and commit only schedules the change, so the new fragment is not
        // attached yet when this method returns.
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        target.setArguments(bundle);
        ft.replace(R.id.fl_body, target);
        ft.commit();
    }


    @Override
    public void onClick(View view) {
        // Handles rlActMainMenu and the menu dialog rows wired in dropdownDialog. Each dialog case
        // dismisses menuDialog before it navigates. help_act_sendtxt sets robot_send_window to 1
        // before intoRobot reads it.
        switch (view.getId()){
            case R.id.rl_act_main_menu:dropdownDialog();break;
            case R.id.help_act_sendtxt:robot_send_window=1;intoRobot();break;
            case R.id.ll_menu_shequ:menuDialog.dismiss();
                intoCommunity();
                break;
            case R.id.ll_menu_shop:menuDialog.dismiss();intoShop();break;
            case R.id.ll_menu_zhishi:menuDialog.dismiss();intoDoctor();break;
            case R.id.ll_menu_my:menuDialog.dismiss();intoMy();break;
            case R.id.ll_menu_photo:menuDialog.dismiss();
                isLaborFood=0;
                AppConstant.isLaborFood=0;
                intoCamera(isLaborFood);break;
            case R.id.ll_menu_food:menuDialog.dismiss();
                isLaborFood=1;
                AppConstant.isLaborFood=1;
                intoCamera(isLaborFood);break;
            case R.id.ll_menu_help:menuDialog.dismiss();intoHelp();break;
            case R.id.ll_menu_nfc:menuDialog.dismiss();intoBloodSugar();break;
            case R.id.tv_menu_cancel:menuDialog.dismiss();break;
        }
    }

    /**
     * 下拉筛选对话框
     */
    private void dropdownDialog() {
        // Builds a new dialog on each call, laid out at full width and content height and anchored
        // to the bottom. The screen size is only logged.
        menuDialog = new Dialog(this);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int screenWidth = displayMetrics.widthPixels;
        int screenHeight = displayMetrics.heightPixels;
        Log.i("tag", "screenWidth:" + screenWidth + "screenHeight:" + screenHeight);
        menuDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        View view = getLayoutInflater().inflate(R.layout.dialog_menu, null);
        menuDialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        Window window = menuDialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        layoutParams.x = 0;
        layoutParams.y = 0;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Re-applies the changed gravity and size to the dialog's window.
        menuDialog.onWindowAttributesChanged(layoutParams);

        menuDialog.setCanceledOnTouchOutside(true);
        menuDialog.show();


        LinearLayout ll_menu_shop = (LinearLayout) view.findViewById(R.id.ll_menu_shop);
        LinearLayout ll_menu_shequ = (LinearLayout) view.findViewById(R.id.ll_menu_shequ);
        LinearLayout ll_menu_zhishi = (LinearLayout) view.findViewById(R.id.ll_menu_zhishi);
        LinearLayout ll_menu_my = (LinearLayout) view.findViewById(R.id.ll_menu_my);
        LinearLayout ll_menu_photo = (LinearLayout) view.findViewById(R.id.ll_menu_photo);
        LinearLayout ll_menu_food = (LinearLayout) view.findViewById(R.id.ll_menu_food);
        LinearLayout ll_menu_help = (LinearLayout) view.findViewById(R.id.ll_menu_help);
        LinearLayout ll_menu_nfc = (LinearLayout) view.findViewById(R.id.ll_menu_nfc);
        TextView tv_menu_cancel = (TextView) view.findViewById(R.id.tv_menu_cancel);

        // All rows route to onClick, which tells them apart by view id.
        ll_menu_shop.setOnClickListener(this);
        ll_menu_shequ.setOnClickListener(this);
        ll_menu_zhishi.setOnClickListener(this);
        ll_menu_my.setOnClickListener(this);
        ll_menu_photo.setOnClickListener(this);
        ll_menu_help.setOnClickListener(this);
        ll_menu_nfc.setOnClickListener(this);
        ll_menu_food.setOnClickListener(this);
        tv_menu_cancel.setOnClickListener(this);
    }

    private void exitApp(){
        // Two back presses within 2000 ms exit the app. mExitTime starts at 0, so the first press
        // always shows the toast. A second press, for example 1500 ms later, finishes the activity
        // and ends the process with System.exit(0). The time is recorded on every press.
        if ((System.currentTimeMillis() - mExitTime) > 2000) {
            Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
        } else {
            finish();
            this.finish();
            System.exit(0);
        }
        mExitTime = System.currentTimeMillis();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key always returns true, so the default back handling never runs; only its
        // first, non-repeated down event reaches exitApp. MENU is also consumed with no action,
        // and any other key goes to the superclass.
        boolean b = true;
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_DOWN
                    && event.getRepeatCount() == 0) {
                exitApp();}
        } else {
            switch (keyCode) {
                case KeyEvent.KEYCODE_MENU: {break;}
                default: {b = super.onKeyDown(keyCode, event);}
            }}
        return b;
    }
}
