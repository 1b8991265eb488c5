/*
 * Binds the refresh layout and the list view of MyReleaseActivity's layout to its fields by id,
 * and nulls both on reset. Each view is looked up through the finder as a required view and cast
 * to the field's declared type before assignment.
 */
package com.melbemex.aitangyi.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.melbemex.aitangyi.R;

public class MyReleaseActivity$$ViewInjector<T extends com.melbemex.aitangyi.activity.MyReleaseActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.trl_refresh_myrelease, "field 'trlRefreshMyrelease'");
    target.trlRefreshMyrelease = finder.castView(view, R.id.trl_refresh_myrelease, "field 'trlRefreshMyrelease'");
    view = finder.findRequiredView(source, R.id.rv_myrelease, "field 'rvMyrelease'");
    target.rvMyrelease = finder.castView(view, R.id.rv_myrelease, "field 'rvMyrelease'");
  }

  @Override public void reset(T target) {
    target.trlRefreshMyrelease = null;
    target.rvMyrelease = null;
  }
}
