/*
 * Shows the user's comments in a ListView, with pull-down to reload page 1 and pull-up to load the
 * next page. init binds the adapter to a shared list and installs a header, a footer and listeners
 * that adjust page after a 500 ms delay and then call myComment. myComment sends uid, type=1 and
 * page, and logs the request's URL and parameters before it goes out. A usable reply replaces or
 * extends the list, depending on page. Malformed or empty replies, and replies without a list, are
 * dropped and leave the list as it was.
 */
package com.melbemex.aitangyi.activity;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.JsonSyntaxException;
import com.lcodecore.tkrefreshlayout.Footer.LoadingView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.BaseRequest;
import com.melbemex.aitangyi.R;
import com.melbemex.aitangyi.adapter.MyCommentAdapter;
import com.melbemex.aitangyi.bean.MyNewsBean;
import com.melbemex.aitangyi.util.GsonUtil;
import com.melbemex.aitangyi.util.SharedPreferencesutlis;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 我的评论
 */
public class MyCommentActivity extends BaseActivity {

    @InjectView(R.id.trl_refresh_mycomment)
    TwinklingRefreshLayout trlRefreshMycomment;
    @InjectView(R.id.lv_mycomment)
    ListView lvMycomment;
    /**
     * Logged-in user id from preferences, or an empty string if none was saved.
     */
    private String uid;
    /**
     * Backing list shared by reference with MyCommentAdapter; the rows only redraw after
     * notifyDataSetChanged.
     */
    private List<MyNewsBean.ListBean> list;
    private MyCommentAdapter adapter;
    /**
     * Page sent with the next request: set to 1 by a pull-down, incremented by each load-more, and
     * read again when a reply arrives.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_comment);
        ButterKnife.inject(this);
        statuBar();
        init();
    }

    private void init() {
        setTitle("我的评论");
        setBackView();
        uid = (String) SharedPreferencesutlis.get(this, "uid", "");
        list = new ArrayList<>();
        adapter = new MyCommentAdapter(list, this);
        // The ListView takes the adapter directly, so no layout manager is set, unlike the
        // RecyclerView screens.
        lvMycomment.setAdapter(adapter);
        SinaRefreshView headerView = new SinaRefreshView(this);
        headerView.setArrowResource(R.drawable.ic_arrow);
        headerView.setTextColor(getResources().getColor(R.color.theme_color));
        LoadingView loadingView = new LoadingView(this);
        trlRefreshMycomment.setHeaderView(headerView);
        trlRefreshMycomment.setBottomView(loadingView);
        trlRefreshMycomment.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 1;
                        myComment();
                        // finishRefreshing runs right after the request is queued, so the header
                        // closes before the reply comes back.
                        trlRefreshMycomment.finishRefreshing();
                    }
                }, 500);
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // For example, after the first load, page goes from 1 to 2 and the reply
                        // for page 2 is appended to the existing rows.
                        page++;
                        myComment();
                        trlRefreshMycomment.finishLoadmore();
                    }
                }, 500);
            }
        });
        myComment();

    }

    public void myComment() {
        OkGo.get("https://api.backend.example/doctor/admin.php/api/myInfoToComments").tag(this)
                .params("uid", uid)
                .params("type", 1)
                .params("page", page)
                .execute(new StringCallback() {
                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        // Logs the base URL followed by the parameter map, as the request is about
                        // to be sent.
                        Log.e("url", request.getUrl() + request.getParams());
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Log.e("mycomment", s);
                        MyNewsBean bean;
                        try {
                            bean = GsonUtil.parseJsonWithGson(s, MyNewsBean.class);
                        } catch (JsonSyntaxException e) {//错误页或格式错误的回复
                            return;
                        }
                        if (bean == null || bean.getList() == null) {//空回复或没有列表的回复
                            return;
                        }
                        List<MyNewsBean.ListBean> resultlist = bean.getList();
                        // page is read when the reply arrives: when it is 1, the list is cleared
                        // first so a refresh replaces the rows; any other value appends.
                        if (page == 1) {
                            list.clear();
                        }
                        list.addAll(resultlist);
                        adapter.notifyDataSetChanged();
                    }
                });
    }

}
