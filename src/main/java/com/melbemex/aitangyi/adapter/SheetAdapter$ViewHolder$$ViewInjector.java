/*
 * Binds the five TextView fields of a SheetAdapter.ViewHolder to views in item_sheet by resource
 * id, and nulls them on reset. The field names differ from the ids; for example, tvZc is bound to
 * tv_sheet_zhengchang.
 */
package com.melbemex.aitangyi.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melbemex.aitangyi.R;

public class SheetAdapter$ViewHolder$$ViewInjector<T extends com.melbemex.aitangyi.adapter.SheetAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is missing, so all five
    // of these ids must be in the row layout.
    view = finder.findRequiredView(source, R.id.tv_sheet_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_sheet_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_sheet_value, "field 'tvValue'");
    target.tvValue = finder.castView(view, R.id.tv_sheet_value, "field 'tvValue'");
    view = finder.findRequiredView(source, R.id.tv_sheet_suggest, "field 'tvSuggest'");
    target.tvSuggest = finder.castView(view, R.id.tv_sheet_suggest, "field 'tvSuggest'");
    view = finder.findRequiredView(source, R.id.tv_sheet_zhengchang, "field 'tvZc'");
    target.tvZc = finder.castView(view, R.id.tv_sheet_zhengchang, "field 'tvZc'");
    view = finder.findRequiredView(source, R.id.tv_sheet_yiyi, "field 'tvYiyi'");
    target.tvYiyi = finder.castView(view, R.id.tv_sheet_yiyi, "field 'tvYiyi'");
  }

  /**
   * Clears the same five fields that inject sets.
   */
  @Override public void reset(T target) {
    target.tvTitle = null;
    target.tvValue = null;
    target.tvSuggest = null;
    target.tvZc = null;
    target.tvYiyi = null;
  }
}
