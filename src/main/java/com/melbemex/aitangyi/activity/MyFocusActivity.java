/*
 * Shows a paged list of followed users for one user id, with pull-to-refresh and load-more. init
 * reads the stored uid and an optional userid intent extra, wires the list, adapter and refresh
 * layout, then fetches the first page. Refresh resets the shared page counter and load-more
 * increments it, each calling myFocus after a 500 ms delay. myFocus sends the chosen id and page,
 * parses the reply and mutates the list the adapter renders, so list, page and adapter are state
 * shared by every request and reply.
 */
package com.melbemex.aitangyi.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;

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

public class MyFocusActivity extends BaseActivity {


    /**
     * Filled by ButterKnife.inject in onCreate, so it is null until that call and must not be
     * touched earlier.
     */
    @InjectView(R.id.rv_myfocus)
    RecyclerView rvMyfocus;
    @InjectView(R.id.trl_myfocus)
    TwinklingRefreshLayout trlMyfocus;
    /**
     * Backing list handed to FansAdapter; it is assigned once in init and then only mutated in
     * place, so the adapter always sees the same instance.
     */
    private List<FansBean.FunsBean> list;
    private FansAdapter fansAdapter;
    /**
     * Next page to request, starting at 1; refresh sets it back to 1 and load-more increments it
     * before calling myFocus.
     */
    private int page = 1;
    /**
     * Optional id from the intent; when non-empty it takes priority over the stored uid for the
     * first load, refresh and load-more alike.
     */
    private String userid;
    private String uid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_focus);
        // Has to run after setContentView and before init, because init uses the injected views.
        ButterKnife.inject(this);
        statuBar();
        init();
    }


    private void init() {
        // Stored login id, an empty string when none is saved; used only when no userid extra was
        // given.
        uid= (String) SharedPreferencesutlis.get(this,"uid","");
        userid=getIntent().getStringExtra("userid");
        setBackView();
        setTitle("我的关注");
        list = new ArrayList<>();
        fansAdapter = new FansAdapter(list,this);
        rvMyfocus.setLayoutManager(new LinearLayoutManager(this));
        rvMyfocus.setAdapter(fansAdapter);
        SinaRefreshView headerView = new SinaRefreshView(this);
        headerView.setArrowResource(R.drawable.ic_arrow);
        headerView.setTextColor(getResources().getColor(R.color.theme_color));
        //bottomView
        LoadingView loadingView = new LoadingView(this);
        trlMyfocus.setHeaderView(headerView);
        //设置尾部
        trlMyfocus.setBottomView(loadingView);

        trlMyfocus.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                // The fetch is queued after 500 ms and finishRefreshing runs right after queuing
                // it, so the header closes before the reply arrives.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 1;
                        if (!TextUtils.isEmpty(userid)){
                            myFocus(userid);
                        } else {
                            myFocus(uid);
                        }
                        //结束刷新
                        trlMyfocus.finishRefreshing();
                    }
                }, 500);
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Example: after the first load page is 1, so the first load-more asks for
                        // page 2 and its rows are appended after page 1.
                        page++;
                        if (!TextUtils.isEmpty(userid)){
                            myFocus(userid);
                        } else {
                            myFocus(uid);
                        }
                        //结束加载
                        trlMyfocus.finishLoadmore();
                    }
                }, 500);
            }
        });
        // Initial load with the same id choice as refresh; page is still 1 here, so the reply
        // replaces the empty list.
        if (!TextUtils.isEmpty(userid)){
            myFocus(userid);
        } else {
            myFocus(uid);
        }
    }


    /**
     * The parameter is whichever id the caller picked and shadows the uid field inside this
     * method.
     */
    public void myFocus(String uid) {
        // The page this request asks for: a load-more may move page on before the reply arrives.
        final int requested = page;
        OkGo.get("https://api.backend.example/doctor/admin.php/api/getMyFocus").tag(this).
                params("uid",uid).
                params("page",page).
                execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Log.e("focus",s);
                        FansBean bean = GsonUtil.parseJsonWithGson(s, FansBean.class);
                        List<FansBean.FunsBean> funs = bean.getFuns();
                        // Page 1 replaces the contents and later pages append, by the page that
                        // was sent. A page past the last may come without a fans list.
                        if (requested==1){
                            list.clear();
                        }
                        if (funs != null) {
                            list.addAll(funs);
                        }
                        // A full redraw, since both the replace path and the append path can
                        // change any row.
                        fansAdapter.notifyDataSetChanged();
                    }
                });
    }
}
