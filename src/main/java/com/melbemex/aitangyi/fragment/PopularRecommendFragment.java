/*
 * Shows a paged list of recommended community entries that grows only by loading more at the
 * bottom. onCreateView inflates the layout, injects the views and calls init. init wires the
 * RecyclerView to an adapter over the shared list, sets up the footer loader and item clicks, then
 * fetches the first page. getPopularData requests the current value of page with is_tj=1 and
 * appends the parsed entries, so each load-more adds a page below the earlier ones. Requests are
 * tagged with the fragment, so onDestroyView can cancel them when it resets the injected views.
 */
package com.melbemex.aitangyi.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lcodecore.tkrefreshlayout.Footer.LoadingView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.melbemex.aitangyi.R;
import com.melbemex.aitangyi.activity.CommundityDetailsActivity;
import com.melbemex.aitangyi.adapter.PopularRecommendAdapter;
import com.melbemex.aitangyi.bean.CommundityListBean;
import com.melbemex.aitangyi.util.GsonUtil;
import com.melbemex.aitangyi.view.HeaderViewPagerFragment;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class PopularRecommendFragment extends HeaderViewPagerFragment {
    @InjectView(R.id.trl_refresh_popularrecommend)
    TwinklingRefreshLayout trlRefreshPopularrecommend;
    @InjectView(R.id.rv_popularrecommend)
    RecyclerView rvPopularrecommend;

    /**
     * The adapter holds this same list object. Results are appended here and then the adapter is
     * notified, so the field must not be reassigned after init.
     */
    private List<CommundityListBean.ListBean> list;
    private PopularRecommendAdapter adapter;
    /**
     * The page sent with each request. It starts at 1 and only the load-more handler changes it,
     * incrementing it before each fetch.
     */
    private int page = 1;
    private int cache = 0;

    /**
     * Overwritten by every successful response, so it keeps only the latest parsed page.
     */
    CommundityListBean bean = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_popular_recommend, container, false);
        // Injection has to come first because init dereferences both injected views.
        ButterKnife.inject(this, view);
        init();
        return view;
    }
    private void init() {
        list=new ArrayList<>();

        adapter=new PopularRecommendAdapter(list,getActivity());
        rvPopularrecommend.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvPopularrecommend.setAdapter(adapter);
        LoadingView loadingView = new LoadingView(getActivity());
        trlRefreshPopularrecommend.setBottomView(loadingView);
        // With pull-down refresh and overscroll off, pulling up at the bottom is the only way to
        // load more.
        trlRefreshPopularrecommend.setEnableRefresh(false);
        trlRefreshPopularrecommend.setEnableOverScroll(false);
        trlRefreshPopularrecommend.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                // After a 500 ms delay on the main thread the page is advanced and its request is
                // started. finishLoadmore runs right after the request starts, not when the
                // response arrives.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page++;
                        getPopularData();
                        // onDestroyView nulls this field, and the view may be destroyed during the
                        // delay.
                        if (trlRefreshPopularrecommend!=null){
                            trlRefreshPopularrecommend.finishLoadmore();
                        }
                    }
                }, 500);
            }
        });
        adapter.setOnItemClickListener(new PopularRecommendAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(View view, int position) {
                Intent intent=new Intent(getActivity(), CommundityDetailsActivity.class);
                // position indexes the same list the adapter shows, so the tapped entry's vid goes
                // to the details screen under the "vid" extra.
                intent.putExtra("vid",list.get(position).getInfo().getVid());
                startActivity(intent);
            }
        });
        getPopularData();
    }

    public void getPopularData() {
        // After two load-more gestures page is 3, so this request carries is_tj=1 and page=3.
        OkGo.get("https://www.clinic-service.example/doctor/admin.php/api/getInfo")
                .tag(this)
                .params("is_tj",1)
                .params("page",page)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Log.e("popular",s);
                        bean = GsonUtil.parseJsonWithGson(s, CommundityListBean.class);
                        // A null parse result adds nothing. Otherwise the page's entries go at the
                        // end of the list.
                        if (bean!=null){
                            List<CommundityListBean.ListBean> resultlist = bean.getList();
                            list.addAll(resultlist);
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Failures are only logged and the list is left as it was.
                        super.onError(call, response, e);
                        Log.e("popular", e.toString());
                    }

                    @Override
                    public void onCacheSuccess(String s, Call call) {
                        // Cached content is only logged. The list changes only in onSuccess.
                        super.onCacheSuccess(s, call);
                        Log.e("cache", s);
                    }

                });
    }

    @Override
    public View getScrollableView() {
        return rvPopularrecommend;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
        // Cancels in-flight requests tagged with this fragment, so none of its callbacks runs
        // after the view is gone.
        OkGo.getInstance().cancelTag(this);
    }
}
