/*
 * Binds the circle screen's RecyclerView and TwinklingRefreshLayout to the activity's fields when
 * ButterKnife.inject runs, and sets both fields back to null on reset. findRequiredView fails with
 * the quoted field name in its message if either view is absent from the layout.
 */
package com.melbemex.aitangyi.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.melbemex.aitangyi.R;

public class MyCircleActivity$$ViewInjector<T extends MyCircleActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_mycircle, "field 'rvMycircle'");
    target.rvMycircle = finder.castView(view, R.id.rv_mycircle, "field 'rvMycircle'");
    view = finder.findRequiredView(source, R.id.trl_mycircle, "field 'trlMycircle'");
    target.trlMycircle = finder.castView(view, R.id.trl_mycircle, "field 'trlMycircle'");
  }

  @Override public void reset(T target) {
    target.rvMycircle = null;
    target.trlMycircle = null;
  }
}
