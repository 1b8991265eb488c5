/*
 * Binds the circle-selection screen's list: inject looks up the required view by its id and casts
 * it into the activity's rvSelectCircle field, and reset sets that field back to null.
 */
package com.melbemex.aitangyi.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.melbemex.aitangyi.R;

public class SelectCircleActivity$$ViewInjector<T extends com.melbemex.aitangyi.activity.SelectCircleActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_select_circle, "field 'rvSelectCircle'");
    target.rvSelectCircle = finder.castView(view, R.id.rv_select_circle, "field 'rvSelectCircle'");
  }

  @Override public void reset(T target) {
    target.rvSelectCircle = null;
  }
}
