/*
 * Binds the five view fields of a SelectCircleAdapter.ViewHolder to views in its row by resource
 * id, and clears them again on reset. The holder's ButterKnife.inject call reaches inject before
 * the adapter binds any data.
 */
package com.melbemex.aitangyi.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.melbemex.aitangyi.R;

public class SelectCircleAdapter$ViewHolder$$ViewInjector<T extends com.melbemex.aitangyi.adapter.SelectCircleAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView fails with the quoted field text when its id is absent from
    // item_select_circle. castView gives the field's declared type, RectImageview here and Button
    // for the join button.
    view = finder.findRequiredView(source, R.id.ri_type_img, "field 'riTypeImg'");
    target.riTypeImg = finder.castView(view, R.id.ri_type_img, "field 'riTypeImg'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_people_count, "field 'tvPeopleCount'");
    target.tvPeopleCount = finder.castView(view, R.id.tv_people_count, "field 'tvPeopleCount'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.btn_is_join, "field 'btnIsJoin'");
    target.btnIsJoin = finder.castView(view, R.id.btn_is_join, "field 'btnIsJoin'");
  }

  /**
   * Nulls the same five fields that inject sets, dropping the holder's view references.
   */
  @Override public void reset(T target) {
    target.riTypeImg = null;
    target.tvTitle = null;
    target.tvPeopleCount = null;
    target.tvContent = null;
    target.btnIsJoin = null;
  }
}
