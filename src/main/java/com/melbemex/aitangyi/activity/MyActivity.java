/*
 * Shows the signed-in user's profile page: avatar, nickname, address, follow, fan and circle
 * counts, and rows leading to other screens. init registers with EventBus, sends the user to login
 * when no uid is stored, and wires every row to onClick. It then fills the profile either from a
 * JSON string passed in the intent or by requesting it with the stored uid. showInformation turns
 * a profile body into view values for both paths and for the login event, while two other events
 * update the avatar and nickname directly. onClick dispatches on view id to other activities, a
 * share board, or a not-yet-available notice.
 */
package com.melbemex.aitangyi.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.BaseRequest;
import com.lzy.widget.CircleImageView;
import com.melbemex.aitangyi.R;
import com.melbemex.aitangyi.bean.UserInformationBean;
import com.melbemex.aitangyi.eventbusbean.HeadBean;
import com.melbemex.aitangyi.eventbusbean.MyBean;
import com.melbemex.aitangyi.eventbusbean.NameBean;
import com.melbemex.aitangyi.util.GsonUtil;
import com.melbemex.aitangyi.util.SharedPreferencesutlis;
import com.melbemex.aitangyi.view.MyToast;
import com.squareup.picasso.Picasso;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyActivity extends BaseActivity implements View.OnClickListener {


    @InjectView(R.id.civ_head)
    CircleImageView civHead;
    @InjectView(R.id.tv_address)
    TextView tvAddress;
    @InjectView(R.id.ll_myfocus)
    LinearLayout llMyfocus;
    @InjectView(R.id.tv_attention_count)
    TextView tvAttentionCount;
    @InjectView(R.id.ll_myfans)
    LinearLayout llMyfans;
    @InjectView(R.id.tv_fans_count)
    TextView tvFansCount;
    @InjectView(R.id.ll_mycircle)
    LinearLayout llMycircle;
    @InjectView(R.id.tv_circle_count)
    TextView tvCircleCount;
    @InjectView(R.id.rl_myfile)
    RelativeLayout rlMyfile;
    @InjectView(R.id.rl_mycomment)
    RelativeLayout rlMycomment;
    @InjectView(R.id.my_circle)
    RelativeLayout myCircle;
    @InjectView(R.id.rl_aboutus)
    RelativeLayout rlAboutus;
    @InjectView(R.id.rl_sharesoft)
    RelativeLayout rlSharesoft;
    @InjectView(R.id.rl_myorder)
    RelativeLayout rlMyorder;
    /**
     * Set to this activity in onCreate before init, then used as the Context for preferences,
     * Picasso, intents and toasts.
     */
    Context context;
    @InjectView(R.id.ll_myinformation)
    LinearLayout llMyinformation;
    @InjectView(R.id.rl_mycollection)
    RelativeLayout rlMycollection;
    @InjectView(R.id.rl_myrelease)
    RelativeLayout rlMyrelease;
    @InjectView(R.id.trl_my)
    TwinklingRefreshLayout trlMy;
    @InjectView(R.id.rl_feedback)
    RelativeLayout rlFeedback;
    @InjectView(R.id.tv_my_nickname)
    TextView tvMyNickname;
    @InjectView(R.id.rl_my_sugar)
    RelativeLayout rlMySugar;

    /**
     * Read in init only to decide the login redirect; getInformation reads the preference again on
     * each call.
     */
    private String uid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_my);
        // Views must be bound here, before init touches any of them.
        ButterKnife.inject(this);

        // Assigned before init because init and everything it starts read context.
        context = this;

        init();
    }

    private void init() {

        // Paired with unregister in onDestroy; without registration the three @Subscribe handlers
        // never receive events.
        EventBus.getDefault().register(this);

        // The default "" makes a missing key look the same as an empty one, so both lead to the
        // login screen.
        uid = (String) SharedPreferencesutlis.get(context, "uid", "");
        if (TextUtils.isEmpty(uid)) {
            Intent intent = new Intent(context, LoginActivity.class);
            startActivity(intent);
            finish();
        }

        // getStringExtra gives null when the caller passed no address, and TextView shows null as
        // empty text.
        String address = getIntent().getStringExtra("address");
        tvAddress.setText(address);


        // Pure scroll mode keeps the overscroll bounce while pull-to-refresh and load-more stay
        // off.
        trlMy.setPureScrollModeOn(true);

        // Every row uses this activity as its listener, so each id registered here is handled by
        // the switch in onClick.
        rlMyfile.setOnClickListener(this);
        rlMycomment.setOnClickListener(this);
        rlAboutus.setOnClickListener(this);
        rlSharesoft.setOnClickListener(this);
        myCircle.setOnClickListener(this);
        rlMyorder.setOnClickListener(this);
        llMyinformation.setOnClickListener(this);
        rlMycollection.setOnClickListener(this);
        rlMyrelease.setOnClickListener(this);
        rlSharesoft.setOnClickListener(this);
        llMyfocus.setOnClickListener(this);
        llMyfans.setOnClickListener(this);
        llMycircle.setOnClickListener(this);
        rlFeedback.setOnClickListener(this);
        rlMySugar.setOnClickListener(this);
        // A caller may pass an already fetched profile as JSON, which is then shown without a
        // network request.
        String my_Json=getIntent().getStringExtra("jsonValue");

        try {
            // The JSON is parsed here only to check that it has a user, and parsed again inside
            // showInformation. Example: null, "" or JSON without a user goes to getInformation; a
            // malformed string makes the parse throw, and the catch also falls back to
            // getInformation.
            if(my_Json!=null && my_Json.length()>0 && GsonUtil.parseJsonWithGson(my_Json,UserInformationBean.class).getUser()!=null){
                showInformation(my_Json);
            }
            else {
                getInformation();

            }
        }
        catch (Exception e){
            getInformation();
        }




    }

    /**
     * ThreadMode.MAIN delivers these events on the main thread, where view updates belong. This
     * handler replaces the avatar with the image at the posted URL, with no placeholder or error
     * image.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(HeadBean headBean) {
        Picasso.with(context).load(headBean.getHeadurl()).into(civHead);
    }

    /**
     * Nothing in the MyBean is read; the event only triggers a fresh profile request, which uses
     * whatever uid is stored by then.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LoginEvent(MyBean myBean) {
        getInformation();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void NameEvent(NameBean nameBean) {
        tvMyNickname.setText(nameBean.getName());
    }



   /**
    * Reads uid anew from preferences rather than from the field, so each request sends the uid
    * current at call time, even an empty one. onError is not overridden here, so a failed request
    * leaves the views as they were.
    */
   public void getInformation() {
       String uid= (String) SharedPreferencesutlis.get(context,"uid","");

       OkGo.<String>get("https://www.api-host.example/doctor/admin.php/api/getUser")
               .tag(context)
               .params("uid",uid)

               .execute(new StringCallback() {
                   @Override
                    public void onBefore(BaseRequest request)
               {
                   super.onBefore(request);
                   // Logs the request URL under the tag "tag" before it is sent.
                   Log.e("tag",request.getUrl());
               }

                   @Override
                   public void onSuccess(String body, Call call, Response response) {
                       showInformation(body);

                   }
               });
   }

    /**
     * Parses the body once and writes its user fields to the views. The avatar is loaded only if
     * its URL is non-empty and civHead exists, showing my_default while loading and on failure,
     * and the URL is saved under "headurl".
     */
    private void showInformation(String body)
    {
        UserInformationBean userInformationBean=GsonUtil.parseJsonWithGson(body,UserInformationBean.class);
        // Any exception in this block, such as a null user after a failed parse, is caught and
        // dropped, so views set before the failure keep their new values and the rest keep their
        // old ones.
        try {
            if (!TextUtils.isEmpty(userInformationBean.getUser().getHeadpic())&&civHead!=null) {
                Picasso.with(context).load(userInformationBean.getUser().getHeadpic()).placeholder(R.drawable.my_default).error(R.drawable.my_default).into(civHead);
                SharedPreferencesutlis.put(context, "headurl", userInformationBean.getUser().getHeadpic());
            }

            // The counts go through String.valueOf so setText receives text; TextView.setText(int)
            // would treat a number as a resource id.
            tvAttentionCount.setText(String.valueOf(userInformationBean.getUser().getFocus()));
            tvFansCount.setText(String.valueOf(userInformationBean.getUser().getFun()));
            tvCircleCount.setText(String.valueOf(userInformationBean.getUser().getQuan()));
            tvMyNickname.setText(userInformationBean.getUser().getNickname());
        }
        catch (Exception e){

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * All four callbacks are empty, so the outcome of a share is not acted on.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {

        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {

        }
    };

    @Override
    public void onClick(View v) {
        // The board settings and the web link are built on every click, whatever view was tapped,
        // though only the share row uses them. The board opens at the bottom with circular item
        // backgrounds and no title, cancel button or indicator.
        ShareBoardConfig config = new ShareBoardConfig();
        config.setShareboardPostion(ShareBoardConfig.SHAREBOARD_POSITION_BOTTOM);
        config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_CIRCULAR);
        config.setTitleVisibility(false);
        config.setCancelButtonVisibility(false);
        config.setIndicatorVisibility(false);


        // The shared link carries the app icon as its thumbnail plus a fixed title and
        // description.
        UMImage thumb =  new UMImage(context, R.mipmap.icon_aitangyi);
        UMWeb web = new UMWeb("http://android.myapp.com/myapp/detail.htm?apkName=com.melbemex.aitangyi");
        web.setThumb(thumb);
        web.setTitle("糖医机器人");
        web.setDescription("快来下载一起互动吧~");




        switch (v.getId()) {
            case R.id.ll_myinformation:
                Intent intent = new Intent(context, PersonInformationActivity.class);
                startActivity(intent);
                break;
            // The focus, fans and circle counters pass an empty userid extra, while the my_circle
            // row opens MyCircleActivity with no extra at all.
            case R.id.ll_myfocus:
                Intent intent0 = new Intent(context, MyFocusActivity.class);
                intent0.putExtra("userid", "");
                startActivity(intent0);
                break;
            case R.id.ll_myfans:
                Intent intent1 = new Intent(context, MyFansActivity.class);
                intent1.putExtra("userid", "");
                startActivity(intent1);
                break;
            case R.id.ll_mycircle:
                Intent intent2 = new Intent(context, MyCircleActivity.class);
                intent2.putExtra("userid", "");
                startActivity(intent2);
                break;
            case R.id.rl_myfile:
                Intent intent3 = new Intent(context, MyFileActivity.class);
                startActivity(intent3);
                break;
            case R.id.rl_mycomment:
                Intent intent4 = new Intent(context, MyCommentActivity.class);
                startActivity(intent4);
                break;
            case R.id.my_circle:
                Intent intent5 = new Intent(context, MyCircleActivity.class);
                startActivity(intent5);
                break;
            case R.id.rl_mycollection:
                Intent intent6 = new Intent(context, MyCollectionActivity.class);
                startActivity(intent6);
                break;
            case R.id.rl_myrelease:
                Intent intent7 = new Intent(context, MyReleaseActivity.class);
                startActivity(intent7);
                break;
            case R.id.rl_aboutus:
                Intent intent8 = new Intent(context, AboutUsActivity.class);
                startActivity(intent8);
                break;
            case R.id.rl_feedback:
                Intent intent9 = new Intent(context, FeedBackActivity.class);
                startActivity(intent9);
                break;
            case R.id.rl_sharesoft:
                // Opens the board with five share targets and reports the result to
                // umShareListener.
                new ShareAction(this).withMedia(web)
                        .setDisplayList(SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.SINA)
                        .setCallback(umShareListener).open(config);
                break;
            // The order and sugar rows only show a short toast saying the feature is not open yet.
            case R.id.rl_myorder:
                MyToast.makeText(context, "暂未开放该功能", Toast.LENGTH_SHORT).show();
                break;
            case R.id.rl_my_sugar:
                MyToast.makeText(context, "暂未开放该功能", Toast.LENGTH_SHORT).show();
                break;
        }
    }


}
