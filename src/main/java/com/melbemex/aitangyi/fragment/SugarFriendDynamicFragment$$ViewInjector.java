/*
 * Binds the two views SugarFriendDynamicFragment needs. inject finds the refresh layout and the
 * list by id in the source and casts them into the target's fields, and reset clears both fields
 * to null. inject must run before the fragment uses them.
 */
package com.melbemex.aitangyi.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.melbemex.aitangyi.R;

public class SugarFriendDynamicFragment$$ViewInjector<T extends SugarFriendDynamicFragment> implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view = finder.findRequiredView(source, R.id.trl_refresh_sugarfriend, "field 'trlRefreshSugarfriend'");
        target.trlRefreshSugarfriend = finder.castView(view, R.id.trl_refresh_sugarfriend, "field 'trlRefreshSugarfriend'");
        view = finder.findRequiredView(source, R.id.rv_sugarfriend, "field 'rvSugarfriend'");
        target.rvSugarfriend = finder.castView(view, R.id.rv_sugarfriend, "field 'rvSugarfriend'");
    }

    @Override
    public void reset(T target) {
        target.trlRefreshSugarfriend = null;
        target.rvSugarfriend = null;
    }
}
