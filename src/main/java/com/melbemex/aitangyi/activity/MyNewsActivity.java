/*
 * Lists comments other users made on the current user's posts, with pull-to-refresh and load-more
 * paging. init builds the list, adapter and refresh views, then calls myNews for page 1. The
 * refresh and load-more callbacks reset or advance page and call myNews again. myNews fetches one
 * page for the stored uid with type 2. Its onSuccess clears the shared list on page 1 or appends
 * otherwise, then notifies the adapter. Tapping a row opens CommundityDetailsActivity with that
 * row's vid.
 */
package com.melbemex.aitangyi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lcodecore.tkrefreshlayout.Footer.LoadingView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.melbemex.aitangyi.R;
import com.melbemex.aitangyi.adapter.MyCommentAdapter;
import com.melbemex.aitangyi.api.Api;
import com.melbemex.aitangyi.bean.MyNewsBean;
import com.melbemex.aitangyi.util.GsonUtil;
import com.melbemex.aitangyi.util.SharedPreferencesutlis;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 我的消息：别人对我的动态的评论（myInfoToComments，type 2；我的评论用 type 1），点一条打开那条动态
 */
public class MyNewsActivity extends BaseActivity {
    private TwinklingRefreshLayout trlRefreshMynews;
    private ListView lvMynews;
    private String uid;
    private List<MyNewsBean.ListBean> list;
    private MyCommentAdapter adapter;
    /**
     * Page number sent with the next request, starting at 1. Both refresh callbacks write it,
     * myNews sends it, and onSuccess reads it again to choose between clearing and appending.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_news);
        statuBar();
        init();
    }

    private void init() {
        setTitle("我的消息");
        setBackView();
        trlRefreshMynews = (TwinklingRefreshLayout) findViewById(R.id.trl_refresh_mynews);
        lvMynews = (ListView) findViewById(R.id.lv_mynews);
        // uid is read once here. If the preference was never stored, an empty string is sent with
        // every request.
        uid = (String) SharedPreferencesutlis.get(this, "uid", "");
        list = new ArrayList<>();
        // The adapter holds this same list object, so clear/addAll followed by
        // notifyDataSetChanged updates the rows. Reassigning list would detach it from the
        // adapter.
        adapter = new MyCommentAdapter(list, this);
        lvMynews.setAdapter(adapter);
        lvMynews.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MyNewsActivity.this, CommundityDetailsActivity.class);
                // position indexes list directly because no header views are added to this
                // ListView.
                intent.putExtra("vid", list.get(position).getVid());
                startActivity(intent);
            }
        });
        SinaRefreshView headerView = new SinaRefreshView(this);
        headerView.setArrowResource(R.drawable.ic_arrow);
        headerView.setTextColor(getResources().getColor(R.color.theme_color));
        LoadingView loadingView = new LoadingView(this);
        trlRefreshMynews.setHeaderView(headerView);
        trlRefreshMynews.setBottomView(loadingView);
        trlRefreshMynews.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                // Each callback waits 500 ms on the main thread before acting. The indicator is
                // closed right after the request is sent, and rows change later when onSuccess
                // runs.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Resetting to 1 makes onSuccess replace the current rows instead of
                        // appending to them.
                        page = 1;
                        myNews();
                        trlRefreshMynews.finishRefreshing();
                    }
                }, 500);
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // For example, with pages 1 and 2 shown, load-more sets page to 3 and the
                        // returned rows are appended after the existing ones.
                        page++;
                        myNews();
                        trlRefreshMynews.finishLoadmore();
                    }
                }, 500);
            }
        });
        myNews();
    }

    public void myNews() {
        OkGo.get(Api.MY_NEWS_URL).tag(this)
                .params("uid", uid)
                .params("type", 2)
                .params("page", page)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Log.e("mynews", s);
                        MyNewsBean bean = GsonUtil.parseJsonWithGson(s, MyNewsBean.class);
                        // page is read when the response arrives, not when the request was sent.
                        if (page == 1) {
                            list.clear();
                        }
                        // A null list leaves the rows unchanged. On page 1 they were already
                        // cleared, so the view ends up empty.
                        if (bean.getList() != null) {
                            list.addAll(bean.getList());
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Log.e("mynews", e.toString());
                    }
                });
    }
}
