/*
 * Shows a tabbed community screen whose tabs come from a server list of circle types. onCreate
 * inflates the layout, binds the views and applies the status bar, then init sets up the header
 * and its 新建 button and starts the type request. When the response arrives, each type gets one tab
 * and one MoreCommundityFragment carrying its position. Both lists then feed a FragmentAdapter for
 * the ViewPager that the TabLayout follows. Login state is judged only from the stored uid.
 */
package com.melbemex.aitangyi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.melbemex.aitangyi.R;
import com.melbemex.aitangyi.adapter.FragmentAdapter;
import com.melbemex.aitangyi.bean.MoreCircleBean;
import com.melbemex.aitangyi.fragment.MoreCommundityFragment;
import com.melbemex.aitangyi.util.GsonUtil;
import com.melbemex.aitangyi.util.SharedPreferencesutlis;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class MoreCommundityActivity extends BaseActivity {


    @InjectView(R.id.tv_save)
    TextView tvSave;

    @InjectView(R.id.tab_title)
    TabLayout tabTitle;
    @InjectView(R.id.vp_commundity_type)
    ViewPager vpCommundityType;

    /**
     * Pages and titles are kept in parallel: entry i of fragmentlist belongs to entry i of
     * titlelist, and the adapter receives both lists.
     */
    private List<Fragment> fragmentlist;
    private List<MoreCircleBean.TypesBean> titlelist;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_commundity);
        // Must come after setContentView, since injection looks the views up in the inflated
        // layout; the view fields are null before this call.
        ButterKnife.inject(this);

        statuBar();

        init();
    }

    private void init() {

        setBackView();
        setTitle("社区");

        tvSave.setVisibility(View.VISIBLE);
        tvSave.setText("新建");
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The default "" makes a missing uid look the same as an empty one, so both send
                // the user to login instead of circle creation.
                String uid = (String) SharedPreferencesutlis.get(MoreCommundityActivity.this, "uid", "");
                if (TextUtils.isEmpty(uid)) {
                    Intent intent = new Intent(MoreCommundityActivity.this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(MoreCommundityActivity.this, CreateCircleActivity.class);
                    startActivity(intent);
                }
            }
        });

        fragmentlist = new ArrayList<>();
        titlelist = new ArrayList<>();

        getCircleTitle();
    }

    public void getCircleTitle(){
        OkGo.<String>get("https://www.api-host.example/doctor/admin.php/api/getTypes")
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        Log.e("title",body);
                        MoreCircleBean moreCircleBean = GsonUtil.parseJsonWithGson(body, MoreCircleBean.class);
                        List<MoreCircleBean.TypesBean> resultlist = moreCircleBean.getTypes();
                        titlelist.addAll(resultlist);
                        // Example: three types give tabs 0 to 2, and the fragment for the second
                        // type gets index 1, so each fragment's index argument equals its position
                        // in both lists.
                        for (int i = 0; i < titlelist.size(); i++) {
                            MoreCommundityFragment moreCommundityFragment = new MoreCommundityFragment();
                            tabTitle.addTab(tabTitle.newTab().setText(titlelist.get(i).getTitle()));
                            Bundle bundle=new Bundle();
                            bundle.putInt("index",i);
                            moreCommundityFragment.setArguments(bundle);
                            fragmentlist.add(moreCommundityFragment);
                        }

                        FragmentAdapter adapter = new FragmentAdapter(
                                getSupportFragmentManager(), titlelist, fragmentlist);
                        vpCommundityType.setAdapter(adapter);
                        // Linking the TabLayout to the pager keeps tab selection and page swipes
                        // in step; MODE_FIXED then spreads the tabs across the width instead of
                        // letting them scroll.
                        tabTitle.setupWithViewPager(vpCommundityType);
                        tabTitle.setTabMode(TabLayout.MODE_FIXED);

                        // The cast assumes the TabLayout's first child is the LinearLayout holding
                        // the tab views. Middle dividers with 30 px padding draw a vertical line
                        // only between neighbouring tabs, not at the ends.
                        LinearLayout tablayout = (LinearLayout) tabTitle.getChildAt(0);
                        tablayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
                        tablayout.setDividerPadding(30);
                        tablayout.setDividerDrawable(ContextCompat.getDrawable(MoreCommundityActivity.this, R.drawable.divider_vertical));
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // On failure the error is only logged, so the screen keeps its header with
                        // no tabs or pages.
                        super.onError(call, response, e);
                        Log.e("title",e.toString());
                    }
                });
    }
}
