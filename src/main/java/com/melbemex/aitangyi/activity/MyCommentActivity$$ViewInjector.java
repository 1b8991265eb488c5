/*
 * Attaches the comment screen's ListView and TwinklingRefreshLayout to the activity's fields when
 * ButterKnife.inject runs, and sets both back to null on reset. A layout missing either id makes
 * findRequiredView fail with the quoted field name.
 */
package com.melbemex.aitangyi.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.melbemex.aitangyi.R;

public class MyCommentActivity$$ViewInjector<T extends MyCommentActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_mycomment, "field 'lvMycomment'");
    target.lvMycomment = finder.castView(view, R.id.lv_mycomment, "field 'lvMycomment'");
    view = finder.findRequiredView(source, R.id.trl_refresh_mycomment, "field 'trlRefreshMycomment'");
    target.trlRefreshMycomment = finder.castView(view, R.id.trl_refresh_mycomment, "field 'trlRefreshMycomment'");
  }

  @Override public void reset(T target) {
    target.lvMycomment = null;
    target.trlRefreshMycomment = null;
  }
}
