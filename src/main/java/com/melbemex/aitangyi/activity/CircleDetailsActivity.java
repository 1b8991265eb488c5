/*
 * Shows one circle's details: its name, logo, member count, pinned articles and a paged list of
 * posts, plus a button to join or leave the circle. On create it reads the user id from shared
 * preferences and the circle id from the intent, wires the two lists and requests the first page.
 * Pulling up advances page and calls getCircleDetails again; pinned articles are replaced on each
 * response while posts are appended. The join button calls addCircle or exitCircle according to
 * is_join, and both adjust number and the button locally on success instead of reloading.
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
import com.melbemex.aitangyi.R;
import com.melbemex.aitangyi.adapter.CircleDetailsAdapter;
import com.melbemex.aitangyi.adapter.NewsAdapter;
import com.melbemex.aitangyi.bean.CircleDetailsBean;
import com.melbemex.aitangyi.bean.GeneralBackBean;
import com.melbemex.aitangyi.util.FullyLinearLayoutManager;
import com.melbemex.aitangyi.util.GsonUtil;
import com.melbemex.aitangyi.util.SharedPreferencesutlis;
import com.melbemex.aitangyi.view.MyToast;
import com.melbemex.aitangyi.view.RectImageview;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Both clickable views, ll_img and btn_join, route their clicks to the single onClick below.
 */
public class CircleDetailsActivity extends BaseActivity implements View.OnClickListener {

    @InjectView(R.id.iv_img)
    ImageView ivImg;
    @InjectView(R.id.ll_img)
    LinearLayout llImg;
    @InjectView(R.id.ri_head)
    RectImageview riHead;
    @InjectView(R.id.tv_circle)
    TextView tvCircle;
    @InjectView(R.id.tv_introduction)
    TextView tvIntroduction;
    @InjectView(R.id.tv_member)
    TextView tvMember;
    @InjectView(R.id.btn_join)
    Button btnJoin;
    @InjectView(R.id.rv_news)
    RecyclerView rvNews;
    @InjectView(R.id.rv_dynamics)
    RecyclerView rvDynamics;
    @InjectView(R.id.trl_circle_refresh)
    TwinklingRefreshLayout trlCircleRefresh;
    @InjectView(R.id.iv_head)
    ImageView ivHead;
    private NewsAdapter newsAdapter;
    private CircleDetailsAdapter circleDetailsAdapter;
    /**
     * Circle id from the "qid" extra, 0 when the extra is absent; every request sends it.
     */
    private int qid;
    /**
     * Page sent to the server, starting at 1. Load-more raises it by one and a failed load lowers
     * it again, but never below 1.
     */
    private int page = 1;
    /**
     * Empty string when no "uid" is stored. addCircle reads it again before joining, while
     * exitCircle uses the value held here.
     */
    private String uid;
    private List<CircleDetailsBean.TopsBean> list; //头部文章列表
    private List<CircleDetailsBean.ListBean> dynamiclist; // 动态列表

    /**
     * Set from the server response and flipped locally by join and exit. It holds 0 until the
     * first successful load, so a click before then calls addCircle.
     */
    private int is_join; //是否加入该圈子
    /**
     * Starts from the server count and is then changed by plus or minus one locally. For example,
     * joining a circle of 5 shows 6.
     */
    private int number; //圈子成员数量

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_details);
        // Must follow setContentView because the views are looked up in the content just set, and
        // must precede init, which uses the injected fields.
        ButterKnife.inject(this);
        statuBar();
        init();
    }

    private void init() {
        setBackView();
        setTitle("详情");
        // The stored value is cast to String, with an empty default when the user has not logged
        // in.
        uid = (String) SharedPreferencesutlis.get(this, "uid", "");
        qid = getIntent().getIntExtra("qid", 0);
        ivImg.setBackgroundResource(R.drawable.edit);
        llImg.setOnClickListener(this);
        btnJoin.setOnClickListener(this);

        list = new ArrayList<>();
        newsAdapter = new NewsAdapter(list, CircleDetailsActivity.this);
        rvNews.setLayoutManager(new FullyLinearLayoutManager(this));
        rvNews.setAdapter(newsAdapter);
        // The list is kept out of nested scrolling and unfocusable, so it scrolls as part of the
        // enclosing refresh layout.
        rvNews.setNestedScrollingEnabled(false);
        rvNews.setFocusable(false);

        dynamiclist = new ArrayList<>();
        circleDetailsAdapter = new CircleDetailsAdapter(dynamiclist,CircleDetailsActivity.this);
        rvDynamics.setLayoutManager(new FullyLinearLayoutManager(this));
        rvDynamics.setAdapter(circleDetailsAdapter);
        rvDynamics.setNestedScrollingEnabled(false);
        rvDynamics.setFocusable(false);

        LoadingView loadingView = new LoadingView(this);
        trlCircleRefresh.setBottomView(loadingView);
        // Only pull-up loading is enabled, so page can only grow through onLoadMore; nothing
        // resets it to 1.
        trlCircleRefresh.setEnableRefresh(false);
        trlCircleRefresh.setEnableOverScroll(false);
        trlCircleRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // After a 500 ms delay the page is advanced and the details are fetched again. For
                // example, the first pull-up requests page 2.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page++;
                        getCircleDetails();
                    }
                }, 500);
            }
        });
        newsAdapter.setOnItemClickListener(new NewsAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(View view, int position) {
                Intent intent =new Intent(CircleDetailsActivity.this,CommundityDetailsActivity.class);
                // The position indexes the current list, which always holds the latest response's
                // pinned articles.
                intent.putExtra("vid",list.get(position).getVid());
                startActivity(intent);
            }
        });

        circleDetailsAdapter.setOnItemClickListener(new CircleDetailsAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(View view, int position) {
                Intent intent =new Intent(CircleDetailsActivity.this,CommundityDetailsActivity.class);
                // The id of a post lives in its info object, unlike the pinned articles, which
                // carry vid directly.
                intent.putExtra("vid",dynamiclist.get(position).getInfo().getVid());
                startActivity(intent);
            }
        });
        getCircleDetails();
    }


    /**
     * 获取圈子详情
     */
    public void getCircleDetails() {
        // The same request serves the first load and every load-more; only page differs. tag(this)
        // groups the request under this activity in OkGo.
        OkGo.<String>get("https://www.circle-service.example/doctor/admin.php/api/getInfo")
                .tag(this)
                .params("uid", uid)
                .params("qid", qid)
                .params("page",page)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Log.e("circle", s);
                        CircleDetailsBean bean = GsonUtil.parseJsonWithGson(s, CircleDetailsBean.class);
                        // The loading footer is closed before the status check, so it stops even
                        // when the server reports a status other than 1.
                        trlCircleRefresh.finishLoadmore();
                        // Only status 1 updates the screen; any other status leaves every view and
                        // list unchanged.
                        if (bean.getStatus()==1){
                            is_join = bean.getQuan().getIs_jia()           ;
                            // Only 0 and 1 restyle the button; any other value leaves its previous
                            // look, and onClick then ignores clicks.
                            if(is_join==0){
                                btnJoin.setBackgroundResource(R.drawable.rect_join);
                                btnJoin.setTextColor(getResources().getColor(R.color.white));
                                btnJoin.setText("加入");
                            }else if (is_join==1){
                                btnJoin.setBackgroundResource(R.drawable.rect_un_join);
                                btnJoin.setTextColor(getResources().getColor(R.color.gray));
                                btnJoin.setText("退出");
                            }
                            // The same logo loads into both riHead and ivHead. When the logo is
                            // empty, both keep whatever they showed before.
                            if (!TextUtils.isEmpty(bean.getQuan().getLogo())){
                                Picasso.with(CircleDetailsActivity.this).load(bean.getQuan().getLogo()).into(riHead);
                                Picasso.with(CircleDetailsActivity.this).load(bean.getQuan().getLogo()).into(ivHead);
                            }
                            tvCircle.setText(bean.getQuan().getNickname());
                            tvIntroduction.setText(bean.getQuan().getContent());
                             number = bean.getQuan().getNum();
                            tvMember.setText("成员:"+number);
                            List<CircleDetailsBean.TopsBean> toplist =bean.getTops();
                            List<CircleDetailsBean.ListBean> resultlist = bean.getList();
                            // Pinned articles are replaced while posts accumulate. After pages 1
                            // and 2, dynamiclist holds both pages' posts but list holds only the
                            // second response's pinned articles.
                            list.clear();
                            list.addAll(toplist);
                            newsAdapter.notifyDataSetChanged();
                            // Appended without any duplicate check, so repeating a page would show
                            // its posts twice.
                            dynamiclist.addAll(resultlist);
                            circleDetailsAdapter.notifyDataSetChanged();
                        }
                    }



                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Log.e("circle", e.toString());
                        // the failed page is asked for again on the next load more
                        if (page > 1) page--;
                        trlCircleRefresh.finishLoadmore();
                    }
                    });
            }

    /**
     * 加入圈子
     */
    public void addCircle(){
        // Reading the stored id again here picks up a login made after this screen opened.
        uid = (String) SharedPreferencesutlis.get(this, "uid", "");
        // Without a user id, no request is sent and the login screen opens instead.
        if (TextUtils.isEmpty(uid)) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        } else {
            OkGo.<String>get("https://www.circle-service.example/doctor/admin.php/api/addQuan")
                    .tag(this)
                    .params("uid", uid)
                    .params("qid", qid)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            Log.e("join", s);
                            GeneralBackBean bean = GsonUtil.parseJsonWithGson(s, GeneralBackBean.class);
                            // On success the state is switched to joined and the count raised by
                            // one without reloading the details. For example, 5 members becomes 6.
                            if (bean.getStatus()==1){
                               is_join = 1;
                               number ++;
                                tvMember.setText("成员:"+number);
                                btnJoin.setBackgroundResource(R.drawable.rect_un_join);
                                btnJoin.setTextColor(getResources().getColor(R.color.gray));
                                btnJoin.setText("退出");
                                // The message shown is the server's own info text from the
                                // response.
                                MyToast.makeText(CircleDetailsActivity.this,bean.getInfo(),Toast.LENGTH_SHORT).show();
                            }
                        }
                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            Log.e("join", e.toString());
                        }
                    });
        }
    }

    /**
     * 退出圈子
     */
    public void exitCircle(){
        // Sends the uid field as last read. This path is reached from onClick only when is_join is
        // 1.
        OkGo.<String>get("https://www.circle-service.example/doctor/admin.php/api/delQuan")
                .tag(this)
                .params("uid", uid)
                .params("qid", qid)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Log.e("exit", s);
                        GeneralBackBean bean = GsonUtil.parseJsonWithGson(s, GeneralBackBean.class);
                        if (bean.getStatus()==1){
                            is_join = 0;
                            // Mirrors addCircle: the count drops by one locally, for example from
                            // 6 to 5, and the button returns to its join style.
                            number--;
                            tvMember.setText("成员:"+number);
                            btnJoin.setBackgroundResource(R.drawable.rect_join);
                            btnJoin.setTextColor(getResources().getColor(R.color.white));
                            btnJoin.setText("加入");
                            MyToast.makeText(CircleDetailsActivity.this,bean.getInfo(),Toast.LENGTH_SHORT).show();
                        }
                    }
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Log.e("exit", e.toString());
                    }
                });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_join:
                // The branch is chosen by the last known membership state, so a second tap before
                // the response arrives sends the same request again.
                if (is_join==0){
                    addCircle();
                }else if (is_join==1){
                    exitCircle();
                }
                break;
            case R.id.ll_img:
                // Opens the post editor with no extras, so the circle id is not passed along.
                Intent intent =new Intent(this,ReleaseDynamicActivity.class);
                startActivity(intent);
                break;
        }
    }

}
