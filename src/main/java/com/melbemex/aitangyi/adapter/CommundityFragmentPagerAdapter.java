/*
 * Serves a fixed list of HeaderViewPagerFragment pages to a ViewPager. Each position returns the
 * list's fragment at that index, and the page count is the list size.
 */
package com.melbemex.aitangyi.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.melbemex.aitangyi.view.HeaderViewPagerFragment;

import java.util.List;

/**
 * 社区页的“热门推荐 / 糖友动态”两页
 */
public class CommundityFragmentPagerAdapter extends FragmentPagerAdapter {
    private List<HeaderViewPagerFragment> list;

    public CommundityFragmentPagerAdapter(FragmentManager fm, List<HeaderViewPagerFragment> list) {
        super(fm);
        this.list = list;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls getItem only when no fragment is attached for a position yet,
        // so the instances held in list are the ones shown.
        return list.get(position);
    }

    @Override
    public int getCount() {
        return list.size();
    }
}
