/*
 * Binds the two views PopularRecommendFragment needs. inject looks up the refresh layout and the
 * list by id in the source and casts each into the target's field, and reset sets both fields back
 * to null. The fragment must call inject before it touches either field.
 */
package com.melbemex.aitangyi.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.melbemex.aitangyi.R;

public class PopularRecommendFragment$$ViewInjector<T extends PopularRecommendFragment> implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView raises an error naming the quoted field when the id is not in the
        // inflated view, so a layout without either view fails here, at injection.
        View view = finder.findRequiredView(source, R.id.trl_refresh_popularrecommend, "field 'trlRefreshPopularrecommend'");
        target.trlRefreshPopularrecommend = finder.castView(view, R.id.trl_refresh_popularrecommend, "field 'trlRefreshPopularrecommend'");
        view = finder.findRequiredView(source, R.id.rv_popularrecommend, "field 'rvPopularrecommend'");
        target.rvPopularrecommend = finder.castView(view, R.id.rv_popularrecommend, "field 'rvPopularrecommend'");
    }

    @Override
    public void reset(T target) {
        target.trlRefreshPopularrecommend = null;
        target.rvPopularrecommend = null;
    }
}
