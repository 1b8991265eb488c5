/*
 * Binds the news row's title and time views to a NewsAdapter.ViewHolder by id, failing if either
 * is missing from source. reset sets both fields back to null.
 */
package com.melbemex.aitangyi.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melbemex.aitangyi.R;

public class NewsAdapter$ViewHolder$$ViewInjector<T extends NewsAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_news_title, "field 'tvNewsTitle'");
    target.tvNewsTitle = finder.castView(view, R.id.tv_news_title, "field 'tvNewsTitle'");
    view = finder.findRequiredView(source, R.id.tv_news_time, "field 'tvNewsTime'");
    target.tvNewsTime = finder.castView(view, R.id.tv_news_time, "field 'tvNewsTime'");
  }

  /**
   * Only the field references are dropped here; the views themselves are left as they are.
   */
  @Override public void reset(T target) {
    target.tvNewsTitle = null;
    target.tvNewsTime = null;
  }
}
