/*
 * Shows the community screen: a banner of images loaded from the server, a grid of circles loaded
 * from the server plus one trailing "更多圈子" entry, and a two-page pager inside a HeaderViewPager
 * whose header scrolls with the current page. onCreateView injects the views, then init sets up
 * listeners and starts the banner and circle requests, and initViewPager creates the two page
 * fragments. The radio group and the pager drive each other: checking a button moves the pager,
 * and selecting a page checks the matching button and makes that page the header's scroll
 * container. onStart and onStop run the banner's auto-play. onDestroyView cancels the requests and
 * releases the views.
 */
package com.melbemex.aitangyi.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.widget.HeaderViewPager;
import com.melbemex.aitangyi.R;
import com.melbemex.aitangyi.activity.CircleDetailsActivity;
import com.melbemex.aitangyi.activity.DynamicSearchActivity;
import com.melbemex.aitangyi.activity.LinkWebViewActivity;
import com.melbemex.aitangyi.activity.LoginActivity;
import com.melbemex.aitangyi.activity.MoreCommundityActivity;
import com.melbemex.aitangyi.activity.MyNewsActivity;
import com.melbemex.aitangyi.activity.ReleaseDynamicActivity;
import com.melbemex.aitangyi.adapter.CommundityCircleAdapter;
import com.melbemex.aitangyi.adapter.CommundityFragmentPagerAdapter;
import com.melbemex.aitangyi.bean.BannerEntity;
import com.melbemex.aitangyi.bean.CircleBean;
import com.melbemex.aitangyi.util.GsonUtil;
import com.melbemex.aitangyi.util.PicassoImageLoader;
import com.melbemex.aitangyi.util.SharedPreferencesutlis;
import com.melbemex.aitangyi.view.HeaderViewPagerFragment;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 社区
 */
public class CommunityFragment extends Fragment implements View.OnClickListener {

    @InjectView(R.id.ll_message)
    LinearLayout llMessage;
    @InjectView(R.id.ll_edit)
    LinearLayout llEdit;
    @InjectView(R.id.banner_commundity)
    Banner bannerCommundity;
    @InjectView(R.id.rb_recommend)
    RadioButton rbRecommend;
    @InjectView(R.id.rb_dynamic)
    RadioButton rbDynamic;
    @InjectView(R.id.rg_commundity)
    RadioGroup rgCommundity;
    @InjectView(R.id.vp_commundity)
    ViewPager vpCommundity;
    @InjectView(R.id.hp_scrollview)
    HeaderViewPager hpScrollview;
    @InjectView(R.id.gv_my_commundity_circle)
    GridView gvMyCommundityCircle;
    @InjectView(R.id.ll_search)
    LinearLayout llSearch;
    /**
     * Pages in pager order: index 0 matches rb_recommend and index 1 matches rb_dynamic. The pager
     * adapter and the header's scroll-container switching both index into this list.
     */
    private List<HeaderViewPagerFragment> fragmentList;
    private PopularRecommendFragment popularRecommendFragment;
    private SugarFriendDynamicFragment sugarFriendDynamicFragment;
    /**
     * Stays null until a banner response is read. Banner position i maps to element i because
     * getBanner builds the image list from this list in the same order.
     */
    private List<BannerEntity.BannerBean> bannerList;
    private CommundityCircleAdapter adapter;
    /**
     * Backs the circle grid. getMyCircle appends the server's circles and then one extra entry,
     * and the grid's click listener treats the last index as that extra entry.
     */
    private List<CircleBean.QuanBean> list;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_community, container, false);
        // Injection has to come before init and initViewPager, because both dereference the
        // injected fields at once.
        ButterKnife.inject(this, view);
        init();
        initViewPager();
        return view;
    }

    private void init() {
        bannerCommundity.setBannerStyle(1);
        bannerCommundity.setImageLoader(new PicassoImageLoader());
        bannerCommundity.setBannerAnimation(Transformer.Default);
        bannerCommundity.isAutoPlay(true);
        // While auto-play runs, pages advance every 2000 ms. onStart and onStop start and stop
        // auto-play.
        bannerCommundity.setDelayTime(2000);
        bannerCommundity.setIndicatorGravity(7);
        bannerCommundity.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Opens the tapped banner's link in a web view activity under the "url" extra.
                String url = bannerList.get(position).getLink();
                Intent intent = new Intent(getActivity(), LinkWebViewActivity.class);
                intent.putExtra("url", url);
                startActivity(intent);
            }
        });

        // setCurrentItem triggers onPageSelected, and setSelection then checks the same button
        // again. RadioGroup does not notify when the id is already checked, so the two listeners
        // do not loop.
        rgCommundity.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int checkedId) {
                switch (checkedId) {
                    case R.id.rb_recommend:
                        vpCommundity.setCurrentItem(0);
                        break;
                    case R.id.rb_dynamic:
                        vpCommundity.setCurrentItem(1);
                        break;
                }
            }
        });

        // getMyCircle adds to this same list instance and then calls notifyDataSetChanged; it
        // never hands the adapter a new list.
        list = new ArrayList<CircleBean.QuanBean>();
        adapter = new CommundityCircleAdapter(list, getActivity());
        gvMyCommundityCircle.setAdapter(adapter);

        gvMyCommundityCircle.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent;
                // The last entry is the "更多圈子" one that getMyCircle appends after the server circles.
                if (position == list.size() - 1) {
                    intent = new Intent(getActivity(), MoreCommundityActivity.class);
                } else {
                    intent = new Intent(getActivity(), CircleDetailsActivity.class);
                    // Example: with 4 server circles the list has 5 entries. Positions 0 to 3 open
                    // CircleDetailsActivity with their qid, and position 4 opens
                    // MoreCommundityActivity.
                    intent.putExtra("qid", list.get(position).getQid());
                }
                startActivity(intent);
            }
        });

        // All three clicks go to onClick, which tells them apart by view id.
        llEdit.setOnClickListener(this);
        llMessage.setOnClickListener(this);
        llSearch.setOnClickListener(this);

        // Both requests are asynchronous, so their callbacks run after onCreateView has returned
        // and the views are in place.
        getMyCircle();
        getBanner();
    }

    /**
     * 初始化ViewPager
     */
    public void initViewPager() {
        fragmentList = new ArrayList<>();
        popularRecommendFragment = new PopularRecommendFragment();
        sugarFriendDynamicFragment = new SugarFriendDynamicFragment();
        fragmentList.add(popularRecommendFragment);
        fragmentList.add(sugarFriendDynamicFragment);
        // The page listener is added after this, so the first page's scroll container is set here
        // directly instead of through onPageSelected.
        hpScrollview.setCurrentScrollableContainer(fragmentList.get(0));
        // The child fragment manager is used because the pages are nested inside this fragment.
        vpCommundity.setAdapter(new CommundityFragmentPagerAdapter(getChildFragmentManager(), fragmentList));
        vpCommundity.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The header follows the scrolling of whichever page is visible, so the container
                // changes with each page change.
                hpScrollview.setCurrentScrollableContainer(fragmentList.get(position));
                setSelection(position);
            }
        });
        vpCommundity.setCurrentItem(0);
    }

    /**
     * Maps a pager index to its radio button. Any index other than 0 or 1 changes nothing.
     * Checking the button calls onCheckedChanged, which asks the pager for the page it is already
     * on.
     */
    public void setSelection(int position) {
        switch (position) {
            case 0:
                hpScrollview.setCurrentScrollableContainer(fragmentList.get(position));
                rgCommundity.check(R.id.rb_recommend);
                break;
            case 1:
                hpScrollview.setCurrentScrollableContainer(fragmentList.get(position));
                rgCommundity.check(R.id.rb_dynamic);
                break;
        }
    }

    public void getBanner() {
        String url = "https://www.clinic-app.example/doctor/admin.php/api/banner";
        // The tag is the hosting activity, which is the tag that onDestroyView cancels.
        OkGo.<String>get(url)
                .tag(getActivity())
                .params("sid", 1)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Log.e("image", s);
                        BannerEntity entity = GsonUtil.parseJsonWithGson(s, BannerEntity.class);
                        // Any exception while reading the entity or filling the banner is caught
                        // and dropped, and the banner keeps what it showed before.
                        try {
                            bannerList = entity.getBanner();
                            List<String> images = new ArrayList<String>();
                            // The images are added in bannerList order, so the click listener's
                            // position indexes the same entry.
                            for (int i = 0; i < bannerList.size(); i++) {
                                images.add(bannerList.get(i).getPic());
                            }
                            bannerCommundity.setImages(images);
                            // start() comes after setImages so the banner shows the new images.
                            bannerCommundity.start();
                        } catch (Exception e) {

                        }

                    }
                });
    }

    /**
     * 获取圈子
     */
    public void getMyCircle() {
        String url = "https://www.clinic-app.example/doctor/admin.php/api/getTjQuan";
        OkGo.<String>get(url)
                .tag(getActivity())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Log.e("circle", s);
                        CircleBean bean = GsonUtil.parseJsonWithGson(s, CircleBean.class);
                        // A missing body or circle list leaves the grid unchanged and adds no
                        // extra entry.
                        if (bean == null || bean.getQuan() == null) return;
                        List<CircleBean.QuanBean> resultlist = bean.getQuan();
                        list.addAll(resultlist);
                        // The appended entry is only a grid cell. Its click is sent to
                        // MoreCommundityActivity by position, so its qid of 1 is never passed on.
                        CircleBean.QuanBean quanbean = new CircleBean.QuanBean();
                        quanbean.setQid(1);
                        quanbean.setTitle("更多圈子");
                        quanbean.setLogo("");
                        list.add(quanbean);
                        adapter.notifyDataSetChanged();

                        // A size of 3 or more means at least two server circles plus the extra
                        // entry. Only then is the header's top offset set.
                        if (list.size() >= 3) {
                            try {
                                hpScrollview.setTopOffset(1);
                            } catch (Exception e) {

                            }

                        }


                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Log.e("circle", e.toString());
                    }
                });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Auto-play runs only between onStart and onStop, so the banner stops paging while the
        // fragment is not started.
        bannerCommundity.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        bannerCommundity.stopAutoPlay();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the pending banner and circle requests, which were tagged with the activity,
        // before the views they write to are reset.
        OkGo.getInstance().cancelTag(getActivity());
        ButterKnife.reset(this);
    }


    @Override
    public void onClick(View view) {
        Intent intent = null;
        // The uid is read on every click. Its default is an empty string, so a missing uid counts
        // as not logged in, and message and edit then open LoginActivity.
        String uid = (String) SharedPreferencesutlis.get(getActivity(), "uid", "");
        switch (view.getId()) {
            case R.id.ll_message:
                if (TextUtils.isEmpty(uid)) {
                    intent = new Intent(getActivity(), LoginActivity.class);
                } else {
                    intent = new Intent(getActivity(), MyNewsActivity.class);
                }
                break;
            case R.id.ll_edit:
                if (TextUtils.isEmpty(uid)) {
                    intent = new Intent(getActivity(), LoginActivity.class);
                } else {
                    intent = new Intent(getActivity(), ReleaseDynamicActivity.class);
                }
                break;
            case R.id.ll_search:
                intent = new Intent(getActivity(), DynamicSearchActivity.class);

                break;
        }
        // Every id registered in init sets intent before this line. Search opens without a login
        // check.
        startActivity(intent);
    }


}
