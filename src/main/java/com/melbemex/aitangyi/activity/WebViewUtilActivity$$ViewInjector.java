/*
 * Binds WebViewUtilActivity's title TextView, WebView and refresh layout to its actWebTitle, wv
 * and trlWv fields by resource id, failing at the first missing id. reset nulls those three
 * fields.
 */
package com.melbemex.aitangyi.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.melbemex.aitangyi.R;

public class WebViewUtilActivity$$ViewInjector<T extends com.melbemex.aitangyi.activity.WebViewUtilActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.act_web_title, "field 'actWebTitle'");
    target.actWebTitle = finder.castView(view, R.id.act_web_title, "field 'actWebTitle'");
    // Field wv is bound from id wv_actutil; the quoted name must stay "wv" to match the field.
    view = finder.findRequiredView(source, R.id.wv_actutil, "field 'wv'");
    target.wv = finder.castView(view, R.id.wv_actutil, "field 'wv'");
    view = finder.findRequiredView(source, R.id.trl_actutil_wv, "field 'trlWv'");
    target.trlWv = finder.castView(view, R.id.trl_actutil_wv, "field 'trlWv'");
  }

  @Override public void reset(T target) {
    target.actWebTitle = null;
    target.wv = null;
    target.trlWv = null;
  }
}
