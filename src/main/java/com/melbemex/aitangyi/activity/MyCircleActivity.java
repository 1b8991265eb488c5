/*
 * Shows the circles a user belongs to and lets them leave one. onCreate inflates the layout,
 * injects the views and calls init. init wires the adapter to a shared list, sets the row and
 * button listeners, and fetches the circles once. The fetch appends the parsed circles to that
 * list, and a leave request removes the matching row only when the server replies with status 1.
 * Both requests carry this activity as their OkGo tag.
 */
package com.melbemex.aitangyi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.melbemex.aitangyi.R;
import com.melbemex.aitangyi.adapter.MyCricleAdapter;
import com.melbemex.aitangyi.bean.GeneralBackBean;
import com.melbemex.aitangyi.bean.MyCircleBean;
import com.melbemex.aitangyi.util.GsonUtil;
import com.melbemex.aitangyi.util.SharedPreferencesutlis;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 我的圈子
 */
public class MyCircleActivity extends BaseActivity {

    @InjectView(R.id.rv_mycircle)
    RecyclerView rvMycircle;
    @InjectView(R.id.trl_mycircle)
    TwinklingRefreshLayout trlMycircle;
    /**
     * Last parsed circles reply; it stays null until a fetch succeeds and parsing yields a bean.
     */
    MyCircleBean bean = null;
    private String uid;
    private MyCricleAdapter adapter;
    /**
     * Backing list shared by reference with the adapter, so every change here must be followed by
     * a notify call before the rows update.
     */
    private List<MyCircleBean.QuanBean> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_circle);
        // Injection must come after setContentView so the views exist, and before init, which
        // dereferences rvMycircle and trlMycircle.
        ButterKnife.inject(this);
        statuBar();
        init();
    }

    private void init() {
        setBackView();
        setTitle("我的圈子");
        // Logged-in user id from preferences, or an empty string when none is stored.
        uid = (String) SharedPreferencesutlis.get(this, "uid", "");
        list = new ArrayList<>();
        adapter = new MyCricleAdapter(list, this);
        rvMycircle.setLayoutManager(new LinearLayoutManager(this));
        rvMycircle.setAdapter(adapter);
        adapter.setOnItemClickListener(new MyCricleAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(View view, int position) {
                Intent intent = new Intent(MyCircleActivity.this, CircleDetailsActivity.class);
                // Opens the tapped circle's details, keyed by its qid.
                intent.putExtra("qid", list.get(position).getQid());
                startActivity(intent);
            }
        });
        adapter.setOnClickListener(new MyCricleAdapter.OnClickListener() {
            @Override
            public void OnClickListener(View view, int position) {
                // The row's qid is read at click time and captured by exitCircle, so the later
                // removal does not depend on this position.
                exitCircle(list.get(position).getQid(), position);
            }
        });
        // Pure scroll mode only gives the overscroll effect, with no pull-to-refresh or load-more,
        // so this screen loads its data once in init.
        trlMycircle.setPureScrollModeOn(true);
        getMyCircle();
    }

    public void getMyCircle() {
        // Asks for the circles of the user in the "userid" extra, falling back to the stored uid
        // when that extra is missing or empty; for example, with no extra and a stored uid of 42
        // it sends uid=42.
        OkGo.get("https://api.backend.example/doctor/admin.php/api/getMyQuan").tag(this)
                .params("uid", TextUtils.isEmpty(getIntent().getStringExtra("userid")) ? uid : getIntent().getStringExtra("userid"))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Log.e("mycircle", s);
                        bean = GsonUtil.parseJsonWithGson(s, MyCircleBean.class);
                        if (bean != null) {
                            // Adds to the list rather than replacing it, so each call grows the
                            // list; init is the only caller here.
                            list.addAll(bean.getQuan());
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    public void exitCircle(final int qid, final int pos) {
        OkGo.get("https://api.backend.example/doctor/admin.php/api/delQuan").tag(this)
                .params("uid", uid)
                .params("qid", qid)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Only status 1 removes the row, found again by its qid since another
                        // leave may have moved it by then.
                        GeneralBackBean bean = GsonUtil.parseJsonWithGson(s, GeneralBackBean.class);
                        if (bean.getStatus() == 1) {
                            for (int i = 0; i < list.size(); i++) {
                                if (list.get(i).getQid() == qid) {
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
