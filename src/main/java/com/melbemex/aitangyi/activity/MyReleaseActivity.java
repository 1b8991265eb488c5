/*
 * Lists the current user's own posts page by page and lets the user open or delete one. init reads
 * the stored uid, sets up the adapter over a shared list and fetches page 1. Pull-to-refresh
 * resets page to 1 and load-more increments it, each fetching after a 500 ms delay. getMyRelease
 * merges each reply into the list. deleteDynamic removes a post on the server and, once that
 * succeeds, drops the matching row locally. Item clicks open CommundityDetailsActivity with the
 * row's vid.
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
import com.lzy.okgo.request.BaseRequest;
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

public class MyReleaseActivity extends BaseActivity {
    @InjectView(R.id.trl_refresh_myrelease)
    TwinklingRefreshLayout trlRefreshMyrelease;
    @InjectView(R.id.rv_myrelease)
    RecyclerView rvMyrelease;
    /**
     * Stored login id, read once in init and sent with every fetch and delete.
     */
    private String  uid;
    /**
     * Next page to fetch, shared by refresh, load-more and getMyRelease; starts at 1.
     */
    private int page=1;
    private MyCollectionAdapter adapter;
    /**
     * The same instance the adapter renders; every change to it is followed by
     * notifyDataSetChanged.
     */
    private List<MyCollectionBean.ListBean> list;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_release);
        ButterKnife.inject(this);
        statuBar();
        init();
    }

    private void init() {
        setBackView();
        setTitle("我的发布");
        uid = (String) SharedPreferencesutlis.get(this, "uid", "");
        list = new ArrayList<>();
        adapter = new MyCollectionAdapter(list,this);
        rvMyrelease.setLayoutManager(new LinearLayoutManager(this));
        rvMyrelease.setAdapter(adapter);

        // position is the adapter position at click time and is looked up in list directly, so
        // list and adapter must stay in step.
        adapter.setOnItemClickListener(new MyCollectionAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(View view, int position) {
                // The detail screen receives only the post's vid, under the extra key vid.
                Intent intent = new Intent(MyReleaseActivity.this, CommundityDetailsActivity.class);
                intent.putExtra("vid",list.get(position).getInfo().getVid());
                startActivity(intent);
            }
        });

        adapter.setOnClickListener(new MyCollectionAdapter.OnClickListener() {
            @Override
            public void OnClickListener(View view, int position) {
                // The row is found again by its vid when the delete succeeds, since a refresh
                // or another delete may have moved it by then.
                deleteDynamic(list.get(position).getInfo().getVid(),position);
            }
        });

        SinaRefreshView headerView = new SinaRefreshView(this);
        headerView.setArrowResource(R.drawable.ic_arrow);
        headerView.setTextColor(getResources().getColor(R.color.theme_color));
        //bottomView
        LoadingView loadingView = new LoadingView(this);
        trlRefreshMyrelease.setHeaderView(headerView);
        //设置尾部
        trlRefreshMyrelease.setBottomView(loadingView);

        trlRefreshMyrelease.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Example: with two pages loaded page is 2; a refresh sets it to 1 so the
                        // reply replaces every row.
                        page=1;
                        getMyRelease();
                        //结束刷新
                        trlRefreshMyrelease.finishRefreshing();
                    }
                }, 500);
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Example: with two pages loaded this moves page to 3 and that page's rows
                        // are appended after the existing ones.
                        page++;
                        getMyRelease();
                        //结束加载
                        trlRefreshMyrelease.finishLoadmore();
                    }
                }, 500);
            }
        });
        // Initial fetch, with page still 1.
        getMyRelease();
    }

    //获取我的发布
    public void getMyRelease() {
        // The page this request asks for: a load-more may move page on before the reply arrives.
        final int requested = page;
        // Sends uid, the fixed flag is_me=1 and the current page.
        OkGo.get("https://api.backend.example/doctor/admin.php/api/getInfo").tag(this).
                params("uid",uid).
                params("is_me",1).
                params("page",page).
                execute(new StringCallback() {
                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        // Logs the full URL and its parameters before sending, which shows which
                        // page was asked for.
                        Log.e("myrelease",request.getUrl()+request.getParams());
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Log.e("myrelease",s);
                        MyCollectionBean  bean = GsonUtil.parseJsonWithGson(s, MyCollectionBean.class);
                        List<MyCollectionBean.ListBean> listList = bean.getList();
                        // A page-1 reply replaces the list even when a load-more has moved page
                        // on since.
                        if (requested==1){
                            list.clear();
                        }
                        // Rows of later pages go after the rows already present, so the list runs
                        // in page order.
                        list.addAll(listList);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Failures are only logged; the list is left as it was.
                        Log.e("myrelease",e.toString());
                    }

                });
    }

    //内容的删除
    public void deleteDynamic(final int vid, final int position) {
        // The local list is changed only after the server answers with status 1, so a failed
        // delete leaves the row on screen.
        OkGo.get("https://api.backend.example/doctor/admin.php/api/delInfo").tag(this).
                params("uid",uid).
                params("vid",vid).
                execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        GeneralBackBean bean = GsonUtil.parseJsonWithGson(s, GeneralBackBean.class);
                        if (bean.getStatus()==1){
                            // Looks for the first row with the same vid instead of trusting the
                            // click position; if none matches, for example because a refresh
                            // already dropped it, nothing is removed.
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
