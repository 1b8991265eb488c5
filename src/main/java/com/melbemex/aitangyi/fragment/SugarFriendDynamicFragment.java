/*
 * Shows a paged list of community entries requested with the stored user id and is_focus=1, with
 * load-more and a reload driven by an event. init reads uid, builds the adapter over list, sets up
 * the footer loader and item clicks, fetches page one, then registers with the default EventBus. A
 * SugarDynamicBean posted there clears the list and starts again from page 1 on the main thread.
 * onDestroyView undoes init: it unregisters, cancels the tagged requests and resets the views.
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
import com.lzy.okgo.request.BaseRequest;
import com.melbemex.aitangyi.R;
import com.melbemex.aitangyi.activity.CommundityDetailsActivity;
import com.melbemex.aitangyi.adapter.PopularRecommendAdapter;
import com.melbemex.aitangyi.bean.CommundityListBean;
import com.melbemex.aitangyi.eventbusbean.SugarDynamicBean;
import com.melbemex.aitangyi.util.GsonUtil;
import com.melbemex.aitangyi.util.SharedPreferencesutlis;
import com.melbemex.aitangyi.view.HeaderViewPagerFragment;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SugarFriendDynamicFragment extends HeaderViewPagerFragment {
    @InjectView(R.id.trl_refresh_sugarfriend)
    TwinklingRefreshLayout trlRefreshSugarfriend;
    @InjectView(R.id.rv_sugarfriend)
    RecyclerView rvSugarfriend;
    /**
     * The adapter shares this list object. Fetches append to it and events clear it, and the
     * adapter is notified after each change.
     */
    private List<CommundityListBean.ListBean> list;
    private int page = 1;
    private PopularRecommendAdapter adapter;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sugar_friend_dynamic, container, false);
        ButterKnife.inject(this, view);
        init();
        return view;
    }
    /**
     * Read once in each init and sent with every request, so it must be set before
     * getSugarFriendData first runs.
     */
    private String uid;
    private void init() {
        // The stored value is cast to String, which matches the String default passed in.
        uid= (String) SharedPreferencesutlis.get(getActivity(), "uid","");
        list=new ArrayList<>();
        adapter=new PopularRecommendAdapter(list,getActivity());
        rvSugarfriend.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvSugarfriend.setAdapter(adapter);
        LoadingView loadingView = new LoadingView(getActivity());
        trlRefreshSugarfriend.setBottomView(loadingView);
        // Refresh and overscroll are off, so the pull-up at the bottom is the only gesture that
        // loads more.
        trlRefreshSugarfriend.setEnableRefresh(false);
        trlRefreshSugarfriend.setEnableOverScroll(false);
        trlRefreshSugarfriend.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                // After a 500 ms delay the page is advanced and fetched. The footer is finished as
                // soon as the request starts, not when its response arrives.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page++;
                        getSugarFriendData();
                        // onDestroyView may have reset this field during the delay.
                        if (trlRefreshSugarfriend!=null){
                            trlRefreshSugarfriend.finishLoadmore();
                        }
                    }
                }, 500);
            }
        });

        adapter.setOnItemClickListener(new PopularRecommendAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(View view, int position) {
                Intent intent=new Intent(getActivity(), CommundityDetailsActivity.class);
                // position indexes the list the adapter displays, so the tapped entry's vid is
                // passed under "vid".
                intent.putExtra("vid",list.get(position).getInfo().getVid());
                startActivity(intent);
            }
        });
        getSugarFriendData();
        // init runs on each onCreateView and onDestroyView unregisters, so every view lifetime has
        // exactly one registration.
        EventBus.getDefault().register(this);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SugarDynamicBean bean) {
        // Clearing and notifying first empties the screen at once. For example, after scrolling to
        // page 4 an event resets page and sends page=1, which rebuilds the list from scratch.
        list.clear();
        adapter.notifyDataSetChanged();
        // reload from the first page
        page = 1;
        getSugarFriendData();
    }
    public void getSugarFriendData() {
        OkGo.get("https://www.clinic-service.example/doctor/admin.php/api/getInfo")
                .tag(this)
                .params("uid",uid)
                .params("is_focus",1)
                .params("page",page)
                .execute(new StringCallback() {
                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        // Logs the URL and parameters before sending, so the uid and page actually
                        // requested can be seen.
                        Log.e("sugar",request.getUrl()+request.getParams());
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Log.e("sugar",s);
                        CommundityListBean bean = GsonUtil.parseJsonWithGson(s, CommundityListBean.class);
                        // A response is also rejected unless its status is 1. Any other status, or
                        // a null parse, leaves the list unchanged.
                        if (bean != null && bean.getStatus() ==1){
                            List<CommundityListBean.ListBean> resultlist = bean.getList();
                            list.addAll(resultlist);
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Log.e("sugar",e.toString());
                    }
                });
    }

    @Override
    public View getScrollableView() {
        return rvSugarfriend;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering before the reset keeps events from reaching the fragment after its
        // injected fields are null.
        EventBus.getDefault().unregister(this);
        OkGo.getInstance().cancelTag(this);
        ButterKnife.reset(this);
    }
}
