/*
 * Binds riTypeImg, tvTitle, tvContent, btnIsJoin and tvMemberCount of a MyCricleAdapter.ViewHolder
 * to views looked up by id in source, and sets them back to null in reset. The ids match those of
 * MoreTypeAdapter's holder, since both adapters inflate item_commundity_type.
 */
package com.melbemex.aitangyi.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melbemex.aitangyi.R;
import com.melbemex.aitangyi.view.RectImageview;

public class MyCricleAdapter$ViewHolder$$ViewInjector<T extends MyCricleAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id fails in the lookup, and a view of the wrong type fails in the cast. Either way
    // the error message names the field.
    view = finder.findRequiredView(source, R.id.ri_type_img, "field 'riTypeImg'");
    target.riTypeImg = finder.castView(view, R.id.ri_type_img, "field 'riTypeImg'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.btn_is_join, "field 'btnIsJoin'");
    target.btnIsJoin = finder.castView(view, R.id.btn_is_join, "field 'btnIsJoin'");
    view = finder.findRequiredView(source, R.id.tv_member_count, "field 'tvMemberCount'");
    target.tvMemberCount = finder.castView(view, R.id.tv_member_count, "field 'tvMemberCount'");
  }

  @Override public void reset(T target) {
    target.riTypeImg = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.btnIsJoin = null;
    target.tvMemberCount = null;
  }
}
