/*
 * Lists the fans of a user page by page: the logged-in user, or the one passed in the "userid"
 * extra. init picks the user, binds FansAdapter to a shared list, and installs a pull-down header
 * and a load-more footer. Their handlers set page after 500 ms and call myFans. myFans fetches the
 * requested page; the reply for page 1 replaces the list and later pages append. A reply without a
 * fans list adds nothing, though a page-1 reply still clears the list first.
 */
package com.melbemex.aitangyi.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lcodecore.tkrefreshlayout.Footer.LoadingView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.melbemex.aitangyi.R;
import com.melbemex.aitangyi.adapter.FansAdapter;
import com.melbemex.aitangyi.bean.FansBean;
import com.melbemex.aitangyi.util.GsonUtil;
import com.melbemex.aitangyi.util.SharedPreferencesutlis;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 我的粉丝
 */
public class MyFansActivity extends BaseActivity {

    @InjectView(R.id.rv_myfans)
    RecyclerView rvMyfans;
    @InjectView(R.id.trl_myfans)
    TwinklingRefreshLayout trlMyfans;
    private String uid;
    private FansAdapter fansAdapter;
    /**
     * Backing list shared by reference with FansAdapter; it is changed only inside the fetch
     * callback, which then notifies the adapter.
     */
    private List<FansBean.FunsBean> list;
    /**
     * Page for the next request, starting at 1; a pull-down resets it and a load-more increments
     * it.
     */
    private int page = 1;
    /**
     * Last parsed reply, kept on the activity; it is null until a fetch parses one.
     */
    FansBean bean = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_fans);
        ButterKnife.inject(this);
        statuBar();
        init();
    }

    private void init() {
        uid = (String) SharedPreferencesutlis.get(this, "uid", "");
        // A non-empty "userid" extra overrides the stored uid for every page fetched here; for
        // example, an extra of "7" sends uid=7 on each request.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("userid"))) uid = getIntent().getStringExtra("userid");
        setBackView();
        setTitle("我的粉丝");
        list = new ArrayList<>();
        fansAdapter = new FansAdapter(list, this);
        rvMyfans.setLayoutManager(new LinearLayoutManager(this));
        rvMyfans.setAdapter(fansAdapter);
        SinaRefreshView headerView = new SinaRefreshView(this);
        headerView.setArrowResource(R.drawable.ic_arrow);
        headerView.setTextColor(getResources().getColor(R.color.theme_color));
        LoadingView loadingView = new LoadingView(this);
        trlMyfans.setHeaderView(headerView);
        trlMyfans.setBottomView(loadingView);
        trlMyfans.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 1;
                        myFans();
                        // finishRefreshing runs as soon as the request is queued, not when its
                        // reply lands.
                        trlMyfans.finishRefreshing();
                    }
                }, 500);
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // For example, after the first load page goes from 1 to 2, and the rows
                        // from that reply are appended.
                        page++;
                        myFans();
                        trlMyfans.finishLoadmore();
                    }
                }, 500);
            }
        });
        myFans();
    }

    public void myFans() {
        // The page this request asks for: a load-more may move page on before the reply arrives.
        final int requested = page;
        OkGo.get("https://api.backend.example/doctor/admin.php/api/getMyFun").tag(this)
                .params("uid", uid)
                .params("page", page)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        bean = GsonUtil.parseJsonWithGson(s, FansBean.class);
                        if (bean != null) {
                            List<FansBean.FunsBean> resultlist = bean.getFuns();
                            // The check uses the captured page, so a page-1 reply still clears the
                            // list even if a load-more has already moved page on to 2.
                            if (requested == 1) {
                                list.clear();
                            }
                            // A page past the last may come without a fans list.
                            if (resultlist != null) {
                                list.addAll(resultlist);
                            }
                            // The adapter is notified even when nothing was added, so a cleared
                            // page-1 list shows as empty.
                            fansAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }
}
