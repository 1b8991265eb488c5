/*
 * Pairs two parallel lists for a ViewPager: the fragment at each position and the TypesBean at the
 * same index, whose title becomes the page title. The page count comes from fragmentlist, so
 * titlelist needs at least as many entries. Otherwise getPageTitle throws
 * IndexOutOfBoundsException.
 */
package com.melbemex.aitangyi.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.melbemex.aitangyi.bean.MoreCircleBean;

import java.util.List;

/**
 * 更多圈子：每个圈子分类一页，分类名作为 TabLayout 的标题
 */
public class FragmentAdapter extends FragmentPagerAdapter {
    private List<MoreCircleBean.TypesBean> titlelist;
    private List<Fragment> fragmentlist;

    public FragmentAdapter(FragmentManager fm, List<MoreCircleBean.TypesBean> titlelist, List<Fragment> fragmentlist) {
        super(fm);
        this.titlelist = titlelist;
        this.fragmentlist = fragmentlist;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentlist.get(position);
    }

    @Override
    public int getCount() {
        return fragmentlist.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The category's title is returned as the page title, which a TabLayout bound to this
        // pager shows as tab text.
        return titlelist.get(position).getTitle();
    }
}
