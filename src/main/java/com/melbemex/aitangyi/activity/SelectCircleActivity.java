/*
 * Shows the user's circles in a vertical list and hands the tapped one back to the screen that
 * opened this one. init reads the stored uid and attaches an empty list to the adapter. It then
 * calls getMyCircle, whose callback appends the server's circles to that same list and tells the
 * adapter to redraw. A tap puts the circle's title and qid into the result intent with RESULT_OK
 * and closes the screen. Requests tagged with this activity are cancelled in onDestroy.
 */
package com.melbemex.aitangyi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.melbemex.aitangyi.R;
import com.melbemex.aitangyi.adapter.SelectCircleAdapter;
import com.melbemex.aitangyi.bean.MyCircleBean;
import com.melbemex.aitangyi.util.GsonUtil;
import com.melbemex.aitangyi.util.SharedPreferencesutlis;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class SelectCircleActivity extends BaseActivity {

    @InjectView(R.id.rv_select_circle)
    RecyclerView rvSelectCircle;
    private List<MyCircleBean.QuanBean> list;
    private SelectCircleAdapter adapter;
    private String uid;
    MyCircleBean bean = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_circle);
        ButterKnife.inject(this);
        statuBar();
        init();
    }

    private void init() {
        // If no uid is stored, the default empty string is used, and it is still sent as the uid
        // request parameter.
        uid = (String) SharedPreferencesutlis.get(SelectCircleActivity.this, "uid", "");
        //返回
        setBackView();
        //设置标题
        setTitle("选择圈子");

        list = new ArrayList<>();

        //关联adapter
        adapter = new SelectCircleAdapter(list, this);
        rvSelectCircle.setAdapter(adapter);

        //设置layoutmanger
        rvSelectCircle.setLayoutManager(new LinearLayoutManager(this));
        // The click position is used as an index into list, so it is only correct while list holds
        // exactly what the adapter shows.
        adapter.setOnItemClickListener(new SelectCircleAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(View v, int position) {
                Intent intent = new Intent();
                intent.putExtra("title", list.get(position).getTitle());
                intent.putExtra("qid", list.get(position).getQid());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        getMyCircle();
    }

    public void getMyCircle() {
        String mycircle_url = "https://www.sugarbot.example/doctor/admin.php/api/getMyQuan";
        OkGo.get(mycircle_url)     // 请求方式和请求url
                .tag(this)                       // 请求的 tag, 主要用于取消对应的请求
                .params("uid", uid)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Log.e("mycircle", s);
                        // A null parse result leaves the list as it was; otherwise the new circles
                        // are appended after any that are already there.
                        bean = GsonUtil.parseJsonWithGson(s, MyCircleBean.class);
                        if (bean != null) {
                            List<MyCircleBean.QuanBean> resultlist = bean.getQuan();
                            list.addAll(resultlist);
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the requests that were issued with this activity as their tag, which is the tag
        // set in getMyCircle.
        OkGo.getInstance().cancelTag(this);
    }
}
