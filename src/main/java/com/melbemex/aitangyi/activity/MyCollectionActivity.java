/*
 * Lists the user's favourites page by page and lets them remove one. init wires the adapter to a
 * shared list, sets the row and remove-button listeners, and installs a pull-down header and a
 * load-more footer. Their handlers change page and call getMyCollection after a 500 ms delay.
 * getMyCollection replaces the list for page 1 and appends any later page, and cancelCollection
 * drops the matching row once the server returns status 1. The page counter is the state that the
 * refresh handlers and the fetch share.
 */
package com.melbemex.aitangyi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lcodecore.tkrefreshlayout.Footer.LoadingView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.melbemex.aitangyi.R;
import com.melbemex.aitangyi.adapter.MyCollectionAdapter;
import com.melbemex.aitangyi.bean.GeneralBackBean;
import com.melbemex.aitangyi.bean.MyCollectionBean;
import com.melbemex.aitangyi.util.GsonUtil;
import com.melbemex.aitangyi.util.SharedPreferencesutlis;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 我的收藏
 */
public class MyCollectionActivity extends BaseActivity {

    @InjectView(R.id.trl_refresh_mycollection)
    TwinklingRefreshLayout trlRefreshMycollection;
    @InjectView(R.id.rv_mycollection)
    RecyclerView rvMycollection;
    /**
     * Logged-in user id read from preferences in init, or an empty string when none is stored.
     */
    private String uid;
    private MyCollectionAdapter adapter;
    /**
     * Backing list shared by reference with the adapter; after each change, notifyDataSetChanged
     * must be called for the rows to redraw.
     */
    private List<MyCollectionBean.ListBean> list;
    /**
     * Next page to fetch, starting at 1: a pull-down resets it to 1 and each load-more increments
     * it before the request is built.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collection);
        ButterKnife.inject(this);
        statuBar();
        init();
    }

    private void init() {
        setTitle("我的收藏");
        setBackView();
        uid = (String) SharedPreferencesutlis.get(this, "uid", "");
        list = new ArrayList<>();
        adapter = new MyCollectionAdapter(list, this);
        rvMycollection.setLayoutManager(new LinearLayoutManager(this));
        rvMycollection.setAdapter(adapter);
        adapter.setOnItemClickListener(new MyCollectionAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(View view, int position) {
                Intent intent = new Intent(MyCollectionActivity.this, CommundityDetailsActivity.class);
                // Opens the favourited item's details, using the vid from its nested info.
                intent.putExtra("vid", list.get(position).getInfo().getVid());
                startActivity(intent);
            }
        });
        adapter.setOnClickListener(new MyCollectionAdapter.OnClickListener() {
            @Override
            public void OnClickListener(View view, int position) {
                // The vid is read at click time, and the removal that follows is keyed by it
                // rather than by this position.
                cancelCollection(list.get(position).getInfo().getVid(), position);
            }
        });
        SinaRefreshView headerView = new SinaRefreshView(this);
        headerView.setArrowResource(R.drawable.ic_arrow);
        headerView.setTextColor(getResources().getColor(R.color.theme_color));
        LoadingView loadingView = new LoadingView(this);
        trlRefreshMycollection.setHeaderView(headerView);
        trlRefreshMycollection.setBottomView(loadingView);
        trlRefreshMycollection.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                // The handler waits 500 ms and then sends the request. finishRefreshing is called
                // as soon as the request is queued, so the header closes before the reply arrives.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 1;
                        getMyCollection();
                        trlRefreshMycollection.finishRefreshing();
                    }
                }, 500);
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Moves to the next page; for example, after the first load page goes from
                        // 1 to 2, and that page's rows are appended to the ones already shown.
                        page++;
                        getMyCollection();
                        trlRefreshMycollection.finishLoadmore();
                    }
                }, 500);
            }
        });
        getMyCollection();
    }

    public void getMyCollection() {
        // The page this request asks for: a load-more may move page on before the reply arrives.
        final int requested = page;
        OkGo.get("https://api.backend.example/doctor/admin.php/api/getInfo").tag(this)
                .params("uid", uid)
                .params("is_fav", 1)
                .params("page", page)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Log.e("collcetion", s);
                        MyCollectionBean bean = GsonUtil.parseJsonWithGson(s, MyCollectionBean.class);
                        List<MyCollectionBean.ListBean> resultlist = bean.getList();
                        // The check uses the captured page, not the field. If a refresh sets page
                        // to 1 and a load-more bumps it to 2 before the first reply lands, that
                        // page-1 reply still clears the list before adding its rows.
                        if (requested == 1) {
                            list.clear();
                        }
                        list.addAll(resultlist);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Failures are only logged, so the list keeps whatever rows it already
                        // had.
                        super.onError(call, response, e);
                        Log.e("collcetion", e.toString());
                    }
                });
    }

    public void cancelCollection(final int vid, final int position) {
        OkGo.get("https://api.backend.example/doctor/admin.php/api/favorites").tag(this)
                .params("uid", uid)
                .params("vid", vid)
                .params("is_qx", 1)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Log.e("cancelcollection", s);
                        GeneralBackBean bean = GsonUtil.parseJsonWithGson(s, GeneralBackBean.class);
                        // Any status other than 1 leaves the list and adapter untouched.
                        if (bean.getStatus() == 1) {
                            // the row is found again by its vid: a refresh or another uncollect may have moved it
                            for (int i = 0; i < list.size(); i++) {
                                if (list.get(i).getInfo().getVid() == vid) {
                                    list.remove(i);
                                    break;
                                }
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }
}
