/*
 * Binds MoreCommundityActivity's three view fields from the source by resource id, casting each to
 * its field's type. reset nulls the same three fields.
 */
package com.melbemex.aitangyi.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.melbemex.aitangyi.R;

public class MoreCommundityActivity$$ViewInjector<T extends MoreCommundityActivity>
        implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView stops injection with an error naming the quoted field when the id is
        // absent.
        view = finder.findRequiredView(source, R.id.tv_save, "field \'tvSave\'");
        target.tvSave = finder.castView(view, R.id.tv_save, "field \'tvSave\'");
        view = finder.findRequiredView(source, R.id.tab_title, "field \'tabTitle\'");
        target.tabTitle = finder.castView(view, R.id.tab_title, "field \'tabTitle\'");
        view = finder.findRequiredView(source, R.id.vp_commundity_type, "field \'vpCommundityType\'");
        target.vpCommundityType = finder.castView(view, R.id.vp_commundity_type, "field \'vpCommundityType\'");
    }

    @Override
    public void reset(T target) {
        target.tvSave = null;
        target.tabTitle = null;
        target.vpCommundityType = null;
    }
}
