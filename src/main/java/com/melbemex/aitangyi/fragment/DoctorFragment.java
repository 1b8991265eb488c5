/*
 * Shows a paged, pull-to-refresh list of doctors with a keyword search and a count label. The
 * list, page and searched fields are shared state. getDoctorList calls the "doctors" endpoint when
 * searched is null and the "search" endpoint otherwise, replacing the list for page 1 and
 * appending for later pages. searchDoctor loads page 1 of a search and records its keywords.
 * Refresh resets page to 1 and clears searched, and load-more increments page and keeps searched.
 * onDestroyView cancels requests and any delayed refresh tasks still pending.
 */
package com.melbemex.aitangyi.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lcodecore.tkrefreshlayout.Footer.LoadingView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.melbemex.aitangyi.R;
import com.melbemex.aitangyi.activity.DoctorDetailsActivity;
import com.melbemex.aitangyi.adapter.DoctorAdapter;
import com.melbemex.aitangyi.bean.DoctorBean;
import com.melbemex.aitangyi.util.FullyLinearLayoutManager;
import com.melbemex.aitangyi.util.GsonUtil;
import com.melbemex.aitangyi.view.MyToast;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 医生
 */
public class DoctorFragment extends Fragment {


    @InjectView(R.id.et_search_keywords)
    EditText etSearchKeywords;
    @InjectView(R.id.tv_doctor_count)
    TextView tvDoctorCount;
    @InjectView(R.id.rv_doctor)
    RecyclerView rvDoctor;
    @InjectView(R.id.trl_doctor_refresh)
    TwinklingRefreshLayout trlDoctorRefresh;

    /**
     * The list is shared with the adapter and with the item click listener, which indexes it by
     * adapter position.
     */
    private List<DoctorBean.ListBean> list;
    private DoctorAdapter adapter;
    /**
     * Starts at 1. Page 1 replaces the list, and any higher page appends to it.
     */
    private int page = 1;
    /**
     * Keywords of the search whose results are shown; null while the list shows all doctors.
     * Load-more pages on through that search, refresh goes back to all doctors.
     */
    private String searched;
    /**
     * Posts the delayed refresh and load-more work. onDestroyView removes whatever is still
     * queued.
     */
    private Handler handler = new Handler();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_doctor, container, false);
        ButterKnife.inject(this, view);
        init();
        return view;
    }

    private void init() {

        list = new ArrayList<>();
        adapter = new DoctorAdapter(list, getActivity());
        rvDoctor.setAdapter(adapter);
        rvDoctor.setLayoutManager(new FullyLinearLayoutManager(getActivity()));
        rvDoctor.setNestedScrollingEnabled(false);

        adapter.setOnItemClickListener(new DoctorAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(View view, int position) {
                Intent intent = new Intent(getActivity(), DoctorDetailsActivity.class);
                intent.putExtra("id", list.get(position).getId());
                startActivity(intent);
            }
        });

        //搜索
        etSearchKeywords.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // 虚拟键盘事件
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    searchDoctor();
                }
                return false;
            }
        });

        //刷新
        SinaRefreshView headerView = new SinaRefreshView(getActivity());
        headerView.setArrowResource(R.drawable.ic_arrow);
        headerView.setTextColor(getResources().getColor(R.color.theme_color));
        LoadingView loadingView = new LoadingView(getActivity());

        trlDoctorRefresh.setHeaderView(headerView);
        trlDoctorRefresh.setBottomView(loadingView);
        trlDoctorRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                // After 500 ms the list reloads from page 1 of all doctors. finishRefreshing runs
                // right after the asynchronous request is sent, not when its response arrives.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 1;
                        searched = null;
                        getDoctorList();
                        if (trlDoctorRefresh != null) {
                            trlDoctorRefresh.finishRefreshing();
                        }
                    }
                }, 500);
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Asks for the next page of the current mode. Example: after a search for
                        // "abc" shows page 1, load-more requests the search endpoint with title
                        // "abc" and page 2.
                        page++;
                        getDoctorList();
                        if (trlDoctorRefresh != null) {
                            trlDoctorRefresh.finishLoadmore();
                        }

                    }
                }, 500);
            }
        });

        getDoctorList();
    }

    public void getDoctorList() {
        // Example: when searched is null the request goes to ".../api/doctors", and when it is
        // "abc" it goes to ".../api/search".
        String url = "https://www.clinic-app.example/doctor/admin.php/api/" + (searched == null ? "doctors" : "search");
        OkGo.<String>get(url)
                .tag(this)
                .params("title", searched)
                .params("page", page)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Log.e("doctor", s);
                        DoctorBean bean = GsonUtil.parseJsonWithGson(s, DoctorBean.class);
                        List<DoctorBean.ListBean> resultlist = bean.getList();
                        // The page value is read when the response arrives. Example: 10 doctors
                        // shown, and a page-2 response with 10 more gives 20. A page-1 response
                        // clears the list first.
                        if (page == 1) {
                            list.clear();
                        }
                        list.addAll(resultlist);
                        adapter.notifyDataSetChanged();
                        try {
                            // The label counts the doctors loaded into the list so far, not a
                            // server total.
                            tvDoctorCount.setText("入驻医生(" + list.size() + ")");
                        } catch (Exception e) {
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Log.e("doctor", e.toString());
                    }
                });
    }

    /**
     * Results always replace the list, so the search asks for page 1; load-more then asks for its
     * next pages.
     */
    public void searchDoctor() {
        // Keywords are trimmed, so input of only spaces shows the toast and sends no request.
        final String keywords = etSearchKeywords.getText().toString().trim();
        if (TextUtils.isEmpty(keywords)) {
            MyToast.makeText(getActivity(), "请输入要搜索的医生", Toast.LENGTH_SHORT).show();
        } else {
            String url = "https://www.clinic-app.example/doctor/admin.php/api/search";
            OkGo.<String>get(url)
                    .tag(this)
                    .params("title", keywords)
                    .params("page", 1)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            Log.e("search", s);
                            DoctorBean bean = GsonUtil.parseJsonWithGson(s, DoctorBean.class);
                            List<DoctorBean.ListBean> resultlist = bean.getList();
                            list.clear();
                            list.addAll(resultlist);
                            // searched and page change only when the search succeeds, so a failed
                            // search leaves the earlier mode and its paging in place.
                            searched = keywords;
                            page = 1;
                            adapter.notifyDataSetChanged();
                            // A response that arrives after onDestroyView meets a null view.
                            if (tvDoctorCount != null) {
                                tvDoctorCount.setText("入驻医生(" + list.size() + ")");
                            }
                        }
                    });
        }


    }


    /**
     * Requests here are tagged with the fragment and cancelled with its view, as are the delayed
     * refresh tasks; onCreateView loads the list again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the .tag(this) given to the list and search requests.
        OkGo.getInstance().cancelTag(this);
        // A null token removes every pending callback and message, including both delayed refresh
        // and load-more tasks.
        handler.removeCallbacksAndMessages(null);
        ButterKnife.reset(this);
    }
}
