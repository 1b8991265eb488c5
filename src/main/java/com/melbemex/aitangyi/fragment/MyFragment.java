/*
 * Shows the signed-in user's profile page. On view creation it binds the views, registers with
 * EventBus, sends the user to login when no uid is stored, and fills in nickname, avatar and
 * counts. That data comes from the "jsonValue" argument or, failing that, from a getUser request.
 * HeadBean, NameBean and MyBean events update the avatar or nickname or trigger a refetch, and
 * taps on the rows open activities, the share board or a toast. onDestroyView undoes this setup:
 * it cancels requests tagged with the activity, unregisters, then resets the views.
 */
package com.melbemex.aitangyi.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.melbemex.aitangyi.activity.AboutUsActivity;
import com.melbemex.aitangyi.activity.FeedBackActivity;
import com.melbemex.aitangyi.activity.LoginActivity;
import com.melbemex.aitangyi.activity.MyCircleActivity;
import com.melbemex.aitangyi.activity.MyCollectionActivity;
import com.melbemex.aitangyi.activity.MyCommentActivity;
import com.melbemex.aitangyi.activity.MyFansActivity;
import com.melbemex.aitangyi.activity.MyFileActivity;
import com.melbemex.aitangyi.activity.MyFocusActivity;
import com.melbemex.aitangyi.activity.MyReleaseActivity;
import com.melbemex.aitangyi.activity.PersonInformationActivity;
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

/**
 * The fragment is its own click listener, so one onClick handles every row and branches on the
 * view id.
 */
public class MyFragment extends Fragment implements View.OnClickListener{

    /**
     * The view fields are package-private rather than private because MyFragment$$ViewInjector
     * assigns them directly from outside the class.
     */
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
    @InjectView(R.id.ll_myinformation)
    LinearLayout llMyinformation;
    @InjectView(R.id.civ_head)
    CircleImageView civHead;
    @InjectView(R.id.rl_mycollection)
    RelativeLayout rlMycollection;
    @InjectView(R.id.rl_myrelease)
    RelativeLayout rlMyrelease;
    @InjectView(R.id.trl_my)
    TwinklingRefreshLayout trlMy;
    @InjectView(R.id.tv_address)
    TextView tvAddress;
    @InjectView(R.id.ll_myfocus)
    LinearLayout llMyfocus;
    @InjectView(R.id.ll_myfans)
    LinearLayout llMyfans;
    @InjectView(R.id.ll_mycircle)
    LinearLayout llMycircle;
    @InjectView(R.id.rl_feedback)
    RelativeLayout rlFeedback;
    @InjectView(R.id.rl_my_sugar)
    RelativeLayout rlMySugar;
    @InjectView(R.id.tv_my_nickname)
    TextView tvMyNickname;
    @InjectView(R.id.tv_attention_count)
    TextView tvAttentionCount;
    @InjectView(R.id.tv_fans_count)
    TextView tvFansCount;
    @InjectView(R.id.tv_circle_count)
    TextView tvCircleCount;
    /**
     * Set in init from preferences. getInformation reads its own copy from preferences instead of
     * using this field.
     */
    private String uid;
    /**
     * Every callback is empty, so the start, success, failure or cancellation of a share has no
     * visible effect in this fragment.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {        //分享开始的回调

        }
        @Override
        public void onResult(SHARE_MEDIA platform) {        //分享成功的回调
        }
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {        //分享失败的回调

        }
        @Override
        public void onCancel(SHARE_MEDIA platform) {           //分享取消的回调
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(R.layout.fragment_my, container, false);
        // Binding must happen before init, since init dereferences the view fields straight away.
        ButterKnife.inject(this, view);
        init();
        return view;
    }

    private void init() {
        // Registration happens on each onCreateView and is undone in onDestroyView. EventBus
        // rejects registering the same subscriber twice, so the two calls must stay paired.
        EventBus.getDefault().register(this);
        // The default is an empty string, so a missing key takes the login branch.
        // TextUtils.isEmpty treats null and an empty string alike.
        uid = (String) SharedPreferencesutlis.get(getActivity(), "uid", "");
        if(TextUtils.isEmpty(uid)){
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            startActivity(intent);
            getActivity().finish();
        }
        // The fragment must be created with an arguments Bundle, because getArguments is
        // dereferenced here. A missing "address" key yields null, which TextView.setText shows as
        // empty text.
        String address = getArguments().getString("address");
        tvAddress.setText(address);
        // Pure scroll mode leaves only the bounce scrolling. No refresh listener is set on this
        // layout.
        trlMy.setPureScrollModeOn(true);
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
        // The default picture is set as the background, so an avatar Picasso loads later is drawn
        // over it as the image drawable.
        civHead.setBackgroundResource(R.drawable.robot);
        String my_json = getArguments().getString("jsonValue");//优先使用传入的用户数据，没有则请求接口
        try {
            // A "jsonValue" holding a user skips the network call entirely, so counts stay as they
            // were when the argument was built until a MyBean event arrives.
            if (my_json != null && my_json.length() > 0 && GsonUtil.parseJsonWithGson(my_json, UserInformationBean.class).getUser() != null) {
                // The JSON is parsed twice, once for the check and again inside showInformation.
                // For example, an empty string or JSON whose user is null goes to getInformation
                // instead.
                showInformation(my_json);
            } else {
                getInformation();
            }
        }catch (Exception e){
            // Any exception from showInformation falls back to fetching from the server. showInformation swallows
            // its own errors after parsing, so this mainly catches parse failures.
            getInformation();
        }

    }

    /**
     * 接收HeadBean事件
     * header事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(HeadBean bean) {
        // The URL comes straight from the event. It is shown without a placeholder and is not
        // saved to "headurl", unlike the path in showInformation.
        Picasso.with(getActivity()).load(bean.getHeadurl()).into(civHead);
    }

    /**
     * 接收MyBean事件
     * 登陆事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LoginEvent(MyBean bean) {
        // This refetches with whatever uid is in preferences at that moment, so a login that
        // stores its uid before posting the event loads the new user.
        getInformation();
    }

    /**
     * 接收NameBean事件
     * 昵称事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void NameEvent(NameBean bean) {
        // MAIN thread mode keeps setText on the UI thread. Since onDestroyView unregisters before
        // reset, no event can reach this handler after the views are nulled.
        tvMyNickname.setText(bean.getName());
    }

    /**
     * The request is tagged with the host activity so that onDestroyView can cancel it. Only
     * onSuccess is overridden, so a failed request leaves the displayed values unchanged.
     */
    public void getInformation(){
        // The uid is read again here, so an empty uid is still sent as the parameter.
        String uid = (String) SharedPreferencesutlis.get(getActivity(), "uid", "");
        OkGo.get("https://www.backend.example/doctor/admin.php/api/getUser")
                .tag(getActivity())
                .params("uid", uid)
                .execute(new StringCallback() {
                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        // Logs the request URL at error level before it is sent.
                        Log.e("tag", request.getUrl());
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // onSuccess runs on the main thread in OkGo, so showInformation can touch views
                        // directly. If the view was already reset, the null views throw inside
                        // showInformation's catch.
                        showInformation(s);
                    }
                });

    }

    private void showInformation(String json) {
        // Parsing happens outside the try, so malformed JSON is thrown to the caller. init's catch
        // handles that case, but a call from onSuccess has no catch around it.
        UserInformationBean bean = GsonUtil.parseJsonWithGson(json, UserInformationBean.class);
        try {
            // A null bean or user throws here, is caught below, and all fields are left
            // unchanged. civHead is null-checked only for the image, not for the text views after
            // it.
            if (!TextUtils.isEmpty(bean.getUser().getHeadpic()) && civHead != null) {
                //加载网络图片
                Picasso.with(getActivity())
                        .load(bean.getUser().getHeadpic())
                        .placeholder(R.drawable.my_default)
                        .error(R.drawable.my_default)
                        .into(civHead);
                // The URL is stored under "headurl" only when it is non-empty. An empty headpic
                // keeps the previously stored URL and leaves the default background showing.
                SharedPreferencesutlis.put(getActivity(), "headurl", bean.getUser().getHeadpic());
            }
            // String.valueOf is needed here because setText with an int argument would be read as
            // a string resource id. For example, focus 12 shows as "12" rather than looking up
            // resource 12.
            tvAttentionCount.setText(String.valueOf(bean.getUser().getFocus()));
            tvFansCount.setText(String.valueOf(bean.getUser().getFun()));
            tvCircleCount.setText(String.valueOf(bean.getUser().getQuan()));
            tvMyNickname.setText(bean.getUser().getNickname());
        }catch (Exception e){

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This cancels every OkGo request tagged with the host activity, including ones other code
        // started with that same tag.
        OkGo.getInstance().cancelTag(getActivity());
        // Unregistering before ButterKnife.reset ensures that no MAIN-mode handler runs against
        // the nulled view fields afterwards.
        EventBus.getDefault().unregister(this);//解除绑定
        ButterKnife.reset(this);

    }

    @Override
    public void onClick(View view) {
        // The share board config and the web media are built on every click, but only the
        // rl_sharesoft branch uses them.
        ShareBoardConfig config = new ShareBoardConfig();
        config.setShareboardPostion(ShareBoardConfig.SHAREBOARD_POSITION_BOTTOM);//设置面版的位置。居底
        config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_CIRCULAR);//设置背景图形
        config.setTitleVisibility(false);//隐藏分享面板title
        config.setCancelButtonVisibility(false);//隐藏取消分享按钮
        config.setIndicatorVisibility(false);//隐藏分享板块上面的三角箭头
        UMImage image = new UMImage(getActivity(), R.mipmap.icon_aitangyi);
        UMWeb web = new UMWeb("http://android.myapp.com/myapp/detail.htm?apkName=com.melbemex.aitangyi");
        web.setThumb(image);  //缩略图
        web.setTitle("糖医机器人");//标题
        web.setDescription("快来下载一起互动吧~");//描述
        // Only views given this listener in init reach this switch. Any other id falls through
        // with no action.
        switch(view.getId()){
            case R.id.ll_myinformation:
                Intent intent = new Intent(getActivity(), PersonInformationActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_myfocus://我的关注
                Intent focusintent = new Intent(getActivity(), MyFocusActivity.class);
                // The focus, fans and circle rows each pass an empty "userid" extra.
                focusintent.putExtra("userid", "");
                startActivity(focusintent);
                break;
            case R.id.ll_myfans://我的粉丝
                Intent fansintent = new Intent(getActivity(), MyFansActivity.class);
                fansintent.putExtra("userid","");
                startActivity(fansintent);
                break;
            case R.id.ll_mycircle://我的圈子
                Intent circleintent = new Intent(getActivity(), MyCircleActivity.class);
                circleintent.putExtra("userid","");
                startActivity(circleintent);
                break;
            case R.id.rl_myfile://我的档案
                Intent fileintent = new Intent(getActivity(), MyFileActivity.class);
                startActivity(fileintent);
                break;
            case R.id.rl_mycomment://我的评论
                Intent commentintent = new Intent(getActivity(), MyCommentActivity.class);
                startActivity(commentintent);
                break;
            // This row opens the same activity as ll_mycircle but without the "userid" extra.
            case R.id.my_circle://我的圈子
                Intent myintent = new Intent(getActivity(), MyCircleActivity.class);
                startActivity(myintent);
                break;
            case R.id.rl_mycollection://我的收藏
                Intent collectionintent = new Intent(getActivity(), MyCollectionActivity.class);
                startActivity(collectionintent);
                break;
            case R.id.rl_myrelease://我的发布
                Intent releaseintent = new Intent(getActivity(), MyReleaseActivity.class);
                startActivity(releaseintent);
                break;
            case R.id.rl_aboutus://关于我们
                Intent aboutintent = new Intent(getActivity(), AboutUsActivity.class);
                startActivity(aboutintent);
                break;
            case R.id.rl_feedback://意见反馈
                Intent feedbackintent = new Intent(getActivity(), FeedBackActivity.class);
                startActivity(feedbackintent);
                break;
            case R.id.rl_sharesoft://分享软件
                // The board lists the five platforms in the given order and reports the outcome to
                // umShareListener, using the bottom-positioned config built above.
                new ShareAction(getActivity()).withMedia(web)
                        .setDisplayList(SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN,
                                SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.SINA)
                        .setCallback(umShareListener)
                        .open(config);
                break;
            case R.id.rl_myorder://我的订单
                // The order row and the sugar row (below) show the same toast and open no screen.
                MyToast.makeText(getActivity(),"暂未开放该功能",Toast.LENGTH_SHORT).show();
                break;
            case R.id.rl_my_sugar://我的血糖
                MyToast.makeText(getActivity(),"暂未开放该功能",Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
