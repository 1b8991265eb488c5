/*
 * Binds the two views of MyFocusActivity's layout to its fields by id and clears them again.
 * inject looks each view up through the finder as a required view and casts it to the field's
 * type; reset sets both fields back to null.
 */
package com.melbemex.aitangyi.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.melbemex.aitangyi.R;

public class MyFocusActivity$$ViewInjector<T extends com.melbemex.aitangyi.activity.MyFocusActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_myfocus, "field 'rvMyfocus'");
    target.rvMyfocus = finder.castView(view, R.id.rv_myfocus, "field 'rvMyfocus'");
    view = finder.findRequiredView(source, R.id.trl_myfocus, "field 'trlMyfocus'");
    target.trlMyfocus = finder.castView(view, R.id.trl_myfocus, "field 'trlMyfocus'");
  }

  @Override public void reset(T target) {
    target.rvMyfocus = null;
    target.trlMyfocus = null;
  }
}
