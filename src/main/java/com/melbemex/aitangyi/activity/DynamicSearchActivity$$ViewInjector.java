/*
 * Binds the five view fields DynamicSearchActivity declares with @InjectView: the keyword box, the
 * clear control, the search button, the result list and the refresh layout. Each field is found as
 * a required view by id in source and then cast to its declared type. Because the views are
 * required, inject fails rather than leaving a field null when an id is absent.
 */
package com.melbemex.aitangyi.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.melbemex.aitangyi.R;

public class DynamicSearchActivity$$ViewInjector<T extends DynamicSearchActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_keywords, "field 'etKeywords'");
    target.etKeywords = finder.castView(view, R.id.et_keywords, "field 'etKeywords'");
    view = finder.findRequiredView(source, R.id.ll_clear_txt, "field 'llClearTxt'");
    target.llClearTxt = finder.castView(view, R.id.ll_clear_txt, "field 'llClearTxt'");
    view = finder.findRequiredView(source, R.id.btn_search_cancel, "field 'btnSearchCancel'");
    target.btnSearchCancel = finder.castView(view, R.id.btn_search_cancel, "field 'btnSearchCancel'");
    view = finder.findRequiredView(source, R.id.rv_search, "field 'rvSearch'");
    target.rvSearch = finder.castView(view, R.id.rv_search, "field 'rvSearch'");
    view = finder.findRequiredView(source, R.id.trl_search, "field 'trlSearch'");
    target.trlSearch = finder.castView(view, R.id.trl_search, "field 'trlSearch'");
  }

  /**
   * Clears every field that inject set, in the same order.
   */
  @Override public void reset(T target) {
    target.etKeywords = null;
    target.llClearTxt = null;
    target.btnSearchCancel = null;
    target.rvSearch = null;
    target.trlSearch = null;
  }
}
