/*
 * Searches posts by keyword and shows the results in a paged, pull-to-refresh list. init wires up
 * the adapter, the refresh layout, the item click and the input listeners. search() sends the
 * trimmed keyword with the current page, and its callback either replaces or extends the list the
 * adapter shows. The page field is shared by the refresh, load-more and button handlers, and each
 * sets or increments it before calling search(). Tapping a result opens CommundityDetailsActivity
 * with that post's vid.
 */
package com.melbemex.aitangyi.activity;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import com.melbemex.aitangyi.adapter.PopularRecommendAdapter;
import com.melbemex.aitangyi.bean.CommundityListBean;
import com.melbemex.aitangyi.util.GsonUtil;
import com.melbemex.aitangyi.view.MyToast;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class DynamicSearchActivity extends BaseActivity implements View.OnClickListener {
    @InjectView(R.id.et_keywords)
    EditText etKeywords;
    @InjectView(R.id.ll_clear_txt)
    LinearLayout llClearTxt;
    @InjectView(R.id.btn_search_cancel)
    Button btnSearchCancel;
    @InjectView(R.id.rv_search)
    RecyclerView rvSearch;
    @InjectView(R.id.trl_search)
    TwinklingRefreshLayout trlSearch;
    /**
     * Page number sent with each search; refresh and the search button reset it to 1 and load more increments it.
     */
    private int page = 1;
    /**
     * The backing list is owned by the activity and shared with the adapter. Results are added to
     * it in place, and the adapter is then told to redraw.
     */
    private List<CommundityListBean.ListBean> list;
    private PopularRecommendAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dynamic_search);
        ButterKnife.inject(this);
        statuBar();
        init();
    }

    private void init(){
        setBackView();
        setTitle("帖子搜索");
        list = new ArrayList<>();
        adapter = new PopularRecommendAdapter(list,this);
        rvSearch.setLayoutManager(new LinearLayoutManager(this));
        rvSearch.setAdapter(adapter);
        // The pull-down header draws an arrow in the theme color. The LoadingView is shown at the
        // bottom while loading more.
        SinaRefreshView headerView = new SinaRefreshView(this);
        headerView.setArrowResource(R.drawable.ic_arrow);
        headerView.setTextColor(getResources().getColor(R.color.theme_color));

        LoadingView loadingView = new LoadingView(this);
        trlSearch.setHeaderView(headerView);
        trlSearch.setBottomView(loadingView);
        trlSearch.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                // Both handlers wait 500 ms on the main thread before acting. search() only sends
                // the request, so finishRefreshing and finishLoadmore run as soon as it is sent,
                // not when results arrive.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        // Refresh restarts at page 1, which makes the callback clear the list
                        // before adding results.
                        page = 1;
                        search();
                        trlSearch.finishRefreshing();
                    }
                }, 500);
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        // Load more asks for the next page. The callback then appends, because the
                        // captured page is no longer 1.
                        page++;
                        search();
                        trlSearch.finishLoadmore();
                    }
                }, 500);
            }
        });
        adapter.setOnItemClickListener(new PopularRecommendAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(View view, int position) {
                Intent intent =new Intent(DynamicSearchActivity.this,CommundityDetailsActivity.class);
                // position indexes the same list the adapter draws, so the tapped row maps to the
                // post whose vid is passed on.
                intent.putExtra("vid",list.get(position).getInfo().getVid());
                startActivity(intent);
            }
        });
        // The clear control starts hidden. The watcher below shows it while the box has text and
        // hides it when the box is empty.
        llClearTxt.setVisibility(View.INVISIBLE);
        etKeywords.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(s.length()>0){
                    llClearTxt.setVisibility(View.VISIBLE);
                }else if(s.length()<=0){
                    llClearTxt.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        btnSearchCancel.setOnClickListener(this);
        llClearTxt.setOnClickListener(this);
    }

    public void search() {
        // The keyword is trimmed, so input of only spaces counts as empty: a toast asks for a
        // keyword and no request is sent.
        String keywords = etKeywords.getText().toString().trim();
        if(TextUtils.isEmpty(keywords)){
            MyToast.makeText(this, "请输入要搜索的关键字", Toast.LENGTH_SHORT).show();
        }else {
            // requestPage captures the page at send time, because page can change before the reply
            // arrives. The callback uses the captured value to choose between replace and append.
            // For example, a page 1 reply clears the list and then adds, while a page 3 reply adds
            // after the existing rows.
            final int requestPage = page;
            OkGo.get("https://api.health-service.example/doctor/admin.php/api/searchInfo").tag(this)
                    .params("words", keywords)
                    .params("page", page)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            Log.e("search", s);
                            CommundityListBean listBean = GsonUtil.parseJsonWithGson(s, CommundityListBean.class);
                            List<CommundityListBean.ListBean> resultlist = listBean.getList();
                            if (requestPage == 1) {
                                list.clear();
                            }
                            list.addAll(resultlist);
                            adapter.notifyDataSetChanged();

                        }
                    });
        }
    }

    /**
     * Posting with zero delay runs the toggle after the current click handling returns.
     * toggleSoftInput shows the keyboard if it is hidden and hides it if it is shown.
     */
    private void popupInputMethodWindow() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) getSystemService(Service.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }

        }, 0);
    }

    @Override
    public void onClick(View v) {
        // Clearing the text also hides the clear control through the watcher. The
        // btn_search_cancel id resets to page 1, runs a search, then toggles the keyboard.
        switch (v.getId()){
            case R.id.ll_clear_txt:etKeywords.getText().clear();
                break;
            case R.id.btn_search_cancel:page = 1;
                                        search();
                                        popupInputMethodWindow();
                break;
            default: break;
        }
    }
}
