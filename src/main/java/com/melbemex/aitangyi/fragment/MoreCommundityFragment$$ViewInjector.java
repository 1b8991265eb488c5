/*
 * Binds the rv_type view from the inflated layout into the fragment's rvType field, and nulls that
 * field again on reset.
 */
package com.melbemex.aitangyi.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.melbemex.aitangyi.R;

public class MoreCommundityFragment$$ViewInjector <T extends MoreCommundityFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // Throws with the message naming rvType if source has no such view.
        view = finder.findRequiredView(source, R.id.rv_type, "field 'rvType'");
        target.rvType = finder.castView(view, R.id.rv_type, "field 'rvType'");
    }

    @Override
    public void reset(T target) {
        target.rvType = null;
    }
}
