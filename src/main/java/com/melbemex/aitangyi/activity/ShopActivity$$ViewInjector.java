/*
 * Binds the shop screen's views: inject looks up the title text, the web view and the refresh
 * layout by id and casts each one into its field. If a view is absent, the quoted field name
 * appears in the failure message. reset sets all three fields back to null.
 */
package com.melbemex.aitangyi.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.melbemex.aitangyi.R;

public class ShopActivity$$ViewInjector<T extends com.melbemex.aitangyi.activity.ShopActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.act_web_title, "field 'tvShopTitle'");
    target.tvShopTitle = finder.castView(view, R.id.act_web_title, "field 'tvShopTitle'");
    view = finder.findRequiredView(source, R.id.wv_actutil, "field 'wv'");
    target.wv = finder.castView(view, R.id.wv_actutil, "field 'wv'");
    view = finder.findRequiredView(source, R.id.trl_actutil_wv, "field 'trlWv'");
    target.trlWv = finder.castView(view, R.id.trl_actutil_wv, "field 'trlWv'");
  }

  @Override public void reset(T target) {
    target.tvShopTitle = null;
    target.wv = null;
    target.trlWv = null;
  }
}
