/*
 * Shows another user's profile with their posts and a follow button, and lets the signed-in viewer
 * follow or unfollow them. init reads the visited user's id into cid and the viewer's id into uid,
 * wires the post list and its load-more footer, then makes the first getUserInformation request.
 * Each response refreshes the header views and focus, and appends one page of posts to the list
 * the adapter shows. toggleFocus reads focus to choose between following and unfollowing. On
 * success it flips focus and the button label, and posts a SugarDynamicBean over EventBus. onClick
 * routes the back, follow and counter taps.
 */
package com.melbemex.aitangyi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lcodecore.tkrefreshlayout.Footer.LoadingView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.widget.CircleImageView;
import com.melbemex.aitangyi.R;
import com.melbemex.aitangyi.adapter.VisitorAdapter;
import com.melbemex.aitangyi.bean.GeneralBackBean;
import com.melbemex.aitangyi.bean.UserInformationBean;
import com.melbemex.aitangyi.eventbusbean.SugarDynamicBean;
import com.melbemex.aitangyi.util.FullyLinearLayoutManager;
import com.melbemex.aitangyi.util.GsonUtil;
import com.melbemex.aitangyi.util.SharedPreferencesutlis;
import com.melbemex.aitangyi.view.MyToast;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class VisitorCenterActivity extends BaseActivity implements View.OnClickListener {

    @InjectView(R.id.tv_user_nickname)
    TextView tvUserNickname;
    @InjectView(R.id.tv_attention_count)
    TextView tvAttentionCount;
    @InjectView(R.id.tv_fans_count)
    TextView tvFansCount;
    @InjectView(R.id.tv_circle_count)
    TextView tvCircleCount;
    @InjectView(R.id.rv_visitor_dynamics)
    RecyclerView rvVisitorDynamics;
    @InjectView(R.id.trl_refresh_visitor)
    TwinklingRefreshLayout trlRefreshVisitor;
    @InjectView(R.id.iv_visitor_bag)
    ImageView ivVisitorBag;
    @InjectView(R.id.ll_back)
    LinearLayout llBack;
    @InjectView(R.id.civ_vistor_head)
    CircleImageView civVisitorHead;
    @InjectView(R.id.tv_vistor_diatebetype)
    TextView tvVisitorDiabetesType;
    @InjectView(R.id.btn_is_focus)
    Button btnIsFocus;
    @InjectView(R.id.ll_focus)
    LinearLayout llFocus;
    @InjectView(R.id.ll_fans)
    LinearLayout llFans;
    @InjectView(R.id.ll_circle)
    LinearLayout llCircle;
    /**
     * Handed to the adapter in init and only ever appended to, so items from every loaded page
     * stay in it in arrival order. The item click listener reads it by position.
     */
    private List<UserInformationBean.UserBean.InfolistBean> list;
    private VisitorAdapter adapter;
    //被访问用户ID
    private String cid = "";
    //我的ID
    private String uid;
    /**
     * Set from the server's user uid on each response. It stays "" until the first response
     * arrives, so a counter tap before then passes an empty "userid" extra.
     */
    private String userid = "";
    /**
     * Mirrors the server's is_focus, where 1 means already following. toggleFocus reads it to
     * choose between follow and unfollow.
     */
    private int focus;
    /**
     * The first request from init uses page 1. onLoadMore increments it before each further
     * request, so the second request asks for page 2, the third for page 3.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visitor_center);
        // Must follow setContentView so the injected views exist before init uses them.
        ButterKnife.inject(this);
        init();
    }

    private void init() {
        // The extra key "uid" carries the visited user's id and lands in cid; the viewer's own id
        // comes from SharedPreferences instead, defaulting to "".
        cid = getIntent().getStringExtra("uid");
        uid = (String) SharedPreferencesutlis.get(this, "uid", "");
        list = new ArrayList<>();
        adapter = new VisitorAdapter(list, this);
        rvVisitorDynamics.setLayoutManager(new FullyLinearLayoutManager(this));
        rvVisitorDynamics.setAdapter(adapter);
        // With nested scrolling off and no focus, the RecyclerView does not take part in nested
        // scrolling with its parent.
        rvVisitorDynamics.setNestedScrollingEnabled(false);
        rvVisitorDynamics.setFocusable(false);

        adapter.setOnItemClickListener(new VisitorAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(View view, int position) {
                // Passes the tapped post's vid as the "vid" extra to CommundityDetailsActivity.
                Intent intent = new Intent(VisitorCenterActivity.this, CommundityDetailsActivity.class);
                intent.putExtra("vid", list.get(position).getVid());
                startActivity(intent);
            }
        });

        LoadingView loadingView = new LoadingView(this);
        trlRefreshVisitor.setBottomView(loadingView);
        // Pull-down refresh and overscroll are off, so the bottom load-more gesture is the only
        // way to request further pages.
        trlRefreshVisitor.setEnableRefresh(false);
        trlRefreshVisitor.setEnableOverScroll(false);
        trlRefreshVisitor.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // After 500 ms on the main thread this increments page, requests that page and
                // closes the footer.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page++;
                        getUserInformation();
                        // Runs right after the request starts, not when it returns, so the footer
                        // closes before the new page's items arrive.
                        trlRefreshVisitor.finishLoadmore();
                    }
                }, 500);
            }
        });
        llBack.setOnClickListener(this);
        btnIsFocus.setOnClickListener(this);
        llFocus.setOnClickListener(this);
        llFans.setOnClickListener(this);
        llCircle.setOnClickListener(this);
        // First request, with page still 1.
        getUserInformation();
    }

    public void getUserInformation() {
        // Sends the viewer's uid, the visited cid and the current page. tag(this) groups the
        // request under this activity in OkGo.
        OkGo.get("https://www.app-server.example/doctor/admin.php/api/getUser").tag(this)
                .params("uid", uid)
                .params("cid", cid)
                .params("page", page)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        UserInformationBean bean = GsonUtil.parseJsonWithGson(s, UserInformationBean.class);

                        // Kept for the follow, fan and circle screens opened from onClick.
                        userid = bean.getUser().getUid();

                        // The same headpic URL loads into both the round avatar and the background
                        // image. When it is empty, both loads are skipped and those views keep
                        // their current content.
                        if (!TextUtils.isEmpty(bean.getUser().getHeadpic())) {
                            Picasso.with(VisitorCenterActivity.this).load(bean.getUser().getHeadpic()).into(civVisitorHead);
                            Picasso.with(VisitorCenterActivity.this).load(bean.getUser().getHeadpic()).into(ivVisitorBag);
                        }
                        tvUserNickname.setText(bean.getUser().getNickname());
                        // types values 1, 2 and 3 pick the three specific labels; any other value,
                        // for example 0 or 4, shows "其它类型".
                        int type = bean.getUser().getTypes();
                        if (type == 1) {
                            tvVisitorDiabetesType.setText("1型糖尿病");
                        } else if (type == 2) {
                            tvVisitorDiabetesType.setText("2型糖尿病");
                        } else if (type == 3) {
                            tvVisitorDiabetesType.setText("妊娠糖尿病");
                        } else {
                            tvVisitorDiabetesType.setText("其它类型");
                        }

                        // Overwritten on every page response, so focus also re-syncs with the
                        // server each time more posts load.
                        focus = bean.getUser().getIs_focus();

                        // Only is_focus 1 shows "取消"; every other value shows "关注".
                        if (focus == 1) {
                            btnIsFocus.setText("取消");
                        } else {
                            btnIsFocus.setText("关注");
                        }
                        tvAttentionCount.setText(String.valueOf(bean.getUser().getFocus()));
                        tvFansCount.setText(String.valueOf(bean.getUser().getFun()));
                        tvCircleCount.setText(String.valueOf(bean.getUser().getQuan()));

                        final List<UserInformationBean.UserBean.InfolistBean> resultlist = bean.getUser().getInfolist();
                        // Appends rather than replaces, so page 2's items land after page 1's.
                        // notifyDataSetChanged then redraws the whole list.
                        list.addAll(resultlist);
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * focus 0 sends is_qx 0 to follow; any other value sends is_qx 1 to unfollow. In both
     * branches, focus and the label change only when the response status is 1, so any other status
     * leaves the screen unchanged.
     */
    public void toggleFocus() {
        if (focus == 0) {
            OkGo.get("https://www.app-server.example/doctor/admin.php/api/guanzhu").tag(this)
                    .params("uid", uid)
                    .params("cid", cid)
                    .params("is_qx", 0)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            Log.e("attention", s);
                            GeneralBackBean bean = GsonUtil.parseJsonWithGson(s, GeneralBackBean.class);
                            if (bean.getStatus() == 1) {
                                btnIsFocus.setText("取消");
                                focus = 1;
                                MyToast.makeText(VisitorCenterActivity.this, bean.getInfo(), Toast.LENGTH_SHORT).show();
                                // Tells EventBus subscribers the viewer now follows this user; the
                                // argument 1 matches the new focus value.
                                EventBus.getDefault().post(new SugarDynamicBean(1));

                            }
                        }

                    });
        } else {
            OkGo.get("https://www.app-server.example/doctor/admin.php/api/guanzhu").tag(this)
                    .params("uid", uid)
                    .params("cid", cid)
                    .params("is_qx", 1)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            Log.e("un_attention", s);
                            GeneralBackBean bean = GsonUtil.parseJsonWithGson(s, GeneralBackBean.class);
                            if (bean.getStatus() == 1) {
                                btnIsFocus.setText("关注");
                                focus = 0;
                                MyToast.makeText(VisitorCenterActivity.this, bean.getInfo(), Toast.LENGTH_SHORT).show();
                                // Same notification for an unfollow, carrying 0 to match the new
                                // focus.
                                EventBus.getDefault().post(new SugarDynamicBean(0));
                            }
                        }

                    });
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.btn_is_focus:
                // Re-read on each tap so a login completed after this screen opened is picked up.
                // An empty id opens LoginActivity instead of sending a request.
                uid = (String) SharedPreferencesutlis.get(VisitorCenterActivity.this, "uid", "");
                if (TextUtils.isEmpty(uid)) {
                    Intent intent = new Intent(this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    toggleFocus();
                }
                break;
            // The three counter rows each open their list screen with the visited user's id taken
            // from the last response.
            case R.id.ll_focus:
                Intent intent1 = new Intent(this, MyFocusActivity.class);
                intent1.putExtra("userid", userid);
                startActivity(intent1);
                break;
            case R.id.ll_fans:
                Intent intent2 = new Intent(this, MyFansActivity.class);
                intent2.putExtra("userid", userid);
                startActivity(intent2);
                break;
            case R.id.ll_circle:
                Intent intent3 = new Intent(this, MyCircleActivity.class);
                intent3.putExtra("userid", userid);
                startActivity(intent3);
                break;
        }
    }
}
