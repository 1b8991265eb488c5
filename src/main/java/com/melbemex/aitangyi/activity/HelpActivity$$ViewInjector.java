/*
 * Binds the view with id elv_fra_help to HelpActivity's exlv field through the ButterKnife finder,
 * which fails when that view is missing, and clears the field again on reset.
 */
package com.melbemex.aitangyi.activity;

import android.view.View;
import android.widget.ExpandableListView;

import butterknife.ButterKnife;

import com.melbemex.aitangyi.R;

public class HelpActivity$$ViewInjector<T extends HelpActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.elv_fra_help, "field 'exlv'");
    target.exlv = finder.castView(view, R.id.elv_fra_help, "field 'exlv'");
  }

  @Override public void reset(T target) {
    target.exlv = null;
  }
}
