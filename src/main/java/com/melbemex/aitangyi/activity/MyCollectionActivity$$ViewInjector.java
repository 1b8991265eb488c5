/*
 * Binds the collection screen's TwinklingRefreshLayout and RecyclerView to the activity's fields
 * during ButterKnife.inject, and sets them back to null on reset. If either id is missing from the
 * inflated layout, findRequiredView fails and names the field in its message.
 */
package com.melbemex.aitangyi.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.melbemex.aitangyi.R;

public class MyCollectionActivity$$ViewInjector<T extends MyCollectionActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.trl_refresh_mycollection, "field 'trlRefreshMycollection'");
    target.trlRefreshMycollection = finder.castView(view, R.id.trl_refresh_mycollection, "field 'trlRefreshMycollection'");
    view = finder.findRequiredView(source, R.id.rv_mycollection, "field 'rvMycollection'");
    target.rvMycollection = finder.castView(view, R.id.rv_mycollection, "field 'rvMycollection'");
  }

  @Override public void reset(T target) {
    target.trlRefreshMycollection = null;
    target.rvMycollection = null;
  }
}
