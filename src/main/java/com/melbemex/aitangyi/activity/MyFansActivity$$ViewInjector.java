/*
 * Binds the fans screen's RecyclerView and TwinklingRefreshLayout to the activity's fields during
 * ButterKnife.inject, and sets them back to null on reset. findRequiredView fails, naming the
 * field, when either view is missing.
 */
package com.melbemex.aitangyi.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.melbemex.aitangyi.R;

public class MyFansActivity$$ViewInjector<T extends MyFansActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_myfans, "field 'rvMyfans'");
    target.rvMyfans = finder.castView(view, R.id.rv_myfans, "field 'rvMyfans'");
    view = finder.findRequiredView(source, R.id.trl_myfans, "field 'trlMyfans'");
    target.trlMyfans = finder.castView(view, R.id.trl_myfans, "field 'trlMyfans'");
  }

  @Override public void reset(T target) {
    target.rvMyfans = null;
    target.trlMyfans = null;
  }
}
